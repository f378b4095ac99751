/*
 * Shows the watched user's card: name, avatar, viewer count with an optional address, and a follow
 * toggle. The host pushes data in through setWatchPeople, the setViewNum overloads and setConcern,
 * all of which touch views and so must run after findFragmentViewById. The follow button reads
 * is_concern to choose between follow and cancelFollow, and each success calls setConcern to flip
 * the state and the label. Viewer counts can also arrive as JSON messages, which are parsed into
 * CustomMsgViewNum.
 */
package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.model.chat.CustomMsgViewNum;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看人数
 */
public class WatchViewPeopleFragment extends BaseProjectFragment {

    private TextView userName;
    private TextView viewCountTv;
    private SimpleDraweeView userIcon;
    private Button followBtn;
    private WatchViewPeopleCallback callback;

    /**
     * Cached by setViewNum(String, int) and prefixed to every later count update; null or empty
     * means the count is shown alone.
     */
    private String address;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        userName = view.findViewById(R.id.userName);
        viewCountTv = view.findViewById(R.id.viewCountTv);
        userIcon = view.findViewById(R.id.userIcon);
        followBtn = view.findViewById(R.id.followBtn);
    }

    @Override
    public void setFragmentListener() {
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_concern is 0 by default and after unfollowing, so a tap sends a follow
                // request; any other value sends an unfollow request.
                if (is_concern == 0) {
                    follow();
                } else {
                    cancelFollow();
                }
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_view_people_fragment;
    }

    /**取消关注*/
    private void cancelFollow() {
        // Uses the member_id stored by setWatchPeople, which is 0 until that has been called.
        YzWatchUtils.getInstance(getContext()).watchCancelConcern(member_id, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String str, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                // The server confirmed the unfollow, so the state goes back to 0 and the button
                // reads "关注".
                setConcern(0);
            }

            @Override
            public void onSuccessCallback(String str) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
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

    /**关注*/
    private void follow() {
        YzWatchUtils.getInstance(getContext()).watchConcern(member_id, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String str, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                // The server confirmed the follow, so the state becomes 1 and the button reads
                // "已关注".
                setConcern(1);
            }

            @Override
            public void onSuccessCallback(String str) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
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
     * 设置观看人
     */
    private int member_id;

    /**
     * Stores the id used by the follow requests. An empty icon string leaves whatever image the
     * view already shows.
     */
    public void setWatchPeople(int member_id, String name, String icon) {
        this.member_id = member_id;
        userName.setText(name);
        if (!TextUtils.isEmpty(icon)) {
            userIcon.setImageURI(Uri.parse(icon));
        }
    }

    /**
     * 0 means not following and anything else means following; only setConcern changes it.
     */
    private int is_concern;

    /**
     * 显示观看数量 和 地址
     */
    @SuppressLint("SetTextI18n")
    public void setViewNum(String address, int view_num) {
        // Saves the address so later count-only updates keep showing it.
        this.address = address;
        setViewNum(view_num);
    }

    @SuppressLint("SetTextI18n")
    public void setViewNum(int view_num) {
        // For example, address "X" with 12 viewers gives "X | 12观看", and an empty address gives
        // "12观看".
        if (TextUtils.isEmpty(address)) {
            viewCountTv.setText(view_num + "观看");
        } else {
            viewCountTv.setText(address + " | " + view_num + "观看");
        }
    }

    /**
     * Public so the host can set the initial follow state; 0 shows "关注" and any other value shows
     * "已关注".
     */
    public void setConcern(int concern) {
        this.is_concern = concern;
        if (concern == 0) {
            followBtn.setText("关注");
        } else {
            followBtn.setText("已关注");
        }
    }

    private CustomMsgViewNum customMsgViewNum;

    @SuppressLint("SetTextI18n")
    public void setViewNum(String json) {
        // A null or empty json is skipped here. The isJson check then rejects anything else
        // that is not a JSON object.
        if (TextUtils.isEmpty(json)) return;
        // isJson accepts only text that parses as a JSON object, so an array or plain text is
        // dropped without changing the count.
        if (!isJson(json)) return;

        customMsgViewNum = gson.fromJson(json, CustomMsgViewNum.class);
        // The parsed result is stored in a field, and the label keeps its old text if Gson returns
        // null.
        if(null != customMsgViewNum){
            if (TextUtils.isEmpty(address)) {
                viewCountTv.setText(customMsgViewNum.getView_num() + "观看");
            } else {
                viewCountTv.setText(address + " | " + customMsgViewNum.getView_num() + "观看");
            }
        }
    }

    /**
     * Returns true only when the string parses as a JSONObject; a parse error is printed and
     * reported as false.
     */
    private boolean isJson(String json) {
        boolean result = false;
        try {
            new JSONObject(json);
            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public WatchViewPeopleCallback getCallback() {
        return callback;
    }

    public void setCallback(WatchViewPeopleCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    public interface WatchViewPeopleCallback {
        /**
         * 关注直播间用户
         */
        void follow();
    }
}
