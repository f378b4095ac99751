/*
 * Shows the personal-center screen. findFragmentViewById binds the views, setFragmentListener
 * routes fourteen clickable views to this onClick, and onClick maps each id to a protected hook.
 * Visibility hooks run once the activity exists. User data is requested again on every onResume
 * through getUserInfo, whose success callback calls initView. initView reads every displayed value
 * through the data getters. In the defaults, reportModel feeds the amounts and the stored Byn user
 * model feeds the name and avatar.
 */
package com.rennolix.tjp.fragment.menu;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.MyEarningsActivity;
import com.rennolix.tjp.activity.MyPosterActivity;
import com.rennolix.tjp.activity.SettingActivity;
import com.rennolix.tjp.activity.order.OrderActivity;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.user.BynUserReportModel;
import com.rennolix.tjp.biyingniao.model.user.v3.BynUserModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.user.v2.BynUserUtils;
import com.rennolix.tjp.utils.TjpUtils;

/**
 * 我的（个人中心）。本类是模板：界面、按钮和点击都在这里，数据与跳转由 protected 钩子提供；
 * 默认实现是必应鸟（Byn）渠道：用户信息取 BynSpImpV3 里的用户，收益取 /api/user/report。
 * 云中渠道由 YzMineFragment 覆盖这些钩子。
 */
public class MineFragment extends BaseMenuFragment implements View.OnClickListener {

    private LinearLayout titleLin;
    private ImageView settingBtn;
    private ImageView msgBtn;
    private SimpleDraweeView userIcon;
    private TextView userName;
    private TextView fansTv;
    private TextView inviteCodeTv;
    private TextView copyInviteCodeBtn;
    private TextView balanceAmountTv;
    private TextView todayPreAmountTv;
    private TextView lastMonthSettleAmountTv;
    private TextView thisMonthPreAmountTv;
    private TextView lastMonthPreAmountTv;
    private TextView myEarningsBtn;
    private TextView withdrawalBtn;
    private SimpleDraweeView advertImg;
    private LinearLayout myOrderLin;
    private LinearLayout promoteOrderLin;
    private LinearLayout myFansLin;
    private LinearLayout posterLin;
    private LinearLayout guideLin;
    private LinearLayout rootMsgLin;
    private LinearLayout settingLin;

    /**
     * Byn 收益总览
     */
    private BynUserReportModel reportModel;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.mine_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        titleLin = view.findViewById(R.id.titleLin);
        settingBtn = view.findViewById(R.id.settingBtn);
        msgBtn = view.findViewById(R.id.msgBtn);
        userIcon = view.findViewById(R.id.userIcon);
        userName = view.findViewById(R.id.userName);
        fansTv = view.findViewById(R.id.fansTv);
        inviteCodeTv = view.findViewById(R.id.inviteCodeTv);
        copyInviteCodeBtn = view.findViewById(R.id.copyInviteCodeBtn);
        balanceAmountTv = view.findViewById(R.id.balanceAmountTv);
        todayPreAmountTv = view.findViewById(R.id.todayPreAmountTv);
        lastMonthSettleAmountTv = view.findViewById(R.id.lastMonthSettleAmountTv);
        thisMonthPreAmountTv = view.findViewById(R.id.thisMonthPreAmountTv);
        lastMonthPreAmountTv = view.findViewById(R.id.lastMonthPreAmountTv);
        myEarningsBtn = view.findViewById(R.id.myEarningsBtn);
        withdrawalBtn = view.findViewById(R.id.withdrawalBtn);
        advertImg = view.findViewById(R.id.advertImg);
        myOrderLin = view.findViewById(R.id.myOrderLin);
        promoteOrderLin = view.findViewById(R.id.promoteOrderLin);
        myFansLin = view.findViewById(R.id.myFansLin);
        posterLin = view.findViewById(R.id.posterLin);
        guideLin = view.findViewById(R.id.guideLin);
        rootMsgLin = view.findViewById(R.id.rootMsgLin);
        settingLin = view.findViewById(R.id.settingLin);
    }

    @Override
    public void setFragmentListener() {
        // Applied once during listener setup rather than on each resume, with a transparent color
        // for titleLin.
        setSysTranslucentTitleColor(Color.TRANSPARENT, titleLin, true);
        // onClick tells these views apart by id, so any view added here needs a matching branch
        // there.
        View[] views = {settingBtn, msgBtn, fansTv, copyInviteCodeBtn, myEarningsBtn, withdrawalBtn, advertImg,
                myOrderLin, promoteOrderLin, myFansLin, posterLin, guideLin, rootMsgLin, settingLin};
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onFragmentActivityCreated() {
        // Visibility is set before any data arrives, so the buttons take their default state
        // before the report request answers.
        initVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the amounts update after returning from the earnings or
        // order screens.
        getUserInfo();
    }

    /**
     * 按钮的显示状态不依赖用户数据，先设置
     */
    private void initVisibility() {
        msgBtn.setVisibility(getMsgBtnVisibility());
        rootMsgLin.setVisibility(getRootMsgBtnVisibility());
        withdrawalBtn.setVisibility(getWithdrawVisibility());
        advertImg.setVisibility(advertVisibility());
    }

    /**
     * 用户数据到达后刷新界面；子类在拿到数据后调用
     */
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // initView runs from a network callback; these checks skip it when the fragment is not
        // added or the views have not been bound yet.
        if (!isAdded() || userName == null) return;
        userName.setText(getUserName());
        String icon = getUserIcon();
        // An empty avatar keeps whatever image the view already shows.
        if (!TextUtils.isEmpty(icon)) {
            userIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(icon)));
        }
        // With the default getFans this reads "粉丝 0".
        fansTv.setText("粉丝 " + getFans());
        inviteCodeTv.setText("邀请码：" + getRecommendCode());
        balanceAmountTv.setText(getBalanceAmount());
        todayPreAmountTv.setText(getTodayPreAmount());
        lastMonthSettleAmountTv.setText(getLastMonthSettleAmount());
        thisMonthPreAmountTv.setText(getThisMonthPreAmount());
        lastMonthPreAmountTv.setText(getLastMonthPreAmount());
        // Reapplied after data arrives, so visibility hooks whose answer depends on user data take
        // effect.
        initVisibility();
        String src = advertSrc();
        // With the default advertSrc of null, no image is loaded.
        if (!TextUtils.isEmpty(src)) {
            advertImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(src)));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Settings, messages and fans each have two entry views that lead to the same hook.
        if (id == R.id.settingBtn || id == R.id.settingLin) {
            jumpActivity(SettingActivity.class);
        } else if (id == R.id.msgBtn || id == R.id.rootMsgLin) {
            toRootMsg();
        } else if (id == R.id.fansTv || id == R.id.myFansLin) {
            toMyFans();
        } else if (id == R.id.copyInviteCodeBtn) {
            copyInviteCode();
        } else if (id == R.id.myEarningsBtn) {
            toMyEarnings();
        } else if (id == R.id.withdrawalBtn) {
            toWithdrawal();
        } else if (id == R.id.advertImg) {
            toAdvert();
        } else if (id == R.id.myOrderLin) {
            toMyOrder();
        } else if (id == R.id.promoteOrderLin) {
            toPromoteOrder();
        } else if (id == R.id.posterLin) {
            toPoster();
        } else if (id == R.id.guideLin) {
            toGuide();
        }
    }

    // ---------------- 数据钩子（默认 Byn） ----------------

    /**
     * 未登录时不请求；收益总览到达后刷新界面
     */
    protected void getUserInfo() {
        // Without a token no request is sent and initView is not called, so the texts keep their
        // layout values.
        if (TjpUtils.isEmptyBynToken(getContext())) {
            return;
        }
        BynUserUtils.getInstance(getContext()).getUserReport(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String url, BynBaseModel baseModel) {
                // reportModel is replaced before initView reads it through the amount getters.
                reportModel = gson.fromJson(baseModel.data, BynUserReportModel.class);
                initView();
            }

            @Override
            public void onSuccessCallback(String url) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {
                // An authorization failure sends the user to the login screen.
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private BynUserModelV3 getBynUser() {
        // Read from storage on every call; a null model makes the name and icon getters return an
        // empty string.
        return bynSpImpV3.getUserModel();
    }

    protected String getUserName() {
        return getBynUser() == null ? "" : getBynUser().getReal_name();
    }

    protected String getUserIcon() {
        return getBynUser() == null ? "" : getBynUser().getAvatar();
    }

    /**
     * Byn 用户没有粉丝数
     */
    protected int getFans() {
        return 0;
    }

    protected String getRecommendCode() {
        return TjpUtils.getRecommendCode(getContext());
    }

    private String amount(String value) {
        // Null or empty becomes "0.00", and any other value is shown unchanged; for example,
        // "12.5" stays "12.5".
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }

    protected String getBalanceAmount() {
        // Until the first report arrives, reportModel is null and each amount shows "0.00".
        return reportModel == null ? amount(null) : amount(reportModel.getBalance_amount());
    }

    protected String getTodayPreAmount() {
        return reportModel == null ? amount(null) : amount(reportModel.getToday_pre_amount());
    }

    protected String getLastMonthSettleAmount() {
        return reportModel == null ? amount(null) : amount(reportModel.getLast_month_settle_amount());
    }

    protected String getThisMonthPreAmount() {
        return reportModel == null ? amount(null) : amount(reportModel.getThis_month_pre_amount());
    }

    protected String getLastMonthPreAmount() {
        return reportModel == null ? amount(null) : amount(reportModel.getLast_month_pre_amount());
    }

    // ---------------- 显示钩子（Byn 没有消息、提现和广告） ----------------

    protected int getMsgBtnVisibility() {
        // The four visibility hooks default to GONE, hiding the message button, the message entry,
        // withdrawal and the advert image.
        return View.GONE;
    }

    protected int getRootMsgBtnVisibility() {
        return View.GONE;
    }

    protected int getWithdrawVisibility() {
        return View.GONE;
    }

    protected int advertVisibility() {
        return View.GONE;
    }

    protected String advertSrc() {
        return null;
    }

    // ---------------- 点击钩子 ----------------

    protected void toMyEarnings() {
        jumpActivity(MyEarningsActivity.class);
    }

    protected void toMyOrder() {
        jumpActivity(OrderActivity.class);
    }

    protected void toPoster() {
        jumpActivity(MyPosterActivity.class);
    }

    protected void copyInviteCode() {
        // The toast appears only when copyRecommend returns true.
        if (BynUtils.copyRecommend(getContext(), getRecommendCode())) {
            showToast("复制成功");
        }
    }

    protected void toWithdrawal() {
        // This and the following default click hooks only show a toast; overriding them changes
        // what the tap does.
        showToast("暂未开放");
    }

    protected void toMyFans() {
        showToast("暂未开放");
    }

    protected void toPromoteOrder() {
        showToast("暂未开放");
    }

    protected void toGuide() {
        showToast("暂未开放");
    }

    protected void toRootMsg() {
        showToast("暂未开放");
    }

    protected void toAdvert() {
        showToast("暂未开放");
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
