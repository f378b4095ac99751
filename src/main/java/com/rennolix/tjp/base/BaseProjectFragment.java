/*
 * Shared base for the app's fragments, offering storage, login routing, status bar, image saving
 * and QR scanning helpers. onCreate fills the Gson instance and the four preference stores before
 * the parent's creation runs, so every helper and subclass can use them. The login helpers pick
 * one of three stores or activity pairs from TjpUtils.bynLogin and the login_channel string
 * resource. bynOutLoginV3 saves a token and then calls getUserInfoV3. mlKitQrCode opens an image
 * picker whose result goes to parseQrCodeImage, which decodes on a worker thread and opens
 * WebActivity on the main thread.
 */
package com.rennolix.tjp.base;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.MainActivity;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.login.v3.BynTokenModelV3;
import com.rennolix.tjp.biyingniao.sp.v2.BynSpImp;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.login.v3.BynLoginUtilsV3;
import com.rennolix.tjp.service.XgPushTokenService;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.utils.QRCodeParseUtils;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.user.YzUserModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目 Fragment 基类，BaseProjectFragmentActivity 的 Fragment 版本：数据存储、登录渠道、
 * 状态栏、图片保存和扫码等通用方法。
 */
public abstract class BaseProjectFragment extends BaseFragment {

    /**
     * Parses the data field of HTTP responses inside the callbacks below.
     */
    protected Gson gson;
    /**
     * spImp also supplies the push token that getUserInfoV3 passes to XgPushTokenService.
     */
    protected SpImp spImp;
    protected YzSpImp yzSpImp;
    /**
     * Kept next to the V3 store; the code shown here reads only the V3 one.
     */
    protected BynSpImp bynSpImp;
    protected BynSpImpV3 bynSpImpV3;

    /**
     * The request is made on the host activity, so the result goes to that activity's
     * onRequestPermissionsResult, not to this fragment.
     */
    public static final int REQ_PERMISSION_CODE = 0x100;

    /**
     * 扫一扫：从相册选择二维码图片后识别
     */
    private final ActivityResultLauncher<String> qrCodeImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::parseQrCodeImage);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在父类 onCreate(会调用 onFragmentCreate) 之前初始化
        Context context = requireContext();
        // requireContext is usable here because a fragment is attached before onCreate runs.
        gson = new Gson();
        spImp = SpImp.getInstance(context);
        bynSpImp = BynSpImp.getInstance(context);
        bynSpImpV3 = BynSpImpV3.getInstance(context);
        yzSpImp = YzSpImp.getInstance(context);
        // Must stay last; moving it up would leave the fields above null during the subclass
        // creation code that the parent runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * 按键事件，由所在界面转交；返回 true 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default returns false so the host handles the key itself; subclasses override it to
        // consume keys.
        return false;
    }

    /**
     * 设置系统标题颜色
     *
     * @param color       color.colorToolbar
     * @param isLightMode 是否设置为浅色模式
     */
    public void setSysTitleColor(@ColorRes int color, boolean isLightMode) {
        // Resource ids are positive, so a negative color means "no color"; a detached fragment
        // also returns here because StatusBarUtil needs the activity.
        if (color < 0 || getActivity() == null) {
            return;
        }
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(color));
        setStatusBarMode(isLightMode);
    }

    /**
     * 设置系统标题颜色
     *
     * @param color 颜色值，如 "#FFFFFF"
     */
    public void setSysTitleColor(String color, boolean isLightMode) {
        if (TextUtils.isEmpty(color) || getActivity() == null) {
            return;
        }
        // Only empty strings are filtered; Color.parseColor throws IllegalArgumentException for
        // text it cannot parse.
        StatusBarUtil.setColorNoTranslucent(getActivity(), Color.parseColor(color));
        setStatusBarMode(isLightMode);
    }

    /**
     * 设置系统标题半透明
     *
     * @param alpha     状态栏透明度
     * @param statusFix 需要下移状态栏高度的控件
     */
    public void setSysTranslucentTitleColor(int alpha, @Nullable View statusFix) {
        if (getActivity() == null) {
            return;
        }
        // statusFix, when given, is the view StatusBarUtil moves down under the status bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), alpha, statusFix);
    }

    public void setSysTranslucentTitleColor(int alpha, @Nullable View statusFix, boolean isLightMode) {
        setSysTranslucentTitleColor(alpha, statusFix);
        setStatusBarMode(isLightMode);
    }

    /**
     * 设置系统标题半透明，并把状态栏设为指定颜色
     *
     * @param color 颜色值，0 表示不设置
     */
    public void setSysTranslucentTitleColor(int color, int alpha, @Nullable View statusFix, boolean isLightMode) {
        setSysTranslucentTitleColor(alpha, statusFix);
        // A color of 0 means "not set", so fully transparent black cannot be chosen here;
        // Window.setStatusBarColor needs API 21.
        if (color != 0 && getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        setStatusBarMode(isLightMode);
    }

    /**
     * @param color 颜色值，如 "#FFFFFF"；为空时不设置颜色
     */
    public void setSysTranslucentTitleColor(String color, int alpha, @Nullable View statusFix, boolean isLightMode) {
        // An empty string becomes 0, which the int overload above skips, so only the translucency
        // and mode are applied.
        setSysTranslucentTitleColor(TextUtils.isEmpty(color) ? 0 : Color.parseColor(color), alpha, statusFix, isLightMode);
    }

    /**
     * The common last step of every public setter; it returns silently once the fragment is
     * detached.
     */
    private void setStatusBarMode(boolean isLightMode) {
        if (getActivity() == null) {
            return;
        }
        if (isLightMode) {
            StatusBarUtil.setLightMode(getActivity());
        } else {
            StatusBarUtil.setDarkMode(getActivity());
        }
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; when the id is not found
        // (0) the height is reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 必应鸟登录固定进 MainActivity；否则 login_channel 0 进 YzMainActivity，其它进 MainActivity
     */
    protected Class<?> getMainActivity() {
        // The bynLogin route wins over login_channel; otherwise the string must parse as an int or
        // parseInt throws NumberFormatException, e.g. "0" gives YzMainActivity and "1" gives
        // MainActivity.
        if (TjpUtils.bynLogin(requireContext())) {
            return MainActivity.class;
        }
        return Integer.parseInt(getString(R.string.login_channel)) == 0 ? YzMainActivity.class : MainActivity.class;
    }

    /**
     * login_channel 0 为 YzLoginActivity，其它为 LoginActivity
     */
    protected Class<?> getLoginActivity() {
        // Uses the same routing as getMainActivity, so the login and main screens always come from
        // the same route.
        if (TjpUtils.bynLogin(requireContext())) {
            return LoginActivity.class;
        }
        return Integer.parseInt(getString(R.string.login_channel)) == 0 ? YzLoginActivity.class : LoginActivity.class;
    }

    /**
     * 没有用户信息时返回 0
     */
    protected int getLoginUserId() {
        // The id comes from the store of the active route: the V3 store for bynLogin, yzSpImp for
        // channel 0, spImp otherwise; a missing user model leaves 0.
        Context context = requireContext();
        int userId = 0;
        if (TjpUtils.bynLogin(context)) {
            if (bynSpImpV3.getUserModel() != null) {
                userId = bynSpImpV3.getUserModel().getId();
            }
        } else if (Integer.parseInt(getString(R.string.login_channel)) == 0) {
            if (yzSpImp.getUserModel() != null) {
                userId = yzSpImp.getUserModel().getId();
            }
        } else if (spImp.getUserModel() != null) {
            userId = spImp.getUserModel().getId();
        }
        return userId;
    }

    /**
     * 用账号换取必应鸟 V3 token，成功后获取用户信息
     */
    public void bynOutLoginV3(String account) {
        // The dialog opened here is closed in onComplete below.
        showSweetDialogLoading("登陆中...");
        BynLoginUtilsV3.getInstance(requireContext()).outLogin(account, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                // The token is saved to the V3 store before the user info request starts.
                BynTokenModelV3 bynTokenModel = gson.fromJson(bynBaseModel.data, BynTokenModelV3.class);
                bynSpImpV3.setToken(bynTokenModel.getToken());
                getUserInfoV3();
            }

            @Override
            public void onFailureCallback(int statusCode, String content) {
                // The server's failure text is shown as it is.
                showToast(content);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    /**
     * 同登录页的 getUserInfoV3：获取并保存云中用户信息，再上传推送 token(XgPushTokenService)
     */
    public void getUserInfoV3() {
        // The application context is captured so that starting the service does not need the
        // fragment to still be attached when the response arrives.
        final Context appContext = requireContext().getApplicationContext();
        YzUserUtils.getInstance(requireContext()).getUserInfo(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
                yzSpImp.setUserModel(gson.fromJson(yzBaseModel.data, YzUserModel.class));
                // The push token travels under extra key "0".
                appContext.startService(new Intent(appContext, XgPushTokenService.class).putExtra("0", spImp.getXgPushToken()));
                // Toasts are shown only while attached, because the response can arrive after the
                // fragment is gone.
                if (isAdded()) {
                    showToast("登录成功");
                }
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                if (isAdded()) {
                    showToast(data);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * 扫一扫：选择二维码图片识别，识别出的地址用网页打开
     */
    public void mlKitQrCode() {
        // Only images are offered; the picked Uri reaches parseQrCodeImage through the launcher
        // registered while the field was initialised, which is early enough for
        // registerForActivityResult.
        qrCodeImageLauncher.launch("image/*");
    }

    private void parseQrCodeImage(Uri uri) {
        // A null Uri means the picker was cancelled.
        if (uri == null || getContext() == null) {
            return;
        }
        // The context and a main-looper Handler are captured on the UI thread; the copy and decode
        // run on a new thread so they do not block it.
        final Context context = requireContext().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String qrcode = null;
                // The image is copied to one fixed cache file, which is overwritten on every scan
                // and deleted after decoding.
                File file = new File(context.getCacheDir(), "qr_code_image");
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    // openInputStream can return null; the output file is then left empty, so the
                    // length check below skips decoding.
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An empty or failed copy skips decoding, so qrcode stays null and the user gets
                // the "cannot recognise" toast.
                if (file.length() > 0) {
                    qrcode = QRCodeParseUtils.syncDecodeQRCode(file.getPath());
                }
                file.delete();
                final String result = qrcode;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while decoding, and showToast and
                        // jumpActivity need it attached.
                        if (!isAdded()) {
                            return;
                        }
                        if (TextUtils.isEmpty(result)) {
                            showToast("该图片无法识别二维码");
                        } else {
                            // Key "0" carries the decoded text as the page address, and key "1" is
                            // passed as an empty string.
                            Map<String, Object> map = new HashMap<>();
                            map.put("0", result);
                            map.put("1", "");
                            jumpActivity(WebActivity.class, false, map);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 获取隔离存储区路径
     */
    protected String getStoragePath() {
        // From Android 10 the app-specific DCIM directory is returned with no permission check; a
        // null directory leaves the empty string.
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalFilesDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (externalFilesDir != null) {
                path = externalFilesDir.getPath();
            }
        } else {
            // Below Android 10, missing permission returns "" right away and starts the permission
            // request; the caller has to try again after it is granted.
            if (!checkPublishPermission()) {
                return path;
            }
            // imgFilePath returns the Pictures root, so the subfolder is appended here.
            path = imgFilePath() + "/tjp/img";
        }
        return path;
    }

    /**
     * 图片保存目录(相册 Pictures/tjp/img)，没有存储权限时返回空
     */
    protected String getStoragePathDir() {
        // From Android 10 no permission is checked and the public Pictures/tjp/img path is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !checkPublishPermission()) {
            return "";
        }
        return imgFilePath() + "/tjp/img";
    }

    /**
     * 下载完成后把图片加入相册
     */
    public void fileDownloadCompleted(String path) {
        if (getActivity() == null) {
            return;
        }
        // From Android 10 the file is copied into a new MediaStore row under DCIM; the MIME type
        // is always image/jpeg, whatever the file is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            // getFileName drops the extension and adds a timestamp, so each call makes a new
            // display name.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, getFileName(path));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = requireActivity().getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // If the insert fails, nothing is copied and the method returns.
            if (uri == null) {
                return;
            }
            try (OutputStream outputStream = resolver.openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(new File(path))) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Below Android 10 the file stays in place, and a media scan broadcast makes it appear
            // in the gallery.
            Uri uri = Uri.fromFile(new File(path));
            requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * Takes the last path segment before any "?", drops the extension and adds the time, e.g.
     * "a/b/pic.jpg?w=1" gives "pic_" plus the current milliseconds.
     */
    protected String getFileName(String url) {
        String name;
        if (url.contains("?")) {
            String tempUrl = url.substring(0, url.lastIndexOf("?"));
            name = tempUrl.substring(tempUrl.lastIndexOf("/") + 1);
        } else {
            name = url.substring(url.lastIndexOf("/") + 1);
        }
        if (name.contains(".")) {
            // lastIndexOf drops only the final extension, so "a.b.png" becomes "a.b".
            name = name.substring(0, name.lastIndexOf("."));
        }
        // 加时间戳，避免重复下载同一地址时覆盖
        return name + "_" + System.currentTimeMillis();
    }

    /**
     * 获取文件后缀
     */
    protected String getFileSuffix(String url) {
        // Reads the text after the last dot before any "?", e.g. "a/pic.png?x=1" gives ".png", and
        // "a/pic." gives an empty suffix that falls back to ".png".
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
     * 生成图片文件夹，返回相册目录
     */
    protected String imgFilePath() {
        // Creates Pictures/tjp/img when it is missing, but returns only the Pictures path; callers
        // add "/tjp/img" themselves.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        File file = new File(path + "/tjp/img");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 检测存储权限，缺少时申请
     */
    protected boolean checkPublishPermission() {
        // Collects whichever of the write and read storage permissions are missing and asks for
        // all of them in a single request.
        List<String> mPermissionList = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mPermissionList.size() != 0) {
            ActivityCompat.requestPermissions(requireActivity(), mPermissionList.toArray(new String[0]), REQ_PERMISSION_CODE);
            // Returns false as soon as a request is made; the answer arrives later in the activity
            // with REQ_PERMISSION_CODE.
            return false;
        }
        return true;
    }
}
