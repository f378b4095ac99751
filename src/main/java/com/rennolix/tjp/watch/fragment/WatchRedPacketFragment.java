/*
 * Shows a shaking red-packet icon when a packet message arrives and claims it on tap.
 * startAnimation or stopAnimation record the current packet, from an object or JSON parsed with
 * the base gson; a tap then requests that envelope for the host's room through YzWatchUtils. The
 * result goes to WatchRedPacketCallback, and failures appear as a toast.
 */
package com.rennolix.tjp.watch.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.activity.WatchInfoActivity;
import com.rennolix.tjp.watch.model.WatchRedPacketModel;
import com.rennolix.tjp.watch.model.chat.CustomMsgRedPacket;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

public class WatchRedPacketFragment extends BaseProjectFragment {

    /**
     * Cast from the host in onFragmentCreate; receiveRedPacket reads the room id from it.
     */
    private WatchInfoActivity activity;
    private WatchRedPacketCallback watchRedPacketCallback;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    private ImageView redPacketIv;
    private TranslateAnimation animation;

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_red_packet_fragment;
    }

    @Override
    public void onFragmentCreate() {
        activity = (WatchInfoActivity) getActivity();
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        redPacketIv = view.findViewById(R.id.redPacketIv);
        // Moves 5 pixels left and back every 150 ms, reversing forever with an overshoot, which
        // gives the shake.
        animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        // The click is wired here instead of in the empty setFragmentListener.
        redPacketIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveRedPacket();
            }
        });
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    private CustomMsgRedPacket customMsgRedPacket;

    /**
     * Before the views are bound the animation is null, so only the packet is stored and the icon
     * is left alone.
     */
    public void startAnimation(CustomMsgRedPacket customMsgRedPacket) {
        this.customMsgRedPacket = customMsgRedPacket;
        if (animation != null) {
            redPacketIv.setVisibility(View.VISIBLE);
            redPacketIv.startAnimation(animation);
        }
    }

    public void startAnimation(String json) {
        customMsgRedPacket = gson.fromJson(json, CustomMsgRedPacket.class);
        if (animation != null) {
            redPacketIv.setVisibility(View.VISIBLE);
            redPacketIv.startAnimation(animation);
        }
    }

    /**
     * Keeps the icon visible and stops the shake but still records the packet, so a tap can still
     * claim it.
     */
    public void stopAnimation(String json) {
        customMsgRedPacket = gson.fromJson(json, CustomMsgRedPacket.class);
        redPacketIv.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.cancel();
        }
    }

    private void receiveRedPacket() {
        // A tap before any packet message is ignored, with no request sent.
        if (customMsgRedPacket == null) {
            return;
        }
        showSweetDialogLoading("获取中...");
        YzWatchUtils.getInstance(getContext()).watchRoomReceiveEnvelopes(activity.getRoomId(), customMsgRedPacket.getEnvelopes_id(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                // The parsed result goes only to the callback; this fragment does not hide the
                // icon after a claim.
                WatchRedPacketModel watchRedPacketModel = gson.fromJson(yzBaseModel.data, WatchRedPacketModel.class);
                if (watchRedPacketCallback != null) {
                    watchRedPacketCallback.watchRedPacketCallback(watchRedPacketModel);
                }
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                // Closes the loading dialog on both outcomes.
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    /**
     * Implemented by the host to show the claim result, for example in
     * WatchRedPacketSuccessFragment.
     */
    public interface WatchRedPacketCallback {
        void watchRedPacketCallback(WatchRedPacketModel watchRedPacketModel);
    }

    public WatchRedPacketCallback getWatchRedPacketCallback() {
        return watchRedPacketCallback;
    }

    public void setWatchRedPacketCallback(WatchRedPacketCallback watchRedPacketCallback) {
        this.watchRedPacketCallback = watchRedPacketCallback;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object message) {

    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
}
