/*
 * Shows the details of a single receipt record. initData reads the order number from the "id"
 * extra and posts it as "orderNo" through FinanceApi.getCustomerReceipt. The request runs on the
 * io scheduler and delivers on the main thread, with a waiting indicator shown on subscribe and
 * hidden on completion. The success callback fills the bound views from the returned
 * CustomerReceiptEntity. The "isTrim" extra and the record's type choose the labels, the title and
 * which optional rows appear, and tapping an attached image opens PhotoActivity at that picture.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FinanceReceiptDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView    ivBack;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv_time)
    TextView     tvTime;
    @BindView(R.id.tv_name)
    TextView     tvName;
    @BindView(R.id.tv_receipt)
    TextView     tvReceipt;
    @BindView(R.id.tv_pay)
    TextView     tvPay;
    @BindView(R.id.tv_remark)
    TextView     tvRemark;
    @BindView(R.id.tv_tally_time)
    TextView     tvTallyTime;
    @BindView(R.id.tv_approval_remark)
    TextView     tvApprovalRemark;
    @BindView(R.id.ll_trim_money)
    View         llTrimMoney;
    @BindView(R.id.tv_trim_money)
    TextView     tvTrimMoney;
    @BindView(R.id.ll_imgs)
    View         llImgs;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_receipt_name)
    TextView     tvReceiptName;
    @BindView(R.id.ll_receipt_bank)
    View         llReceiptBank;
    @BindView(R.id.tv_name_type)
    TextView     tvNameType;
    @BindView(R.id.tv_receive_time)
    TextView     tvReceiveTime;
    @BindView(R.id.ll_receive_time)
    View         llReceiveTime;
    /**
     * Order number taken from the launching intent's "id" extra and sent as the request's
     * "orderNo"; it is null if the extra is absent.
     */
    private String receiptId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_receipt_detail;
    }

    @Override
    protected void initData() {
        receiptId = getIntent().getStringExtra("id");
        // Interim title shown until the response arrives; the type switch replaces it for types 0
        // to 4, and any other type keeps this one.
        tvTitle.setText("收款详情");
        loadReceiptDetail();
    }

    private void loadReceiptDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", receiptId);
        // The single-entry map is turned into the request body by the shared RequestParamsBuilder
        // before being passed to the API.
        Map<String, Object> requestBody = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The subscription is added to compositeDisposable held by BaseActivity; hideProgress is
        // attached only to completion.
        compositeDisposable.add(new FinanceApi().getCustomerReceipt(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showProgress(disposable)).doOnComplete(() -> hideProgress()).subscribe(new ResponseObserver<ApiResponse<CustomerReceiptEntity>>(this) {
            @Override
            public void onSuccess(ApiResponse<CustomerReceiptEntity> entity) {
                // Only code 200 fills the views; any other code shows the server message as a
                // toast and leaves the layout as it was.
                if (entity.getCode() == 200) {
                    tvName.setText(entity.getData().getCustomerName());
                    // In trim mode the amount row is relabelled and the bank row hidden; the same
                    // extra is read again below to hide the trim row.
                    if (getIntent().getBooleanExtra("isTrim",false)){
                        tvReceiptName.setText("调整金额");
                        llReceiptBank.setVisibility(View.GONE);
                    }else {
                        tvReceiptName.setText("收款金额");
                    }
                    // The receive-time row is shown only when the record carries a non-empty
                    // receipt time string.
                    if (TextUtils.isEmpty(entity.getData().getReceiptTimeStr())){
                        llReceiveTime.setVisibility(View.GONE);
                    }else{
                        llReceiveTime.setVisibility(View.VISIBLE);
                        tvReceiveTime.setText(entity.getData().getReceiptTimeStr());
                    }
                    tvReceipt.setText(entity.getData().getAmount());
                    tvTime.setText(DateUtils.getInstance().formatTime(entity.getData().getCreateTime()));
                    tvRemark.setText(entity.getData().getRemark());
                    tvPay.setText(entity.getData().getBankName());
                    tvTallyTime.setText(DateUtils.getInstance().formatTime(entity.getData().getTallyTime()));
                    tvApprovalRemark.setText(entity.getData().getApprovalRemark());
                    // The trim row appears only when a trim amount exists and the page is not in
                    // trim mode; either condition alone hides it.
                    if (TextUtils.isEmpty(entity.getData().getTirmAmount())||getIntent().getBooleanExtra("isTrim",false)) {
                        llTrimMoney.setVisibility(View.GONE);
                    }else{
                        llTrimMoney.setVisibility(View.VISIBLE);
                        tvTrimMoney.setText(entity.getData().getTirmAmount());
                    }
                    if (TextUtils.isEmpty(entity.getData().getImgs())) {
                        llImgs.setVisibility(View.GONE);
                    }else{
                        // The images field is a comma-separated list, e.g. "a.jpg,b.jpg" gives two
                        // entries; the same list goes to PhotoActivity, so a tapped position
                        // indexes the matching URL.
                        String[] strings = entity.getData().getImgs().split(",");
                        ArrayList<String> paths = new ArrayList<>(Arrays.asList(strings));
                        ShowImageAdapter imageAdapter = new ShowImageAdapter(paths);
                        imageAdapter.bindToRecyclerView(rvImgs);
                        // Nested scrolling is turned off so the image list moves with the
                        // surrounding page.
                        rvImgs.setNestedScrollingEnabled(false);
                        imageAdapter.setOnItemClickListener((adapter, view, position) -> startPhotoPage(paths, adapter, view, position));
                    }
                    // The type picks the name-column label and page title: 2 gets an
                    // income-subject label, 4 a manufacturer label, and 0, 1 and 3 a customer
                    // label; there is no default branch.
                    switch (entity.getData().getType()) {
                        case 0:
                            tvNameType.setText("客户名称");
                            tvTitle.setText("客户收款单详情");
                            break;
                        case 1:
                            tvNameType.setText("客户名称");
                            tvTitle.setText("调整金额详情");
                            break;
                        case 2:
                            tvNameType.setText("收入科目");
                            tvTitle.setText("其他收入详情");
                            break;
                        case 3:
                            tvNameType.setText("客户名称");
                            tvTitle.setText("电子码单收款详情");
                            break;
                        case 4:
                            tvNameType.setText("厂商名称");
                            tvTitle.setText("厂商收款单详情");
                            break;
                    }
                } else {
                    showToast(entity.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Opens PhotoActivity with the full path list as "urls" and the tapped index as "position".
     */
    private void startPhotoPage(ArrayList<String> paths, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activityContext, PhotoActivity.class);
        intent.putStringArrayListExtra("urls", paths);
        intent.putExtra("position", position);
        startPage(intent);
    }

    /**
     * Used as the doOnSubscribe consumer, so it runs when the request is subscribed and shows the
     * base class's waiting indicator.
     */
    private void showProgress(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The back icon goes through exitWithConfirm rather than finishing the activity immediately.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
