/*
 * Records a payment received from a factory (vendor) and sends it to the finance API as a receipt.
 * The user searches factories by name in an autocomplete field, picks a settlement account, a
 * receipt type, an accounting time and a receipt time, and can attach up to five photos.
 * Submitting runs a fixed chain: a confirm dialog, then the approver list, then compression and
 * upload of local photos, then validation and the receipt request, then a form reset. Shared
 * fields hold the form state: 0 in factoryId, bankId or approverId and -1 in refundType mean
 * nothing chosen yet. imgs keeps the photo grid with an empty string as the trailing add tile, and
 * uploadList gathers the remote paths that get sent.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 厂商收款
 */
public class FactoryRefundFragment extends BaseFragment {
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_make_time)
    TextView tvMakeTime;
    @BindView(R.id.tv_receipt_account)
    TextView tvReceiptAccount;
    @BindView(R.id.tv_receive_type)
    TextView tvRefundType;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;

    @BindView(R.id.et_receipt_money)
    EditText etReceiptMoney;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_img)
    View llImg;

    /**
     * Autocomplete rows from the last factory search, rebuilt on each successful response and read
     * by CustomerNameAdapter and onCustomerSelected.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    private String receiveTime;//收款时间
    private String tallyTime;//记账时间

    private double arrears = 0.00f;//厂商欠款
    /**
     * Zero means no factory is chosen; submit refuses to send while it is zero, and editing the
     * name text sets it back to zero.
     */
    private int factoryId = 0;//厂商id
    /**
     * Zero means no account is chosen; only setPayType in showPayTypePicker sets a real id.
     */
    private int bankId = 0;//结算方式
    private int approverId = 0;//审批人员id
    private int refundType = -1;//0：无退货，1：有退货
    private PhotoSourceDialog photoDialog;//照片选择弹框
    private ImagesUploadAdapter imagesAdapter;

    private ArrayList<String> imgs = new ArrayList<>();//更多(证明材料)照片列表
    /**
     * Index of the add tile that was tapped; onActivityResult inserts the new photo at this
     * position.
     */
    private int pos = -1;//当前点击的条目下标
    /**
     * Remote image paths for the current submit attempt: entries already starting with http plus
     * each path the upload handler receives. submit joins them with commas.
     */
    private List<String> uploadList = new ArrayList<>();//上传完毕的图片地址
    /**
     * Collects upload results on the thread that created the fragment. Each message carries the
     * remote path in obj, the total number of images expected in arg1 and the imgs index in arg2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what = 2 is handled, which is the code uploadImage sends after a 200
                // response.
                case 2:
                    if (msg.obj != null) {
                        uploadList.add((String) msg.obj);
                        // Swaps the local file path in imgs for the returned remote path.
                        imgs.set(msg.arg2, (String) msg.obj);
                        // Fires once the collected paths reach the total. Example: one image
                        // already starting with http plus two local files gives a total of 3, so
                        // the second upload result triggers submit.
                        if (uploadList.size() == msg.arg1) {
                            submit(approverId);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Called after an approver is picked. Splits imgs into entries already on the server and local
     * files, compresses and uploads the local ones, and lets the handler call submit when all
     * paths are in.
     */
    private void uploadPendingImages() {
        uploadList.clear();
        List<String> filelist = new ArrayList<>();
        List<Integer> fileIndexes = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            // Skips the empty add tile. Matching "(http|https).*" must cover the whole string, so
            // this keeps only entries that do not start with http or https.
            if (!imgs.get(i).equals("") && !imgs.get(i).matches("(http|https).*")) {
                filelist.add(imgs.get(i));
                fileIndexes.add(i);
            }
            // Entries that already start with http or https count as uploaded at once, so they are
            // not sent again.
            if (imgs.get(i).matches("(http|https).*")) {
                uploadList.add(imgs.get(i));
            }
        }
        // Total paths the handler must collect before it submits: the remote entries already
        // counted plus the local files still to upload.
        final int fileListSize = uploadList.size() + filelist.size();
        // With no local files there is nothing to wait for, so submit runs right away using only
        // the remote entries.
        if (filelist.size() == 0) {
            submit(approverId);
            return;
        }
        // Compresses the local files with Luban on the io scheduler and then starts one upload per
        // compressed file on the main thread. The compressed list is indexed in the same order as
        // fileIndexes.
        compositeDisposable.add(Flowable
                .just(filelist)
                .subscribeOn(Schedulers.io())
                .map(files -> Luban.with(baseActivity)
                        .load(filelist)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showProgress())
                .subscribe(files -> {
                    // The index passed here is the file's position in imgs. The handler uses it as
                    // arg2 when writing back into imgs.
                    for (int i = 0; i < files.size(); i++) {
                        uploadImage(files.get(i), fileListSize, fileIndexes.get(i));
                    }
                }, new ErrorConsumer(baseActivity) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // A compression failure hides the progress shown on subscribe. No uploads
                        // start, so submit is not reached.
                        hideProgress();
                    }
                }));
    }

    /**
     * 重置表单
     */
    private void resetForm() {
        // Clears the form after a successful submit. receiveTime and its label are not reset, so
        // the next entry keeps the last receipt time.
        factoryId = 0;
        // Clearing the name also fires the text watcher, which sets factoryId to 0 and skips the
        // search because the text is empty.
        etName.setText("");
        etReceiptMoney.setText("");
        etRemark.setText("");
        tvArrears.setText("前欠款：￥0");
        tvMakeTime.setText("");
        tallyTime = "";
        tvReceiptAccount.setText("");
        bankId = 0;
        approverId = 0;
        tvRefundType.setText("");
        refundType = -1;
        updateRefundHint();

        // Puts back a single empty entry so the grid shows just the add tile again.
        imgs.clear();
        imgs.add("");
        uploadList.clear();
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the company's approvers and shows them in a bottom single-select dialog. Picking one
     * is what actually starts the upload and submit chain.
     */
    private void showApproverPicker() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        compositeDisposable.add(new ApproverApi()
                .getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> optionList = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Each option shows the member name and carries the approver id as
                                // its value.
                                optionList.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                            }
                            SingleSelectDialog singleSelectDialog = new SingleSelectDialog(baseActivity, optionList);
                            singleSelectDialog.setConfirmText("选择审批人");
                            singleSelectDialog.setItemSelectListener(item -> setApprover(item));
                            singleSelectDialog.setCanceledOnTouchOutside(true);
                            singleSelectDialog.showAtBottom();
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }

                    private void setApprover(OptionItem item) {
                        if (item != null) {
                            approverId = item.getValue();
                            // Stores the chosen approver and goes on to the image upload; if the
                            // dialog is closed without a pick, nothing is sent.
                            uploadPendingImages();
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Queries factories whose names match the typed text and refreshes the autocomplete rows. It
     * runs on every text change, except when the field is empty.
     */
    private void searchFactories() {
        if (TextUtils.isEmpty(etName.getText().toString()))
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchName", etName.getText().toString());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new VendorApi()
                .getFunVendorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The old rows are dropped before refilling, so the list only ever
                                // holds the latest response.
                                if (customers.size() > 0)
                                    customers.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each vendor entry is copied into a CustomerFunListEntity
                                    // (arrears, id, name) so that the same adapter and selection
                                    // code can read it.
                                    CustomerFunListEntity customerFunListEntity = new CustomerFunListEntity();
                                    customerFunListEntity.setArrear(response.getData().get(i).getArrear());
                                    customerFunListEntity.setId(response.getData().get(i).getId());
                                    customerFunListEntity.setName(response.getData().get(i).getName());
                                    customers.add(customerFunListEntity);
                                }
                                // The adapter set in initViews reads customers directly, so a
                                // notify is enough to refresh the dropdown.
                                CustomerNameAdapter adapter = (CustomerNameAdapter) etName.getAdapter();
                                adapter.notifyDataSetChanged();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取厂商失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Left empty: skips the parent's subscribe handling
                    }
                });
    }

    /**
     * Creates the fragment with an empty argument bundle; it reads no arguments.
     */
    public static FactoryRefundFragment newInstance() {
        Bundle args = new Bundle();
        FactoryRefundFragment fragment = new FactoryRefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_factory_receive;
    }

    @Override
    protected void initViews() {
        // The adapter has no list of its own and always reads the shared customers field.
        etName.setAdapter(new CustomerNameAdapter());
        etName.setOnItemClickListener((parent, view, position, id) -> onCustomerSelected(parent, view, position, id));

        // The label shows the current time to the minute, while receiveTime keeps the same moment
        // as a 14-digit yyyyMMddHHmmss string for the request. That way the receipt time is valid
        // even if the user never opens its picker.
        tvReceiveTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        receiveTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Typing clears the picked factory until the next pick.
                factoryId = 0;
                searchFactories();
            }
        });
        etReceiptMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateRefundHint();
            }
        });

        // One photo-source dialog is reused for every add tile. Its option codes 1 and 2 map to
        // camera and album in onPhotoSourceSelected.
        photoDialog = new PhotoSourceDialog(baseActivity);
        photoDialog.setListener(option -> onPhotoSourceSelected(option));

        llImg.setVisibility(View.VISIBLE);
        rvImg.setNestedScrollingEnabled(false);

        // Makes sure the grid starts with the add tile when the list is empty.
        if (imgs.size() == 0) {
            imgs.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imgs);
        imagesAdapter.bindToRecyclerView(rvImg);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageClicked(adapter, view, position));
    }

    @Override
    protected void loadData() {

    }

    /**
     * 更新回款提示
     */
    private void updateRefundHint() {
        // The after-receipt arrears line is only shown for receipt type 1. Type 0 or no choice
        // (-1) hides it.
        if (refundType == 1) {
            tvChange.setVisibility(View.VISIBLE);
            // The text is built by NumberUtils.addPlain from the factory's arrears and the raw
            // amount text. It is refreshed whenever the amount, the factory or the type changes.
            tvChange.setText(String.format("收款后欠款：%s", NumberUtils.addPlain(String.valueOf(arrears), etReceiptMoney.getText().toString())));
        } else {
            tvChange.setVisibility(View.GONE);
        }
    }

    /**
     * 客户名称选择事件
     */
    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        // Setting the text fires the name watcher, which zeroes factoryId and starts a new search.
        // The id is therefore assigned after setText so the pick survives. The search response
        // arrives later on the main thread, so customers still holds the tapped row here.
        etName.setText(customers.get(position).getName());
        arrears = customers.get(position).getArrear();
        // Shows the arrears with two decimals using NumberUtils.formatWithDecimals; the raw double
        // stays in arrears for the hint.
        tvArrears.setText(String.format("前欠款：￥%s", NumberUtils.formatWithDecimals(2, String.valueOf(arrears))));
        factoryId = customers.get(position).getId();
        updateRefundHint();
    }

    /**
     * 照相/选图片事件
     */
    private void onPhotoSourceSelected(int option) {
        switch (option) {
            case 1:
                //照相
                PhotoUtils.openCamera(this);
                break;
            case 2:
                //选图片
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * 图片点击事件
     */
    private void onImageClicked(BaseQuickAdapter adapter, View view, int position) {
        // An empty entry is the add tile: remember its index and ask for a photo source. Any other
        // entry opens PhotoActivity on the full list at the tapped position.
        if (imgs.get(position).equals("")) {//加号
            pos = position;
            photoDialog.show();
        } else {
            Intent intent = new Intent(baseActivity, PhotoActivity.class);
            intent.putStringArrayListExtra("urls", imgs);
            intent.putExtra("position", position);
            startPage(intent);
        }
    }

    /**
     * 收款类型选择事件
     */
    private void onRefundTypeSelected(OptionItem item) {
        // The option value is 1 for the "with returns" item and 0 for the "without returns" item,
        // as built in onViewClicked.
        refundType = item.getValue();
        tvRefundType.setText(item.getText());
        updateRefundHint();
    }

    /**
     * 做账时间选择处理
     */
    private void onMakeTimeSelected(Date date, View v) {
        // The display format goes to the label and the compact yyyyMMddHHmmss format goes to
        // tallyTime, which submit requires to be non-empty.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvMakeTime.setText(simpleDateFormat.format(date));
        tallyTime = format.format(date);
    }

    /**
     * 提交
     */
    private void submit(long approverId) {
        if (factoryId == 0) {
            showToastOnUi("请输入厂商");
            return;
        }
        // A lone minus sign is rejected here, before the numeric check below.
        if (TextUtils.isEmpty(etReceiptMoney.getText().toString()) || etReceiptMoney.getText().toString().equals("-")) {
            showToastOnUi("请输入收款金额");
            return;
        }
        if (refundType == -1) {
            showToastOnUi("请选择收款类型");
            return;
        }
        if (bankId == 0) {
            showToastOnUi("请选择收款账户");
            return;
        }
        if (NumberUtils.toDouble(etReceiptMoney.getText().toString()) <= 0) {
            showToastOnUi("收款金额不能为0");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToastOnUi("请选择做账时间");
            return;
        }
        if (TextUtils.isEmpty(receiveTime)) {
            showToastOnUi("请选择收款时间");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        StringBuilder imagesJoined = new StringBuilder();
        // Joins remote paths with commas, for example two paths a and b become "a,b". When no
        // paths were collected, the imgs key is left out.
        for (int i = 0; i < uploadList.size(); i++) {
            imagesJoined.append(uploadList.get(i));
            if (i != uploadList.size() - 1) {
                imagesJoined.append(",");
            }
        }
        if (imagesJoined.length() > 0)
            map.put("imgs", imagesJoined.toString());
        map.put("amount", etReceiptMoney.getText().toString());
        map.put("bankId", bankId);
        map.put("factoryId", factoryId);
        // The receipt type code is fixed at 4 for this form.
        map.put("type", 4);
        map.put("approverId", approverId);
        map.put("tallyTime", tallyTime);
        map.put("refundType", refundType);
        map.put("receiptTime", receiveTime);
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            map.put("remark", etRemark.getText().toString());

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new FinanceApi()
                .addReceipt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToastOnUi("提交成功");
                                // Only a 200 response resets the form. Any other code shows the
                                // server message and keeps the input for another try.
                                resetForm();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("提交失败");
                        }
                    }
                });
    }

    /**
     * 收款时间选择
     */
    private void onReceiveTimeSelected(Date date, View v) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvReceiveTime.setText(simpleDateFormat.format(date));
        receiveTime = format.format(date);

    }

    @OnClick({R.id.click_view_d, R.id.click_view_e, R.id.tv_make_time, R.id.tv_submit, R.id.tv_receive_time})
    public void onViewClicked(View view) {
        // The two time pickers are built the same way and differ only in their callback.
        switch (view.getId()) {
            case R.id.tv_make_time:
                Calendar mStart = Calendar.getInstance();
                // The earliest allowed time is set here and the latest is the current moment, with
                // the current moment preselected.
                mStart.set(1900, 0, 1);
                Calendar mEnd = Calendar.getInstance();
                new TimePickerBuilder(baseActivity, (date, v) -> onMakeTimeSelected(date, v))
                        .isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setRangDate(mStart, mEnd)
                        .setDate(mEnd)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build()
                        .show();
                break;
            case R.id.tv_receive_time:
                Calendar mStart2 = Calendar.getInstance();
                mStart2.set(1900, 0, 1);
                Calendar mEnd2 = Calendar.getInstance();
                new TimePickerBuilder(baseActivity, (date, v) -> onReceiveTimeSelected(date, v))
                        .isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setRangDate(mStart2, mEnd2)
                        .setDate(mEnd2)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build()
                        .show();
                break;
            case R.id.tv_submit:
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setMessageText("确认填写信息是否正确？");
                // Confirming only opens the approver picker; the request is sent after an approver
                // is chosen.
                confirmDialog.setConfirmListener(() -> showApproverPicker());
                confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                confirmDialog.show();
                break;
            case R.id.click_view_e:
                showPayTypePicker();
                break;
            case R.id.click_view_d:
                // Receipt type options: value 1 turns on the arrears hint in updateRefundHint and
                // value 0 hides it.
                List<OptionItem> optionList = new ArrayList<>();
                optionList.add(new OptionItem("收款-有退货", 1));
                optionList.add(new OptionItem("收款-无退货", 0));
                OptionListDialog optionListDialog = new OptionListDialog(baseActivity, optionList);
                optionListDialog.buildAndShow();
                optionListDialog.setOnOptionSelectedListener(item -> onRefundTypeSelected(item));
                break;
        }
    }

    /**
     * Loads the company's settlement accounts and shows them as options. Picking one fills the
     * account label and bankId.
     */
    private void showPayTypePicker() {
        List<OptionItem> payList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new BankApi()
                .getPayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The list is cleared before filling because it is captured by the
                                // dialog built below.
                                payList.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem option = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                    payList.add(option);
                                }
                                OptionListDialog optionListDialog = new OptionListDialog(baseActivity, payList);
                                optionListDialog.setOnOptionSelectedListener(item -> setPayType(item));
                                optionListDialog.buildAndShow();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取付款方式失败");
                        }
                    }

                    private void setPayType(OptionItem item) {
                        if (item != null) {
                            tvReceiptAccount.setText(item.getText());
                            bankId = item.getValue();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001: photo taken with the camera
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera photo is read from PhotoUtils.cameraUri, not from the result intent.
            File outputFile = new File(PhotoUtils.getPathFromUri(baseActivity, PhotoUtils.cameraUri));
            photoDialog.dismiss();
            // Inserting at the add-tile index pushes the empty entry to the end of the list.
            imgs.add(pos, outputFile.getAbsolutePath());
            // Caps the grid at five photos. Example: four photos plus the add tile at index 4; a
            // new photo there makes six entries, and the trailing add tile is dropped.
            if (imgs.size() == 6) {
                imgs.remove(imgs.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // 5002: picture picked from the gallery
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // The album result gives a content Uri that PhotoUtils turns into a file path.
            String photoPath = PhotoUtils.getPathFromUri(baseActivity, data.getData());
            File outputFile = new File(photoPath);
            photoDialog.dismiss();
            imgs.add(pos, outputFile.getAbsolutePath());
            if (imgs.size() == 6) {
                imgs.remove(imgs.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads one compressed file as multipart field "file". On a 200 response it hands the
     * returned path and its counters to the handler instead of updating state directly.
     */
    private void uploadImage(File file, final int imgs_size, final int i) {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository()
                .uploadImage(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if (response.getCode() == 200) {
                            //返回码为200才添加进去list
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = response.getData().getPath();
                            // arg1 is the total that the handler compares against the size of
                            // uploadList; arg2 is the imgs index to overwrite.
                            message.arg1 = imgs_size;
                            message.arg2 = i;
                            handler.sendMessage(message);
                        } else {
                            // A non-200 upload hides the progress and shows the server message. No
                            // message reaches the handler, so the count stays short and this round
                            // does not submit.
                            hideProgress();
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // The number shown is the imgs position plus one. For example, a failure
                        // for the photo at index 2 reports image 3.
                        showToastOnUi(String.format(Locale.getDefault(), "第%d张图片上传失败", i + 1));
                    }
                }));
    }

    /**
     * Dropdown adapter over the shared customers list. The rows come already filtered from the
     * server search, so the filter here passes them through.
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name so the autocomplete turns a picked row into that name.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view holder reuse: a row is inflated once from the platform's single-text
            // layout and its TextView is cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerNameFilter();
        }

        class ViewHolder {
            public TextView text;
        }

        private class CustomerNameFilter extends Filter {

            /**
             * Does not narrow by the constraint; it reports the whole current list, which
             * searchFactories has already limited by name.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            /**
             * Left empty because the list is refreshed by notifyDataSetChanged when the search
             * response arrives.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }
}
