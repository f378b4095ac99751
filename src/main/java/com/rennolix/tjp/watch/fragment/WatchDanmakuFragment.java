package com.rennolix.tjp.watch.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.model.chat.CustomMsgCome;
import com.rennolix.tjp.watch.utils.message.MessageInfo;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overlay that shows welcome messages as right-to-left scrolling danmaku. The view starts only
 * after the library calls prepared().
 */
public class WatchDanmakuFragment extends BaseProjectFragment implements DrawHandler.Callback {

    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser baseDanmakuParser;

    private CustomMsgCome customMsgCome;

    private Button button;

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_danmaku_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        danmakuView = view.findViewById(R.id.danmakuView);
        button = view.findViewById(R.id.button);
    }

    @Override
    public void setFragmentListener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDanmaku(true, "123");
            }
        });
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void onFragmentActivityCreated() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // No more than 4 lines of right-to-left scrolling text are shown at once.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 4); // 滚动弹幕最大显示4行

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_LR, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        // The parser returns an empty set, so only items added at runtime through addDanmaku are
        // shown.
        baseDanmakuParser = new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        danmakuView.setCallback(this);
        danmakuView.prepare(baseDanmakuParser, danmakuContext);
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(true);


    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void post() {

    }

    @Override
    public void prepared() {
        if (danmakuView != null) {
            danmakuView.start();
        }
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {

    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }

    @Override
    public void drawingFinished() {

    }

    @Override
    public void onDestroyView() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        super.onDestroyView();
    }

    /**
     * Expects a message with a non-null TIM message. Its cloud custom data must be a JSON object,
     * or nothing is shown; the level tag is added only when a level name exists.
     */
    public void addDanmaku(MessageInfo messageInfo) {
        if (TextUtils.isEmpty(messageInfo.getTIMMessage().getCloudCustomData())) {
            return;
        }
        String cloudCustomData = messageInfo.getTIMMessage().getCloudCustomData();
        if (!isJson(cloudCustomData))
            return;

        customMsgCome = gson.fromJson(messageInfo.getTIMMessage().getCloudCustomData(), CustomMsgCome.class);
        if (customMsgCome != null) {
            if (!TextUtils.isEmpty(customMsgCome.getMember_level_name())) {
                addDanmaku(true, "欢迎[" + customMsgCome.getMember_level_name() + "]" + customMsgCome.getNickname() + "进入直播间");
            } else {
                addDanmaku(true, "欢迎" + customMsgCome.getNickname() + "进入直播间");
            }
        }
    }

    /**
     * This does nothing until onFragmentActivityCreated has built danmakuContext; calls made
     * before then are dropped.
     */
    public void addDanmaku(boolean islive, String text) {
        if (danmakuView == null || danmakuContext == null)
            return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || text == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = islive;
        // The item is scheduled 1200 ms after the view's current time, so it enters just after
        // being added instead of at a time already past.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 32;
        danmaku.textColor = Color.WHITE;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * This checks only that the text parses as a JSON object. A JSON array or plain value returns
     * false, and the exception is printed and swallowed.
     */
    private boolean isJson(String content) {
        try {
            JSONObject jsonStr = new JSONObject(content);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
