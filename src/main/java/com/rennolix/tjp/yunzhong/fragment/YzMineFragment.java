/*
 * Supplies Yz account data and navigation targets to the shared MineFragment screen. getUserInfo
 * fetches the user once, stores the parsed model in yzUserModel and then calls initView. The
 * profile and amount getters read yzUserModel without a null check, so they are safe to call only
 * after that fetch succeeds. The advert getters check for null and fall back to hidden or null.
 * Message-button and withdraw visibility come from flags stored in YzSpImp rather than from the
 * user model.
 */
package com.rennolix.tjp.yunzhong.fragment;

import android.text.TextUtils;
import android.view.View;

import com.rennolix.tjp.activity.WatchDanmakuActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.fragment.menu.MineFragment;
import com.rennolix.tjp.yunzhong.activity.YzEssayActivity;
import com.rennolix.tjp.yunzhong.activity.YzFansActivity;
import com.rennolix.tjp.yunzhong.activity.YzMessageActivity;
import com.rennolix.tjp.yunzhong.activity.YzMyEarningsActivity;
import com.rennolix.tjp.yunzhong.activity.YzMyPosterActivity;
import com.rennolix.tjp.yunzhong.activity.YzOrderActivity;
import com.rennolix.tjp.yunzhong.activity.YzPromoteOrderActivity;
import com.rennolix.tjp.yunzhong.activity.YzWithdrawalActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.user.YzUserModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

public class YzMineFragment extends MineFragment {

    private YzUserModel yzUserModel;

    @Override
    protected void getUserInfo() {
        // Once a user is cached, no further request is made, so the data is not refreshed for the
        // life of this fragment.
        if (null != yzUserModel) {
            return;
        }
        YzUserUtils.getInstance(getContext())
                .getUserInfo(new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String code, YzBaseModel model) {
                        // The response's data field is parsed into the model, and initView then
                        // redraws using the getters below.
                        yzUserModel = gson.fromJson(model.data, YzUserModel.class);
                        initView();
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccessCallback(String code) {

                    }

                    @Override
                    public void onFailureCallback(int code, String msg) {
                        // On failure the server message is shown and yzUserModel stays null, so
                        // the next getUserInfo call tries again.
                        showToast(msg);
                    }
                });
    }

    @Override
    protected String getUserName() {
        // Each of these getters throws NullPointerException if called before a successful fetch.
        return yzUserModel.getName();
    }

    @Override
    protected String getUserIcon() {
        return yzUserModel.getAvatar();
    }

    @Override
    protected int getFans() {
        return yzUserModel.getFans();
    }

    @Override
    protected String getRecommendCode() {
        return yzUserModel.getRecommend_code();
    }

    @Override
    protected String getBalanceAmount() {
        return yzUserModel.getBalance_amount();
    }

    @Override
    protected String getTodayPreAmount() {
        return yzUserModel.getToday_pre_amount();
    }

    @Override
    protected String getLastMonthSettleAmount() {
        return yzUserModel.getLast_month_settle_amount();
    }

    @Override
    protected String getThisMonthPreAmount() {
        return yzUserModel.getThis_month_pre_amount();
    }

    @Override
    protected String getLastMonthPreAmount() {
        return yzUserModel.getLast_month_pre_amount();
    }

    @Override
    protected void toMyEarnings() {
        jumpActivity(YzMyEarningsActivity.class);
    }

    @Override
    protected void toMyOrder() {
        jumpActivity(YzOrderActivity.class);
    }

    @Override
    protected void toWithdrawal() {
        jumpActivity(YzWithdrawalActivity.class);
    }

    @Override
    protected void toMyFans() {
        jumpActivity(YzFansActivity.class);
    }

    @Override
    protected void toPromoteOrder() {
        jumpActivity(YzPromoteOrderActivity.class);
    }

    @Override
    protected void toPoster() {
        jumpActivity(YzMyPosterActivity.class);
    }

    @Override
    protected void toGuide() {
        jumpActivity(YzEssayActivity.class);
    }

    @Override
    protected void copyInviteCode() {
        // The toast appears only when copyRecommend returns true.
        if (BynUtils.copyRecommend(getContext(), getRecommendCode())) {
            showToast("复制成功");
        }
    }

    @Override
    protected void toRootMsg() {
        jumpActivity(YzMessageActivity.class);
    }

    @Override
    protected int advertVisibility() {
        // Shown only when a user is loaded and is_advertise is non-zero; a value of 0 or no user
        // gives GONE.
        return (null != yzUserModel && yzUserModel.getIs_advertise() != 0)
                ? View.VISIBLE
                : View.GONE;
    }

    @Override
    protected String advertSrc() {
        // Returns null when no user is loaded or the image URL is empty, otherwise the URL.
        return (null != yzUserModel && !TextUtils.isEmpty(yzUserModel.getAdvertise_img_url()))
                ? yzUserModel.getAdvertise_img_url()
                : null;
    }

    @Override
    protected void toAdvert() {
        jumpActivity(WatchDanmakuActivity.class);
    }

    @Override
    protected int getMsgBtnVisibility() {
        // A stored state of 1 shows the button; any other value makes it INVISIBLE, so it still
        // takes up space in the layout.
        return YzSpImp.getInstance(getContext()).getMessageOpenState() == 1 ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    protected int getRootMsgBtnVisibility() {
        return YzSpImp.getInstance(getContext()).getMessageOpenState() == 1 ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    public int getWithdrawVisibility() {
        // Unlike the message buttons, a disabled withdraw entry is GONE and takes up no space.
        return YzSpImp.getInstance(getContext()).isWithdraw() ?  View.VISIBLE : View.GONE;
    }
}
