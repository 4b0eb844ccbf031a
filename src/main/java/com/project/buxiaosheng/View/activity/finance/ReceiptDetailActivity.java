/*
 * Shows one finance receipt record, and lets the user print it or withdraw its approval request.
 * initData reads the record id, approval id, record type and print flag from the launching Intent.
 * loadDetail then fetches the record and fills the bound views, picking labels and visible
 * sections by type and the status badge by the record's status. The toolbar icon runs
 * requestPrint, which lists printers and sends the chosen printer id to printReceipt after a
 * confirm dialog; the return text runs revokeApproval. Each of the four requests is added to
 * compositeDisposable, shows a waiting indicator on subscribe and calls hideProgress on
 * completion.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.Entity.ReceiptDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api.PrinterApiImpl;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ErrorConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收款详情
 */
public class ReceiptDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_receipt_name)
    TextView tvReceiptName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    /**
     * Payment row: made visible for types 0 and 4 and hidden for type 1. Type 2 leaves it as the
     * layout declares it.
     */
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    /**
     * Held as a plain View because only its visibility changes. It is shown only for type 0, where
     * tvTrimMoney gets the trim amount, and hidden for types 1, 2 and 4.
     */
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.tv_trim_money)
    TextView tvTrimMoney;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    /**
     * Record id from the "id" extra. It is sent as "id" to the detail, print and revoke requests.
     * It stays -1 when the extra is absent, and that value is still sent.
     */
    private long recordId = -1L;
    /**
     * 0 收款
     * 1 调整金额
     * 2 其他收入
     * 4 厂商
     */
    private int type = 0;
    /**
     * Image URLs split from the record's comma-separated imgs field. The same list backs
     * imageAdapter and is passed whole to PhotoActivity, so it must not be replaced after binding.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Created only when the record has images, for types 0, 2 and 4. It stays null otherwise.
     */
    private ShowImageAdapter imageAdapter;
    /**
     * Approval id from the "approvalId" extra; 0 means none was given. Besides being sent with the
     * detail request, a non-zero value is needed to show the "refused revoke" badge for status 1.
     */
    private long approvalId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_detail;
    }

    @Override
    protected void initData() {
        // The default -1 matches the field's initial value, so a missing extra leaves recordId
        // unchanged.
        recordId = getIntent().getLongExtra("id", -1);
        approvalId = getIntent().getLongExtra("approvalId", 0);
        type = getIntent().getIntExtra("type", 0);
        // ivSearch is reused as the print button, with its icon swapped just below. Hiding it when
        // showPrint is false removes the only path into requestPrint.
        boolean showPrint = getIntent().getBooleanExtra("showPrint", false);
        tvTitle.setText("收款详情");
        ivSearch.setImageResource(R.mipmap.ic_yindinan);
        if (showPrint) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
        // Runs after the fields are set, because loadDetail reads recordId and approvalId, and its
        // callback switches on type.
        loadDetail();
    }

    private void loadDetail() {
        //获取所有请求参数
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Both ids are always sent, even when approvalId is 0 because the page was opened without
        // one.
        paramsMap.put("id", recordId);
        paramsMap.put("approvalId", approvalId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        compositeDisposable.add(new FinanceApi().getReceiptDetail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDetailLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ReceiptDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ReceiptDetailEntity> dataApiResponse) {
                        // A code other than 200 only shows the server message. Every view then
                        // keeps its layout content.
                        if (dataApiResponse.getCode() == 200) {
                            if (!TextUtils.isEmpty(dataApiResponse.getData().getOperatorName())) {
                                String name = dataApiResponse.getData().getOperatorName();
                                // The circle avatar holds at most three characters. A
                                // five-character name shows its first three, and a name of three
                                // or fewer is shown whole. When the name is empty, neither this
                                // nor tvName is set.
                                if (name.length() > 3) {
                                    tvCircleName.setText(name.substring(0, 3));
                                } else {
                                    tvCircleName.setText(name);
                                }
                                tvName.setText(String.format("申请人：%s", name));
                            }
                            // Default amount text for every type. Type 4 overwrites it below to
                            // add the refund label.
                            tvMoney.setText(NumberUtils.formatMoney(dataApiResponse.getData().getAmount()));
                            tvReceiveTime.setText(dataApiResponse.getData().getReceiptTimeStr());

                            //收款
                            switch (type) {
                                // Type 0, customer receipt: customer name, bank, trim amount and
                                // images are shown. A type with no case here, such as 3, leaves
                                // all of these views as the layout declares them.
                                case 0:
                                    tvOtherName.setText(dataApiResponse.getData().getCustomerName());
                                    tvNameType.setText("客户名称：");
                                    llPay.setVisibility(View.VISIBLE);
                                    tvBank.setText(dataApiResponse.getData().getBankName());
                                    llTrimMoney.setVisibility(View.VISIBLE);
                                    tvTrimMoney.setText(dataApiResponse.getData().getTirmAmount());
                                    // imgs is a comma-separated list; for example "a.jpg,b.jpg"
                                    // adds two URLs. Tapping an image opens PhotoActivity with the
                                    // full list and the tapped position, and an empty imgs hides
                                    // the whole image section.
                                    if (!TextUtils.isEmpty(dataApiResponse.getData().getImgs())) {
                                        String[] img = dataApiResponse.getData().getImgs().split(",");
                                        imageUrls.addAll(Arrays.asList(img));
                                        imageAdapter = new ShowImageAdapter(imageUrls);
                                        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                            Intent intent = new Intent(activityContext, PhotoActivity.class);
                                            intent.putStringArrayListExtra("urls", imageUrls);
                                            intent.putExtra("position", position);
                                            startPage(intent);
                                        });
                                        imageAdapter.bindToRecyclerView(rvImgs);
                                    } else {
                                        llImgs.setVisibility(View.GONE);
                                    }
                                    break;
                                //调整金额
                                case 1:
                                    // Type 1, amount adjustment: the amount row is relabelled, and
                                    // the payment, image and trim sections are all hidden.
                                    tvOtherName.setText(dataApiResponse.getData().getCustomerName());
                                    tvNameType.setText("客户名称：");
                                    tvReceiptName.setText("调整金额：");
                                    llPay.setVisibility(View.GONE);
                                    llImgs.setVisibility(View.GONE);
                                    llTrimMoney.setVisibility(View.GONE);
                                    break;
                                //其他收益
                                case 2:
                                    // Type 2, other income: the name row shows the cost subject.
                                    // The payment row is not touched, so it keeps its layout
                                    // visibility.
                                    tvOtherName.setText(dataApiResponse.getData().getCostsubjectName());
                                    tvNameType.setText("收入科目：");
                                    tvBank.setText(dataApiResponse.getData().getBankName());
                                    llTrimMoney.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(dataApiResponse.getData().getImgs())) {
                                        String[] img = dataApiResponse.getData().getImgs().split(",");
                                        imageUrls.addAll(Arrays.asList(img));
                                        imageAdapter = new ShowImageAdapter(imageUrls);
                                        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                            Intent intent = new Intent(activityContext, PhotoActivity.class);
                                            intent.putStringArrayListExtra("urls", imageUrls);
                                            intent.putExtra("position", position);
                                            startPage(intent);
                                        });
                                        imageAdapter.bindToRecyclerView(rvImgs);
                                    } else {
                                        llImgs.setVisibility(View.GONE);
                                    }
                                    break;
                                case 4:
                                    // Type 4, factory receipt: the factory name replaces the
                                    // customer name, and the trim section is hidden.
                                    tvOtherName.setText(dataApiResponse.getData().getFactoryName());
                                    tvNameType.setText("厂商名称：");
                                    tvBank.setText(dataApiResponse.getData().getBankName());
                                    llPay.setVisibility(View.VISIBLE);
                                    llTrimMoney.setVisibility(View.GONE);
                                    // refundType 0 appends "收款-无退货"; any other value appends
                                    // "收款-有退货". The formatted amount comes first, with the label
                                    // in parentheses, replacing the text set before the switch.
                                    tvMoney.setText(String.format("%s(%s)", NumberUtils.formatMoney(dataApiResponse.getData().getAmount()), dataApiResponse.getData().getRefundType() == 0 ? "收款-无退货" : "收款-有退货"));
                                    if (!TextUtils.isEmpty(dataApiResponse.getData().getImgs())) {
                                        String[] img = dataApiResponse.getData().getImgs().split(",");
                                        imageUrls.addAll(Arrays.asList(img));
                                        imageAdapter = new ShowImageAdapter(imageUrls);
                                        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                                            Intent intent = new Intent(activityContext, PhotoActivity.class);
                                            intent.putStringArrayListExtra("urls", imageUrls);
                                            intent.putExtra("position", position);
                                            startPage(intent);
                                        });
                                        imageAdapter.bindToRecyclerView(rvImgs);
                                    } else {
                                        llImgs.setVisibility(View.GONE);
                                    }
                                    break;
                            }


                            // Sets the status badge's background, colour and text. Statuses 0 and
                            // 3 both read as waiting for the named approver. A status with no case
                            // keeps the layout's badge, and the tvReturn visibility set here is
                            // overridden by the check after the switch.
                            switch (dataApiResponse.getData().getStatus()) {
                                //审批中
                                case 0:
                                case 3:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                    tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                    tvStatus.setText(String.format("等待%s审批", dataApiResponse.getData().getApproverName()));
                                    tvReturn.setVisibility(View.VISIBLE);
                                    break;
                                //已撤销审批
                                case -1:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                    tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                    tvStatus.setText("已撤销审批");
                                    tvReturn.setVisibility(View.GONE);
                                    break;
                                //已完成
                                case 1:
                                    tvReturn.setVisibility(View.GONE);
                                    // Status 1 reads as "refused revoke" only when approvalStatus
                                    // is 2 and the page was opened with an approval id. Every
                                    // other combination, including approvalStatus 2 with
                                    // approvalId 0, reads as approved.
                                    if (dataApiResponse.getData().getApprovalStatus() == 2 && approvalId != 0) {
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
                                    // Status 2 with approvalStatus 1 reads as revoke passed; any
                                    // other approvalStatus reads as rejected.
                                    if (dataApiResponse.getData().getApprovalStatus() == 1) {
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

                            // Decides tvReturn's final visibility. It is visible only when status
                            // is 0 and the "showBtn" extra is false or absent. For status 3, the
                            // switch above sets it visible, and this step hides it again.
                            if (dataApiResponse.getData().getStatus() == 0) {
                                if (getIntent().getBooleanExtra("showBtn", false)) {
                                    tvReturn.setVisibility(View.GONE);
                                } else {
                                    tvReturn.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvReturn.setVisibility(View.GONE);
                            }

                            tvRemark.setText(dataApiResponse.getData().getRemark());
                            // Creation and tally times both go through the shared DateUtils
                            // formatter. The receive time above is used as the server sends it.
                            tvTime.setText(DateUtils.getInstance().formatDate(dataApiResponse.getData().getCreateTime()));
                            tvTallyTime.setText(DateUtils.getInstance().formatDate(dataApiResponse.getData().getTallyTime()));
                            tvApprovalRemark.setText(dataApiResponse.getData().getApprovalRemark());
                        } else {
                            showToast(dataApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 获取打印机列表
     */
    private void requestPrint() {
        //获取所有请求参数
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, null);
        // The printer list request carries no extra parameters beyond what buildParams adds
        // itself.
        compositeDisposable.add(new PrinterApiImpl().listPrinters(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showPrintListLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<PrinterListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<PrinterListEntity> printerListEntityApiResponse) {
                        if (printerListEntityApiResponse.getCode() == 200) {
                            // Only saleList is used. An empty list shows a toast, a single printer
                            // goes straight to confirmation, and two or more open a picker.
                            if (printerListEntityApiResponse.getData().getSaleList().size() == 0) {
                                showToast("打印机未配置");
                            } else if (printerListEntityApiResponse.getData().getSaleList().size() == 1) {
                                ConfirmDialog dialog = new ConfirmDialog(activityContext);
                                dialog.setCancelListener(dialog::dismiss);
                                dialog.setTitleText("是否确认打印收款单？");
                                // With one printer there is nothing to pick, so confirming prints
                                // with that printer's id.
                                dialog.setConfirmListener(() -> printReceipt(printerListEntityApiResponse.getData().getSaleList().get(0).getId()));
                                dialog.show();
                            } else {
                                // Each OptionItem pairs a printer name with its id. The picked
                                // item's value later becomes printId.
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < printerListEntityApiResponse.getData().getSaleList().size(); i++) {
                                    items.add(new OptionItem(printerListEntityApiResponse.getData().getSaleList().get(i).getName(), printerListEntityApiResponse.getData().getSaleList().get(i).getId()));
                                }
                                SingleSelectDialog singleSelectDialog = new SingleSelectDialog(activityContext, items);
                                singleSelectDialog.showAtBottom();
                                // Each pick builds a new confirm dialog, and only confirming sends
                                // the print request for that printer.
                                singleSelectDialog.setItemSelectListener((item) -> {
                                    ConfirmDialog dialog = new ConfirmDialog(activityContext);
                                    dialog.setCancelListener(dialog::dismiss);
                                    dialog.setTitleText("是否确认打印收款单？");
                                    dialog.setConfirmListener(() -> printReceipt(item.getValue()));
                                    dialog.show();
                                });
                            }
                        } else {
                            showToast(printerListEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * One handler serves the back arrow, the return text and the print icon, branching on view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_return, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The search icon acts as the print button here. It can be tapped only when showPrint
            // made it visible.
            case R.id.iv_search:
                //打印
                requestPrint();
                break;
            // Reachable only while tvReturn is visible, which the detail callback allows only for
            // status 0 without showBtn.
            case R.id.tv_return:
                //撤销申请
                revokeApproval();
                break;
        }
    }


    /**
     * Each loading helper matches the Consumer<Disposable> shape that doOnSubscribe takes as a
     * method reference. The disposable is ignored, and the waiting indicator appears as the
     * request is subscribed.
     */
    private void showPrintingLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 获取打印机
     */
    private void showPrintListLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 详情加载中
     */
    private void showDetailLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 撤销申请加载中
     */
    private void showRevokeLoading(Disposable disposable) throws Exception {
        showWaiting();
    }


    /**
     * 打印单据
     *
     * @param id 打印机id
     */
    public void printReceipt(int id) {
        //获取所有请求参数
        HashMap<String, Object> paramsMap = new HashMap<>();
        // companyId comes from the stored user info. It is sent with the record id and the chosen
        // printer's id as printId.
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        paramsMap.put("id", recordId);
        paramsMap.put("printId", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        // The print outcome is shown only as a toast; the page and its views are not reloaded.
        compositeDisposable.add(new PrinterApiImpl().printReceipt(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showPrintingLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Only a non-null response with code 200 counts as printed.
                        if (apiResponse != null && apiResponse.getCode() == 200) {
                            showToast("打印成功");
                        } else {
                            showToast("打印失败");
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * 撤销申请
     */
    private void revokeApproval() {
        //获取所有请求参数
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Uses activityContext for the user info and params, where the other requests use this.
        // Both are passed as the context argument.
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        paramsMap.put("id", recordId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, paramsMap);
        // The revoke request is sent through revokeIncome with only the company id and the record
        // id; approvalId is not included.
        compositeDisposable.add(new FinanceApi().revokeIncome(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRevokeLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // On code 200 the server message is shown and then exitWithConfirm runs.
                        // Any other code shows the message and leaves the page as it is.
                        if (apiResponse.getCode() == 200) {
                            showToast(apiResponse.getMessage());
                            exitWithConfirm();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


}
