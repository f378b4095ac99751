/*
 * Provides the like and share controls of the live watch screen, hosted by WatchInfoActivity.
 * Likes are counted only locally: each tap plays a Lottie animation and bumps count, which
 * setLikeCount also accepts from outside. Share reads the room's title, cover, status and ids from
 * the host activity, formats a share link for that status and opens YzShareActivity with the
 * model.
 */
package com.rennolix.tjp.watch.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.activity.WatchInfoActivity;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;

import java.util.HashMap;
import java.util.Map;

public class WatchMenuFragment extends BaseProjectFragment {

    private ConstraintLayout likeBtn;
    private ImageView likeIcon;
    private TextView likeCount;
    private LottieAnimationView lottieLike;
    private ConstraintLayout shareBtn;

    /**
     * Live status codes read from activity.getLiveStatus(); share builds a link only for
     * LIVE_NO_START, LIVE_START and LIVE_FINISH.
     */
    public static final int LIVE_REVIEW = 1;
    public static final int LIVE_NO_START = 2;
    public static final int LIVE_START = 3;
    public static final int LIVE_FINISH = 4;
    public static final int LIVE_FORBID = 5;

    private WatchInfoActivity activity;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_menu_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // The cast fails unless the host is a WatchInfoActivity; share depends on this field.
        activity = (WatchInfoActivity) getActivity();
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        likeBtn = view.findViewById(R.id.likeBtn);
        likeIcon = view.findViewById(R.id.likeIcon);
        likeCount = view.findViewById(R.id.likeCount);
        lottieLike = view.findViewById(R.id.lottieLike);
        shareBtn = view.findViewById(R.id.shareBtn);
    }

    @Override
    public void setFragmentListener() {
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieLike.playAnimation();
                // The count is local and is not sent anywhere from this file; setLikeCount redraws
                // the badge.
                count++;
                setLikeCount(count);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    /**
     * Any exception while building the link is printed and the share screen is not opened.
     */
    private void share() {
        try {
            YzShareModel yzShareModel = new YzShareModel();
            yzShareModel.setTitle(activity.getLiveTitle());
            yzShareModel.setDesc("");//分享描述
            yzShareModel.setImgUrl(activity.getCover());//分享图标
            String shareUrl = "";
            // For any other status, such as LIVE_REVIEW or LIVE_FORBID, shareUrl stays empty and
            // the share opens with an empty link.
            switch (activity.getLiveStatus()) {
                case LIVE_NO_START:
                    shareUrl = String.format(getResources().getString(R.string.shareWebLiveUrlLiveTrailer),
                            getResources().getString(R.string.yz_domain), activity.getRoomId(),
                            getResources().getString(R.string.yz_i), getLoginUserId());
                    break;
                case LIVE_START:
                    shareUrl = String.format(getResources().getString(R.string.shareWebLiveUrlLiveIn),
                            getResources().getString(R.string.yz_domain), activity.getRoomId(),
                            getResources().getString(R.string.yz_i), getLoginUserId());
                    break;
                case LIVE_FINISH:
                    // The replay link takes one more argument, the back id, between the room id
                    // and the yz_i value, so its format string must match that order.
                    shareUrl = String.format(getResources().getString(R.string.shareWebLiveUrlLiveBack),
                            getResources().getString(R.string.yz_domain), activity.getRoomId(), activity.getBackId(),
                            getResources().getString(R.string.yz_i), getLoginUserId());
                    break;
            }
            yzShareModel.setLink(shareUrl);//链接
            Map<String, Object> map = new HashMap<>();
            // The model is passed under the key "0", which the receiving activity must read with
            // the same key.
            map.put("0", yzShareModel);
            jumpActivity(YzShareActivity.class, false, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int count = 0;

    /**
     * Zero or negative hides the badge; 99 or more shows "..", so 5 shows "5" and 120 shows "..".
     */
    public void setLikeCount(int count) {
        this.count = count;
        likeCount.setVisibility(this.count <= 0 ? View.INVISIBLE : View.VISIBLE);
        likeCount.setText(this.count >= 99 ? ".." : String.valueOf(this.count));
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
