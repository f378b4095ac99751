/*
 * Shows a user's earnings report. After the activity is created it requests the report through
 * BynUserUtils, parses the reply into reportModel and copies its fields into the TextViews looked
 * up in findViewById. Each displayed value comes from a protected initXxx method, so it can be
 * replaced by overriding. Each help icon routes through onClick to a protected tipsN method that
 * hands its message to showTips, so the help texts can be replaced the same way. reportModel is
 * shared state: the success callback writes it before initView reads it.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.user.BynUserReportModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.user.v2.BynUserUtils;

/**
 * Registered as the click listener of all nine help icons; onClick tells them apart by view id.
 */
public class MyEarningsActivity extends BaseProjectFragmentActivity
        implements View.OnClickListener {
    private LinearLayout titleLin;
    private TextView cumulativeEarnings;
    private TextView balance;
    private TextView lastMonthSettleAmount;
    private TextView thisMonthPreAmount;
    private TextView lastMonthPreAmount;
    private TextView todayOrderCount;
    private TextView todayPreAmount;
    private TextView todaySalesAmount;
    private TextView yesterdayOrderCount;
    private TextView yesterdayPreAmount;
    private TextView yesterdaySalesAmount;
    private ImageView lastMonthSettleAmountHelp;
    private ImageView thisMonthPreAmountHelp;
    private ImageView lastMonthPreAmountHelp;
    private ImageView todayPreAmountHelp;
    private ImageView yesterdayPreAmountHelp;
    private ImageView todayOrderCountHelp;
    private ImageView yesterdayOrderCountHelp;
    private ImageView todaySalesAmountHelp;
    private ImageView yesterdaySalesAmountHelp;
    /**
     * Null until the report request succeeds. Every initXxx getter that reads it dereferences it,
     * so those getters may only run from initView after the success callback has assigned it.
     */
    private BynUserReportModel reportModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report is requested only after super.onCreate returns. The reply arrives in a
        // callback that writes into the TextViews, so findViewById must have assigned them by
        // then.
        getReport();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.my_earnings_activity);
    }

    @Override
    public void findViewById() {
        titleLin = findViewById(R.id.titleLin);
        setSysTranslucentTitleColor(0, titleLin, false);
        cumulativeEarnings = findViewById(R.id.cumulativeEarnings);
        balance = findViewById(R.id.balance);
        lastMonthSettleAmount = findViewById(R.id.lastMonthSettleAmount);
        thisMonthPreAmount = findViewById(R.id.thisMonthPreAmount);
        lastMonthPreAmount = findViewById(R.id.lastMonthPreAmount);
        todayOrderCount = findViewById(R.id.todayOrderCount);
        todayPreAmount = findViewById(R.id.todayPreAmount);
        todaySalesAmount = findViewById(R.id.todaySalesAmount);
        yesterdayOrderCount = findViewById(R.id.yesterdayOrderCount);
        yesterdayPreAmount = findViewById(R.id.yesterdayPreAmount);
        yesterdaySalesAmount = findViewById(R.id.yesterdaySalesAmount);
        lastMonthSettleAmountHelp = findViewById(R.id.lastMonthSettleAmountHelp);
        thisMonthPreAmountHelp = findViewById(R.id.thisMonthPreAmountHelp);
        lastMonthPreAmountHelp = findViewById(R.id.lastMonthPreAmountHelp);
        todayPreAmountHelp = findViewById(R.id.todayPreAmountHelp);
        yesterdayPreAmountHelp = findViewById(R.id.yesterdayPreAmountHelp);
        todayOrderCountHelp = findViewById(R.id.todayOrderCountHelp);
        yesterdayOrderCountHelp = findViewById(R.id.yesterdayOrderCountHelp);
        todaySalesAmountHelp = findViewById(R.id.todaySalesAmountHelp);
        yesterdaySalesAmountHelp = findViewById(R.id.yesterdaySalesAmountHelp);
    }

    @Override
    public void setListener() {
        setTitleView("我的收益");
        setLeft1Btn(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // The title-bar tips icon reuses tips0, the same path as the last-month settlement help
        // icon.
        setRight1Btn(R.drawable.icon_tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tips0("");
            }
        });
        // All nine help icons share this activity as their listener; onClick separates them by
        // view id.
        lastMonthSettleAmountHelp.setOnClickListener(this);
        thisMonthPreAmountHelp.setOnClickListener(this);
        lastMonthPreAmountHelp.setOnClickListener(this);
        todayPreAmountHelp.setOnClickListener(this);
        yesterdayPreAmountHelp.setOnClickListener(this);
        todayOrderCountHelp.setOnClickListener(this);
        yesterdayOrderCountHelp.setOnClickListener(this);
        todaySalesAmountHelp.setOnClickListener(this);
        yesterdaySalesAmountHelp.setOnClickListener(this);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    protected void getReport() {
        // Only onSuccessCallback with a model and onFailureCallback act; the other three overrides
        // are empty, so nothing happens on an authorization failure or on completion.
        BynUserUtils.getInstance(this).getUserReport(new BynHttpCallback() {

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccessCallback(String url, BynBaseModel baseModel) {
                // The payload in baseModel.data is parsed with the inherited gson into a
                // BynUserReportModel, replacing any earlier report. initView then writes every
                // field to the screen.
                reportModel = gson.fromJson(baseModel.data, BynUserReportModel.class);
                initView();
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // On failure the message from the request layer is shown as a toast, and the
                // TextViews keep whatever text they already had.
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String url) {

            }
        });
    }

    /**
     * Each TextView gets its text from a matching protected method, so a subclass can change one
     * displayed value by overriding that method alone.
     */
    protected void initView() {
        cumulativeEarnings.setText(initWithdrawAmount());//累计收益
        balance.setText(initBalanceAmount());//账户余额
        lastMonthSettleAmount.setText(initLastMonthSettleAmount());//上个月结算金额
        thisMonthPreAmount.setText(initThisMonthPreAmount());//本月预估金额
        lastMonthPreAmount.setText(initLastMonthPreAmount());//上个月预估金额
        todayOrderCount.setText(initTodayOrderCount());//今天订单笔数
        todayPreAmount.setText(initTodayPreAmount());//今天预估金额
        todaySalesAmount.setText(initTodaySalesAmount());//今天销售金额
        yesterdayOrderCount.setText(initYesterdayOrderCount());//昨天订单笔数
        yesterdayPreAmount.setText(initYesterdayPreAmount());//昨天预估金额
        yesterdaySalesAmount.setText(initYesterdaySalesAmount());//昨天销售金额
    }

    protected String initWithdrawAmount() {
        return reportModel.getWithdraw_amount();
    }

    protected String initBalanceAmount() {
        return reportModel.getBalance_amount();
    }

    protected String initLastMonthSettleAmount() {
        return reportModel.getLast_month_settle_amount();
    }

    protected String initThisMonthPreAmount() {
        return reportModel.getThis_month_pre_amount();
    }

    protected String initLastMonthPreAmount() {
        return reportModel.getLast_month_pre_amount();
    }

    /**
     * The count is converted with String.valueOf, so a count of 3 is shown as "3", matching the
     * String amounts the other getters return.
     */
    protected String initTodayOrderCount() {
        return String.valueOf(reportModel.getToday_order_count());
    }

    protected String initTodayPreAmount() {
        return reportModel.getToday_pre_amount();
    }

    protected String initYesterdayOrderCount() {
        return String.valueOf(reportModel.getYesterday_order_count());
    }

    protected String initYesterdayPreAmount() {
        return reportModel.getYesterday_pre_amount();
    }

    /**
     * Today's and yesterday's sales are not read from reportModel; both return the fixed text "-"
     * unless overridden.
     */
    protected String initTodaySalesAmount() {
        return "-";
    }

    protected String initYesterdaySalesAmount() {
        return "-";
    }

    /**
     * An empty or null message returns before any dialog state is touched. Both button listeners
     * only dismiss the dialog, so the two buttons differ in label alone.
     */
    private void showTips(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        setSweetDialogCancelButton(false);
        showSweetDialog("提示", msg, "取消", "关闭", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Help icons are grouped by kind: the settlement icon uses tips0, the four
        // estimated-amount icons use tips2, the two order-count icons use tips3 and the two sales
        // icons use tips4. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.lastMonthSettleAmountHelp:
                tips0("");
                break;
            case R.id.thisMonthPreAmountHelp:
            case R.id.lastMonthPreAmountHelp:
            case R.id.todayPreAmountHelp:
            case R.id.yesterdayPreAmountHelp:
                tips2("");
                break;
            case R.id.todayOrderCountHelp:
            case R.id.yesterdayOrderCountHelp:
                tips3("");
                break;
            case R.id.todaySalesAmountHelp:
            case R.id.yesterdaySalesAmountHelp:
                tips4("");
                break;
        }
    }

    /**
     * Each tipsN only forwards to showTips. Because they are separate protected methods, each help
     * group's text can be overridden on its own.
     */
    protected void tips0(String msg) {
        showTips(msg);
    }

    protected void tips1(String msg) {
        showTips(msg);
    }

    protected void tips2(String msg) {
        showTips(msg);
    }

    protected void tips3(String msg) {
        showTips(msg);
    }

    protected void tips4(String msg) {
        showTips(msg);
    }

    /**
     * Base-class hooks for this screen: it is not full screen, it has a title view and it uses the
     * transition animation.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }
}
