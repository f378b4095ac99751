/*
 * Hosts an AgentWeb WebView inside a fragment with a themed title bar, and registers a JavaScript
 * bridge named "cps" that loaded pages use to call back into the app for login, sharing, payments,
 * jumps to other apps, image saving and account switching. Navigation passes through
 * mWebViewClient, which records the main-frame URL and turns mail, phone, payment and app-scheme
 * links into intents or SDK calls. mWebChromeClient recolors the title bar and status bar from
 * each reported URL. Results return through onActivityResult (login 1000, share 3000, screen
 * capture, and everything else as a payment-control result) and through onResume, which consumes a
 * stored pay code. findFragmentViewById must run before setFragmentListener, because the listeners
 * it installs read mAgentWeb.
 */
package com.rennolix.tjp.fragment.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.location.LocationManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.decoration.view.base.TargetAppData;
import com.rennolix.tjp.model.UnionPayModel;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.utils.Utils;
import com.rennolix.tjp.web.WebLayout;
import com.rennolix.tjp.wxapi.sp.WxSpImp;
import com.rennolix.tjp.yunzhong.YzUtils;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;
import com.rennolix.tjp.yunzhong.activity.YzWebShareActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.model.pay.OrderPayInfoModel;
import com.rennolix.tjp.yunzhong.model.pay.wx.WxPayParaModel;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;
import com.rennolix.tjp.yunzhong.model.target.ThemeColorModel;
import com.rennolix.tjp.yunzhong.model.target.YzTargetType;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;
import com.rennolix.tjp.yunzhong.utils.order.YzOrderUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.permissionx.guolindev.PermissionX;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseProjectFragment {
    /**
     * Request code that takeScreenShot passes to the capture-consent screen; onActivityResult
     * matches it to tell capture results apart from the login (1000) and share (3000) results and
     * from payment results.
     */
    public static final int EVENT_SCREENSHOT = 0b10110;
    /**
     * 目标对象
     */
    private Object target;
    /**
     * 目标类型1
     */
    private TargetType1 targetType1;
    /**
     * Built in findFragmentViewById; most handlers in this class, including the bridge, onKeyDown
     * and the share and pay paths, dereference it without a null check, so they assume the view
     * has already been created.
     */
    protected AgentWeb mAgentWeb;
    /**
     * 链接地址
     */
    private String url;
    /**
     * 标题
     */
    private String title;
    /**
     * 是否是首页
     */
    private boolean isHome;
    /**
     * The three title-bar icons are loaded in setFragmentListener and re-tinted in place by
     * setDrawableColor, so any path that calls setDrawableColor needs them assigned first.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private Drawable drawableHome;
    private Drawable drawableBlack;
    private Drawable drawableMore;
    /**
     * 标题栏
     */
    private ConstraintLayout titleLayout;
    /**
     * Hex string read from yzSpImp, or "#FFFFFF" when none is stored; setDrawableColor's mode 100
     * compares it against white, ignoring case, to choose the icon color.
     */
    private String theme;
    /**
     * Color currently shown on the title bar and status bar; onReceivedTitle switches it between
     * themeColorDef and themeColorH5 by URL, and onResume and setThemeColor reapply it.
     */
    private int themeColor;
    /**
     * h5主题色
     */
    private int themeColorH5;
    /**
     * APP主题色
     */
    private int themeColorDef = Color.parseColor("#FFFFFF");
    /**
     * 主题色model
     */
    private ThemeColorModel themeModel;

    /**
     * Container that AgentWeb places its WebView into; findFragmentViewById gives it a negative
     * top margin equal to the status-bar height.
     */
    private LinearLayout mLinearLayout;
    /**
     * Set when the page calls serviceClick; the next onResume steps the WebView back one page and
     * clears the flag, so the step happens once per click.
     */
    private boolean isServiceClick;
    /**
     * When non-null, the close button, the back key and back() call this instead of
     * finishActivity, letting a host keep its activity open.
     */
    private ConnectCallback finishCallback;
    /**
     * 是否已获得定位权限
     */
    private boolean isOrientation;
    /**
     * 定位权限状态
     */
    private int count = -1;
    /**
     * The manager is assigned in takeScreenShot and must exist by the time the capture result
     * reaches onActivityResult; the projection and image are created and released within that
     * result's handler.
     */
    private MediaProjection mediaProjection;
    private Image image;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * 当前主框架页面地址
     */
    private volatile String currentPageUrl;
    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at load start, so bridge checks made while the new page loads
            // (getKeyIAndroid, changeAccountAndroid) already compare against the new page's host.
            // The field is volatile because these callbacks write it on the UI thread while
            // @JavascriptInterface methods read it on a WebView background thread.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Takes view.getUrl() rather than the url argument, so the stored value is the address
            // the WebView itself reports once loading ends.
            currentPageUrl = view.getUrl();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            try {
                Uri uri = request.getUrl();
                String urlString = uri.toString();
                if (urlString.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(intent);
                    return true;
                }
                if (uri.toString().startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }
                // A substring test, so the tenpay host matches anywhere in the URL. The page is
                // reloaded by hand with a Referer header taken from yz_domain, and the original
                // navigation is cancelled.
                if (urlString.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", getResources().getString(R.string.yz_domain));
                    webView.loadUrl(urlString, extraHeaders);
                    return true;
                }
                if (urlString.startsWith("weixin://")) {
                    Intent weIntent = new Intent();
                    weIntent.setAction(Intent.ACTION_VIEW);
                    weIntent.setData(Uri.parse(urlString));
                    startActivity(weIntent);
                    return true;
                }
                // Covers both the alipays scheme and URLs containing platformapi/startapp;
                // startAlipayActivity parses them as intent URIs.
                if (urlString.startsWith("alipays://") || urlString.contains("platformapi/startapp")) {
                    startAlipayActivity(urlString);
                    return true;
                }
                // Cashier pages on these two hosts go to the Alipay SDK's H5 interceptor in toPay,
                // which loads the URL itself if the SDK declines it.
                if (urlString.startsWith("https://mapi.alipay.com") || urlString.startsWith("https://mclient.alipay.com")) {
                    toPay(urlString, webView);
                    return true;
                }

                // http(s) links, and any scheme not matched above, reach AgentWeb's default
                // handling, which applies the ASK open-other-app mode and interceptUnkownUrl
                // configured in findFragmentViewById.
                if (urlString.startsWith("http") || urlString.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(webView, request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(webView, handler, error);
        }
    };
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // isLoadData pages are inline HTML, so their URL carries no route and this recoloring
            // is skipped.
            if (isLoadData()) return;
            // Any title report clears isHome, so the home button's next tap loads the home URL
            // instead of taking the cache-clearing reload branch.
            isHome = false;
            url = view.getUrl();
            Log.d("WebFragment", "======Url=====" + view.getUrl());
            if (!TextUtils.isEmpty(title)) {
                WebFragment.this.title = title;
                setTitleView(WebFragment.this.title);
            }
            // "/member/extension" is tested before the broader "/member" test below because it
            // contains that substring. For example ".../member/extension" gets the default colors,
            // ".../member/info" gets the H5 colors, and ".../goods/1" falls to the last branch.
            if (url.contains("/member/extension")) {
                themeColor = themeColorDef;
                if (titleLayout != null) {
                    titleLayout.setBackgroundColor(themeColorDef);
                }
                requireActivity().getWindow().setStatusBarColor(themeColor);
                // Mode 100 derives the icon color from the stored theme: white icons on a colored
                // bar, dark icons on a white one.
                setDrawableColor(theme, "", 100);
                yzSpImp.setIndexColor(themeColorDef);
            } else if (url.contains("/home") | url.contains("/newDiy") | url.contains("/member")) {
                // Colors change only after the page has sent its theme through themeColorAndroid;
                // until themeModel is set, a home, diy or member page keeps whatever colors are
                // already shown.
                if (themeModel != null) {
                    themeColor = themeColorH5;
                    if (titleLayout != null) {
                        titleLayout.setBackgroundColor(themeColorH5);
                    }
                    requireActivity().getWindow().setStatusBarColor(themeColorH5);
                    setDrawableColor(themeModel.getPreview_color(), themeModel.getFont_color(), 200);
                    yzSpImp.setIndexColor(themeColorH5);
                }
            } else {
                // Every other URL returns to the app's default theme, and the same color is
                // written to yzSpImp as the index color.
                themeColor = themeColorDef;
                if (titleLayout != null) {
                    titleLayout.setBackgroundColor(themeColorDef);
                }
                requireActivity().getWindow().setStatusBarColor(themeColorDef);
                setDrawableColor(theme, "", 100);
                yzSpImp.setIndexColor(themeColorDef);
            }
        }

        /**
         * 进入全屏的时候
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Entering a fullscreen custom view, for example page video, forces landscape;
            // onHideCustomView below always forces portrait, not the orientation used before.
            super.onShowCustomView(view, callback);
            requestedOrientation(true);
        }

        /**
         * 退出全屏的时候
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            requestedOrientation(false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // A page's camera or microphone request triggers a runtime request for the microphone,
            // camera and storage groups; the rationale callback immediately asks again.
            PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.CAMERA, PermissionConstants.STORAGE).rationale((activity, shouldRequest) ->
                    // 再次申请权限
                    shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {
                    // Grants every resource the page asked for, but only after all three groups
                    // have been granted.
                    request.grant(request.getResources());
                }

                @Override
                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                    // Only a permanent denial opens the app's system settings page; an ordinary
                    // denial does nothing further here.
                    if (!permissionsDeniedForever.isEmpty()) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                }
            }).request();
        }
    };

    @Override
    public void post(Object id) {
    }

    @Override
    public void post() {

    }

    @Override
    public void onFragmentActivityCreated() {
    }


    @Override
    public void onFragmentCreate() {
        // Argument "1" holds the serializable target; Jackson's convertValue maps its properties
        // onto TargetType1, which getUrl and setFragmentListener then read. Without arguments,
        // targetType1 stays null and getUrl returns an empty string.
        if (getArguments() != null) {
            target = getArguments().getSerializable("1");
            targetType1 = new ObjectMapper().convertValue(target, TargetType1.class);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        // titleLayout is looked up only when a theme is stored; with no theme it stays null, which
        // is why the chrome client and themeColorAndroid test it before use.
        theme = yzSpImp.getThemeColor();
        // 主题色
        if (!TextUtils.isEmpty(theme)) {
            themeColorDef = Color.parseColor(theme);
            themeColor = themeColorDef;
            titleLayout = view.findViewById(R.id.titleLin);
            View line = view.findViewById(R.id.line);
            line.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(themeColor);
        } else {
            theme = "#FFFFFF";
            themeColorDef = Color.parseColor(theme);
            themeColor = themeColorDef;
        }
        // 软键盘
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The margin below is the negative status-bar height, so for a 72 px status bar the
        // container is shifted up by 72 px and the web content starts under the status bar.
        mLinearLayout = view.findViewById(R.id.mLinearLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, -getStatusBarHeight(requireContext()), 0, 0);
        mLinearLayout.setLayoutParams(params);
        // The error view is R.layout.error_404 with -1 as the refresh target, so tapping anywhere
        // on it reloads; getSettings supplies the custom download handling.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setAgentWebWebSettings(getSettings())
                .setMainFrameErrorView(R.layout.error_404, -1)// 参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(getActivity()))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// 打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() // 拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .get();
        // An https page may still show http images, but loads no http scripts, which could reach
        // the "cps" bridge.
        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
        // Mixed-content mode exists from API 21; on older versions the WebView default stays in
        // effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The suffix is appended with no separator, so the user agent string ends in "Mobile
        // Safari/537.36yz_cps02".
        String userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.5845.97 Mobile Safari/537.36";
        webSettings.setUserAgentString(userAgent + "yz_cps02");
        // 设置页面适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The bridge is registered before the first load below; an interface added with
        // addJavascriptInterface becomes visible to pages only from the next load onward.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("cps", new JSInterface());
        // When a subclass makes isLoadData return true, getUrl's result is loaded as HTML markup
        // instead of being fetched as an address.
        if (isLoadData()) {
            mAgentWeb.getUrlLoader().loadData(getUrl(), "text/html", "utf-8");
        } else {
            mAgentWeb.getUrlLoader().loadUrl(getUrl());
        }
    }

    @Override
    public void setFragmentListener() {
        // 设置标题
        if (targetType1 != null) {
            // Title priority: the target's title, or "网页" when that title is empty; without a
            // target, argument "2"; and "网页" when there are no arguments at all.
            setTitleView(TextUtils.isEmpty(targetType1.getTitle()) ? "网页" : targetType1.getTitle());
        } else {
            if (getArguments() != null) {
                title = getArguments().getString("2");
                setTitleView(title);
            } else {
                setTitleView("网页");
            }
        }
        // These drawables must be assigned before any setDrawableColor call, including the one
        // just below and the one made by onReceivedTitle.
        drawableHome = ContextCompat.getDrawable(requireContext(), R.drawable.icon_home2);
        drawableBlack = ContextCompat.getDrawable(requireContext(), R.drawable.icon_black);
        drawableMore = ContextCompat.getDrawable(requireContext(), R.drawable.icon_more2);
        setDrawableColor(theme, "", 100);
        // 回到首页
        setLeft1BtnDrawable(drawableHome, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentWeb != null) {
                    // First tap loads the home URL and sets isHome; a later tap while isHome is
                    // still true clears the web and disk caches and reloads. Because
                    // onReceivedTitle resets isHome to false whenever a title arrives, the reload
                    // branch runs only if the tap comes before the home page reports its title.
                    if (!isHome) {
                        mAgentWeb.getWebCreator().getWebView().loadUrl(getHomeUrl());
                        isHome = !isHome;
                    } else {
                        mAgentWeb.clearWebCache();
                        AgentWebConfig.clearDiskCache(getContext());
                        mAgentWeb.getUrlLoader().reload();
                    }
                }
            }
        });
        // hideClose reads a flag from yzSpImp; only the value 1 hides the close button.
        if (!hideClose()) {
            getRightBtn1().setVisibility(View.VISIBLE);
            setRight1BtnDrawable(drawableBlack, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finishCallback == null) {
                        finishActivity();
                    } else {
                        finishCallback.finishCallback();
                    }
                }
            });
        } else {
            getRightBtn1().setVisibility(View.GONE);
        }
        // hideShare returns false here; a subclass can override it to leave the share button
        // unset.
        if (!hideShare()) {
            setRight2BtnDrawable(drawableMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWebPage();
                }
            });
        }
        // Returning false leaves the WebView's own long-press behavior, such as text selection, in
        // place.
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                return false;
            }
        });
    }

    private void setDrawableColor(String theme, String fontColor, int themeType) {
        // Mode 100 picks the color from theme: any value other than "#FFFFFF" (ignoring case)
        // gives white icons and title, while "#ffffff" gives #333333. Every other mode parses
        // fontColor directly, so it must be a color string Color.parseColor accepts or an
        // IllegalArgumentException is thrown.
        if (themeType == 100) {
            if (!theme.equalsIgnoreCase("#FFFFFF")) {
                int white = ContextCompat.getColor(requireContext(), R.color.white);
                drawableHome.setTint(white);
                drawableBlack.setTint(white);
                drawableMore.setTint(white);
                setTitleColor(white);
            } else {
                int titleColor = Color.parseColor("#333333");
                drawableHome.setTint(titleColor);
                drawableBlack.setTint(titleColor);
                drawableMore.setTint(titleColor);
                setTitleColor(titleColor);
            }
        } else {
            int titleColor = Color.parseColor(fontColor);
            drawableHome.setTint(titleColor);
            drawableBlack.setTint(titleColor);
            drawableMore.setTint(titleColor);
            setTitleColor(titleColor);
        }
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.target_web_fragment;
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the pending service-click step back, and wxPayCallback
        // runs last, so a redirect after payment replaces whatever page the step back showed.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
            if (isServiceClick) {
                mAgentWeb.getWebCreator().getWebView().goBack();
                isServiceClick = false;
            }
        }
        if (!TextUtils.isEmpty(theme)) {
            Log.d("WebFragment", "onResume 2222=======");
            // With a stored theme, onResume reapplies themeColor but always sets dark #333333
            // icons through mode 200, whatever the theme.
            setSysTranslucentTitleColor(themeColor, 0, getRoot_view(), true);
            setDrawableColor("", "#333333", 200);
            yzSpImp.setIndexColor(themeColor);
        } else {
            Log.d("WebFragment", "onResume 1111=======");
            setSysTranslucentTitleColor(0, getRoot_view(), true);
        }
        wxPayCallback();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        isServiceClick = false;
        super.onDestroyView();
    }

    /**
     * 判断是否需要加载H5相关链接地址的数据
     *
     * @return true 加载数据 false 不加载数据
     */
    public boolean isLoadData() {
        // Hook for subclasses: returning true makes findFragmentViewById load getUrl's result as
        // HTML, and makes onReceivedTitle skip URL-based recoloring.
        return false;
    }

    public String getUrl() {
        // A target URL that starts with yz_domain while a yzSpImp token exists is wrapped in the
        // yz_sign_url format with that URL, the app key, the user id, a timestamp and a signature,
        // then passed through BynUtils.getHttpsUrl. Any other target URL goes through getHttpsUrl
        // unsigned, and no target gives "".
        if (targetType1 != null && !TextUtils.isEmpty(targetType1.getUrl())) {
            String url = targetType1.getUrl();
            String token = yzSpImp.getToken();
            if (url.startsWith(getString(R.string.yz_domain)) && !TextUtils.isEmpty(token)) {
                return BynUtils.getHttpsUrl(String.format(getString(R.string.yz_sign_url), url, getResources().getString(R.string.byn_app_key), getLoginUserId(), YzUtils.getTimestamp(), YzUtils.getSing(getContext())));
            }
            return BynUtils.getHttpsUrl(targetType1.getUrl());
        }
        return "";
    }

    public String getHomeUrl() {
        // Builds the mall address from yz_domain and yz_i. The startsWith test holds only when the
        // yz_mall_url format begins with the domain argument, and signing is gated by
        // TjpUtils.isEmptyBynToken rather than the yzSpImp token that getUrl checks.
        String url = String.format(getResources().getString(R.string.yz_mall_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i));
        if (url.startsWith(getString(R.string.yz_domain)) && !TjpUtils.isEmptyBynToken(getContext())) {
            return BynUtils.getHttpsUrl(String.format(getString(R.string.yz_sign_url), url, getResources().getString(R.string.byn_app_key), getLoginUserId(), YzUtils.getTimestamp(), YzUtils.getSing(getContext())));
        }
        return BynUtils.getHttpsUrl(url);
    }

    private void startAlipayActivity(String url) {
        try {
            // URI_INTENT_SCHEME parses "intent:" style strings into a full Intent. Clearing the
            // component and selector and adding BROWSABLE makes the launch resolve like a browser
            // link rather than to a component named in the URL. A parse failure or missing target
            // app is only printed.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置主题色
     */
    public void setThemeColor() {
        // Needs titleLayout, which findFragmentViewById assigns only when a theme is stored.
        titleLayout.setBackgroundColor(themeColor);
        requireActivity().getWindow().setStatusBarColor(themeColor);
    }

    /**
     * 是否已授予权限
     *
     * @param context    上下文
     * @param permission 权限名称
     * @return true 已授予 false 未授予
     */
    public boolean hasPermission(Context context, String permission) {
        // Returns true only for PERMISSION_GRANTED; getting a denial still returns normally.
        int permissionState = ContextCompat.checkSelfPermission(context, permission);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        // True when either the GPS or the network provider is enabled.
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void promptEnableLocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("定位服务未开启").setMessage("请前往设置开启定位服务").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button opens the system location settings; the user returns to the
                // app by hand, and nothing rechecks the providers afterwards.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                requireActivity().startActivity(intent);
            }
        }).setNegativeButton("取消", null);
        builder.show();
    }

    private void orientationPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Background location is a separate permission from API 29, and adding it means allGranted
        // also requires it there.
        if (Build.VERSION.SDK_INT >= 29) {
            permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        PermissionX.init(getActivity()).permissions(permissionList).explainReasonBeforeRequest().request((allGranted, grantedList, deniedList) -> {
            // Outcome codes: 1000 when everything is granted, even when location services are off
            // (that case only adds the settings prompt), and 2000 otherwise. Both values are
            // persisted so that orientationAndroid stops re-requesting once it reads them.
            if (allGranted) {
                if (!isLocationEnabled()) {
                    promptEnableLocation();
                }
                count = 1000;
                isOrientation = true;
            } else {
                count = 2000;
                isOrientation = false;
                ToastUtils.showLong("权限未获得通过！");
            }
            yzSpImp.setOrientation(count);
            yzSpImp.setOrientationType(isOrientation);
        });
    }

    /**
     * 银联支付
     */
    private void unionPay(String data) {
        // An empty string or the literal "[]" counts as no data. Otherwise the JSON is parsed and
        // its Rc_Result value is handed to the UPPayAssistEx control, whose result returns through
        // onActivityResult's final branch into cuPayResult.
        if (TextUtils.isEmpty(data) || data.equals("[]")) {
            ToastUtils.showLong("请求数据出错，请稍后再试！");
            return;
        }
        UnionPayModel model = gson.fromJson(data, UnionPayModel.class);
        String tn = model.getRc_Result();
        // 拉起银联预付单信息
        if (!TextUtils.isEmpty(tn)) {
            String serverMode = "00";
            UPPayAssistEx.startPay(requireActivity(), null, null, tn, serverMode);
        }
    }

    /**
     * 开启客服按钮关闭H5界面
     */
    private void onClickService() {
        // Sets the flag that the next onResume consumes by stepping the WebView back one page.
        isServiceClick = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first and consumes it when it can, for example by going back in
        // page history. An unconsumed back key closes the screen, yet false is still returned.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (finishCallback == null) {
                finishActivity();
            } else {
                finishCallback.finishCallback();
            }
        }
        return false;
    }

    /**
     * 重写返回键逻辑
     */
    public void back() {
        // Posted to the UI thread because routeBackUrlAndroid calls this from the bridge's
        // background thread. mAgentWeb.back() returns false when it cannot go back, and the screen
        // then closes through finishCallback or finishActivity.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAgentWeb != null) {
                    if (!mAgentWeb.back()) {
                        if (finishCallback == null) {
                            finishActivity();
                        } else {
                            finishCallback.finishCallback();
                        }
                    }
                } else {
                    if (finishCallback == null) {
                        finishActivity();
                    } else {
                        finishCallback.finishCallback();
                    }
                }
            }
        });
    }

    /**
     * Must be set before the user closes or goes back, since the close, back-key and back() paths
     * read it at that moment.
     */
    public void setFinishCallback(ConnectCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * 自定义下载处理的WebSettings
     */
    public IAgentWebSettings getSettings() {
        // The anonymous settings object keeps its own AgentWeb reference. setDownloader reads it
        // for the permission interceptor, so it depends on bindAgentWebSupport having been called
        // first.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView, new DefaultDownloadImpl(requireActivity(), webView, mAgentWeb.getPermissionInterceptor()) {

                    @NonNull
                    @Override
                    protected ResourceRequest createResourceRequest(String url) {
                        // The request enables quick progress and a notification indicator, opens
                        // the finished file without an MD5 check, retries up to 5 times, and
                        // allows 100 * 1000 ms, 100 seconds, as its block time.
                        DownloadImpl.getInstance(requireContext());
                        ResourceRequest request = DownloadImpl.with(requireActivity().getApplicationContext()).url(url).quickProgress()
                                .addHeader("", "").setEnableIndicator(true)
                                .autoOpenIgnoreMD5()
                                .setRetry(5)
                                .setBlockMaxTime(100 * 1000L);
                        return request;
                    }

                    @Override
                    protected void taskEnqueue(ResourceRequest request) {
                        // The adapter only forwards to its super methods, so progress and result
                        // handling stay the library's defaults.
                        DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {

                            @Override
                            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                            }

                            @Override
                            @DownloadingListener.MainThread
                            public void onProgress(String url, long total, final long sofar, long speed) {
                                super.onProgress(url, total, sofar, speed);

                            }

                            @Override
                            public boolean onResult(@Nullable Throwable throwable, Uri path, String url, Extra extra) {
                                return super.onResult(throwable, path, url, extra);
                            }
                        };

                        request.enqueue(downloadListener);

                    }
                });
            }
        };
    }

    /**
     * 截屏
     */
    public void takeScreenShot() {
        // 调用申请截屏接口
        mediaProjectionManager = (MediaProjectionManager) requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Only asks for consent; the capture happens in onActivityResult once the system returns
        // the result for EVENT_SCREENSHOT.
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), EVENT_SCREENSHOT);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Branch order matters. A successful login (1000) reloads through getUrl, which can now
        // sign the URL with the new token. A refused or empty capture result matches the empty
        // branch, which keeps it out of the final else, where it would be treated as a payment
        // result.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (mAgentWeb != null) {
                mAgentWeb.getWebCreator().getWebView().loadUrl(getUrl());
            }
        } else if (requestCode == EVENT_SCREENSHOT && (resultCode != Activity.RESULT_OK || data == null)) {
            // 未授予截屏权限
        } else if (requestCode == EVENT_SCREENSHOT) {
            // The screen's metrics size both the ImageReader, which holds at most 2 RGBA_8888
            // images, and the auto-mirroring virtual display that renders the screen into the
            // reader's surface.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) (requireContext().getSystemService(Context.WINDOW_SERVICE)))
                    .getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int mScreenDensity = metrics.densityDpi;
            int format = PixelFormat.RGBA_8888;// 图像格式
            ImageReader mImageReader = ImageReader.newInstance(screenWidth, screenHeight, format, 2);
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror", screenWidth, screenHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);

            // 延迟一段时间获取截图
            new Handler().postDelayed(new Runnable() {
                // Runs 100 ms after the display is created so it can produce a frame.
                // acquireLatestImage returns null when no frame is ready yet, and then nothing is
                // saved or shared.
                @Override
                public void run() {
                    try {
                        image = mImageReader.acquireLatestImage();
                        if (image != null) {
                            final Image.Plane[] planes = image.getPlanes();
                            final ByteBuffer buffer = planes[0].getBuffer();
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Log.e("capture01", "image width=" + width + ", height=" + height);
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            // 行尾填充的字节数
                            int rowPadding = rowStride - pixelStride * width;
                            // Rows in the buffer may be longer than width pixels. For example
                            // width 1080, pixelStride 4 and rowStride 4352 give a padding of 4352
                            // - 1080 * 4 = 32 bytes, so the bitmap is 1080 + 32 / 4 = 1088 pixels
                            // wide and copyPixelsFromBuffer consumes whole rows, leaving the
                            // padding as extra columns on the right.
                            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(buffer);

                            //创建屏幕尺寸格式的bitmap
                            Bitmap mFullBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

                            // The PNG is saved under the current time in milliseconds, and its
                            // path becomes the share model's path in shareWebPage(String).
                            if (mFullBitmap != null) {
                                Log.e("capture01", "屏幕截图成功!");
                                String path = Utils.saveBitmap(mFullBitmap, System.currentTimeMillis() + ".png");
                                shareWebPage(path);
                            }
                            mFullBitmap.recycle();
                        }
                    } catch (Exception e) {
                        Log.e("capture01", "截图出现异常：" + e.toString());
                    } finally {
                        // Each run releases the image, the reader, the virtual display and the
                        // projection, so the next capture starts from a new consent result.
                        if (image != null) {
                            image.close();
                        }
                        if (mImageReader != null) {
                            mImageReader.close();
                        }
                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                        }
                        mImageReader.setOnImageAvailableListener(null, null);
                        mediaProjection.stop();
                    }
                }
            }, 100L);
        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            if (mAgentWeb != null) {
                mAgentWeb.clearWebCache();
                AgentWebConfig.clearDiskCache(getContext());
                mAgentWeb.getUrlLoader().reload();
            }
        } else {
            // Any other request code or result, including a failed login or share, is passed to
            // cuPayResult, which returns at once when data is null.
            cuPayResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void cuPayResult(Intent data) {
        // pay_result is compared without case against success, fail and cancel; any other value
        // leaves msg empty and the dialog still appears with no text. An intent with no extras
        // shows a generic error message instead.
        if (data == null) {
            return;
        }
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        if (data.getExtras() != null) {
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
        } else {
            msg = "支付出错了";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 分享当前页面
     */
    private void shareWebPage() {
        // Asks the page's postShareInfo() for share data; the callback gets its result as a JSON
        // string, and "null" when the function returns nothing. An empty or null result falls back
        // to a model built from the WebView's own title and URL.
        mAgentWeb.getWebCreator().getWebView().evaluateJavascript("javascript:postShareInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    YzShareModel model = gson.fromJson(value, YzShareModel.class);
                    shareWebPageBase(model);
                } else {
                    shareWebPage("");
                }
            }
        });
    }

    private void shareWebPage(String string) {
        try {
            // The argument becomes the model's path: the saved screenshot path, or "" when called
            // from the share button fallback.
            YzShareModel model = new YzShareModel();
            model.setTitle(mAgentWeb.getWebCreator().getWebView().getTitle());
            model.setDesc("");
            model.setImgUrl("");
            model.setPath(string);
            model.setLink(getShareUrl(mAgentWeb.getWebCreator().getWebView().getUrl()));
            shareWebPageBase(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareWebPageBase(YzShareModel model) {
        // The model goes under key "0" to YzWebShareActivity with request code 3000, so a
        // successful return reloads the page.
        Map<String, Object> parameterList = new HashMap<>();
        parameterList.put("0", model);
        onStartActivityForResult(3000, YzWebShareActivity.class, parameterList);
    }

    /**
     * 获取动态分享页面地址
     */
    private String getShareUrl(String url) {
        // Only URLs starting with yz_domain get the user id. For user 9, "...?a=1&mid=5" becomes
        // "...?a=1&mid=9" through replace, and "...?a=1" becomes "...?a=1&mid=9".
        if (url.startsWith(getString(R.string.yz_domain))) {
            Uri parse = Uri.parse(url);
            String mid = parse.getQueryParameter("mid");
            if (!TextUtils.isEmpty(mid)) {
                return replace(url, "mid", String.valueOf(getLoginUserId()));
            } else {
                return url + "&mid=" + getLoginUserId();
            }
        }
        return url;
    }

    private boolean isAppDomainPage(String pageUrl) {
        // Compares only the host, ignoring case; scheme, port and path do not matter, and a
        // subdomain of the configured host does not match. An empty URL or an unparseable domain
        // gives false.
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String domainHost = Uri.parse(getString(R.string.yz_domain)).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return !TextUtils.isEmpty(domainHost) && domainHost.equalsIgnoreCase(pageHost);
    }

    public static String replace(String sourceString, String replace, String newString) {
        // The key is placed into the regex unchanged and each "key=value" up to the next '&' is
        // replaced. For example replace("a?mid=5&b=2", "mid", "9") gives "a?mid=9&b=2". Empty
        // input or an empty key returns the source as is.
        if (TextUtils.isEmpty(sourceString) || TextUtils.isEmpty(replace)) {
            return sourceString;
        }
        return sourceString.replaceAll("(" + replace + "=[^&]*)", replace + "=" + newString);
    }

    /**
     * 支付宝H5
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        // Carries results from both Alipay paths to the thread that created the handler: what 1
        // means success and what 0 means failure. Both cases load the return URL from msg.obj, or
        // getUrl() when it is empty, and show a toast.
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    String returnUrl = (String) msg.obj;
                    mAgentWeb.getWebCreator().getWebView().loadUrl(TextUtils.isEmpty(returnUrl) ? getUrl() : returnUrl);
                    showToast("支付成功");
                    break;
                }
                case 0: {
                    showToast("支付失败");
                    String returnUrl = (String) msg.obj;
                    mAgentWeb.getWebCreator().getWebView().loadUrl(TextUtils.isEmpty(returnUrl) ? getUrl() : returnUrl);
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void toPay(String url, WebView webView) {
        PayTask payTask = new PayTask(getActivity());
        // payInterceptorWithUrl returns whether the SDK took over the URL, and its callback
        // arrives later with a result code; only "9000" counts as success here.
        boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel result) {
                Message message = new Message();
                String returnUrl = result.getReturnUrl();
                message.obj = returnUrl;
                if (result.getResultCode().equals("9000")) {
                    message.what = 1;
                } else {

                    message.what = 0;
                }
                payHandler.sendMessage(message);
            }
        });
        // When the SDK does not intercept, the cashier page is loaded in the WebView as an
        // ordinary page.
        if (!isIntercepted) {
            webView.loadUrl(url);
        }
    }

    /**
     * 支付宝支付--原生
     */
    private void toPay(String orderInfo, String extra, String returnUrl) {
        // Reached from aliPayToPay on the bridge thread. payV2 returns its result map
        // synchronously, so the call waits for the payment flow to end; the result is then sent to
        // payHandler, where "9000" in resultStatus counts as success. The extra argument is not
        // read.
        Log.d("WebFragment", "99999==toPay======" + orderInfo);
        PayTask alipay = new PayTask(getActivity());
        Message message = new Message();
        message.obj = returnUrl;
        Map<String, String> result = alipay.payV2(orderInfo, true);

        if (result != null && result.get("resultStatus") != null && result.get("resultStatus").equals("9000")) {
            message.what = 1;
        } else {
            message.what = 0;
        }
        payHandler.sendMessage(message);
    }

    /**
     * 调用扫一扫
     */
    private void toQRCode() {
        // Scanning is handled by mlKitQrCode from the base fragment.
        mlKitQrCode();
    }

    private void miniWxPay(String data) {
        // Needs both mini_id and mini_route in the JSON; when either is empty nothing happens, and
        // a parse failure shows the parameter-error toast.
        if (TextUtils.isEmpty(data)) {
            showToast("支付参数错误");
            return;
        }
        try {
            YzTargetType yzTargetType = gson.fromJson(data, YzTargetType.class);
            if (!TextUtils.isEmpty(yzTargetType.getMini_id()) && !TextUtils.isEmpty(yzTargetType.getMini_route())) {
                intentWXMiniProgram(yzTargetType);
            }
        } catch (Exception e) {
            String message = e.getMessage();
            showToast("支付参数错误");
        }
    }

    /**
     * Recreated on every mini-program or app-pay call with the wx_app_id resource and no signature
     * check.
     */
    private IWXAPI api;

    private void intentWXMiniProgram(YzTargetType yzTargetType) {
        // The launch request is built with the release program type and sent on a new thread.
        api = WXAPIFactory.createWXAPI(getContext(), getResources().getString(R.string.wx_app_id), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = yzTargetType.getMini_id();
                req.path = yzTargetType.getMini_route();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * 微信APP支付
     */
    private void wxPayInitPara(String data) {
        // Empty data shows a toast. Otherwise the order_pay_id is sent to the server through
        // orderPayByWx, the returned data string is parsed into WxPayParaModel and handed to
        // wxPay, and onComplete dismisses the loading dialog on both success and failure.
        if (TextUtils.isEmpty(data)) {
            showToast("支付参数错误");
            return;
        }
        OrderPayInfoModel model = gson.fromJson(data, OrderPayInfoModel.class);
        // 显示弹窗
        showSweetDialogLoading("处理中...");
        YzOrderUtils.getInstance(getContext()).orderPayByWx(getLoginUserId(), model.getOrder_pay_id(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String tipsMessage, YzBaseModel data) {
                WxPayParaModel wxPayParaModel = gson.fromJson(data.data, WxPayParaModel.class);
                wxPay(wxPayParaModel);
            }

            @Override
            public void onSuccessCallback(String data) {
            }

            @Override
            public void onFailureCallback(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {
            }
        });
    }

    /**
     * Kept after wxPay so wxPayCallback can read its redirect_url when the user comes back from
     * the payment app.
     */
    private WxPayParaModel wxPayParaModel;

    public void wxPay(WxPayParaModel wxPayParaModel) {
        // The request's fields are copied from the server's config object, except packageValue and
        // signType, which are fixed strings; it is sent on the UI thread.
        this.wxPayParaModel = wxPayParaModel;
        api = WXAPIFactory.createWXAPI(getContext(), getResources().getString(R.string.wx_app_id), false);
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = wxPayParaModel.getConfig().getAppId();// 微信appid
                req.partnerId = wxPayParaModel.getConfig().getPartnerid();// 商户号
                req.prepayId = wxPayParaModel.getConfig().getPrepayId();// 预支付交易会话ID
                req.packageValue = "Sign=WXPay";// 扩展字段,这里固定填写Sign=WXPay
                req.signType = "MD5";// 签名方式
                req.nonceStr = wxPayParaModel.getConfig().getNonceStr();// 随机字符串
                req.timeStamp = wxPayParaModel.getConfig().getTimestamp();// 时间戳
                req.sign = wxPayParaModel.getConfig().getPaySign();// 签名
                api.sendReq(req);
            }
        });

    }

    private void wxPayCallback() {
        // The code is read from WxSpImp and cleared by init() at once, so each payment result is
        // handled on one onResume only. Code 0 loads the model's redirect_url or, when that is
        // empty, the mall URL signed the same way as in getHomeUrl but without getHttpsUrl.
        String code = WxSpImp.getInstance(getContext()).getPayCode();
        if (!TextUtils.isEmpty(code)) {
            WxSpImp.getInstance(getContext()).init();
            if (Integer.parseInt(code) == 0) {
                if (wxPayParaModel != null) {
                    String redirectUrl = wxPayParaModel.getRedirect_url();
                    if (TextUtils.isEmpty(redirectUrl)) {
                        redirectUrl = String.format(getResources().getString(R.string.yz_mall_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i));
                        if (redirectUrl.startsWith(getString(R.string.yz_domain)) && !TjpUtils.isEmptyBynToken(getContext())) {
                            redirectUrl = String.format(getString(R.string.yz_sign_url), redirectUrl, getResources().getString(R.string.byn_app_key), getLoginUserId(), YzUtils.getTimestamp(), YzUtils.getSing(getContext()));
                        }
                    }
                    mAgentWeb.getWebCreator().getWebView().loadUrl(redirectUrl);
                }
            }
        }
    }

    public boolean hideShare() {
        // Hook for subclasses; returning true leaves the share button unset.
        return false;
    }

    /**
     * 是否隐藏关闭
     *
     * @return true or false
     */
    public boolean hideClose() {
        // Read on each call, so a change stored in yzSpImp takes effect the next time
        // setFragmentListener runs.
        return yzSpImp.getHideH5Close() == 1;
    }

    /**
     * 横竖屏
     */
    private void requestedOrientation(boolean isOrientation) {
        // true forces landscape and false forces portrait; neither restores the activity's earlier
        // setting.
        if (isOrientation) {
            // 横屏
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 竖屏
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 跳转到抖音
     */
    private void toDy(String dyUrl) {
        // The intent carries only a data URI, and resolveActivity decides whether any app handles
        // it; with no handler nothing opens and the loading dialog is simply dismissed.
        if (TextUtils.isEmpty(dyUrl)) {
            return;
        }
        showSweetDialogLoading("跳转中...");
        Intent intent = new Intent();
        intent.setData(Uri.parse(dyUrl));
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            requireContext().startActivity(intent);
        }
        dismissInitSweetAlertDialog();
    }

    /**
     * 跳转到淘宝
     */
    private void toTaoBao(String taoBaoUrl, String yqlUrl, String goodsId) {
        // goTaoBaoApp runs after 1500 ms; only the yqlUrl and goodsId arguments are passed on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goTaoBaoApp(yqlUrl, goodsId);
            }
        }, 1500);
    }

    private void goTaoBaoApp(String yqlUrl, String goodsId) {
        // Opens the URL natively in the target client and, through AlibcNativeFailModeJumpH5,
        // falls back to an H5 page when that fails. The back URL is this app's package name, and
        // only failure code -1 is shown to the user.
        AlibcDetailPage page = new AlibcDetailPage(goodsId);
        AlibcShowParams params = new AlibcShowParams();
        params.setOpenType(OpenType.Native);
        params.setClientType("taobao");
        params.setBackUrl(requireContext().getPackageName());
        params.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams taoKeParams = new AlibcTaokeParams("", "", "");
        taoKeParams.setPid("");
        taoKeParams.setAdzoneid("");
        Map<String, String> customParams = new HashMap<>();
        AlibcTrade.openByUrl(getActivity(), "", yqlUrl, null, new android.webkit.WebViewClient(), new android.webkit.WebChromeClient(), params, taoKeParams, customParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                showToast("request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == -1) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 跳转到京东
     */
    private void toJd(String jdUrl, String yqlUrl, String goodsId) {
        // 延迟跳转
        new Handler().postDelayed(new Runnable() {
            // Waits 3000 ms before routing, the same delay used for the other deep-link route
            // below.
            @Override
            public void run() {
                goJdApp(jdUrl, yqlUrl, goodsId);
            }
        }, 3000);
    }

    /**
     * 路由到京东
     */
    private void goJdApp(String jdUrl, String yqlUrl, String goodsId) {
        // Prefers an installed app that resolves the deep link; otherwise the fallback web URL
        // opens in WebActivity with key "0" as the URL and key "1" as the title, and without a
        // fallback only a toast appears.
        Intent intent = new Intent();
        intent.setData(Uri.parse(jdUrl));
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            requireContext().startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(yqlUrl)) {
                Map<String, Object> parameterList = new HashMap<>();
                parameterList.put("0", yqlUrl);
                parameterList.put("1", "京东");
                jumpActivity(WebActivity.class, false, parameterList);
            } else {
                showToast("请先下载京东APP");
            }
        }
    }

    /**
     * 跳转到拼多多
     */
    private void toPdd(String pddUrl, String yqlUrl, String goodsId) {
        // Waits 3000 ms, then routes the same way goJdApp does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goPddApp(pddUrl, yqlUrl, goodsId);
            }
        }, 3000);
    }

    /**
     * 路由到拼多多
     */
    private void goPddApp(String pddUrl, String yqlUrl, String goodsId) {
        // Same resolution order as goJdApp: installed app, then the fallback page in WebActivity,
        // then a toast.
        Intent intent = new Intent();
        intent.setData(Uri.parse(pddUrl));
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            requireContext().startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(yqlUrl)) {
                Map<String, Object> parameterList = new HashMap<>();
                parameterList.put("0", yqlUrl);
                parameterList.put("1", "拼多多");
                jumpActivity(WebActivity.class, false, parameterList);
            } else {
                showToast("请先下载拼多多APP");
            }
        }
    }

    /**
     * 申请存储权限后保存图片
     */
    private void permissionsRequest(String url, int saveType) {
        // Asks for storage and camera together, with rationale and settings dialogs; the image is
        // saved only when all three are granted.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        PermissionX.init(getActivity()).permissions(permissionList).explainReasonBeforeRequest().onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, getString(R.string.app_name) + "需要您同意以下权限才能正常使用图库/视频", "确定", "取消")).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "确定")).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                downloadGoodsImg(url, saveType);
            } else {
                ToastUtils.showLong("权限未获得通过！");
            }
        });
    }

    /**
     * 保存商品图片
     */
    private void downloadGoodsImg(String url, int saveType) {
        if (TextUtils.isEmpty(getStoragePathDir())) {
            ToastUtils.showLong("保存失败，请稍后再试！");
            return;
        }
        if (!(url.startsWith("https") || url.startsWith("HTTPS") || url.startsWith("http") || url.startsWith("HTTP"))) {
            Bitmap bitmap = Utils.stringToBitmap(url);
            if (saveType == 100) {
                MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, null, null);
                // 最后通知图库更新
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + "/sdcard/namecard/")));
            } else {
                String savePath = Utils.saveBitmap(bitmap, getFileName(url) + getFileSuffix(url));
                // 最后通知图库更新
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
            }
            showToast("保存成功");
        } else {
            downloadImage(url);
        }
    }

    /**
     * 切换账号
     */
    private void changeAccount(String token) {
        // A successful token login stores the new token, the ratio fields and the download URL in
        // yzSpImp, then continues with bynOutLoginV3 when is_bird is 1 and with getUserInfoV3
        // otherwise. The loading dialog closes in onComplete on both outcomes.
        showSweetDialogLoading("切换中...");
        YzLoginUtils.getInstance(getContext()).loginByToken(token, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String tipsMessage, YzBaseModel data) {
                YzTokenModel model = gson.fromJson(data.data, YzTokenModel.class);
                yzSpImp.setToken(model.getToken());
                yzSpImp.setRatio(model.getRatio());
                yzSpImp.setRatioType(model.getRatio_type());
                yzSpImp.setRatioName(model.getRatio_name());
                yzSpImp.setAgentRatio(model.getAgent_ratio());
                yzSpImp.setAppUrl(model.getDownload_url());
                if (model.getIs_bird() == 1) {
                    // 判断是否要跳转第三方平台
                    bynOutLoginV3(model.getUid());
                } else {
                    // 登录成功获取 userInfo 数据
                    getUserInfoV3();
                }
            }

            @Override
            public void onSuccessCallback(String data) {
            }

            @Override
            public void onFailureCallback(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {
            }
        });
    }


    /**
     * 下载商品图片
     */
    private void downloadImage(String downloadUrl) {
        // OkHttp runs both callbacks on its own thread, so decoding happens there and the
        // MediaStore insert and toasts are posted to the UI thread. The image always goes into
        // MediaStore here.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(downloadUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ViewUtils.runOnUiThread(() -> showToast("保存失败"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream inputStream = response.body().byteStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                ViewUtils.runOnUiThread(() -> {
                    MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, null, null);
                    // 最后通知图库更新
                    requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + "/sdcard/namecard/")));
                    showToast("保存成功");
                });
            }
        });
    }

    /**
     * Completion passes the saved path to fileDownloadCompleted and shows a toast; errors show the
     * exception message, and the other states are only printed.
     */
    private final FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            System.out.println("pending");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            int tag = (int) task.getTag();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            fileDownloadCompleted(task.getPath());
            showToast("下载成功");
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            System.out.println("paused");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            showToast("error=" + e.getMessage());
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            System.out.println("warn");
        }
    };

    /**
     * JS交互
     */
    class JSInterface {

        /**
         * 去APP登录
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toLogin() {
            // Bridge methods run on a WebView background thread, not the main thread, which is why
            // several of them post their work through runOnUiThread. A successful login returns to
            // onActivityResult with code 1000, which reloads getUrl.
            onStartActivityForResult(1000, getLoginActivity());
        }

        /**
         * 调用分享
         *
         * @param data yz_share_model
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void shareByH5Android(String data) {
            // The JSON goes to YzShareActivity with request code 3000, and a successful return
            // clears the caches and reloads.
            YzShareModel model = gson.fromJson(data, YzShareModel.class);
            Map<String, Object> parameterList = new HashMap<>();
            parameterList.put("0", model);
            onStartActivityForResult(3000, YzShareActivity.class, parameterList);
        }

        /**
         * 点击客服
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void serviceClick() {
            // Only raises the flag; the step back happens on the next onResume.
            onClickService();
        }

        /**
         * router/backUrl
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void routeBackUrlAndroid() {
            // back() posts to the UI thread, so this returns to the page before the navigation
            // runs.
            back();
        }

        /**
         * 传递主题色给app
         * <p>
         * eg：
         * "font_color": "返回字体颜色(#ffffff #000000)",
         * "preview_color": "返回的颜色(例如:#ffffff #000000 即需要去掉“)"
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void themeColorAndroid(String themColor) {
            Log.d("WebFragment", "111111========" + themColor);
            // All work is posted to the UI thread. preview_color must parse with Color.parseColor,
            // and storing themeModel lets onReceivedTitle reapply these colors on later home, diy
            // and member pages.
            ViewUtils.runOnUiThread(() -> {
                themeModel = gson.fromJson(themColor, ThemeColorModel.class);
                themeColorH5 = Color.parseColor(themeModel.getPreview_color());
                themeColor = themeColorH5;
                if (titleLayout != null) {
                    titleLayout.setBackgroundColor(themeColorH5);
                }
                requireActivity().getWindow().setStatusBarColor(themeColorH5);
                setDrawableColor(themeModel.getPreview_color(), themeModel.getFont_color(), 200);
                yzSpImp.setIndexColor(themeColorH5);
            });
        }

        /**
         * 获取当前权限
         * <p>return 1000 拥有权限 2000 未获取权限</p>
         * isOrientation true 拥有权限 false 无权限
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String orientationAndroid() {
            // A stored value of -1 means no request has finished yet: the request is started on
            // the UI thread and "-1" is returned at once, with the outcome written to yzSpImp
            // later. Any other stored value makes the method report the current fine-location
            // grant as "1000" or "2000", not the stored code.
            int orientation = yzSpImp.getOrientation();
            isOrientation = yzSpImp.getOrientationType();
            String dataString;
            if (orientation == -1) {
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orientationPermission();
                    }
                });
            } else {
                dataString = String.valueOf(hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ? 1000 : 2000);
                return dataString;
            }
            return String.valueOf(orientation);
        }

        /**
         * 小程序支付
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void miniWXAndroid(String data) {
            // Starts the mini-program route; the data needs mini_id and mini_route.
            miniWxPay(data);
        }

        /**
         * 微信APP支付
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void wxPayAndroid(String data) {
            // The server is asked for the pay parameters first; wxPayFillingAndroid below skips
            // that step.
            wxPayInitPara(data);
        }

        /**
         * 填充字段的微信支付
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void wxPayFillingAndroid(String data) {
            // The page supplies the complete parameter JSON, which goes straight to wxPay and is
            // also kept for the post-payment redirect.
            WxPayParaModel wxPayParaModel = gson.fromJson(data, WxPayParaModel.class);
            wxPay(wxPayParaModel);
        }

        /**
         * 银联支付
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void unionPayAndroid(String data) {
            // The payment result comes back through onActivityResult into cuPayResult.
            unionPay(data);
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toQuitAndroid() {
            // Clears the three preference stores and the WebView disk cache, then opens the main
            // activity and finishes this one.
            bynSpImp.init();
            bynSpImpV3.init();
            YzSpImp.getInstance(getContext()).init();
            AgentWebConfig.clearDiskCache(getContext());
            jumpActivityAndFinish(getMainActivity(), true);
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toUrlAndroid(String data) {
        }

        /**
         * 跳转APP页面
         *
         * @param data {"type":"1", "url":"123456", "title":"推广管理"}
         *             type（跳转页面种类 1 h5 2 淘宝 3 拼多多 4 京东），url（跳转链接地址），title（页面的标题 不可为空）
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toAPPUrlAndroid(String data) {
            // Keys "0", "1" and "2" carry the target type, target and title to TargetActivity.
            // When need_login is 1 and no token exists, login (request 1000) opens instead and the
            // jump is not resumed afterwards.
            TargetAppData targetAppData = gson.fromJson(data, TargetAppData.class);
            Map<String, Object> parameterList = new HashMap<>();
            parameterList.put("0", targetAppData.getTarget_type());
            parameterList.put("1", targetAppData.getTarget());
            parameterList.put("2", targetAppData.getTitle());
            if (targetAppData.getNeed_login() == 1 && TjpUtils.isEmptyBynToken(getContext())) {
                onStartActivityForResult(1000, getLoginActivity());
            } else {
                jumpActivity(TargetActivity.class, false, parameterList);
            }
        }

        /**
         * 获取APP中的全局参数
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getKeyIAndroid() {
            // The JSON always holds i and domain; the token is added only while currentPageUrl's
            // host matches yz_domain. JSONObject.put with a null value removes the key, so a
            // missing token leaves no token field.
            JSONObject object = new JSONObject();
            String token = YzSpImp.getInstance(getContext()).getToken();
            try {
                object.put("i", requireActivity().getResources().getString(R.string.yz_i));
                object.put("domain", requireActivity().getResources().getString(R.string.yz_domain));
                if (isAppDomainPage(currentPageUrl)) {
                    object.put("token", token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("JSONException=" + e.getMessage());
                System.out.println("JSONException=" + e.getMessage());
            }
            return object.toString();
        }

        /**
         * 唯品会APP跳转
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void androidVip(String marketVipUrl, String yqlUrl, String goodsId) {
            // Tries the deep link first, then the fallback page in WebActivity, then a store page
            // for the app; the loading dialog is dismissed on every path after an empty-URL check.
            if (TextUtils.isEmpty(marketVipUrl)) {
                return;
            }
            showSweetDialogLoading("跳转中...");
            Intent intent = new Intent();
            intent.setData(Uri.parse(marketVipUrl));
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                requireContext().startActivity(intent);
            } else if (!TextUtils.isEmpty(yqlUrl)) {
                Map<String, Object> parameterList = new HashMap<>();
                parameterList.put("0", yqlUrl);
                parameterList.put("1", "唯品会");
                jumpActivity(WebActivity.class, false, parameterList);
            } else {
                // 应用市场
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.achievo.vipshop"));
                startActivity(intent2);
                showToast("请先下载唯品会APP");
            }
            dismissInitSweetAlertDialog();
        }

        /**
         * 跳转抖音
         * 参数：deeplink_url 抖音跳转链接
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void androidToTikTok(String tiktokUrl) {
            // An empty link makes toDy return before any dialog is shown.
            toDy(tiktokUrl);
        }

        /**
         * 支付宝支付
         *
         * @param orderInfo aliPayInfo
         * @param goodsId   orderType
         * @param url       returnUrl
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void aliPayToPay(String orderInfo, String goodsId, String url) {
            // The second argument is passed through as toPay's extra value, which toPay does not
            // read; the third becomes the return URL that payHandler loads.
            toPay(orderInfo, goodsId, url);
        }

        /**
         * 调用扫一扫
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toQR() {
            toQRCode();
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void switchLandscape(boolean landscape) {

        }

        /**
         * 淘宝打开并获取
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void androidTB(String taoBaoUrl, String yqlUrl, String goodsId) {
            // Routed with a 1500 ms delay through goTaoBaoApp.
            toTaoBao(taoBaoUrl, yqlUrl, goodsId);
        }

        /**
         * 跳转拼多多
         * 参数：deeplink_url拼多多跳转链接
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void androidToPDD(String pddUrl, String yqlUrl, String goodsId) {
            // Routed with a 3000 ms delay through goPddApp.
            toPdd(pddUrl, yqlUrl, goodsId);
        }

        /**
         * 跳转京东
         * 参数：deeplink_url jd跳转链接
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void androidToJD(String jdUrl, String yqlUrl, String goodsId) {
            // Routed with a 3000 ms delay through goJdApp.
            toJd(jdUrl, yqlUrl, goodsId);
        }

        /**
         * 下载图片到相册
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void downImageAndroid(String url) {
            // Save type 100 puts decoded images into MediaStore; the permission request is posted
            // to the UI thread.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    permissionsRequest(url, 100);
                }
            });
        }

        /**
         * cps下载接口，比如分享图片
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void cpsDownFileAndroid(String url) {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Save type 200 writes decoded images to a file and scans that path; web URLs
                    // are still inserted into MediaStore.
                    permissionsRequest(url, 200);
                }
            });
        }

        /**
         * 切换用户
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void changeAccountAndroid(String token) {
            // The switch runs only while the current main-frame host matches yz_domain; from any
            // other page the call is ignored.
            if (!isAppDomainPage(currentPageUrl)) {
                return;
            }
            changeAccount(token);
        }

        /**
         * 获取APP的名称
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String getAppName() {
            // Returns the app_name string resource.
            return getResources().getString(R.string.app_name);
        }

    }

    /**
     * Lets the host replace finishActivity on the close, back-key and back() paths; install it
     * with setFinishCallback.
     */
    public interface ConnectCallback {
        /**
         * 结束回调
         */
        void finishCallback();
    }

}
