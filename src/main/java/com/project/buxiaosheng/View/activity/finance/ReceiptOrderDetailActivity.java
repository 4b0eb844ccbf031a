/*
 * Shows one payment or refund slip, lets the user withdraw it while it awaits approval, and sends
 * it to a printer. initData reads the launch extras and picks one of two loaders: by id when the
 * id extra is nonzero, else by order number. Both loaders fill the same views from the response's
 * type and status fields. The receiptId, approvalId, orderNo and showActions fields are read once
 * there and then shared by the loaders, the withdraw request and the print request. Printing takes
 * two network steps: the printer list is fetched first, a printer is chosen or confirmed in a
 * dialog, and then the print request is sent with that printer's id.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FactoryPaymentEntity;
import com.project.buxiaosheng.Entity.PaymentDetailEntity;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api.PrinterApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network call here follows one pattern. It runs on the io scheduler and delivers on the
 * main thread. It shows the waiting indicator on subscribe and hides it on completion. It is added
 * to the inherited compositeDisposable, and transport errors go to an ErrorConsumer.
 */
public class ReceiptOrderDetailActivity extends BaseActivity {

    /**
     * The views below are annotated for ButterKnife injection by layout id, and the layout itself
     * comes from getLayoutId.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ll_tally_time)
    LinearLayout llTallyTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_refund_time)
    View llRefundTime;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;

    /**
     * Slip id taken from the "id" extra; 0 means none was given, which makes initData load by
     * orderNo instead. It is also the id sent by the withdraw and print requests, so when the
     * screen loads by orderNo those requests send 0.
     */
    private long receiptId = 0;
    /**
     * Approval id from the intent, 0 when absent. It is sent with the by-id detail request. In
     * both loaders it must be nonzero before a status 1 slip with approvalStatus 2 is labelled as
     * a refused withdrawal.
     */
    private long approvalId = 0;
    /**
     * Order number used only by loadFactoryPaymentDetail; getStringExtra returns null when the
     * extra is missing, replacing this empty default.
     */
    private String orderNo = "";
    /**
     * The trim amount text goes here, but its row is shown only when that amount, with the minus
     * sign removed, is above zero.
     */
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;

    /**
     * From the "isShow" extra, default true. When false, the top bar and the withdraw text start
     * hidden, and neither loader ever makes the withdraw text visible again.
     */
    private boolean showActions = true;

    @Override
    protected void initData() {
        // Defaults to 0L when the extra is absent, which selects the order-number path below.
        receiptId = getIntent().getLongExtra("id",0L);
        // The ivSearch view is given the print-receipt image.
        ivSearch.setImageResource(R.mipmap.ic_print_receipt);
        approvalId = getIntent().getLongExtra("approvalId", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        showActions = getIntent().getBooleanExtra("isShow",true);
        tvTitle.setText("付款单详情");
        // This sets only the initial visibility; each loader recomputes tvReturn from the slip
        // status once data arrives.
        if (showActions) {
            llTop.setVisibility(View.VISIBLE);
            tvReturn.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
            tvReturn.setVisibility(View.GONE);
        }
        // Example: launched with id 57, the slip loads by id; launched with only an orderNo,
        // receiptId stays 0 and the order-number endpoint is used.
        if (receiptId != 0) {
            loadPaymentDetail();
        } else {
            loadFactoryPaymentDetail();
        }
    }

    /**
     * Asks the server to revoke the slip with receiptId for the user's company. On code 200 it
     * toasts and closes the screen. On any other code it hides the indicator and shows the server
     * message, leaving the screen open.
     */
    private void cancelReceipt() {
        Map<String, Object> objectMap = new HashMap<>();
        // The company id comes from the cached user info via UserManager; RequestParamsBuilder
        // then builds the request map from these entries.
        objectMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        objectMap.put("id", receiptId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, objectMap);
        // Unlike the other requests, a successful response here ends the activity.
        compositeDisposable.add(new FinanceApi().revokePayment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCancelSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("撤销成功");
                            finish();
                        } else {
                            // Hides the indicator directly on a failed code before the toast;
                            // doOnComplete also hides it once the stream completes.
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fetches the slip by receiptId and approvalId and fills every view. Field order matters here.
     * tvOtherName is first set to the factory name and, for type 6, then overwritten with the
     * customer name. tvReturn is set inside the status switch and then overridden by the final
     * status check.
     */
    private void loadPaymentDetail() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("id", receiptId);
        objectMap.put("approvalId", approvalId);//审批id
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, objectMap);
        compositeDisposable.add(new FinanceApi().getPaymentDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPaymentSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<PaymentDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<PaymentDetailEntity> response) {
                        // Any non-200 code skips all view updates and only shows the server
                        // message, so the views keep their layout defaults.
                        if (response.getCode() == 200) {
                            // The avatar text is the first three characters of the operator name:
                            // "ABCDE" shows "ABC", while "AB" is shown as is. An empty or null
                            // name leaves both the avatar and the applicant text untouched.
                            if (!TextUtils.isEmpty(response.getData().getOperatorName())) {
                                String name = response.getData().getOperatorName();
                                if (name.length() > 3) {
                                    tvCircleName.setText(name.substring(0, 3));
                                } else {
                                    tvCircleName.setText(name);
                                }
                                tvName.setText(String.format("申请人：%s", name));
                            }
                            tvApprovalRemark.setText(response.getData().getApprovalRemark());
                            // The create and tally timestamps both go through the shared DateUtils
                            // formatter.
                            tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                            tvTallyTime.setText(DateUtils.getInstance().formatDate(response.getData().getTallyTime()));
                            tvOtherName.setText(response.getData().getFactoryName());
                            tvTrimMoney.setText(response.getData().getTrimAmount());
                            // The type picks the counterpart label, the money label and which rows
                            // appear. Types 0, 1 and 2 differ only in the counterpart label. Type
                            // 3 is an adjustment with no account or payment-time rows, 4 never
                            // shows the payment time, and 6 is a customer refund. Any other type
                            // matches no case and leaves these labels as the layout set them.
                            switch (response.getData().getType()) {
                                case 0:
                                    tvNameType.setText("供货商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    // The minus sign is stripped so a negative trim counts too:
                                    // "-12.5" becomes 12.5 and shows the row, while "0" hides it.
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    // The payment-time row is visible only when the time string is
                                    // non-empty; its label is set to the payment wording.
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("付款时间");
                                    break;
                                case 1:
                                    tvNameType.setText("生产商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("付款时间");
                                    break;
                                case 2:
                                    tvNameType.setText("加工商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("付款时间");
                                    break;
                                case 3:
                                    // Adjustment slips hide the trim, account and payment-time
                                    // rows and do not set the counterpart label at all.
                                    llTrimMoney.setVisibility(View.GONE);
                                    tvMoneyType.setText("调整金额");
                                    llPay.setVisibility(View.GONE);
                                    tvPayType.setVisibility(View.GONE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llRefundTime.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    tvNameType.setText("资产管理商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    // For type 4 the payment-time row is hidden regardless of the
                                    // time string, and the time text is not set.
                                    llRefundTime.setVisibility(View.GONE);
                                    break;
                                case 6:
                                    tvNameType.setText("退款客户");
                                    tvMoneyType.setText("退款金额");
                                    tvPayType.setText("退款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    // Refunds show the customer name, replacing the factory name
                                    // set above.
                                    tvOtherName.setText(response.getData().getCustomerName());
                                    // Refund-kind suffix: 0 is a direct refund without returned
                                    // goods, 1 is a deposit refund, and 2 is a refund with
                                    // returned goods. Any other value leaves it empty, so the
                                    // amount text is followed by a single trailing space.
                                    String moneyType = "";
                                    switch (response.getData().getRefundType()){
                                        case 0:
                                            moneyType = "直接退款(无退货)";
                                            break;
                                        case 1:
                                            moneyType = "退定金";
                                            break;
                                        case 2:
                                            moneyType = "退款(有退货)";
                                            break;
                                    }
                                    tvMoney.setText(String.format("%s %s", NumberUtils.formatMoney(response.getData().getAmount()), moneyType));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    // Refund slips label the time row with the refund wording
                                    // instead of the payment wording.
                                    tvRefundType.setText("退款时间");
                                    break;
                            }
                            // The status sets the badge background, text colour and label. -1 is
                            // withdrawn; 0 and 3 wait on the approver named in the response; 1 and
                            // 2 read approvalStatus to tell the outcome. Any status outside these
                            // leaves the badge as it was.
                            switch (response.getData().getStatus()) {
                                case -1:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                    tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                    tvStatus.setText("已撤销审批");
                                    tvReturn.setVisibility(View.GONE);
                                    break;
                                case 0:
                                case 3:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                    tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                    // The approver name from the response is inserted into the
                                    // waiting text; a null name is formatted by String.format as
                                    // the text "null".
                                    tvStatus.setText(String.format("等待%s审批", response.getData().getApproverName()));
                                    tvReturn.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    tvReturn.setVisibility(View.GONE);
                                    // Status 1 shows the refused-withdrawal label only when
                                    // approvalStatus is 2 and this screen was opened with a
                                    // nonzero approvalId; otherwise it shows the approved label.
                                    if (response.getData().getApprovalStatus() == 2 && approvalId != 0) {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝撤销审批");
                                    } else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已同意审批");
                                    }
                                    break;
                                case 2:
                                    tvReturn.setVisibility(View.GONE);
                                    // Status 2 shows the passed-withdrawal label when
                                    // approvalStatus is 1, and the rejected label for any other
                                    // approvalStatus.
                                    if (response.getData().getApprovalStatus() == 1) {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已通过撤销审批");
                                    } else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝审批");
                                    }
                                    break;
                            }
                            // This has the final say on the withdraw text. It is visible only for
                            // status 0 with showActions true and hidden for every other status,
                            // overriding whatever the switch above set.
                            if (response.getData().getStatus() == 0) {
                                if (showActions) {
                                    tvReturn.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvReturn.setVisibility(View.GONE);
                            }
                            tvBank.setText(response.getData().getBankName());
                            tvRemark.setText(response.getData().getRemark());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * Renders the same way as loadPaymentDetail, but the slip is looked up by orderNo alone and
     * the response is a FactoryPaymentEntity. The only difference in the view logic is that
     * statuses 0 and 3 make the withdraw text visible inside the status switch when showActions is
     * true.
     */
    private void loadFactoryPaymentDetail() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("orderNo", orderNo);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, objectMap);
        compositeDisposable.add(new FinanceApi().getPaymentDetailByOrderNo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onFactorySubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<FactoryPaymentEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<FactoryPaymentEntity> response) {
                        if (response.getCode() == 200) {
                            // Same three-character avatar rule as the by-id loader: "ABCDE"
                            // becomes "ABC".
                            if (!TextUtils.isEmpty(response.getData().getOperatorName())) {
                                String name = response.getData().getOperatorName();
                                if (name.length() > 3) {
                                    tvCircleName.setText(name.substring(0, 3));
                                } else {
                                    tvCircleName.setText(name);
                                }
                                tvName.setText(String.format("申请人：%s", name));
                            }
                            tvApprovalRemark.setText(response.getData().getApprovalRemark());
                            tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                            tvTallyTime.setText(DateUtils.getInstance().formatDate(response.getData().getTallyTime()));
                            tvOtherName.setText(response.getData().getFactoryName());
                            tvTrimMoney.setText(response.getData().getTrimAmount());
                            switch (response.getData().getType()) {
                                case 0:
                                    tvNameType.setText("供货商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    // The sign-stripped trim amount decides the row here just as
                                    // in the by-id loader, so "-3" shows it and "0" hides it.
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("付款时间");
                                    break;
                                case 1:
                                    tvNameType.setText("生产商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("付款时间");
                                    break;
                                case 2:
                                    tvNameType.setText("加工商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("付款时间");
                                    break;
                                // The adjustment type hides the account, trim and payment-time
                                // rows and leaves the counterpart label unset.
                                case 3:
                                    llTrimMoney.setVisibility(View.GONE);
                                    tvMoneyType.setText("调整金额");
                                    llPay.setVisibility(View.GONE);
                                    tvPayType.setVisibility(View.GONE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llRefundTime.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    tvNameType.setText("资产管理商");
                                    tvMoneyType.setText("付款金额");
                                    tvPayType.setText("付款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(View.GONE);
                                    break;
                                case 6:
                                    tvNameType.setText("退款客户");
                                    tvMoneyType.setText("退款金额");
                                    tvPayType.setText("退款账户");
                                    tvPayType.setVisibility(View.VISIBLE);
                                    // Refund slips replace the factory name with the customer
                                    // name.
                                    tvOtherName.setText(response.getData().getCustomerName());
                                    String moneyType = "";
                                    switch (response.getData().getRefundType()){
                                        case 0:
                                            moneyType = "直接退款(无退货)";
                                            break;
                                        case 1:
                                            moneyType = "退定金";
                                            break;
                                        case 2:
                                            moneyType = "退款(有退货)";
                                            break;
                                    }
                                    tvMoney.setText(String.format("%s %s", NumberUtils.formatMoney(response.getData().getAmount()), moneyType));
                                    llTrimMoney.setVisibility(NumberUtils.toDouble(response.getData().getTrimAmount().replace("-","")) > 0 ? View.VISIBLE : View.GONE);
                                    llRefundTime.setVisibility(!TextUtils.isEmpty(response.getData().getPaymentTimeStr()) ? View.VISIBLE : View.GONE);
                                    tvRefundTime.setText(response.getData().getPaymentTimeStr());
                                    tvRefundType.setText("退款时间");
                                    break;
                            }
                            // Same status mapping as the by-id loader, apart from the
                            // withdraw-text handling for statuses 0 and 3.
                            switch (response.getData().getStatus()) {
                                case -1:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                    tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                    tvStatus.setText("已撤销审批");
                                    tvReturn.setVisibility(View.GONE);
                                    break;
                                case 0:
                                case 3:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                    tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                    tvStatus.setText(String.format("等待%s审批", response.getData().getApproverName()));
                                    // Shown here for statuses 0 and 3, but the check after the
                                    // switch hides it again for status 3, so only status 0 keeps
                                    // it.
                                    if (showActions) {
                                        tvReturn.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 1:
                                    tvReturn.setVisibility(View.GONE);
                                    if (response.getData().getApprovalStatus() == 2 && approvalId != 0) {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝撤销审批");
                                    } else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已同意审批");
                                    }
                                    break;
                                case 2:
                                    tvReturn.setVisibility(View.GONE);
                                    if (response.getData().getApprovalStatus() == 1) {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已通过撤销审批");
                                    } else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝审批");
                                    }
                                    break;
                            }
                            if (response.getData().getStatus() == 0) {
                                if (showActions) {
                                    tvReturn.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvReturn.setVisibility(View.GONE);
                            }
                            tvBank.setText(response.getData().getBankName());
                            tvRemark.setText(response.getData().getRemark());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fetches the configured printers, with no extra request entries, and branches on how many
     * sale printers came back. None gives a toast, one goes straight to a confirm dialog, and
     * several open a bottom picker first. The chosen printer id is then passed to
     * printPaymentSlip.
     */
    private void printReceipt() {
        compositeDisposable.add(new PrinterApiImpl().listPrinters(RequestParamsBuilder.getInstance().buildParams(this, null))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPrintListSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<PrinterListEntity>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<PrinterListEntity> response) {
                                   if (response.getCode() == 200) {
                                       // With zero printers there is only a toast and no print
                                       // request.
                                       if (response.getData().getSaleList().size() == 0) {
                                           showToast("打印机未配置");

                                       } else if (response.getData().getSaleList().size() == 1) {
                                           // With exactly one printer, confirming prints with it,
                                           // while cancelling just dismisses the dialog.
                                           ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                           confirmDialog.setCancelListener(confirmDialog::dismiss);
                                           confirmDialog.setTitleText("是否确认打印付款单？");
                                           confirmDialog.setConfirmListener(() -> printSingle(response));
                                           confirmDialog.show();
                                       } else {
                                           // several printers: let the user pick one first
                                           List<OptionItem> items = new ArrayList<>();

                                           // Each printer becomes an option with its name as the
                                           // label and its id as the value.
                                           for (int i = 0; i < response.getData().getSaleList().size(); i++) {
                                               items.add(new OptionItem(response.getData().getSaleList().get(i).getName(),
                                                       response.getData().getSaleList().get(i).getId()));
                                           }

                                           SingleSelectDialog selectDialog = new SingleSelectDialog(activityContext,
                                                   items);
                                           selectDialog.showAtBottom();
                                           // The listener is attached right after showing. Both
                                           // steps run on the main thread, so no selection can be
                                           // handled before it is attached.
                                           selectDialog.setItemSelectListener(this::confirmPrint);
                                       }
                                   } else {
                                       showToast(response.getMessage());
                                   }
                               }

                               // Declared inside the anonymous observer, so this::confirmPrint
                               // above refers to this method. It asks for confirmation before
                               // printing with the picked option.
                               private void confirmPrint(OptionItem item) {
                                   ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                   confirmDialog.setCancelListener(confirmDialog::dismiss);
                                   confirmDialog.setTitleText("是否确认打印付款单？");
                                   confirmDialog.setConfirmListener(() -> printWithSelected(item));
                                   confirmDialog.show();
                               }

                               // Reads index 0, which is reached only from the single-printer
                               // branch, where the list holds exactly one entry.
                               private void printSingle(ApiResponse<PrinterListEntity> response) {
                                   printPaymentSlip(response.getData().getSaleList().get(0).getId());
                               }

                               private void printWithSelected(OptionItem item) {
                                   // The option value holds the printer id stored when the options
                                   // were built.
                                   int id = item.getValue();
                                   printPaymentSlip(id);
                               }
                           }
                        , new ErrorConsumer(this)));
    }

    /**
     * Each on*Subscribe method, one per request, is a doOnSubscribe hook with the Consumer
     * signature and only shows the waiting indicator.
     */
    private void onCancelSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onPaymentSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onFactorySubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onPrintListSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onPrintSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * @param printId 选择的打印机id
     */
    public void printPaymentSlip(int printId) {
        Map<String, Object> objectMap = new HashMap<>();
        // Sends the company id, the slip's receiptId and the chosen printer id.
        objectMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        objectMap.put("id", receiptId);
        objectMap.put("printId",printId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, objectMap);
        // The result is only a toast; the screen stays open either way.
        compositeDisposable.add(new PrinterApiImpl().printPayment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPrintSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                               @Override
                               public void onSuccess(ApiResponse response) {
                                   // Only a 200 response code is reported as success; otherwise
                                   // the server message is shown.
                                   if (response != null && response.getCode() == 200) {
                                       showToast("打印成功");
                                   } else {
                                       showToast(response != null ? response.getMessage() : "打印失败");
                                   }
                               }
                           },
                        new ErrorConsumer(this)));
    }

    /**
     * One handler covers three clicks. Back closes the screen, ll_return sends the withdraw
     * request at once with no confirm dialog, and iv_more starts the printing flow.
     */
    @OnClick({R.id.iv_back, R.id.ll_return, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_return:
                cancelReceipt();
                break;
            case R.id.iv_more:
                printReceipt();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout for this screen; every id bound above must exist in it.
        return R.layout.activity_receipt_order_detail;
    }
}
