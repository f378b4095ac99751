/*
 * Builds shared helpers (Gson and several preference stores) and adds status-bar coloring, a
 * clipboard watcher that turns copied text into a goods search, per-login-channel user lookups,
 * double-press exit and image download into the gallery. While the activity is resumed and
 * initClipboard allows it, a listener saves each new clip into spImp, and one read of the
 * clipboard runs: a 500 ms delayed check against the clip timestamp on API 26+, or the saved text
 * on older systems. searchGoods sends the text to a JD-link, tkl or keyword search, and a match
 * opens AiSearchActivity, otherwise AiSearchOtherActivity. Downloads run through a FileDownloader
 * queue whose shared listener shows a loading dialog and then hands the file to
 * fileDownloadCompleted for the gallery.
 */
package com.rennolix.tjp.base;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.AiSearchActivity;
import com.rennolix.tjp.activity.AiSearchOtherActivity;
import com.rennolix.tjp.activity.MainActivity;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.biyingniao.sp.v2.BynSpImp;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.search.v2.BynSearchUtils;
import com.rennolix.tjp.biyingniao.utils.search.v3.BynSearchUtilsV3;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseProjectFragmentActivity extends BaseFragmentActivity {

    /**
     * These helpers are assigned in onCreate before super.onCreate runs, so they are already set
     * for anything the superclass triggers from there.
     */
    protected Gson gson;
    protected SpImp spImp;
    protected YzSpImp yzSpImp;
    protected BynSpImp bynSpImp;
    protected BynSpImpV3 bynSpImpV3;

    /**
     * Second gate read by initClipboard; the clipboard check in onResume runs only when this is
     * true and the search-coupon setting is on.
     */
    private boolean isClipboard = true;

    /**
     * Main-looper handler that getClipDataO uses to delay its clipboard read by 500 ms.
     */
    private Handler mHandler;
    protected ClipboardManager clipboard;
    /**
     * Time of the last back press in ms; starting at 0 makes the first exit() call always show the
     * toast, since now minus 0 is far above 2000.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Creation order matters only in that every field here is ready before super.onCreate and
        // before onResume reads spImp and the clipboard.
        gson = new Gson();
        spImp = SpImp.getInstance(this);
        mHandler = new Handler(Looper.getMainLooper());
        bynSpImp = BynSpImp.getInstance(this);
        bynSpImpV3 = BynSpImpV3.getInstance(this);

        yzSpImp = YzSpImp.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置系统标题颜色
     * @param color color.colorToolbar
     */
    public void setSysTitleColor(@ColorRes int color) {
        // A negative value is ignored; otherwise the color resource is resolved and applied to the
        // status bar as an opaque color.
        if (color < 0) {
            return;
        }
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(color));
    }

    /**
     * 设置系统标题颜色
     * @param color color.colorToolbar
     * @param isLightMode 是否设置为浅色模式
     */
    public void setSysTitleColor(@ColorRes int color, boolean isLightMode) {
        if (color < 0) {
            return;
        }
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(color));
        // The icon mode is set after the color, so it is not left as whatever the color call
        // chose.
        if (isLightMode) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * 设置系统标题半透明颜色
     * @param isLightMode 是否设置为浅色模式
     */
    public void setSysTranslucentTitleColor(@ColorRes int color, @Nullable View statusFix, boolean isLightMode) {
        // Reuses the two-argument overload for the translucent color, then sets light or dark
        // status-bar mode on top.
        setSysTranslucentTitleColor(color, statusFix);
        if (isLightMode) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * 设置系统标题半透明颜色
     */
    public void setSysTranslucentTitleColor(@ColorRes int color, @Nullable View statusFix) {
        // statusFix may be null and is passed to the library together with the raw color resource
        // id.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, color, statusFix);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so clips are only recorded while this
        // activity is in the foreground.
        if (initClipboard()) {
            if (clipboard == null) {
                clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            }
            clipboard.addPrimaryClipChangedListener(onPrimaryClipChangedListener);
            // ClipDescription.getTimestamp exists only from API 26, so older systems use the text
            // saved by the listener instead of a timestamp check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getClipDataO();
            } else {
                getClipboardInfo();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (clipboard != null) {
            clipboard.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Waits 500 ms on the main thread, then decides whether the current clip is new enough to
     * search. Example: clip stamped at 100000 ms, now 130000 ms; 30000 < 60000 and the stamp
     * differs from the stored one, so the stamp is saved and the text searched; a later resume
     * with the same clip sees an equal stamp and skips it.
     */
    private void getClipDataO() {
        if (clipboard == null) {
            clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        Message message = mHandler.obtainMessage();
        mHandler.postDelayed(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void run() {
                // Branch with no stored recommend text. A null clip description makes sec equal to
                // now, so the one-minute check passes and only the stored-stamp comparison
                // decides.
                if (TextUtils.isEmpty(spImp.getClipboardRecommend())) {
                    long time = System.currentTimeMillis();
                    // 获取时间
                    long sec = clipboard.getPrimaryClipDescription() == null ? time : clipboard.getPrimaryClipDescription().getTimestamp();
                    // 一分钟以内的
                    if (time - sec < 60 * 1000) {
                        if (sec != spImp.getClipboardInfoTimestamp()) {
                            String content = getClipData();
                            spImp.setClipboardInfoTimestamp(sec);
                            searchGoods(content);
                        }
                    }
                } else {
                    if (initClipboard()) {
                        String content = getClipData();
                        // Text equal to the stored recommend string is never searched; other text
                        // needs a non-null description, a stamp under one minute old and a stamp
                        // different from the last one handled.
                        if (!content.equals(spImp.getClipboardRecommend())) {
                            long time = System.currentTimeMillis();
                            if (clipboard == null) {
                                clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            }
                            if (clipboard.getPrimaryClipDescription() != null) {
                                // 获取时间
                                long sec = clipboard.getPrimaryClipDescription().getTimestamp();
                                // 一分钟以内的
                                if (time - sec < 60 * 1000) {
                                    if (sec != spImp.getClipboardInfoTimestamp()) {
                                        spImp.setClipboardInfoTimestamp(sec);

                                        searchGoods(content);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, 500);
        mHandler.sendMessage(message);
    }

    /**
     * Returns the trimmed text of the first clip item, or "" when there is no clip, no item or no
     * text; clipboard must already be set by the caller.
     */
    private String getClipData() {
        String data = "";
        ClipData primaryClip = clipboard.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            CharSequence charSequence = primaryClip.getItemAt(0).getText();
            if (charSequence != null) {
                data = charSequence.toString().trim();
            }
        }
        return data;
    }

    /**
     * Pre-API-26 path. It prefers the text the listener saved; searchGoods clears that saved text,
     * so each saved copy is searched once. With nothing saved it falls back to reading the
     * clipboard directly. When recommend text is stored and equals the saved text, nothing happens
     * at all.
     */
    private void getClipboardInfo() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String s = spImp.getClipboardInfo();
                    if (TextUtils.isEmpty(spImp.getClipboardRecommend())) {
                        if (!TextUtils.isEmpty(s)) {
                            searchGoods(s);
                        } else {
                            getClipboardInfo2();
                        }
                    } else {
                        if (!spImp.getClipboardRecommend().equals(s)) {
                            if (!TextUtils.isEmpty(s)) {
                                searchGoods(s);
                            } else {
                                getClipboardInfo2();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the clipboard itself and searches only text that differs from the last text searched
     * this way, which it stores first. Example: "abc" is searched and stored; resuming with "abc"
     * still copied does nothing until different text is copied.
     */
    private void getClipboardInfo2() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipData primaryClip = clipboard.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        CharSequence text = primaryClip.getItemAt(0).getText();
                        String s = text == null ? "" : text.toString().trim();
                        if (!TextUtils.isEmpty(s)) {
                            if (!spImp.getClipboardInfo2().equals(s)) {
                                spImp.setClipboardInfo2(s);
                                searchGoods(s);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved clip is cleared first so the older-platform path does not search it again on the
     * next resume. A JD link wins over a tkl code when both are found; if neither is found the
     * whole text is used as a keyword.
     */
    private void searchGoods(String content) {
        spImp.setClipboardInfo("");
        String tkl = BynUtils.checkTkl(content);
        String jdReG = BynUtils.checkJdUrl(content);
        if (!TextUtils.isEmpty(jdReG)) {
            getGoodsByJdUrl(jdReG);
        } else if (!TextUtils.isEmpty(tkl)) {
            getGoodsByTkl(tkl);
        } else {
            getGoodsByKeyword(content);
        }
    }

    /**
     * Runs the V3 deep search; a parsed goods model is passed to AiSearchActivity under key "0", a
     * null parse sends the query to AiSearchOtherActivity. The failure and completion callbacks
     * are empty, so a failed request opens nothing.
     */
    private void getGoodsBySearch(String q) {
        BynSearchUtilsV3.getInstance(this).deepSearch(q, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel data) {
                // data.data holds the goods JSON; Gson returns null for empty or null JSON, which
                // is what sends the flow to the fallback screen.
                BynGoodsModel bynGoodsModel = gson.fromJson(data.data, BynGoodsModel.class);
                if (bynGoodsModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("0", bynGoodsModel);
                    jumpActivity(AiSearchActivity.class, false, map);
                } else {
                    goSearchByOther(q);
                }
            }

            @Override
            public void onFailureCallback(int code, String error) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same result handling as getGoodsBySearch, but through the v2 search utility's tkl lookup.
     */
    private void getGoodsByTkl(String tkl) {
        BynSearchUtils.getInstance(this).deepSearchByTkl(tkl, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel data) {
                BynGoodsModel bynGoodsModel = gson.fromJson(data.data, BynGoodsModel.class);
                if (bynGoodsModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("0", bynGoodsModel);
                    jumpActivity(AiSearchActivity.class, false, map);
                } else {
                    goSearchByOther(tkl);
                }
            }

            @Override
            public void onFailureCallback(int code, String error) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getGoodsByJdUrl(String url) {
        // A JD link goes through the same tkl lookup as a tkl code, so both share one result flow.
        BynSearchUtils.getInstance(this).deepSearchByTkl(url, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel data) {
                BynGoodsModel bynGoodsModel = gson.fromJson(data.data, BynGoodsModel.class);
                if (bynGoodsModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("0", bynGoodsModel);
                    jumpActivity(AiSearchActivity.class, false, map);
                } else {
                    goSearchByOther(url);
                }
            }

            @Override
            public void onFailureCallback(int code, String error) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Keyword results are accepted only when the returned title equals the keyword exactly; a
     * different title opens AiSearchOtherActivity, and a null parse opens nothing, unlike the
     * other lookups.
     */
    private void getGoodsByKeyword(String keyword) {
        BynSearchUtils.getInstance(this).deepSearchByKeyword(keyword, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel data) {
                BynGoodsModel bynGoodsModel = gson.fromJson(data.data, BynGoodsModel.class);
                if (bynGoodsModel != null) {
                    if (bynGoodsModel.getTitle().equals(keyword)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("0", bynGoodsModel);
                        jumpActivity(AiSearchActivity.class, false, map);
                    } else {
                        goSearchByOther(keyword);
                    }
                }
            }

            @Override
            public void onFailureCallback(int code, String error) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void goSearchByOther(String keyword) {
        // Hands the raw text to the fallback screen as an extra under key "0".
        jumpActivity(AiSearchOtherActivity.class, false, "0", keyword);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    protected int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name and converts it to whole
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * A bynLogin session always maps to MainActivity. Otherwise the login_channel string resource
     * is parsed as an int: 0 gives YzMainActivity and any other number MainActivity; a non-numeric
     * value makes parseInt throw NumberFormatException.
     */
    protected Class<?> getMainActivity() {
        Class<?> mainActivity = null;
        if (TjpUtils.bynLogin(this)) {
            mainActivity = MainActivity.class;
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    mainActivity = YzMainActivity.class;
                    break;
                default:
                    mainActivity = MainActivity.class;
                    break;
            }
        }
        return mainActivity;
    }

    /**
     * Starts from LoginActivity, so channel values other than 0, 1 and 2 keep that default;
     * channel 0 gives YzLoginActivity.
     */
    protected Class<?> getLoginActivity() {
        Class<?> mainActivity = LoginActivity.class;
        if (TjpUtils.bynLogin(this)) {
            mainActivity = LoginActivity.class;
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    mainActivity = YzLoginActivity.class;
                    break;
                case 1:
                case 2:
                    mainActivity = LoginActivity.class;
                    break;
            }
        }
        return mainActivity;
    }

    /**
     * True unless the store for the active login has no user model: BynSpImpV3 for a bynLogin
     * session, YzSpImp for channel 0, SpImp for every other channel.
     */
    protected boolean isUserInfo() {
        boolean isUserInfo = true;
        if (TjpUtils.bynLogin(this)) {
            if (BynSpImpV3.getInstance(this).getUserModel() == null) {
                isUserInfo = false;
            }
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    if (YzSpImp.getInstance(this).getUserModel() == null) {
                        isUserInfo = false;
                    }
                    break;
                default:
                    if (SpImp.getInstance(this).getUserModel() == null) {
                        isUserInfo = false;
                    }
                    break;
            }
        }
        return isUserInfo;
    }

    /**
     * The bynLogin case reads the v2 store bynSpImp, while the other getters read BynSpImpV3.
     * Channel 0 gives the YzSpImp phone when a user is stored; every other channel returns "".
     */
    protected String getUserPhone() {
        String phone = "";
        if (TjpUtils.bynLogin(this)) {
            phone = bynSpImp.getUserModel().getPhone();
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    if (yzSpImp.getUserModel() != null) {
                        phone =  yzSpImp.getUserModel().getPhone();
                    }
                    break;
                case 1:
                case 2:
                    break;
            }
        }
        return phone;
    }

    /**
     * Returns 0 when the active store has no user model, so callers cannot tell that case from a
     * stored id of 0.
     */
    protected int getLoginUserId() {
        int userId = 0;
        if (TjpUtils.bynLogin(this)) {
            if (BynSpImpV3.getInstance(this).getUserModel() != null) {
                userId = BynSpImpV3.getInstance(this).getUserModel().getId();
            }
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    if (YzSpImp.getInstance(this).getUserModel() != null) {
                        userId = YzSpImp.getInstance(this).getUserModel().getId();
                    }
                    break;
                default:
                    if (SpImp.getInstance(this).getUserModel() != null) {
                        userId = SpImp.getInstance(this).getUserModel().getId();
                    }
                    break;
            }
        }
        return userId;
    }

    /**
     * For channels other than 0 the result is the SpImp user id turned into a string, not a name;
     * with no user model it is "".
     */
    protected String getLoginUserName() {
        String userName = "";
        if (TjpUtils.bynLogin(this)) {
            if (BynSpImpV3.getInstance(this).getUserModel() != null) {
                userName = BynSpImpV3.getInstance(this).getUserModel().getReal_name();
            }
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    if (YzSpImp.getInstance(this).getUserModel() != null) {
                        userName = YzSpImp.getInstance(this).getUserModel().getName();
                    }
                    break;
                default:
                    if (SpImp.getInstance(this).getUserModel() != null) {
                        userName = String.valueOf(SpImp.getInstance(this).getUserModel().getId());
                    }
                    break;
            }
        }
        return userName;
    }

    /**
     * An avatar is returned only for a bynLogin session or channel 0; every other case returns "".
     */
    protected String getLoginUserAvatars() {
        String avatars = "";
        if (TjpUtils.bynLogin(this)) {
            if (BynSpImpV3.getInstance(this).getUserModel() != null) {
                avatars = BynSpImpV3.getInstance(this).getUserModel().getAvatar();
            }
        } else {
            int channel = Integer.parseInt(getString(R.string.login_channel));
            switch (channel) {
                case 0:
                    if (YzSpImp.getInstance(this).getUserModel() != null) {
                        avatars = YzSpImp.getInstance(this).getUserModel().getAvatar();
                    }
                    break;
                case 1:
                case 2:
                    break;
            }
        }
        return avatars;
    }

    /**
     * 双击退出应用程序
     */
    protected void exit() {
        // Example: a press at t shows the toast and sets exitTime to t; a press at t+1500 is
        // within 2000 ms, so the activity finishes and the process ends; a press at t+2500 instead
        // shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finishActivity();
            System.exit(0);
        }
    }

    /**
     * Saves every non-empty new clip so that getClipboardInfo can pick it up on a later resume; it
     * is only registered between onResume and onPause.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                public void onPrimaryClipChanged() {
                    String s = getClipData();
                    if (!TextUtils.isEmpty(s)) {
                        spImp.setClipboardInfo(s);
                    }
                }
            };

    /**
     * 获取初始化剪切板,控制是否获取
     */
    public boolean initClipboard() {
        // The search-coupon setting is read from YzSpImp whatever the login channel is, and when
        // it is off, isClipboard is not consulted.
        if (!YzSpImp.getInstance(this).isSearchCoupon()) {
            return false;
        }
        return isClipboard;
    }

    /**
     * 获取隔离存储区路径
     */
    protected String getStoragePath() {
        String path = "";
        // From API 29 the app-specific DCIM folder is used, which needs no storage permission.
        // Below that, the public Pictures path is used, and "" comes back while the permission
        // request is still pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
            path = externalFilesDir.getPath();
        } else {
            if (!checkPublishPermission()) {
                return path;
            }
            // Makes sure the tjp/img folder exists under the public Pictures directory and returns
            // it.
            path = imgFilePath() + "/tjp/img";
        }
        return path;
    }

    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    public static final int REQ_PERMISSION_CODE = 0x100;

    /**
     * One listener shared by every queue that downloadGoodsImg starts: pending shows the loading
     * dialog, completed closes it and hands the file to fileDownloadCompleted, and error shows the
     * message and closes the loading dialog.
     */
    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            System.out.println("pending");
            showSweetDialogLoading("处理中...");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The task tag is cast to int, so every task on this listener must carry an Integer
            // tag.
            int type = (int) task.getTag();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            dismissInitSweetAlertDialog();
            fileDownloadCompleted(task.getPath(), (int) task.getTag());
            showToast("成功");
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            System.out.println("paused");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            showToast("error=" + e.getMessage());
            dismissSweetAlertLoadingDialog();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            System.out.println("warn");
        }
    };

    /**
     * 下载商品图片
     *
     * @param imgUrl
     */
    protected void downloadGoodsImg(String imgUrl, int type) {
        // Builds a one-task queue. The file name is the URL's base name without its extension,
        // plus "_" and the current millis, plus the suffix. Example: "img/pic.jpg?w=1" gives
        // pic_T.jpg under the storage path. setPath with false treats the path as a file, not a
        // folder, and the queue retries a failed task once.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // 下载图片
        String path = getStoragePath();
        path = path + "/" + getFileName(imgUrl) + getFileSuffix(imgUrl);
        tasks.add(FileDownloader.getImpl().create(imgUrl).setTag(0).setPath(path, false));
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(tasks);
        // The task itself is tagged 0 and the queue is tagged with type; completed casts whichever
        // tag the task ends up with to int.
        queueSet.setTag(type);
        queueSet.start();
    }

    /**
     * On API 29 and up, a new image row is inserted under DCIM and the file's bytes are copied
     * into it 1 KB at a time, with the MIME type always image/jpeg. The display name comes from
     * getFileName, so a second timestamp is added: pic_T.jpg becomes pic_T_U. Below API 29, a
     * broadcast asks the media scanner to index the file where it already is.
     */
    public void fileDownloadCompleted(String path, int tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String title = getFileName(path);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                FileInputStream inputStream = new FileInputStream(new File(path));
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Uri uri = Uri.fromFile(new File(path));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * Drops everything from the last '?', keeps the text after the last '/', cuts it at the last
     * '.', then adds "_" and the current millis. Example: "img/a.b.png?x" becomes "a.b_T". With no
     * '/', lastIndexOf gives -1, so the whole name is kept.
     */
    protected String getFileName(String url) {
        String name;
        if (url.contains("?")) {
            String tempUrl = url.substring(0, url.lastIndexOf("?"));
            name = tempUrl.substring(tempUrl.lastIndexOf("/") + 1);
        } else {
            name = url.substring(url.lastIndexOf("/") + 1);
        }
        int dot = name.lastIndexOf(".");
        return (dot < 0 ? name : name.substring(0, dot)) + "_" + System.currentTimeMillis();
    }

    /**
     * 获取文件后缀
     *
     * @param url
     */
    protected String getFileSuffix(String url) {
        String suffix = "";
        try {
            if (url.contains("?")) {
                String tempUrl = url.substring(0, url.lastIndexOf("?"));
                suffix = tempUrl.substring(tempUrl.lastIndexOf(".") + 1);
            } else {
                suffix = url.substring(url.lastIndexOf(".") + 1);
            }
            if (TextUtils.isEmpty(suffix)) {
                suffix = "png";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "." + suffix;
    }

    /**
     * 生成图片文件
     */
    protected String imgFilePath() {
        // Creates Pictures/tjp/img if needed, but returns the Pictures path itself, so callers
        // must add "/tjp/img" themselves.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        File file = new File(path + "/tjp/img");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 检测发布功能权限
     */
    protected boolean checkPublishPermission() {
        // Returns true only when write and read storage are both already granted. Otherwise it
        // requests just the missing ones and returns false at once; the answer arrives later in
        // onRequestPermissionsResult.
        List<String> mPermissionList = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mPermissionList.size() != 0) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[1]), REQ_PERMISSION_CODE);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                // Only the first result is checked. When it is granted, imgFilePath is called
                // again to create the folder that could not be created before.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imgFilePath();
                } else {
                    showToast("未全部授权，部分功能可能无法使用！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
