/*
 * Collects and submits one customer money record: a receipt when the fragment's type is 0, or an
 * arrears adjustment for other types. The form fields, the customer auto-complete and the
 * owed-balance preview share the fields customerId, arrears, bankId, tallyTime and receiptTime.
 * Saving runs as a fixed chain. The confirm dialog leads to approver selection, then
 * compressAndUploadImages compresses and uploads local photos in parallel. Each returned URL goes
 * through uploadHandler, and once the expected count is reached submitReceipt validates and posts,
 * then resetForm restores defaults. imagePaths holds local paths, uploaded URLs and a trailing ""
 * add-photo slot, and both the photo grid and the upload step read it.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import top.zibin.luban.Luban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every visibility, validation and parameter branch depends on the type field that initViews reads
 * from the arguments. Type 0 shows the receipt account, receipt time, trim amount and photo rows,
 * and any other value hides them.
 */
public class ClientReceiptFragment extends BaseFragment {

    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_make_time)
    TextView tvMakeTime;
    @BindView(R.id.et_receipt_money)
    EditText etReceiptMoney;
    @BindView(R.id.et_trim_money)
    EditText etTrimMoney;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_receipt_account)
    TextView tvReceiptAccount;
    @BindView(R.id.ll_receive_account)
    LinearLayout llReceiveAccount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_img)
    View llImg;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.ll_receive_time)
    View llReceiveTime;

    /**
     * Created only in the type 0 branch of initViews. resetForm touches it only for type 0.
     */
    private ImagesUploadAdapter imagesAdapter;
    private OptionListDialog payPopup;
    private PhotoSourceDialog photoPopup;
    private SingleSelectDialog approverPopup;
    /**
     * Rebuilt from the server list on each successful account fetch, then handed to a new
     * OptionListDialog.
     */
    private List<OptionItem> payItems = new ArrayList<>();
    /**
     * Holds the last search results. The dropdown adapter and the pick listener both index into
     * it, so a pick position always refers to this list.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Compact yyyyMMddHHmmss string, set only by the make-time picker. Empty or null blocks
     * submitReceipt for every type.
     */
    private String tallyTime;
    /**
     * Defaults to the current time for type 0 in initViews and resetForm, so a receipt can be
     * saved without opening its picker.
     */
    private String receiptTime;
    private int type = 0;
    /**
     * Arrears of the last picked customer. It is the base value for the owed-balance preview.
     */
    private double arrears = 0.00;
    /**
     * A value of 0 means no customer is picked, and submitReceipt refuses to post.
     */
    private int customerId = 0;
    /**
     * Zero until an account is chosen. For type 0 a zero value blocks submission, and for other
     * types it is sent as is.
     */
    private int bankId = 0;
    private int approverId = 0;
    /**
     * Index of the "" slot the user tapped. onActivityResult inserts the new photo at this
     * position.
     */
    private int pos = -1;
    /**
     * Entries are local file paths, uploaded http(s) URLs, or "" for the add tile. It is an
     * ArrayList because it is passed whole to putStringArrayListExtra.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Rebuilt by compressAndUploadImages and grown by uploadHandler. Its size is the counter that
     * triggers submission, and its entries become the comma-joined imgs parameter.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * The type is stored under "type", and initViews reads it back without a null check, so the
     * fragment needs to be created through this method.
     */
    public static ClientReceiptFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        ClientReceiptFragment fragment = new ClientReceiptFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_receipt_layout;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        if (type == 0) {
            llReceiveAccount.setVisibility(View.VISIBLE);
            llReceiveTime.setVisibility(View.VISIBLE);
            // Both values come from the current moment. The label shows minutes with separators,
            // and the request value uses compact digits that include seconds.
            tvReceiveTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            receiptTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            tvMoney.setText("收款金额");
            etReceiptMoney.setHint("请输入收款金额");
            llTrimMoney.setVisibility(View.VISIBLE);
            llImg.setVisibility(View.VISIBLE);

            rvImg.setNestedScrollingEnabled(false);
            // Seeds the add-photo tile. The size check stops a second placeholder from being added
            // when the views are built again over the same list.
            if (imagePaths.size() == 0)
                imagePaths.add("");
            rvImg.addItemDecoration(new CustomerItemDecoration(baseActivity, 10));
            imagesAdapter = new ImagesUploadAdapter(imagePaths);
            imagesAdapter.bindToRecyclerView(rvImg);
            // Tapping the "" tile remembers its index and asks for a photo source. Tapping any
            // other tile opens the viewer with the whole list, placeholder included, at the tapped
            // position.
            imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (imagePaths.get(position).equals("")) {
                    pos = position;
                    photoPopup.show();
                } else {
                    Intent intent = new Intent(baseActivity, PhotoActivity.class);
                    intent.putStringArrayListExtra("urls", imagePaths);
                    intent.putExtra("position", position);
                    startPage(intent);
                }
            });
        } else {
            // Adjustments have no account, receipt time, trim or photos, but tallyTime is still
            // required by submitReceipt.
            llReceiveTime.setVisibility(View.GONE);
            llReceiveAccount.setVisibility(View.GONE);
            llTrimMoney.setVisibility(View.GONE);
            tvMoney.setText("调整金额");
            etReceiptMoney.setHint("请输入调整金额");
            llImg.setVisibility(View.GONE);
        }

        // Only type 1 accepts a sign, so an adjustment can lower the debt. This is also why
        // submitReceipt has to reject a lone "-".
        if (type == 1) {
            etReceiptMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        // The adapter reads the customers field directly, so refreshing the dropdown only needs
        // notifyDataSetChanged.
        etName.setAdapter(new CustomerAdapter2());
        // Each pick replaces the arrears and the customer id. Typing in the field afterwards
        // clears customerId until the next pick.
        etName.setOnItemClickListener(((parent, view, position, id) -> {
            // setText fires the text watcher below first, which zeroes customerId and starts
            // another search. The id therefore has to be assigned after this line, or the pick
            // would be lost.
            etName.setText(customers.get(position).getName());
            arrears = customers.get(position).getArrear();
            tvArrears.setText(String.format("前欠款：￥%s", NumberUtils.formatWithDecimals(2, String.valueOf(arrears))));
            customerId = customers.get(position).getId();
            refreshOwedText();
        }));
        // Runs for typed text and for programmatic setText, including the pick and resetForm. Both
        // paths clear the selected customer and request fresh matches.
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                customerId = 0;
                searchCustomers();
            }
        });
        // Any change to the amount immediately refreshes the owed-balance preview.
        etReceiptMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshOwedText();
            }
        });

        // The trim amount only affects the type 0 preview, but it refreshes on every change.
        etTrimMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshOwedText();
            }
        });

        photoPopup = new PhotoSourceDialog(baseActivity);
        // Source 1 opens the camera and 2 opens the album. Any other value does nothing. The
        // picked image comes back through onActivityResult below.
        photoPopup.setListener(plat -> {
            if (plat == 1) {
                PhotoUtils.openCamera(this);
            } else if (plat == 2) {
                PhotoUtils.openAlbum(this);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Works on the raw text of the fields, so empty or partial input such as "-" reaches
     * NumberUtils unchanged. Type 0 chains arrears with the received amount and then the trim
     * amount. Other types combine arrears with the signed adjustment.
     */
    private void refreshOwedText() {
        if (type == 0) {
            tvChange.setText(String.format("收款后欠款：%s", NumberUtils.subtractAsDouble(NumberUtils.subtractPlain(String.valueOf(arrears), etReceiptMoney.getText().toString()), etTrimMoney.getText().toString())));
        } else {
            tvChange.setText(String.format("调整后欠款：%s", NumberUtils.addPlain(String.valueOf(arrears), etReceiptMoney.getText().toString())));
        }
    }

    /**
     * Single click entry for the account row, both time labels and save.
     */
    @OnClick({R.id.ll_select_type, R.id.tv_make_time, R.id.tv_save, R.id.tv_receive_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_type:
                // The account list is fetched again on every tap, with no cache.
                loadReceiptAccounts();
                break;
            case R.id.tv_make_time: {
                /*时间选择器*/
                Calendar startDate = Calendar.getInstance();
                // The selectable range runs from 1 January 1900 to the current moment, so future
                // times cannot be chosen. The picker opens at the current moment.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                TimePickerView timePickerView = new TimePickerBuilder(baseActivity, (date, v) -> {
                    //选中事件回调
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvMakeTime.setText(sdf2.format(date));
                    // The label keeps the readable format, and this field keeps the compact form
                    // sent as tallyTime.
                    tallyTime = sdf3.format(date);
                })
                        .setCancelText("取消")//取消按钮文字
                        .isCyclic(true)
                        .setSubmitText("确定")//确定按钮文字
                        .setOutSideCancelable(true)
                        .setTitleText("时间选择")//标题
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setRangDate(startDate, endDate)
                        .setDate(endDate)
                        .build();
                timePickerView.show();//弹出时间选择器
                break;
            }
            case R.id.tv_save: {

                // No validation happens here. The checks run in submitReceipt only after an
                // approver is picked and the photos are uploaded, so the user can get through both
                // steps before learning a field is missing.
                ConfirmDialog dialog = new ConfirmDialog(baseActivity);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(this::loadApprovers);
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            }
            case R.id.tv_receive_time:
                /*时间选择器*/
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                TimePickerView timePickerView = new TimePickerBuilder(baseActivity, (date, v) -> {
                    //选中事件回调
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvReceiveTime.setText(sdf2.format(date));
                    receiptTime = sdf3.format(date);
                })
                        .setCancelText("取消")//取消按钮文字
                        .isCyclic(true)
                        .setSubmitText("确定")//确定按钮文字
                        .setOutSideCancelable(true)
                        .setTitleText("时间选择")//标题
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setRangDate(startDate, endDate)
                        .setDate(endDate)
                        .build();
                timePickerView.show();//弹出时间选择器
                break;
            default:
                break;
        }
    }

    private void searchCustomers() {
        // An empty field, for example after resetForm, sends no request and leaves the previous
        // results in place.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The shop filter is added only when the role type is not 1 and a non-zero shop id is
        // stored. Otherwise the search covers everything the request builder allows.
        if (UserManager.getInstance().getRoleType(baseActivity) != 1 && UserManager.getInstance().getCompanyShopId(baseActivity) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(baseActivity));
        }
        params.put("searchName", etName.getText().toString());
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);

        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            // Each successful response replaces the whole list. A request fires
                            // per text change, so whichever response arrives last decides the
                            // dropdown contents.
                            if (customers.size() > 0) customers.clear();
                            customers.addAll(listApiResponse.getData());
                            ((CustomerAdapter2) etName.getAdapter()).notifyDataSetChanged();
                        } else {
                            showToastOnUi(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Backs the name dropdown straight from the customers field. The filter passes the list
     * through unchanged, so what appears is exactly what the last server search returned.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string rather than the entity. The pick listener reads the entity
            // from customers by position instead.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Uses the platform's one-line list row and caches its text1 view in a holder tag
                // so recycled rows skip findViewById.
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.label = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        private class CustomerFilter extends Filter {

            /**
             * Ignores the typed constraint and reports the current list and its size as the
             * result.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }

        class ViewHolder {
            public TextView label;
        }
    }

    /**
     * Sends the company id and shows progress on subscribe. Progress is hidden on completion or on
     * error.
     */
    private void loadReceiptAccounts() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);

        compositeDisposable.add(new BankApi().getPayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForPay)
                .doOnComplete(() -> hideProgress())
                .subscribe(payListEntityApiResponse -> {
                    if (payListEntityApiResponse.getCode() == 200) {
                        // Cleared first so repeated taps do not pile up duplicates. A new dialog
                        // is built each time over the fresh items.
                        payItems.clear();
                        for (int i = 0; i < payListEntityApiResponse.getData().size(); i++) {
                            OptionItem o = new OptionItem(payListEntityApiResponse.getData().get(i).getName(), payListEntityApiResponse.getData().get(i).getId());
                            payItems.add(o);
                        }
                        payPopup = new OptionListDialog(baseActivity, payItems);
                        payPopup.setOnOptionSelectedListener(option -> {
                            // A null option leaves the current account and label unchanged.
                            if (option != null) {
                                tvReceiptAccount.setText(option.getText());
                                bankId = option.getValue();
                            }
                        });
                        payPopup.buildAndShow();
                    } else {
                        showToastOnUi(payListEntityApiResponse.getMessage());
                    }
                }, throwable -> {
                    hideProgress();
                    showToastOnUi("获取收款方式失败");
                }));
    }

    /**
     * The approver list is local and fresh per call, so repeated saves never accumulate entries.
     * No progress indicator is shown during this request.
     */
    private void loadApprovers() {
        List<OptionItem> approvers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        compositeDisposable.add(new ApproverApi().getApproverList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    if (apiResponse.getCode() == 200) {
                        for (int i = 0; i < apiResponse.getData().size(); i++) {
                            approvers.add(new OptionItem(apiResponse.getData().get(i).getMemberName(),
                                    apiResponse.getData().get(i).getId()));
                        }
                        approverPopup = new SingleSelectDialog(baseActivity, approvers);
                        approverPopup.setConfirmText("选择审批人");
                        approverPopup.setItemSelectListener(option -> {
                            // Choosing an approver is what starts the upload-and-submit chain.
                            // Dismissing without a choice stops the save there.
                            if (option != null) {
                                approverId = option.getValue();
                                compressAndUploadImages();
                            }
                        });
                        approverPopup.setCanceledOnTouchOutside(true);
                        approverPopup.showAtBottom();
                    } else {
                        showToastOnUi(apiResponse.getMessage());
                    }
                }, throwable -> {
                    showToastOnUi("获取审批人失败");
                }));
    }

    /**
     * Has the Consumer signature doOnSubscribe expects from the submit stream, and only shows
     * progress.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * The parameter shadows the field with the same name, and both callers pass the field. Checks
     * run in a fixed order: customer, amount present, account (type 0), amount value, make time,
     * then receipt time. The first failure shows a toast and returns without posting.
     */
    private void submitReceipt(long approverId) {
        if (customerId == 0) {
            showToastOnUi("请输入客户");
            return;
        }

        // A lone "-" can come from the signed input of type 1, so it counts as missing.
        if (TextUtils.isEmpty(etReceiptMoney.getText().toString()) || etReceiptMoney.getText().toString().equals("-")) {
            if (type == 0)
                showToastOnUi("请输入收款金额");
            else
                showToastOnUi("请输入调整金额");
            return;
        }

        if (type == 0 && bankId == 0) {
            showToastOnUi("请选择收款账户");
            return;
        }

        if (type == 0) {
            // Receipts must be positive. Adjustments only need to be non-zero, so negatives pass.
            if (NumberUtils.toDouble(etReceiptMoney.getText().toString()) <= 0) {
                showToastOnUi("收款金额不能为0");
                return;
            }
        } else {
            if (NumberUtils.toDouble(etReceiptMoney.getText().toString()) == 0) {
                showToastOnUi("调整金额不能为0");
                return;
            }
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToastOnUi("请选择做账时间");
            return;
        }

        // For type 0 receiptTime is always pre-filled, so this check only fails when it has been
        // emptied.
        if (type != 1 && TextUtils.isEmpty(receiptTime)) {
            showToastOnUi("请选择收款时间");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The amount is sent as the raw field text. bankId is sent even when it is 0 for
        // adjustments.
        params.put("amount", etReceiptMoney.getText().toString());
        params.put("bankId", bankId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("customerId", customerId);
        params.put("type", type);
        params.put("approverId", approverId);
        params.put("tallyTime", tallyTime);
        if (type == 0) {
            if (!TextUtils.isEmpty(etTrimMoney.getText().toString())) {
                params.put("trimAmount", etTrimMoney.getText().toString());
            }
            if (!TextUtils.isEmpty(receiptTime)) {
                params.put("receiptTime", receiptTime);
            }
        }

        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        // Joins the URLs with commas, so ["a", "b"] becomes "a,b". With no URLs the imgs key is
        // left out entirely.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (sb.length() > 0) params.put("imgs", sb.toString());
        if (type == 0)
            params.put("receiptTime", receiptTime);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);

        compositeDisposable.add(new FinanceApi().addReceipt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse o) {
                        if (o.getCode() == 200) {
                            showToastOnUi("提交成功");
                            // Only a 200 response resets the form. Any other code shows its
                            // message and keeps the entered data, including the URLs already
                            // written into imagePaths.
                            resetForm();
                        } else {
                            showToastOnUi(o.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Returns every field to its initial state. Clearing the name fires the watcher, which zeroes
     * customerId, and the search is skipped because the text is empty.
     */
    private void resetForm() {
        customerId = 0;
        etName.setText("");
        etReceiptMoney.setText("");
        etRemark.setText("");
        etTrimMoney.setText("");
        tvMakeTime.setText("");
        tallyTime = "";
        bankId = 0;
        arrears = 0;
        // Photos go back to a single add tile.
        if (type == 0) {
            imagePaths.clear();
            imagePaths.add("");
            imagesAdapter.notifyDataSetChanged();
        }
        uploadedUrls.clear();
        tvReceiptAccount.setText("");
        tvArrears.setText("前欠款：￥0");
        approverId = 0;
        if (type == 0) {
            tvReceiveTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
            receiptTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        }
        // Clearing the amount fields above already refreshed the preview, but with the old
        // arrears. This final call shows the balance for arrears 0.
        refreshOwedText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5001 is the camera result, read from PhotoUtils.cameraUri. 5002 below is the album
        // result, read from the returned Intent's data Uri.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(baseActivity, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            // The new path is inserted at the tapped placeholder index, which pushes the "" tile
            // one place right. Once the list holds 6 entries, the trailing tile is dropped. For
            // example, 4 photos plus "" is 5 entries, adding one makes 6, and removing the last
            // leaves 5 photos with no add tile.
            imagePaths.add(pos, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // The album result takes its path from the returned Intent's Uri. Otherwise this
            // branch matches the camera branch.
            File file = new File(PhotoUtils.getPathFromUri(baseActivity, data.getData()));
            photoPopup.dismiss();
            imagePaths.add(pos, file.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Splits imagePaths into three groups. "" entries are skipped, http(s) URLs are treated as
     * already uploaded and copied into uploadedUrls, and everything else is queued for compression
     * with its index. For example, [url, local, local, ""] gives 1 uploaded, 2 queued and allNum
     * 3, and the handler submits once uploadedUrls reaches 3.
     */
    private void compressAndUploadImages() {
        List<String> unCompress = new ArrayList<>();
        List<Integer> unCompressIndex = new ArrayList<>();
        uploadedUrls.clear();
        //判断是否有未上传的图片
        for (int i = 0; i < imagePaths.size(); i++) {
            // matches() tests the whole string, so this accepts any entry that starts with "http".
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                unCompress.add(imagePaths.get(i));
                unCompressIndex.add(i);
            }
            // uploadedUrls is rebuilt on every call, so picking the approver again after a failed
            // submit lists each URL once and keeps the allNum target used by the handler correct.
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // The total that uploadHandler compares against. It is the URLs already in place plus one
        // per file still to upload.
        int allNum = uploadedUrls.size() + unCompress.size();
        if (unCompress.size() == 0) { //图片都是已上传的图片
            // With no local files, the chain goes straight to submission without showing progress.
            submitReceipt(approverId);
        } else {
            compositeDisposable.add(Flowable.just(unCompress)
                    .subscribeOn(Schedulers.io())//开启子线程,用于耗时操作,在此期间，用于压缩图片
                    .map(filePaths -> Luban.with(baseActivity).load(unCompress).get())
                    .observeOn(AndroidSchedulers.mainThread())//主线程显示loading

                    .doOnSubscribe(this::showProgressForCompress)
                    .subscribe(list -> {

                        // Uploads start together and can finish in any order. Each file carries
                        // its original position in imagePaths, where the handler later writes
                        // back the returned URL.
                        for (int i = 0; i < list.size(); i++) {
                            uploadImage(list.get(i), allNum, unCompressIndex.get(i));
                        }
                    }, throwable -> {
                        hideProgress();
                        showToastOnUi("上传失败");
                    }));
        }
    }

    /**
     * Takes a Subscription because doOnSubscribe on a Flowable passes one instead of a Disposable.
     */
    private void showProgressForCompress(Subscription subscription) throws Exception {
        showProgress();
    }

    /**
     * Progress hook for the account fetch, with the Disposable signature that its doOnSubscribe
     * uses.
     */
    private void showLoadingForPay(Disposable disposable) throws Exception {
        showProgress();
    }

    //收集上传成功的图片地址，全部上传完成后提交
    private final Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 2 is the only message handled. arg1 carries the target count and arg2 carries
            // the entry's index in imagePaths.
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                // Replacing the local path with the URL means a later retry classifies this photo
                // as already uploaded and does not send it again.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // Submission fires only when the count reaches the target exactly. If any upload
                // fails, the target is never reached and nothing is posted.
                if (uploadedUrls.size() == msg.arg1) {
                    submitReceipt(approverId);
                }
            }
        }
    };

    /**
     * Sends the compressed file as an octet-stream multipart field named "file", alongside the
     * builder's common parameters. len and index are passed through unchanged into the handler
     * message.
     */
    private void uploadImage(File file, int len, int index) {

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        compositeDisposable.add(new SystemRepository().uploadImage(map, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUploadEntityApiResponse -> {
                    // On success the URL is routed through uploadHandler, so every result updates
                    // the shared lists on the handler's thread.
                    if (imageUploadEntityApiResponse.getCode() == 200) {
                        Message message = uploadHandler.obtainMessage();
                        message.what = 2;
                        message.obj = imageUploadEntityApiResponse.getData().getPath();
                        message.arg1 = len;
                        message.arg2 = index;
                        uploadHandler.sendMessage(message);
                    } else {
                        // A failed upload hides progress and shows the message. The remaining
                        // uploads keep running, but submission will not follow for this attempt.
                        hideProgress();
                        showToastOnUi(imageUploadEntityApiResponse.getMessage());
                    }
                }, throwable -> {
                    hideProgress();
                    showToastOnUi("上传失败");
                }));
    }
}
