/*
 * Application subclass that sets up global singletons and starts remote configuration requests
 * when the process starts. onCreate first initializes Fresco, stores the static instance, and
 * creates the shared Gson and the two preference stores, because every callback below uses those
 * fields. The downloader, live and IM SDKs are set up only when spImp reports a first login. Three
 * asynchronous requests then fetch the app version, the page settings and the decoration data.
 * Each success callback copies what it parses into the preference stores. The video player
 * configuration is applied last.
 */
package com.rennolix.tjp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.rennolix.tjp.decoration.model.DecorationData;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.app.AppPageModel;
import com.rennolix.tjp.yunzhong.model.app.AppVersionModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.decoration.YzDecorationUtils;
import com.rennolix.tjp.yunzhong.utils.setting.YzSettingUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.rtmp.TXLiveBase;

import java.io.File;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null for anything that runs earlier, such as
     * attachBaseContext.
     */
    private static MyApp instance;
    public static MyApp getInstance() {
        return instance;
    }
    /**
     * Shared by the anonymous callbacks below to parse the data field of each response.
     */
    private Gson gson;
    private SpImp spImp;
    private YzSpImp yzSpImp;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        instance = this;
        // gson, spImp and yzSpImp must be assigned before the init calls that follow, because the
        // callbacks started there use these fields.
        gson = new Gson();
        spImp = SpImp.getInstance(this);
        yzSpImp = YzSpImp.getInstance(this);
        // When the flag is false, none of the downloader, live or IM SDKs are set up here; initSdk
        // is public and can be invoked later.
        if (spImp.isFirstLogin()) {
            //初始化sdk
            initSdk();
        }
        //app版本信息
        initAppVersion();
        //页面设置
        initAppPage();
        ARouter.init(this);
        //装修
        initDecorate();
        //初始化视频控件
        initVideoManager();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(getProcessName() + "_cps");
        }
    }

    /**
     * Gives FileDownloader 15 * 1000 = 15000 ms connect and read timeouts; the connection creator
     * takes effect only once commit() runs. Live and then IM setup follow.
     */
    public void initSdk() {
        FileDownloadUrlConnection.Configuration configuration = new FileDownloadUrlConnection.Configuration();
        configuration.connectTimeout(15 * 1000);
        configuration.readTimeout(15 * 1000);
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(configuration))
                .commit();

        //直播
        initLive();
        //im
        initIM();
    }

    /**
     * Reads the installed versionCode and asks the server for the latest version of this package.
     * If the server's version_code is greater, the update flag and the raw JSON are saved.
     * Example: installed 150 and server 151 marks an update, while server 150 writes nothing; the
     * flag is never cleared here. A failed package lookup is printed and the request is skipped.
     */
    private void initAppVersion() {
        try {
            // final so the anonymous callback can capture it for the comparison.
            final int versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            YzSettingUtils.getInstance(this).getCpsAppVersion(this.getPackageName(), versionCode, new YzHttpCallback() {
                @Override
                public void onSuccessCallback(String url) {

                }

                @Override
                public void onFailureCallback(int statusCode, String msg) {

                }

                @Override
                public void onSuccessCallback(String url, YzBaseModel ytbBaseModel) {
                    AppVersionModel appVersionModel = gson.fromJson(ytbBaseModel.data, AppVersionModel.class);
                    if (appVersionModel.getVersion_code() > versionCode) {
                        spImp.setUpdateApp(true);
                        spImp.setUpdateAppJson(ytbBaseModel.data);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onAuthorizationFailureCallback() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page settings through the getInstance overload that takes true and copies each
     * field into yzSpImp; the whole raw JSON is also stored as the CPS menu. A failure only prints
     * the message, so nothing is written.
     */
    private void initAppPage() {
        YzSettingUtils.getInstance(this, true).getCpsPageSetting(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String url) {

            }

            @Override
            public void onFailureCallback(int statusCode, String msg) {
                System.out.println(msg);
            }

            @Override
            public void onSuccessCallback(String url, YzBaseModel ytbBaseModel) {
                System.out.println("initAppPage="+url);
                AppPageModel appPageModel = gson.fromJson(ytbBaseModel.data, AppPageModel.class);
                Log.d("MyApp initAppPage ==>>", ytbBaseModel.toString());
                Log.d("MyApp initAppPage =>", appPageModel.toString());
                yzSpImp.setMessageOpenState(appPageModel.getMessage_open_state());
                yzSpImp.setMemberCancelStatus(appPageModel.getMember_cancel_status());
                yzSpImp.setCpsMenu(ytbBaseModel.data);
                yzSpImp.setDecorateState(appPageModel.getIs_decorate());
                // An integer flag becomes true only when it equals exactly 1; 0, 2 or any other
                // value stores false.
                yzSpImp.setSearchCoupon(appPageModel.getIs_search_coupon() == 1);
                yzSpImp.setWithdraw(appPageModel.getIs_withdraw() == 1);
                yzSpImp.setSearchDivType(appPageModel.getSearch_div_type());
                yzSpImp.setIsAdvertise(appPageModel.getIs_advertise());
                yzSpImp.setDecorateBottomMenu(appPageModel.getDecorate_bottom_menu());
                yzSpImp.setDecorateBottomDefaultColor(appPageModel.getDecorate_bottom_default_color());
                yzSpImp.setDecorateBottomSelectColor(appPageModel.getDecorate_bottom_select_color());
                yzSpImp.setDecorateIconShow(appPageModel.getDecorate_icon_show());
                yzSpImp.setDecorateIconLocation(appPageModel.getDecorate_icon_location());
                // The three login types and the register type are written only when login_type is
                // present; otherwise the previously stored values stay as they are.
                if(appPageModel.getLogin_type() != null) {
                    yzSpImp.setLoginTypeWechat(appPageModel.getLogin_type().getWechat());
                    yzSpImp.setLoginTypeMobile(appPageModel.getLogin_type().getMobile());
                    yzSpImp.setLoginTypeSms(appPageModel.getLogin_type().getSms());
                    yzSpImp.setRegisterType(appPageModel.getRegister_type());
                }
                // Captcha login is turned on only when sms.status is the string "1". A missing sms
                // object or an empty status skips the write rather than storing false.
                if (appPageModel.getSms() != null && !TextUtils.isEmpty(appPageModel.getSms().getStatus())) {
                    yzSpImp.setCaptchaLogin(appPageModel.getSms().getStatus().equals("1"));
                }
                yzSpImp.setHideH5Close(appPageModel.getHide_h5_close());
                yzSpImp.setAreaCode(appPageModel.getCountry_code());
                //主题颜色
                yzSpImp.setThemeColor(appPageModel.getThemeColor());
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
     * Sends the installed versionName to the decoration endpoint, or an empty string if the
     * package lookup fails. On success the raw JSON is stored; the parsed DecorationData is used
     * only for the log line.
     */
    private void initDecorate() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        YzDecorationUtils.getInstance(this).getDecorate(versionName, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String url) {

            }

            @Override
            public void onFailureCallback(int statusCode, String msg) {

            }

            @Override
            public void onSuccessCallback(String url, YzBaseModel ytbBaseModel) {
                DecorationData decorationData = gson.fromJson(ytbBaseModel.data, DecorationData.class);
                Log.d("MyApp initDecorate => ", decorationData.toString());
                yzSpImp.setDecorateInfo(ytbBaseModel.data);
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
     * Creates <external storage>/tjp/img if it is absent but returns the storage root path, not
     * the img folder. The result of mkdirs is not checked.
     */
    private String imgFilePath() {
        String rootPath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(rootPath+"/tjp/img");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return rootPath;
    }

    /**
     * Sets the global player config: platform MediaPlayer decoding, logging off, and playback
     * allowed on mobile data. The cache Logger follows BuildConfig.DEBUG, which is false in this
     * build.
     */
    private void initVideoManager() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                //使用mediaPlayer解码
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setPlayOnMobileNetwork(true)
                .build());

        //调试日志
        Logger.setDebug(BuildConfig.DEBUG);
    }

    private void initLive(){
        // Registers the live-streaming licence URL and key from string resources. instance is
        // already set, because onCreate assigns it before it calls initSdk.
        TXLiveBase.getInstance().setLicence(instance,getResources().getString(R.string.licenceUrl),getResources().getString(R.string.licenseKey));
    }

    /**
     * Skips IM setup when the app id resource is empty. Otherwise the id must parse as an int, or
     * Integer.parseInt throws NumberFormatException. The log level is passed as the literal 4.
     */
    private void initIM(){
        if(TextUtils.isEmpty(getResources().getString(R.string.imSDKAppID))) return;
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(getApplicationContext(), Integer.parseInt(getResources().getString(R.string.imSDKAppID)), config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {//连接成功
                super.onConnectSuccess();
            }
        });
    }
}
