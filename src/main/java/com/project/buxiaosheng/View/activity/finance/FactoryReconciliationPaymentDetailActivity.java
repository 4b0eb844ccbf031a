/*
 * Shows one factory payment order in detail. initData sets the title, reads the order number from
 * the launching Intent's "orderNo" extra and calls loadPaymentDetail. That method requests the
 * record on an IO thread and fills the bound views on the main thread. The record's type decides
 * which labels, rows and amount text appear. Bank, remarks, approval remark and tally time are set
 * for every successful response, whatever the type. The orderNo field is the only state the two
 * methods share, so it has to be assigned before the request is built.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class FactoryReconciliationPaymentDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.ll_refund_time)
    View llRefundTime;
    /**
     * Order number read from the Intent. If the extra is absent this stays null, and that null is
     * still put into the request map, since HashMap accepts null values.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_reconciliation_payment_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("付款单详情");
        // This has to run before loadPaymentDetail, because that method reads the field rather
        // than taking the number as an argument.
        orderNo = getIntent().getStringExtra("orderNo");
        loadPaymentDetail();
    }

    private void loadPaymentDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Only the map returned by buildParams is sent. The local params map is just its input.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        // Registering the subscription in compositeDisposable lets the base activity clear it, so no
        // callback touches views that are already unbound.
        compositeDisposable.add(
                new FinanceApi().getFactoryPayment(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<FactoryPaymentEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<FactoryPaymentEntity> response) {
                                // Only code 200 fills the views. Any other code shows the server
                                // message as a toast and leaves the screen as laid out.
                                if (response.getCode() == 200) {
                                    tvName.setText(response.getData().getFactoryName());
                                    tvTime.setText(DateUtils.getInstance().formatDateTime(response.getData().getCreateTime()));
                                    // Types 0, 1 and 2 differ only in the name-type label. Type 3
                                    // hides the pay, trim and time rows. Type 6 uses refund
                                    // labels. Any other type matches no case, so labels and row
                                    // visibility stay as the layout defines them, while the lines
                                    // after the switch still run.
                                    switch (response.getData().getType()) {
                                        case 0:
                                            tvNameType.setText("供货商");
                                            tvMoneyType.setText("付款金额");
                                            tvPayType.setText("付款账户");
                                            tvPayType.setVisibility(View.VISIBLE);
                                            tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                            // The trim amount is shown exactly as the server sends
                                            // it, unlike the amount, which goes through
                                            // formatMoney.
                                            tvTrimMoney.setText(response.getData().getTrimAmount());
                                            tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                            llRefundTime.setVisibility(View.VISIBLE);
                                            tvRefundType.setText("付款时间");
                                            break;
                                        case 1:
                                            tvNameType.setText("生产商");
                                            tvMoneyType.setText("付款金额");
                                            tvPayType.setText("付款账户");
                                            tvPayType.setVisibility(View.VISIBLE);
                                            tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                            tvTrimMoney.setText(response.getData().getTrimAmount());
                                            tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                            llRefundTime.setVisibility(View.VISIBLE);
                                            tvRefundType.setText("付款时间");
                                            break;
                                        case 2:
                                            tvNameType.setText("加工商");
                                            tvMoneyType.setText("付款金额");
                                            tvPayType.setText("付款账户");
                                            tvPayType.setVisibility(View.VISIBLE);
                                            tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                            tvTrimMoney.setText(response.getData().getTrimAmount());
                                            tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                            llRefundTime.setVisibility(View.VISIBLE);
                                            tvRefundType.setText("付款时间");
                                            break;
                                        case 3:
                                            // This case does not set tvNameType, so that label
                                            // keeps its layout text for type 3.
                                            tvMoneyType.setText("调整金额");
                                            llPay.setVisibility(View.GONE);
                                            tvPayType.setVisibility(View.GONE);
                                            tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                            llTrimMoney.setVisibility(View.GONE);
                                            llRefundTime.setVisibility(View.GONE);
                                            break;
                                        case 6:
                                            tvMoneyType.setText("退款金额");
                                            tvPayType.setText("退款账户");
                                            tvPayType.setVisibility(View.VISIBLE);
                                            String temp = null;
                                            // A refundType of 0 picks the first suffix and any
                                            // other value picks the second. The text is then built
                                            // as the formatted amount, a space, and the suffix.
                                            if (response.getData().getRefundType() == 0) {
                                                temp = "(直接退款)";
                                            } else {
                                                temp = "(退定金)";
                                            }
                                            tvMoney.setText(String.format("%s %s", NumberUtils.formatMoney(response.getData().getAmount()), temp));
                                            tvTrimMoney.setText(response.getData().getTrimAmount());
                                            tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                            llRefundTime.setVisibility(View.VISIBLE);
                                            tvRefundType.setText("退款时间");
                                            break;
                                    }
                                    // These run after the switch for every type, including type 3,
                                    // where llPay has already been hidden.
                                    tvBank.setText(response.getData().getBankName());
                                    tvRemark.setText(response.getData().getRemark());
                                    tvApprovalRemark.setText(response.getData().getApprovalRemark());
                                    // Tally time goes through the same DateUtils formatter as the
                                    // create time, whereas the payment time above is shown as the
                                    // server's string.
                                    tvTallyTime.setText(DateUtils.getInstance().formatDateTime(response.getData().getTallyTime()));
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * The Disposable parameter is there so this method fits doOnSubscribe's Consumer<Disposable>
     * signature as a method reference; the argument itself plays no part.
     */
    private void showProgress(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Tapping the back image only closes this screen; nothing is saved or returned.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
