/*
 * Shows the totals of electronic order sheets: sales, adjustments, cancellations, amounts
 * receivable and received, payments arrived, returns and the amount still unpaid. initData reads
 * the "type" intent extra: 1 loads the period summary, and any other value loads the pre-sale
 * summary. companyShopId is taken from UserManager only when the role type is not 1, and only the
 * pre-sale request sends it. Both requests show a waiting indicator on subscribe, hide it on
 * completion, and on code 200 copy the response fields into the bound TextViews. The two question
 * icons open explanation dialogs.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ElectronicSummaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ClickDismissDialog;
import com.project.buxiaosheng.View.pop.CloseDialog;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子码单汇总
 */
public class ElectronicSummaryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //销售金额
    @BindView(R.id.tv_sale_money)
    TextView tvSaleMoney;
    //总销售数量
    @BindView(R.id.tv_total)
    TextView tvTotal;
    //原始销售金额
    @BindView(R.id.tv_total_sale)
    TextView tvTotalSale;
    //原始销量
    @BindView(R.id.tv_sale)
    TextView tvSale;
    //调整后金额
    @BindView(R.id.tv_total_trim_sale)
    TextView tvTotalTrimSale;
    //调整
    @BindView(R.id.tv_total_trim)
    TextView tvTotalTrim;
    //撤销金额
    @BindView(R.id.tv_total_revoke)
    TextView tvTotalRevoke;
    //撤销数量
    @BindView(R.id.tv_revoke)
    TextView tvRevoke;
    //应收金额
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    //实收金额
    @BindView(R.id.tv_received)
    TextView tvReceived;
    //到账金额
    @BindView(R.id.tv_total_received)
    TextView tvTotalReceived;
    //到账数量
    @BindView(R.id.tv_received_num)
    TextView tvReceivedNum;
    //退货金额
    @BindView(R.id.tv_total_return)
    TextView tvTotalReturn;
    //退货数量
    @BindView(R.id.tv_return)
    TextView tvReturn;
    //未到账金额
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;
    //到账说明
    @BindView(R.id.iv_received_question)
    ImageView ivReceivedQuestion;
    //销售说明
    @BindView(R.id.iv_sale_question)
    ImageView ivSaleQuestion;
    /**
     * Stays 0 for role type 1, and loadPresaleSummary treats 0 as "do not send".
     */
    private int companyShopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_summary;
    }

    @Override
    protected void initData() {
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // A missing extra gives 0, which takes the pre-sale branch.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText("电子码单汇总");
            loadSummary();
        } else {
            tvTitle.setText("预先电子码单汇总");
            loadPresaleSummary();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_sale_question, R.id.iv_received_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_sale_question:
                // The sale question opens CloseDialog, and the received question opens
                // ClickDismissDialog.
                new CloseDialog(ElectronicSummaryActivity.this).show();
                break;
            case R.id.iv_received_question:
                new ClickDismissDialog(ElectronicSummaryActivity.this).show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取电子码单汇总
     */
    private void loadSummary() {
        // Sends only the common parameters, with no shop id. Unlike the pre-sale load, it also
        // fills the adjustment fields tvTotalTrim and tvTotalTrimSale.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        compositeDisposable.add(new OrderApiImpl().getElectronicSummaryForPeriod(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSummaryStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ElectronicSummaryEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ElectronicSummaryEntity> response) {
                        if (response.getCode() == 200) {
                            // Amounts are set as returned, while counts go through String.valueOf
                            // so setText always receives text.
                            tvSaleMoney.setText(response.getData().getActualAmount());
                            tvTotal.setText(String.valueOf(response.getData().getActualNum()));
                            tvTotalSale.setText(response.getData().getTotalAmount());
                            tvSale.setText(String.valueOf(response.getData().getTotalNum()));
                            tvTotalTrim.setText(response.getData().getAdjustmentAmount());
                            tvTotalTrimSale.setText(response.getData().getAfterAdjustmentAmount());
                            tvTotalRevoke.setText(response.getData().getCancelAmount());
                            tvRevoke.setText(String.valueOf(response.getData().getCancelNum()));

                            tvReceivable.setText(response.getData().getReceivableAmount());
                            tvReceived.setText(response.getData().getReceivedTotal());
                            tvTotalReceived.setText(response.getData().getToAccount());
                            tvReceivedNum.setText(String.valueOf(response.getData().getToNumber()));

                            tvTotalReturn.setText(response.getData().getReturnAmount());
                            tvReturn.setText(String.valueOf(response.getData().getReturnNum()));
                            tvUnreceived.setText(response.getData().getNotAccount());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The signature fits the doOnSubscribe consumer, so the waiting indicator appears when the
     * request is subscribed.
     */
    private void onSummaryStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Loads the pre-sale summary, adding companyShopId only when it is non-zero. It fills the same
     * views as loadSummary except the two adjustment fields, which keep their layout text on this
     * branch.
     */
    private void loadPresaleSummary() {
        HashMap<String, Object> params = new HashMap<>();
        if (companyShopId != 0) {
            params.put("companyShopId", companyShopId);
        }

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getElectronicSummary(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPresaleStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ElectronicSummaryEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ElectronicSummaryEntity> response) {
                        if (response.getCode() == 200) {
                            tvSaleMoney.setText(response.getData().getActualAmount());
                            tvTotal.setText(String.valueOf(response.getData().getActualNum()));
                            tvTotalSale.setText(response.getData().getTotalAmount());
                            tvSale.setText(String.valueOf(response.getData().getTotalNum()));
                            // No adjustment amounts are read here, unlike the period summary.
                            tvTotalRevoke.setText(response.getData().getCancelAmount());
                            tvRevoke.setText(String.valueOf(response.getData().getCancelNum()));

                            tvReceivable.setText(response.getData().getReceivableAmount());
                            tvReceived.setText(response.getData().getReceivedTotal());
                            tvTotalReceived.setText(response.getData().getToAccount());
                            tvReceivedNum.setText(String.valueOf(response.getData().getToNumber()));

                            tvTotalReturn.setText(response.getData().getReturnAmount());
                            tvReturn.setText(String.valueOf(response.getData().getReturnNum()));
                            tvUnreceived.setText(response.getData().getNotAccount());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * A separate start hook for the pre-sale request, with the same effect as onSummaryStart.
     */
    private void onPresaleStart(Disposable disposable) throws Exception {
        showWaiting();
    }
}
