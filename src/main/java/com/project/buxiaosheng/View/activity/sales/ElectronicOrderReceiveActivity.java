/*
 * Drives a form that records a received payment for electronic orders and submits it for approval.
 * On start, loadCollectInfo puts the server's getNotAccount value in tvMoney and the bank's name
 * in tvBank, and stores the bank's id in bankId. The user picks a bookkeeping time and enters the
 * amount, fee and remark, then confirms. Confirming fetches the company's approvers, and picking
 * one calls submitReceipt, which checks the form and posts the receipt. Every request runs on the
 * io scheduler, is handled on the main thread, and is added to compositeDisposable.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.GoAccountCollectEntity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen state is held in two fields, bankId and tallyTime. Callbacks set them and submitReceipt
 * reads them, while the bound views become null once the bindings are cleared.
 */
public class ElectronicOrderReceiveActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_receive)
    EditText etReceive;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_in)
    TextView tvAllIn;
    @BindView(R.id.et_fee)
    EditText etFee;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;

    /**
     * Receiving account id. It stays 0 until loadCollectInfo succeeds, and submitReceipt treats 0
     * as no account chosen. It is filled only from the server response, because the bank row's
     * click does nothing.
     */
    private int bankId;
    /**
     * Bookkeeping time as yyyyMMddHHmmss digits, null until the picker confirms a date; the row
     * shows separate minute-precision text.
     */
    private String tallyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_receive;
    }

    @Override
    protected void initData() {
        tvTitle.setText("电子码单到账收款");
        ivSearch.setImageResource(R.mipmap.ic_toolbar_record);
        loadCollectInfo();
    }

    /**
     * 获取到账收款信息
     */
    private void loadCollectInfo() {
        OrderApiImpl loadService = new OrderApiImpl();
        Map<String, Object> originalParams = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, originalParams);
        // The request starts from an empty map, so it sends only what buildParams adds. The
        // waiting indicator is shown on subscribe and hidden when the stream completes.
        Disposable disposable = loadService.getGoAccountCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<GoAccountCollectEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<GoAccountCollectEntity> response) {
                        // Only code 200 counts as success. Any other code shows the server message
                        // and leaves bankId at its previous value.
                        if (response.getCode() == 200) {
                            // These checks cover a reply that arrives after unbind has set the
                            // bound fields to null.
                            if (tvMoney != null)
                                tvMoney.setText(response.getData().getNotAccount());
                            if (tvBank != null)
                                tvBank.setText(response.getData().getBank().getName());
                            bankId = response.getData().getBank().getId();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * All six clickable views reach this handler through the binding class, and the case is chosen
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_confirm, R.id.tv_bank, R.id.tv_tally_time, R.id.tv_all_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // Opens the record list with the current bankId, which is still 0 if the collect
                // info has not loaded yet.
                startPage(new Intent(this, ElectronicOrderReceiveListActivity.class).putExtra("bankId", bankId));
                break;
            case R.id.tv_tally_time:
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 0 is the first month. The picker's
                // range runs from this fixed lower bound up to the current moment, and the picker
                // opens on now.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                new TimePickerBuilder(activityContext, (date, v) -> {
                    // One pick gives two formats: the row shows year to minute with separators,
                    // while tallyTime keeps the compact digit form sent to the server. The type
                    // flags below show year through minute and hide seconds.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvTallyTime.setText(simpleDateFormat.format(date));
                    tallyTime = simpleDateFormat1.format(date);
                })
                        .isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setRangDate(startDate, endDate)
                        .setDate(endDate)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build()
                        .show();
                break;
            case R.id.tv_confirm:
                ConfirmDialog dialog = new ConfirmDialog(activityContext);
                dialog.setTitleText("确认填写信息是否正确？");
                // Confirming only starts the approver lookup; the form itself is checked later, in
                // submitReceipt.
                dialog.setConfirmListener(() -> loadApprovers());
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            // The bank row is bound to this handler but nothing happens, so the account stays the
            // one from loadCollectInfo.
            case R.id.tv_bank:
                break;
            case R.id.tv_all_in:
                // Copies tvMoney's text unchanged into the amount field, so the amount sent equals
                // the loaded figure unless the user edits it.
                etReceive.setText(tvMoney.getText().toString());
                break;
        }
    }

    /**
     * 获取审批人列表
     */
    private void loadApprovers() {
        ApproverApi loadService = new ApproverApi();
        Map<String, Object> originalParams = new HashMap<>();
        // The approver list is limited to the signed-in user's company id, taken from UserManager.
        originalParams.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, originalParams);
        Disposable disposable = loadService.getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Each approver becomes an OptionItem labelled with its member name
                            // and valued with its id, in the order the server returns them.
                            List<OptionItem> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                list.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            SingleSelectDialog dialog = new SingleSelectDialog(activityContext, list);
                            dialog.setConfirmText("选择审批人");
                            dialog.setItemSelectListener(optionItem -> {
                                // A null selection is ignored; otherwise the chosen id becomes
                                // approverId in the submitted receipt.
                                if (optionItem != null) {
                                    submitReceipt(optionItem.getValue());
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.showAtBottom();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * 提交收款单请求
     *
     * @param approverId 审批人id
     */
    private void submitReceipt(long approverId) {
        // Checks run in this order and stop at the first failure with a toast: empty amount,
        // bankId still 0, no bookkeeping time picked. The amount text is then sent as typed,
        // without numeric parsing.
        if (TextUtils.isEmpty(etReceive.getText().toString())) {
            showToast("请输入收款金额");
            return;
        }
        if (bankId == 0) {
            showToast("请选择收款账户");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToast("请选择做账时间");
            return;
        }
        FinanceApi loadService = new FinanceApi();
        Map<String, Object> originalParams = new HashMap<>();
        originalParams.put("amount", etReceive.getText().toString());
        originalParams.put("bankId", bankId);
        // customerId is fixed at 0 and type at 3. The detail screen shows its electronic-order
        // label only for receipts of type 3.
        originalParams.put("customerId", 0);
        originalParams.put("type", 3);
        originalParams.put("approverId", approverId);
        originalParams.put("fee", NumberUtils.toDouble(etFee.getText().toString()));
        originalParams.put("tallyTime", tallyTime);
        // The remark key is sent only when text was entered.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            originalParams.put("remark", etRemark.getText().toString());
        // -1 is the default for a missing extra, so collectType is sent only when the caller
        // supplied one; for example, an extra of 2 adds collectType 2.
        if (getIntent().getIntExtra("collectType", -1) != -1)
            originalParams.put("collectType", getIntent().getIntExtra("collectType", -1));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, originalParams);
        Disposable disposable = loadService.addReceipt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSubmitProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // On code 200 a toast confirms the submission and exitWithConfirm is
                        // called. Other codes show the server message and keep the form as it is.
                        if (response.getCode() == 200) {
                            showToast("提交收款单审批成功");
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * Both progress helpers take the Disposable only to fit doOnSubscribe's consumer type; each
     * one just calls showWaiting.
     */
    private void showLoadProgress(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showSubmitProgress(Disposable disposable) throws Exception {
        showWaiting();
    }

}
