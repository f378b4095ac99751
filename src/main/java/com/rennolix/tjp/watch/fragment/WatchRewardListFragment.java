/*
 * Builds the reward (tip) screen for a live watch room and sends the chosen gift with the chosen
 * payment type. initWatchReward starts a request whose RewardData fills the payment radio buttons
 * and the gift grid through initView. Tapping a gift reaches connectCallback, which stores the
 * selection in the adapter and in rewardModel, while the radio listener sets rewardType. reward()
 * checks both selections and then posts them with the host activity's room id. On success it
 * closes through the host callback, and when funds run short it can open a recharge web page
 * instead.
 */
package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.activity.WatchInfoActivity;
import com.rennolix.tjp.watch.adapter.WatchRewardAdapter;
import com.rennolix.tjp.watch.model.reward.RewardData;
import com.rennolix.tjp.watch.model.reward.RewardMemberModel;
import com.rennolix.tjp.watch.model.reward.RewardModel;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WatchRewardListFragment extends BaseProjectFragment {
    /**
     * Set in onFragmentCreate by casting the host, so this fragment only works inside a
     * WatchInfoActivity; its room id is sent with every reward.
     */
    private WatchInfoActivity activity;
    private LinearLayout linearLayout13;
    private ProgressBar progressBar;
    private ConstraintLayout rewardLin;
    private RadioGroup integralRg;
    private RadioButton integralRb;
    private RadioButton loveIntegralRb;
    private RadioButton balanceRb;
    private Button rewardBtn;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Supplied by the host through setCallback and called both for the close button and after a
     * successful reward, so it must be set before either can happen.
     */
    private WatchRewardListCallback callback;

    /**
     * Created on the first successful load and reused afterwards; while it is null, reward()
     * treats the state as no gift chosen.
     */
    private WatchRewardAdapter watchRewardAdapter;

    /**
     * Gson target type for turning the response's data field into RewardData in initData.
     */
    private Type type = new TypeToken<RewardData>() {
    }.getType();

    @Override
    public void onFragmentCreate() {
        activity = ((WatchInfoActivity) getActivity());
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        linearLayout13 = view.findViewById(R.id.linearLayout13);
        progressBar = view.findViewById(R.id.progressBar);
        rewardLin = view.findViewById(R.id.rewardLin);
        integralRg = view.findViewById(R.id.integralRg);
        integralRb = view.findViewById(R.id.integralRb);
        loveIntegralRb = view.findViewById(R.id.loveIntegralRb);
        balanceRb = view.findViewById(R.id.balanceRb);
        rewardBtn = view.findViewById(R.id.rewardBtn);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Gifts are laid out four per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void setFragmentListener() {
        linearLayout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        setRight1Btn(R.drawable.icon_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.close();
            }
        });

        integralRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to the payment code sent to the server: integral is 1,
                // balance is 2 and love is 3, so the codes do not follow the on-screen order of
                // the fields. Any other id leaves rewardType unchanged.
                switch (checkedId) {
                    case R.id.integralRb:
                        rewardType = 1;
                        break;
                    case R.id.balanceRb:
                        rewardType = 2;
                        break;
                    case R.id.loveIntegralRb:
                        rewardType = 3;
                        break;
                }
            }
        });

        rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reward();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setTitleView("打赏");
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_reward_list_fragment;
    }

    /**
     * Public entry point for loading the gift list; it touches progressBar, so it must run after
     * findFragmentViewById.
     */
    public void initWatchReward() {
        initData();
    }

    private void initData() {
        // The spinner is shown and the content hidden while loading; INVISIBLE keeps the content's
        // layout space, and onComplete swaps them back.
        progressBar.setVisibility(View.VISIBLE);
        rewardLin.setVisibility(View.INVISIBLE);
        YzWatchUtils.getInstance(getContext()).getWatchRewardListInfo(new YzHttpCallback() {

            @Override
            public void onSuccessCallback(String str, YzBaseModel baseModel) {
                RewardData rewardData = gson.fromJson(baseModel.data, type);
                initView(rewardData);
            }

            @Override
            public void onSuccessCallback(String str) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // After a failure the earlier radio and grid state stays as it was, and onComplete
                // still makes it visible.
                showToast(msg);
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                rewardLin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView(RewardData rewardData) {
        // Each payment option appears only when the server enables that type (non-zero flag) and
        // the member has a non-empty amount; for example, an integral flag of 0 hides the integral
        // option even when credit1 is "100". The label joins the type's display name with the
        // member's current amount.
        if (rewardData.getType().getIntegral() == 0 || TextUtils.isEmpty(rewardData.getMember().getCredit1())) {
            integralRb.setVisibility(View.GONE);
        } else {
            integralRb.setVisibility(View.VISIBLE);
            integralRb.setText("   我当前" + rewardData.getMember().getCredit1_name() + "数量" + rewardData.getMember().getCredit1());
        }

        if (rewardData.getType().getLove() == 0 || TextUtils.isEmpty(rewardData.getMember().getLove())) {
            loveIntegralRb.setVisibility(View.GONE);
        } else {
            loveIntegralRb.setVisibility(View.VISIBLE);
            loveIntegralRb.setText("   我当前" + rewardData.getMember().getLove_name() + "数量" + rewardData.getMember().getLove());
        }

        if (rewardData.getType().getBalance() == 0 || TextUtils.isEmpty(rewardData.getMember().getCredit2())) {
            balanceRb.setVisibility(View.GONE);
        } else {
            balanceRb.setVisibility(View.VISIBLE);
            balanceRb.setText("   我当前" + rewardData.getMember().getCredit2_name() + "数量" + rewardData.getMember().getCredit2());
        }

        // Kept so loveRecharge can name the love currency in its dialog.
        rewardMemberModel = rewardData.getMember();

        // The first load builds the adapter with the member data and connectCallback. Later loads
        // keep that adapter, clear the gift selection with tag id -1 and swap in the new list, so
        // the member passed at creation is not refreshed.
        if (null == watchRewardAdapter) {
            watchRewardAdapter = new WatchRewardAdapter(getContext(), rewardData.getList(), rewardData.getMember(), connectCallback);

            recyclerView.setAdapter(watchRewardAdapter);
        } else {
            watchRewardAdapter.setTagId(-1);
            watchRewardAdapter.setModels(rewardData.getList());
            watchRewardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * -1 means no payment type has been chosen yet; only the radio listener changes it, and
     * reloading does not reset it.
     */
    private int rewardType = -1;
    /**
     * Gift picked most recently in the grid; it is written by connectCallback and its id is sent
     * by reward().
     */
    private RewardModel rewardModel;
    /**
     * The adapter calls this when a gift is tapped. The tag id goes back into the adapter, which
     * reward() checks, and the model is kept here for the request.
     */
    private WatchRewardAdapter.ConnectCallback connectCallback = new WatchRewardAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int tagId, RewardModel rewardModel) {
            watchRewardAdapter.setTagId(tagId);
            WatchRewardListFragment.this.rewardModel = rewardModel;
        }
    };

    private void reward() {
        // The checks run in order: gift first, then payment type, so with neither chosen only the
        // gift prompt shows.
        if (null == watchRewardAdapter || watchRewardAdapter.getTagId() == -1) {
            showToast("请选择礼物");
            return;
        }
        if (rewardType == -1) {
            showToast("请选择支付类型");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // The request sends the payment code, the selected gift's id, the host's room id and the
        // literal "1".
        YzWatchUtils.getInstance(getContext()).watchReward(rewardType, rewardModel.getId(), activity.getRoomId(), "1", new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String str, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                callback.close();
            }

            @Override
            public void onSuccessCallback(String str) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // A failure message containing "不足" (insufficient) leads to a recharge prompt:
                // code 2 opens the balance dialog and code 3 opens the love dialog. Every other
                // failure is shown as a toast.
                if (msg.contains("不足")) {
                    if (rewardType == 2) {
                        balanceRecharge();
                    } else if (rewardType == 3) {
                        loveRecharge();
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onComplete() {
                // Only the spinner is hidden here; the content area stays visible during and after
                // a reward.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAuthorizationFailureCallback() {
            }
        });
    }

    /**
     * Set by initView; loveRecharge reads its love name, so that dialog depends on a prior
     * successful load.
     */
    private RewardMemberModel rewardMemberModel;

    /**
     * Confirmation dialog in which cancel only dismisses, while confirm opens WebActivity with key
     * "0" holding the page URL and key "1" holding the title "充值".
     */
    private void balanceRecharge() {
        showSweetDialog("提示", "余额不足，马上去充值！", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
                Map<String, String> map = new HashMap<>();
                // The balance URL template is filled with the yz_domain string first and the yz_i
                // string second.
                map.put("0", String.format(getResources().getString(R.string.yz_balance_recharge_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i)));
                map.put("1", "充值");
                jumpActivity(WebActivity.class, false, map);
            }
        });
    }

    /**
     * Same flow as balanceRecharge, except that the message uses the member's love display name
     * and the love recharge URL template.
     */
    private void loveRecharge() {
        showSweetDialog("提示", rewardMemberModel.getLove_name() + "不足，马上去充值！", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
                Map<String, String> map = new HashMap<>();
                map.put("0", String.format(getResources().getString(R.string.yz_love_recharge_url), getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i)));
                map.put("1", "充值");
                jumpActivity(WebActivity.class, false, map);
            }
        });
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    public WatchRewardListCallback getCallback() {
        return callback;
    }

    public void setCallback(WatchRewardListCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host so this fragment can ask to be dismissed.
     */
    public interface WatchRewardListCallback{
        /**关闭*/
        void close();
    }
}
