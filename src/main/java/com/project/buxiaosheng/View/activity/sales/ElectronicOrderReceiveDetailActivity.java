/*
 * Shows the details of one receipt. It reads the receipt id from the intent, requests the detail
 * from FinanceApi and fills the bound views from the response on the main thread. Times go through
 * DateUtils, amounts get a yen prefix and the approval status picks a status icon. The back button
 * leaves through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class ElectronicOrderReceiveDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_drawer)
    TextView tvDrawer;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.iv_approval_status)
    ImageView ivApprovalStatus;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_order_receive_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("电子码单收款详情");
        loadDetail();
    }

    private void loadDetail() {
        FinanceApi loadService = new FinanceApi();
        Map<String, Object> originalParams = new HashMap<>();
        // The id extra defaults to 0 when the caller did not set it, and 0 is then sent as it is.
        originalParams.put("id", getIntent().getIntExtra("id", 0));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, originalParams);
        // A waiting indicator is shown on subscribe and hidden when the stream completes.
        Disposable disposable = loadService.getReceiptDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDetailProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ReceiptDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ReceiptDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // createTime fills both the creation time row and the receive time
                            // row.
                            tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                            tvDrawer.setText(response.getData().getOperatorName());
                            tvApprover.setText(response.getData().getApproverName());
                            // Only type 3 sets an order type label; for any other type the row
                            // keeps whatever the layout holds.
                            if (response.getData().getType() == 3) {
                                tvOrderType.setText("电子码单到账单");
                            }
                            tvCustomerName.setText(response.getData().getCustomerName());
                            // Amount and fee are shown as a yen sign followed by their string
                            // form, for example ￥12.5.
                            tvMoney.setText(String.format("￥%s", response.getData().getAmount()));
                            tvFee.setText(String.format("￥%s", response.getData().getFee()));
                            tvBank.setText(response.getData().getBankName());
                            tvReceiveTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                            tvTallyTime.setText(DateUtils.getInstance().formatDate(response.getData().getTallyTime()));
                            // An empty or null remark is shown as a dash.
                            if (TextUtils.isEmpty(response.getData().getRemark())) {
                                tvRemark.setText("-");
                            } else {
                                tvRemark.setText(response.getData().getRemark());
                            }
                            // Status picks the icon: -1 rejected, 1 reviewing and 2 passed, while
                            // both 3 and 0 use the pending icon. Any other value leaves the icon
                            // as laid out.
                            if (response.getData().getStatus() != 0) {
                                switch (response.getData().getStatus()) {
                                    case -1:
                                        ivApprovalStatus.setImageResource(R.mipmap.ic_status_rejected);
                                        break;
                                    case 1:
                                        ivApprovalStatus.setImageResource(R.mipmap.ic_status_reviewing);
                                        break;
                                    case 2:
                                        ivApprovalStatus.setImageResource(R.mipmap.ic_status_passed);
                                        break;
                                    case 3:
                                        ivApprovalStatus.setImageResource(R.mipmap.ic_status_pending);
                                        break;
                                }
                            } else {
                                ivApprovalStatus.setImageResource(R.mipmap.ic_status_pending);
                            }
                        } else {
                            // Codes other than 200 only show the server message and leave every
                            // row as laid out.
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * Takes the Disposable only to match doOnSubscribe's consumer type.
     */
    private void showDetailProgress(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The back button is the only click bound on this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
