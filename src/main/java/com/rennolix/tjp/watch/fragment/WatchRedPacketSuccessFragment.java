/*
 * Shows the outcome of a red-packet claim: the amount and unit with a congratulation tip, or an
 * exhausted message when nothing was won. The host passes the result to showView, and the confirm
 * button only notifies WatchRedPacketSuccessFragmentCallback so the host can hide it.
 */
package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.watch.model.WatchRedPacketModel;

public class WatchRedPacketSuccessFragment extends BaseProjectFragment {

    /**
     * May be null; the confirm button then does nothing.
     */
    private WatchRedPacketSuccessFragmentCallback watchRedPacketSuccessFragmentCallback;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    private TextView moneyTv;
    private TextView unitTv;
    private TextView tips;
    private Button sureBtn;

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_red_packet_success_fragment;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        moneyTv = view.findViewById(R.id.moneyTv);
        unitTv = view.findViewById(R.id.unitTv);
        tips = view.findViewById(R.id.tips);
        sureBtn = view.findViewById(R.id.sureBtn);
    }

    @Override
    public void setFragmentListener() {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchRedPacketSuccessFragmentCallback != null) {
                    watchRedPacketSuccessFragmentCallback.hide();
                }
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @SuppressLint("SetTextI18n")
    public void showView(WatchRedPacketModel watchRedPacketModel) {
        // Amounts of "0" and "0.00" count as nothing received, so "1.50" shows the amount while
        // "0.00" shows the unit with the exhausted text in moneyTv.
        if (!TextUtils.isEmpty(watchRedPacketModel.getMoney())
                && !watchRedPacketModel.getMoney().equals("0")
                && !watchRedPacketModel.getMoney().equals("0.00")) {
            unitTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            tips.setVisibility(View.VISIBLE);
            moneyTv.setText(watchRedPacketModel.getMoney());
            unitTv.setText(watchRedPacketModel.getUnit());
            tips.setText("恭喜您成功领取到" + watchRedPacketModel.getUnit() + "!");
        } else {
            moneyTv.setText(watchRedPacketModel.getUnit() + "已领完");
            unitTv.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
        }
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

    /**
     * Implemented by the host to close this view when confirm is tapped.
     */
    public interface WatchRedPacketSuccessFragmentCallback {
        void hide();
    }

    public WatchRedPacketSuccessFragmentCallback getWatchRedPacketSuccessFragmentCallback() {
        return watchRedPacketSuccessFragmentCallback;
    }

    public void setWatchRedPacketSuccessFragmentCallback(WatchRedPacketSuccessFragmentCallback watchRedPacketSuccessFragmentCallback) {
        this.watchRedPacketSuccessFragmentCallback = watchRedPacketSuccessFragmentCallback;
    }
}
