/*
 * Shows the rewards of a live-room member activity (a coupon list plus up to four bonus rows) and
 * lets the viewer claim them. The host calls initView after the views are bound; it stores the
 * activity and room ids, fills the coupon adapter and builds or refreshes a footer holding the
 * bonus rows. The claim button sends one request through YzWatchUtils; on success the rows the
 * server did not grant are greyed out, and on failure the host is told through
 * WatchMemberAwardFragmentCallback. The close button also goes only to that callback, so the host
 * owns hiding this fragment.
 */
package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.adapter.WatchMemberAwardCouponAdapter;
import com.rennolix.tjp.watch.model.WatchActivityModel;
import com.rennolix.tjp.watch.model.WatchActivitySucceedModel;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

public class WatchMemberAwardFragment extends BaseProjectFragment {

    /**
     * Set by the host; may stay null, so every use is null-checked and close or failure then does
     * nothing here.
     */
    private WatchMemberAwardFragmentCallback watchMemberAwardFragmentCallback;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private Button sureBtn;
    private ImageButton closeBtn;

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_member_award_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        sureBtn = view.findViewById(R.id.sureBtn);
        closeBtn = view.findViewById(R.id.closeBtn);
    }

    @Override
    public void setFragmentListener() {
        // The claim uses the activity_id and room_id stored by the latest initView, so tapping
        // before initView sends zeros.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberActivity();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchMemberAwardFragmentCallback != null) {
                    watchMemberAwardFragmentCallback.hide();
                }
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object message) {

    }

    /**
     * Kept for the footer refresh; initWatchMemberAwardView reads it, so it must be set before any
     * footer build.
     */
    private WatchActivityModel watchActivityModel;
    private int activity_id;
    private int room_id;

    /**
     * Needs findFragmentViewById to have run, since it writes to sureBtn and recyclerView; it can
     * be called again for a new activity on the same fragment.
     */
    @SuppressLint("SetTextI18n")
    public void initView(WatchActivityModel watchActivityModel, int room_id) {
        this.watchActivityModel = watchActivityModel;
        this.activity_id = watchActivityModel.getActivity_id();
        this.room_id = room_id;
        // The label and enabled state are reset because a previous successful claim disabled the
        // button with a different label.
        sureBtn.setText("立即领取");
        sureBtn.setEnabled(true);
        // The adapter and its header/footer wrapper are built only once; later calls reuse them so
        // the footer view stays attached.
        if (watchMemberAwardCouponAdapter == null) {
            watchMemberAwardCouponAdapter = new WatchMemberAwardCouponAdapter(getContext(), watchActivityModel.getCoupon(), null);
            SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(watchMemberAwardCouponAdapter);
            // initFooterView both inflates the footer and fills its rows, so it must run after
            // watchActivityModel is assigned above.
            smartRecyclerAdapter.setFooterView(initFooterView());
            recyclerView.setAdapter(smartRecyclerAdapter);
        } else {
            // On reuse only the coupon list is swapped; initFooterView is called for its side
            // effect of refilling the cached footer rows.
            watchMemberAwardCouponAdapter.setModels(watchActivityModel.getCoupon());
            watchMemberAwardCouponAdapter.notifyDataSetChanged();
            initFooterView();
        }
    }


    /**
     * Null until the first initView; its non-null state is what tells initView to reuse rather
     * than rebuild.
     */
    private WatchMemberAwardCouponAdapter watchMemberAwardCouponAdapter;
    private View footerView;
    private LinearLayout integralLin;
    private TextView integralTitle;
    private TextView integralInfo;
    private TextView integralHide;

    private LinearLayout loveLin;
    private TextView loveTitle;
    private TextView loveInfo;
    private TextView loveHide;

    private LinearLayout balanceLin;
    private TextView balanceTitle;
    private TextView balanceInfo;
    private TextView balanceHide;

    private LinearLayout redPacketLin;
    private TextView redPacketTitle;
    private TextView redPacketInfo;
    private TextView redPacketHide;

    /**
     * Inflates the footer on the first call and caches it with its row views, then fills the rows
     * each call. If inflation throws, the error is printed and shown as a toast, and null is
     * returned when no footer was cached.
     */
    private View initFooterView() {
        try {
            if (footerView == null) {
                footerView = LinearLayout.inflate(getContext(), R.layout.watch_member_award_footer_view, null);
                // FrameLayout params with match-parent width so the footer spans the list once the
                // wrapper adds it.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(layoutParams);

                integralLin = footerView.findViewById(R.id.integralLin);
                integralTitle = footerView.findViewById(R.id.integralTitle);
                integralInfo = footerView.findViewById(R.id.integralInfo);
                integralHide = footerView.findViewById(R.id.integralHide);

                loveLin = footerView.findViewById(R.id.loveLin);
                loveTitle = footerView.findViewById(R.id.loveTitle);
                loveInfo = footerView.findViewById(R.id.loveInfo);
                loveHide = footerView.findViewById(R.id.loveHide);

                balanceLin = footerView.findViewById(R.id.balanceLin);
                balanceTitle = footerView.findViewById(R.id.balanceTitle);
                balanceInfo = footerView.findViewById(R.id.balanceInfo);
                balanceHide = footerView.findViewById(R.id.balanceHide);

                redPacketLin = footerView.findViewById(R.id.redPacketLin);
                redPacketTitle = footerView.findViewById(R.id.redPacketTitle);
                redPacketInfo = footerView.findViewById(R.id.redPacketInfo);
                redPacketHide = footerView.findViewById(R.id.redPacketHide);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        } finally {
            // Runs on every call, so a reused footer is refilled from the current model even
            // though inflation is skipped.
            initWatchMemberAwardView();
        }

        return footerView;
    }

    /**
     * Fills the four bonus rows from watchActivityModel, first clearing any greyed state left by a
     * prior claim.
     */
    @SuppressLint("SetTextI18n")
    private void initWatchMemberAwardView() {
        // Every row starts with its hide label gone and an orange tint; watchActivitySucceed later
        // flips these per row.
        integralHide.setVisibility(View.GONE);
        integralLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7800")));

        loveHide.setVisibility(View.GONE);
        loveLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7800")));

        balanceHide.setVisibility(View.GONE);
        balanceLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7800")));

        redPacketHide.setVisibility(View.GONE);
        redPacketLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7800")));

        // A row is shown only if its bonus string is neither empty nor exactly "0"; for example
        // "5" shows the row titled 5, while "0" or null hides it.
        if (!TextUtils.isEmpty(watchActivityModel.getPointBonus())
                && !watchActivityModel.getPointBonus().equals("0")) {
            integralLin.setVisibility(View.VISIBLE);
            integralTitle.setText(String.valueOf(watchActivityModel.getPointBonus()));
            integralInfo.setText(watchActivityModel.getCredit1_name());
        } else {
            integralLin.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(watchActivityModel.getLoveBonus())
                && !watchActivityModel.getLoveBonus().equals("0")) {
            loveLin.setVisibility(View.VISIBLE);
            loveTitle.setText(String.valueOf(watchActivityModel.getLoveBonus()));
            loveInfo.setText(watchActivityModel.getLove_name());
        } else {
            loveLin.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(watchActivityModel.getBalanceBonus())
                && !watchActivityModel.getBalanceBonus().equals("0")) {
            balanceLin.setVisibility(View.VISIBLE);
            // Balance and red-packet amounts get a currency suffix appended, unlike the point and
            // love rows.
            balanceTitle.setText(watchActivityModel.getBalanceBonus() + "元");
            balanceInfo.setText(watchActivityModel.getCredit2_name());
        } else {
            balanceLin.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(watchActivityModel.getPacketBonus())
                && !watchActivityModel.getPacketBonus().equals("0")) {
            redPacketLin.setVisibility(View.VISIBLE);
            redPacketTitle.setText(watchActivityModel.getPacketBonus() + "元");
            redPacketInfo.setText("现金红包");
        } else {
            redPacketLin.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loading dialog, submits the claim for the stored room and activity, and closes the
     * dialog in onComplete.
     */
    private void memberActivity() {
        showSweetDialogLoading("提交中...");
        YzWatchUtils.getInstance(getContext()).watchMemberActivity(room_id, activity_id, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                // gson comes from the base class; the response data is parsed into the per-bonus
                // amounts actually granted.
                WatchActivitySucceedModel watchActivitySucceedModel = gson.fromJson(yzBaseModel.data, WatchActivitySucceedModel.class);
                watchActivitySucceed(watchActivitySucceedModel);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                if (watchMemberAwardFragmentCallback != null) {
                    // On failure the host receives the server message and decides how to hide and
                    // report it; nothing is reset here.
                    watchMemberAwardFragmentCallback.hideFailure(msg);
                }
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
     * Disables the button with a claimed label to block a second submission, then greys each row
     * whose granted amount is 0.
     */
    private void watchActivitySucceed(WatchActivitySucceedModel success) {
        sureBtn.setText("已领取");
        sureBtn.setEnabled(false);
        // For example, a granted point bonus of 0 shows integralHide and tints the row grey, while
        // 10 leaves it orange.
        if (success.getPointBonus() == 0) {
            integralHide.setVisibility(View.VISIBLE);
            integralLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
        }

        if (success.getLoveBonus() == 0) {
            loveHide.setVisibility(View.VISIBLE);
            loveLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
        }

        if (success.getBalanceBonus() == 0) {
            balanceHide.setVisibility(View.VISIBLE);
            balanceLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
        }

        if (success.getPacketBonus() == 0) {
            redPacketHide.setVisibility(View.VISIBLE);
            redPacketLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
        }
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    /**
     * Implemented by the host: hide closes on the close button, hideFailure closes after a failed
     * claim with its message.
     */
    public interface WatchMemberAwardFragmentCallback {
        void hide();

        void hideFailure(String msg);
    }

    public void setWatchMemberAwardFragmentCallback(WatchMemberAwardFragmentCallback watchMemberAwardFragmentCallback) {
        this.watchMemberAwardFragmentCallback = watchMemberAwardFragmentCallback;
    }
}
