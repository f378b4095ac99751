/*
 * Fills the base earnings screen from a user report request. getReport fetches the report, parses
 * its data into yzUserReportModel and then calls initView. The init* overrides each read one field
 * of that model for the base screen. The tips overrides replace the message they receive with
 * fixed explanatory text.
 */
package com.rennolix.tjp.yunzhong.activity;

import com.rennolix.tjp.activity.MyEarningsActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.user.YzUserReportModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

public class YzMyEarningsActivity extends MyEarningsActivity {

    private YzUserReportModel yzUserReportModel;

    @Override
    protected void getReport() {
        // On success, the model is stored before initView, because initView's display depends on
        // the init* getters below that read it. On failure, the server message is shown as a
        // toast.
        YzUserUtils.getInstance(this)
                .getUserReport(new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String url, YzBaseModel yzBaseModel) {
                        yzUserReportModel = gson.fromJson(yzBaseModel.data, YzUserReportModel.class);
                        initView();
                    }

                    @Override
                    public void onFailureCallback(int errorCode, String message) {
                        showToast(message);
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
     * Every getter here dereferences yzUserReportModel, which stays null until a report arrives.
     * They must therefore be called only after a successful getReport.
     */
    @Override
    protected String initWithdrawAmount() {
        return yzUserReportModel.getHas_settle_amount();
    }

    @Override
    protected String initBalanceAmount() {
        return yzUserReportModel.getBalance_amount();
    }

    @Override
    protected String initLastMonthSettleAmount() {
        return yzUserReportModel.getLast_month_settle_amount();
    }

    @Override
    protected String initThisMonthPreAmount() {
        return yzUserReportModel.getThis_month_pre_amount();
    }

    @Override
    protected String initLastMonthPreAmount() {
        return yzUserReportModel.getLast_month_pre_amount();
    }

    @Override
    protected String initTodayOrderCount() {
        // The order count is converted from a number to text, so 12 is shown as "12".
        return String.valueOf(yzUserReportModel.getToday_order_count());
    }

    @Override
    protected String initTodayPreAmount() {
        return yzUserReportModel.getToday_pre_amount();
    }

    @Override
    protected String initTodaySalesAmount() {
        // The sales amount comes from the report's order price field.
        return yzUserReportModel.getToday_order_price();
    }

    @Override
    protected String initYesterdayOrderCount() {
        return String.valueOf(yzUserReportModel.getYesterday_order_count());
    }

    @Override
    protected String initYesterdayPreAmount() {
        return yzUserReportModel.getYesterday_pre_amount();
    }

    @Override
    protected String initYesterdaySalesAmount() {
        return yzUserReportModel.getYesterday_order_price();
    }

    /**
     * Each tips override ignores its message argument and passes its own fixed text to a base tips
     * method.
     */
    @Override
    protected void tips0(String message) {
        super.tips0("仅统计推广聚合CPS获得的分销佣金部分");
    }

    @Override
    protected void tips1(String message) {
        super.tips1("推广聚合CPS，第三方平台结算佣金后获得的分销佣金，一般是推广订单完成后45-60天");
    }

    @Override
    protected void tips2(String message) {
        super.tips2("推广聚合CPS，客户购买后预计获得的佣金金额，只有订单完成结算后才能获得预估收益，如退款等情况，取消预估收益。");
    }

    @Override
    protected void tips3(String message) {
        super.tips3("推广聚合CPS订单数量");
    }

    @Override
    protected void tips4(String message) {
        super.tips3("推广聚合CPS订单累计订单金额");
    }

}
