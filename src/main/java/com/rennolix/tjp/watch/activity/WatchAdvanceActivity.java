/*
 * Shows a waiting screen for a live room that has not started yet, then opens the room when its
 * start time arrives. The room model comes in through the intent. initData fetches the room notice
 * from the server, and initView fills in the cover, avatar and name before setTime starts a
 * one-second CountDownTimer toward the notice's live_time. When the timer finishes, or when the
 * start time has already passed, toLive hands the same room model on to WatchInfoActivity. The
 * share button builds a link whose template depends on the room status. The timer is the one piece
 * of mutable state; it is cancelled before a restart and in onDestroy.
 */
package com.rennolix.tjp.watch.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.watch.model.WatchAdvanceModel;
import com.rennolix.tjp.watch.model.WatchInfoModel;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 即将开始直播
 */
public class WatchAdvanceActivity extends BaseProjectFragmentActivity {
    /**
     * Read from the intent extra "0". Later steps use it for the room id, title, cover, avatar,
     * nickname and status, and dereference it without a null check.
     */
    private WatchInfoModel watchInfoModel; //直播间实体类

    private SimpleDraweeView liveCover; //直播间封面
    private SimpleDraweeView userIcon; //主播头像
    private TextView userName; //主播名字
    private Button shareBtn; //分享按钮
    private TextView countdownDay; //倒计时天
    private TextView countdownHour; //倒计时时
    private TextView countdownTime; //倒计时分
    private TextView countdownSecond; //倒计时秒

    //计时工具
    private CountDownTimer countDownTimer;
    //具体到天数的时间格式
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd 天 HH 时 mm 分 ss 秒");
    //具体到小时的时间格式
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH 时 mm 分 ss 秒");
    //具体到分钟的时间格式
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("mm 分 ss 秒");
    //1分钟等与多少毫秒
    private long minutes = 1 * 60 * 1000;

    Calendar calendar = Calendar.getInstance();

    /**
     * 回调
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is stored before super.onCreate, so it is already set when initData reads its
        // id just after.
        watchInfoModel = (WatchInfoModel) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * 加载布局
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.watch_advance_activity);
    }

    /**
     * 绑定控件
     */
    @Override
    public void findViewById() {
        //SimpleDateFormat的设置
        dateFormat1.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Like dateFormat1, every format renders a millisecond count as an instant in UTC, so it
        // reads as a plain duration. For example, 3,661,000 ms formats as "01 时 01 分 01 秒" with no
        // local offset added.
        dateFormat2.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        dateFormat3.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        liveCover = (SimpleDraweeView) findViewById(R.id.liveCover);
        userIcon = (SimpleDraweeView) findViewById(R.id.userIcon);
        userName = (TextView) findViewById(R.id.userName);
        shareBtn = (Button) findViewById(R.id.shareBtn);
        countdownDay = (TextView) findViewById(R.id.countdownDay);
        countdownHour = (TextView) findViewById(R.id.countdownHour);
        countdownTime = (TextView) findViewById(R.id.countdownTime);
        countdownSecond = (TextView) findViewById(R.id.countdownSecond);
    }

    /**
     * 加载数据
     */
    private void initData() {
        //显示加载框
        showSweetDialogLoading("获取中...");
        // Fetches the notice for this room id. The loading dialog shown above is dismissed in
        // onComplete.
        YzWatchUtils.getInstance(this).getWatchRoomNotice(watchInfoModel.getId(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
                // The payload in yzBaseModel.data is parsed into WatchAdvanceModel, and its
                // live_time drives the countdown.
                WatchAdvanceModel watchAdvanceModel = gson.fromJson(yzBaseModel.data, WatchAdvanceModel.class);
                initView(watchAdvanceModel);
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                // On failure the server message is shown and initView is not called, so no
                // countdown is started.
                showToast(data);
            }

            @Override
            public void onComplete() {
                //关闭加载框
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * 显示界面
     */
    private void initView(WatchAdvanceModel watchAdvanceModel) {
        //设置标题
        setTitleView(watchInfoModel.getTitle());
        //设置图片
        liveCover.setImageURI(Uri.parse(watchInfoModel.getCover()));
        userIcon.setImageURI(Uri.parse(watchInfoModel.getAvatar()));
        //设置昵称
        userName.setText(watchInfoModel.getNickname());
        //开始倒计时
        setTime(watchAdvanceModel.getLive_time());
    }

    /**
     * 绑定监听
     */
    @Override
    public void setListener() {
        //返回键
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        //分享点击事件
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * 设置倒计时
     */
    private void setTime(long time) {
        // live_time is treated as Unix seconds and scaled to milliseconds so it can be compared
        // with System.currentTimeMillis.
        long times = time * 1000;
        // Cancelling an earlier timer keeps two timers from ticking at once, and from both calling
        // toLive.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Example: a start time 90 seconds ahead gives diffTime 90,000, so the timer runs with one
        // tick per second.
        long diffTime = times - System.currentTimeMillis();
        if (diffTime > 0) {
            countDownTimer = new CountDownTimer(diffTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //大于一天
                    if (millisUntilFinished > (minutes * 60 * 24)) {
                        //日期从1号开始，需要减去一天
                        long diffMillisUntilFinished = millisUntilFinished - (minutes * 60 * 24);
                        // Day-of-month in UTC starts at 1, so one day is removed first. With 2
                        // days 3 hours left, the value becomes epoch plus 1 day 3 hours, which is
                        // 2 January 03:00, shown as "02 天 03 时 00 分 00 秒".
                        countdownDay.setText(dateFormat1.format(new Date(diffMillisUntilFinished)));
                    }
                    //大于一小时小于一天
                    else if (millisUntilFinished < (minutes * 60 * 24) &&
                            millisUntilFinished > (minutes * 60)) {
                        // Between one hour and one day the hour format is used, so 5,400,000 ms
                        // shows as "01 时 30 分 00 秒".
                        countdownDay.setText(dateFormat2.format(new Date(millisUntilFinished)));
                    }
                    //小于一小时
                    else if (millisUntilFinished < (minutes * 60)) {
                        // Under one hour only minutes and seconds are shown, so 125,000 ms shows
                        // as "02 分 05 秒".
                        countdownDay.setText(dateFormat3.format(new Date(millisUntilFinished)));
                    } else {
                        // Reached only when the remaining time equals exactly one day or exactly
                        // one hour, which the strict comparisons above both miss.
                        countdownDay.setText(dateFormat2.format(new Date(millisUntilFinished)));
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    // When the countdown ends, all four fields are zeroed and the room opens.
                    countdownDay.setText("00");
                    countdownHour.setText("00");
                    countdownTime.setText("00");
                    countdownSecond.setText("00");

                    toLive();
                }
            };
            countDownTimer.start();

            // Returning here keeps the immediate-open path below from running while the timer is
            // active.
            return;
        }
        // A start time that is now or in the past skips the timer: the fields are zeroed and the
        // room opens at once.
        countdownDay.setText("00");
        countdownHour.setText("00");
        countdownTime.setText("00");
        countdownSecond.setText("00");
        toLive();
    }

    /**
     * 进入直播间
     */
    private void toLive() {
        // The same room model is passed on under key "0", the same key this screen reads from its
        // own intent.
        Map<String, Object> map = new HashMap<>();
        map.put("0", watchInfoModel);
        jumpActivity(WatchInfoActivity.class, true, map);
    }

    //自动补零
    private String autoGenericCode(String code, int num) {
        String result = "";
        result = String.format("%0" + num + "d", Integer.parseInt(code) + 1);
        return result;
    }

    //分享链接
    private void share() {
        try {
            YzShareModel shareModel = new YzShareModel();
            shareModel.setTitle(watchInfoModel.getTitle());
            shareModel.setDesc("");
            shareModel.setImgUrl(watchInfoModel.getCover());

            String url = "";
            // The status picks the link template. Statuses 2 and 3 fill in the domain, room id,
            // the yz_i string and the login user id; status 4 also inserts the back id after the
            // room id. Any other status leaves the link as the empty initial value.
            switch (watchInfoModel.getStatus()) {
                case 2:
                    url = String.format(getResources().getString(R.string.shareWebLiveUrlLiveTrailer),
                            getResources().getString(R.string.yz_domain),
                            watchInfoModel.getId(),
                            getResources().getString(R.string.yz_i),
                            getLoginUserId());
                    break;
                case 3:
                    url = String.format(getResources().getString(R.string.shareWebLiveUrlLiveIn),
                            getResources().getString(R.string.yz_domain),
                            watchInfoModel.getId(),
                            getResources().getString(R.string.yz_i),
                            getLoginUserId());
                    break;
                case 4:
                    url = String.format(getResources().getString(R.string.shareWebLiveUrlLiveBack),
                            getResources().getString(R.string.yz_domain),
                            watchInfoModel.getId(),
                            watchInfoModel.getBack_id(),
                            getResources().getString(R.string.yz_i),
                            getLoginUserId());
                    break;
            }
            shareModel.setLink(url);
            Map<String, Object> map = new HashMap<>();
            map.put("0", shareModel);
            jumpActivity(YzShareActivity.class, false, map);
        } catch (Exception e) {
            // If any step of building the link throws, the stack trace is printed and the share
            // screen is not opened.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops onFinish from calling toLive after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 是否显示标题
     */
    @Override
    protected boolean isTitleView() {
        return true;
    }

    /**
     * 是否需要跳转动画
     */
    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    /**
     * 是否全屏
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

}
