/*
 * Shows one bank-to-bank transfer record, looked up either by order number or by numeric id taken
 * from the launching Intent. initData chooses the lookup: a non-empty "orderNo" extra leads to
 * loadDetailByOrderNo, and otherwise loadDetail sends the "id" extra. Both methods pass their
 * parameters through RequestParamsBuilder and call FinanceApi. Each adds its subscription to
 * compositeDisposable. On a 200 code both copy the same six fields of BankConvertDetailEntity into
 * the bound TextViews, and any other code shows the server message as a toast.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BankConvertDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行互转详情
 */
public class BankTransferDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
        TextView tvTime;
    @BindView(R.id.tv_amount)
        TextView tvAmount;
    @BindView(R.id.tv_out_bank)
        TextView tvOutBank;
    @BindView(R.id.tv_in_bank)
        TextView tvInBank;
    @BindView(R.id.tv_remark)
        TextView tvRemark;
    @BindView(R.id.tv_tally_time)
        TextView tvTallyTime;

    /**
     * The "" start value does not survive initData, because getStringExtra there returns null when
     * the Intent carries no "orderNo" extra.
     */
    private String orderNo = "";
    /**
     * -1 is the fallback that getLongExtra uses when no "id" extra is present, and loadDetail
     * sends whatever value ends up here unchanged.
     */
    private long id = -1;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above, because the binding class looks each one
        // up as required.
        return R.layout.activity_bank_transfer_detail;
    }


    @Override
    protected void initData() {
        tvTitle.setText("银行互转详情");

        // Both extras are read before choosing a request, so the order number wins when a caller
        // passes both.
        id = getIntent().getLongExtra("id", -1);
        orderNo = getIntent().getStringExtra("orderNo");

        // TextUtils.isEmpty is true for both null and "", so a missing or blank order number falls
        // through to the id lookup.
        if (!TextUtils.isEmpty(orderNo)){
            loadDetailByOrderNo();
        }else {
            loadDetail();
        }
    }

    private void loadDetail(){

        // Only the "id" key is put here, and buildParams returns the map that is actually sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> requestParams= RequestParamsBuilder.getInstance().buildParams
                (BankTransferDetailActivity.this, params);
        // The request runs on a background scheduler and the result is delivered on the scheduler
        // given by AndroidSchedulers.mainThread(), so the view updates in onResponse happen there.
        compositeDisposable.add(new FinanceApi()
                .getBankConvertDetail(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showWaiting())
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<BankConvertDetailEntity>>(this) {
                    // Runs on the main thread. The code field decides between filling the views
                    // and showing a toast.
                    @Override
                    public void onSuccess(ApiResponse<BankConvertDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // createTime goes through DateUtils.formatTime, while tallyTime below
                            // is shown exactly as the server returned it.
                            tvTime.setText(DateUtils.getInstance().formatTime(response.getData().getCreateTime()));
                            // The amount is shown as the plain String.valueOf text of the value.
                            tvAmount.setText(String.valueOf(response.getData().getAmount()));
                            tvOutBank.setText(response.getData().getOutBankName());
                            tvInBank.setText(response.getData().getIntoBankName());
                            tvRemark.setText(response.getData().getRemark());
                            tvTallyTime.setText(response.getData().getTallyTime());

                        }else {
                            // For a non-200 code the detail fields keep whatever text the layout
                            // gave them.
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Same flow as loadDetail, but keyed by "orderNo" and sent to getBankConvertDetailByNo.
     */
    private void loadDetailByOrderNo(){

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> requestParams= RequestParamsBuilder.getInstance().buildParams
                (BankTransferDetailActivity.this, params);
        compositeDisposable.add(new FinanceApi()
                .getBankConvertDetailByNo(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showWaiting())
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<BankConvertDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<BankConvertDetailEntity> response) {
                        if (response.getCode() == 200) {
                            tvTime.setText(DateUtils.getInstance().formatTime(response.getData().getCreateTime()));
                            // Here the amount passes through NumberUtils.formatMoney before
                            // display.
                            tvAmount.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                            tvOutBank.setText(response.getData().getOutBankName());
                            tvInBank.setText(response.getData().getIntoBankName());
                            tvRemark.setText(response.getData().getRemark());
                            tvTallyTime.setText(response.getData().getTallyTime());

                        }else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Only the back icon is wired. exitWithConfirm comes from BaseActivity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        exitWithConfirm();
    }

}
