/*
 * Runs a customer refund form. Typing a name queries the server and fills an auto-complete
 * dropdown, and picking a customer stores its id, arrear and deposit. refreshArrearText turns
 * those values and the typed amount into the balance lines whenever the customer, the amount or
 * the refund type changes. The account and approver lists are fetched on each button tap and shown
 * as pick dialogs whose callbacks write ids back into fields. Submit goes through a confirm
 * dialog, then submitIfValid checks the fields before submitRefund posts them and resetForm clears
 * the form on success.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerRefundFragment extends BaseFragment {


    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_arrearAfter)
    TextView tvArrearAfter;
    @BindView(R.id.tv_refundType)
    TextView tvRefundType;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_refundTime)
    TextView tvRefundTime;

    /**
     * Latest server result for the typed name. The adapter reads this list directly, so a dropdown
     * position indexes straight into it.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Id of the chosen payment account; 0 means none is chosen and blocks submission.
     */
    private int payTypeId = 0;
    /**
     * Id of the chosen customer, sent as factoryId; 0 means no customer is selected and blocks
     * submission.
     */
    private int customerId = 0;
    /**
     * Arrear and deposit of the chosen customer, read by refreshArrearText and by the deposit cap
     * in submitIfValid.
     */
    private double arrear;
    private double deposit;
    /**
     * Accounting time in yyyyMMddHHmmss form for the request. It stays null or empty until picked,
     * which blocks submission.
     */
    private String tallyTime;
    /**
     * Refund time in the same compact form. initViews defaults it to the current time, so it is
     * set even if the user never opens its picker.
     */
    private String paymentTime;
    /**
     * Refund type taken from the type dialog: 2, 0 or 1; -1 means not chosen yet.
     */
    private int refundType = -1;
    /**
     * Chosen approver id; -1 means none is chosen.
     */
    private int approverId = -1;



    /**
     * Builds the request from the form fields and posts it as a payment of fixed type 6. remark
     * and paymentTime are left out when empty. Progress shows on subscribe and hides on
     * completion, and the subscription is added to compositeDisposable.
     */
    private void submitRefund(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("amount",etMoney.getText().toString());
        params.put("bankId",payTypeId);
        params.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("factoryId",customerId);
        if(!TextUtils.isEmpty(etRemark.getText().toString())){
            params.put("remark",etRemark.getText().toString());
        }
        params.put("type",6);
        params.put("approverId",approverId);
        params.put("tallyTime",tallyTime);
        params.put("refundType",refundType);
        if(!TextUtils.isEmpty(paymentTime)){
            params.put("paymentTime",paymentTime);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity,params);
        compositeDisposable.add(new FinanceApi().addPayment(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> onSubscribeLoading(d))
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A code of 200 counts as success and clears the form. Any other code
                        // shows the server's message and keeps the entered values so they can be
                        // corrected.
                        if(response.getCode() == 200){
                            showToastOnUi("提交成功");
                            resetForm();
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Puts the entered values and ids back to their unset markers (0 or -1), so submitIfValid
     * rejects a second submit until the form is filled again. paymentTime and the refund time
     * label are left as they are, so the next refund starts with the last refund time.
     */
    private void resetForm(){
        customerId = 0;
        // Clearing the name fires the name watcher, which calls searchCustomers; that returns at
        // once because the text is now empty.
        etName.setText("");
        etMoney.setText("");
        etRemark.setText("");
        arrear = 0;
        deposit = 0;
        tallyTime = "";
        tvTallyTime.setText("");
        tvRefundType.setText("");
        refundType = -1;
        tvApprover.setText("");
        // Writes a zero arrear directly instead of going through refreshArrearText.
        tvArrear.setText("前欠款：￥" + 0);
        tvArrearAfter.setText("");
        approverId = -1;
        tvPayType.setText("");
        payTypeId = 0;
    }

    /**
     * Fetches the company's approvers on each tap and shows them in a single-select dialog. The
     * chosen item's value becomes approverId and its text fills tvApprover.
     */
    private void loadApprovers(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity,params);
        new ApproverApi().getApproverList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> listApiResponse) {
                        // Hides progress before passing the response to the base subscriber, then
                        // branches on a null response, code 200 and any other code.
                        hideProgress();
                        super.onNext(listApiResponse);
                       if(listApiResponse != null){
                           if(listApiResponse.getCode() == 200){
                               List<OptionItem> approvers = new ArrayList<>();
                               for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                   approvers.add(new OptionItem(listApiResponse.getData().get(i).getMemberName(),listApiResponse.getData().get(i).getId()));
                               }
                               SingleSelectDialog dialog = new SingleSelectDialog(baseActivity,approvers);
                               dialog.setConfirmText("选择审批人");
                               dialog.setItemSelectListener(item -> {
                                   // The listener can receive null; in that case the previous
                                   // approver stays selected.
                                   if (item != null) {
                                       approverId = item.getValue();
                                       tvApprover.setText(item.getText());
                                   }
                               });
                               dialog.setCanceledOnTouchOutside(true);
                               dialog.showAtBottom();
                           } else {
                               showToastOnUi(listApiResponse.getMessage());
                           }
                       } else {
                           showToastOnUi("获取审批人失败");
                       }
                    }
                });
    }

    /**
     * Queries customers by the typed name, replaces customers with the result and refreshes the
     * dropdown. An empty name sends no request and leaves the previous list in place.
     */
    private void searchCustomers(){
        if(TextUtils.isEmpty(etName.getText().toString())){
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        // A shop id is added only when the role type is not 1 and the user has a non-zero shop,
        // which limits the search to that shop.
        if(UserManager.getInstance().getRoleType(baseActivity) != 1 && UserManager.getInstance().getCompanyShopId(baseActivity) != 0){
            params.put("companyShopId",UserManager.getInstance().getCompanyShopId(baseActivity));
        }
        params.put("searchName",etName.getText().toString());
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity,params);
        new CustomerRepositoryImpl().getCustomerFunList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<CustomerFunListEntity>>>(baseActivity) {

                    // Overridden with an empty body, so the base subscriber's own subscribe
                    // handling does not run for this search.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<CustomerFunListEntity>> listApiResponse) {
                        hideProgress();
                        super.onNext(listApiResponse);
                        if(listApiResponse != null){
                            if(listApiResponse.getCode() == 200){
                                // The list is replaced rather than appended to, so the dropdown
                                // only mirrors the last response.
                                if(customers.size() > 0){
                                    customers.clear();
                                }
                                customers.addAll(listApiResponse.getData());
                                ((CustomerNameAdapter) etName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToastOnUi(listApiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("获取客户数据失败");
                        }
                    }
                });
    }

    /**
     * Fetches the company's payment accounts on each tap and shows them in an option dialog. The
     * pick sets tvPayType from the item's text and payTypeId from its value.
     */
    private void loadPayTypes(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(baseActivity,params);
        new BankApi().getPayList(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    // Empty override, as in searchCustomers, so the base subscribe handling is
                    // skipped.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> listApiResponse) {
                        hideProgress();
                        super.onNext(listApiResponse);
                       if(listApiResponse != null){
                           if(listApiResponse.getCode() == 200){
                               List<OptionItem> banks = new ArrayList<>();
                               for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                   banks.add(new OptionItem(listApiResponse.getData().get(i).getName(),listApiResponse.getData().get(i).getId()));
                               }
                               OptionListDialog dialog = new OptionListDialog(baseActivity,banks);
                               dialog.setOnOptionSelectedListener(item -> {
                                   tvPayType.setText(item.getText());
                                   payTypeId = item.getValue();
                               });
                               dialog.buildAndShow();
                           }
                       } else {
                           showToastOnUi("获取退款方式失败");
                       }
                    }
                });
    }

    /**
     * Loads nothing up front; the customer, account and approver lists are each fetched on demand
     * from a user action.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static CustomerRefundFragment newInstance() {

        Bundle args = new Bundle();

        CustomerRefundFragment fragment = new CustomerRefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaches the customer adapter and the watchers to the fields and sets the default refund
     * time. The dropdown click listener is the only place that sets customerId to a real id.
     */
    @Override
    protected void initViews() {
        etName.setAdapter(new CustomerNameAdapter());
        etName.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes customers, which is the same list the adapter shows because
            // CustomerFilter returns it unchanged.
            arrear = customers.get(position).getArrear();
            deposit =  customers.get(position).getDeposit();
            customerId = customers.get(position).getId();
            refreshArrearText();
        });
        // The refund time starts at the current moment, shown as yyyy-MM-dd HH:mm and kept for the
        // request as yyyyMMddHHmmss.
        SimpleDateFormat display = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        tvRefundTime.setText(display.format(new Date()));
        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        paymentTime = compact.format(new Date());
        etName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the name drops the selected customer and its arrear, so an edited
                // name cannot be submitted with a stale id. It then starts a fresh search for the
                // new text.
                customerId = 0;
                arrear = 0;
                refreshArrearText();
                searchCustomers();
            }
        });
        // The balance line depends on the typed amount, so it is recomputed after every edit.
        etMoney.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshArrearText();
            }
        });
    }

    /**
     * Derives both balance lines from refundType, arrear, deposit and the typed amount. For -1 and
     * 0, only the current arrear shows. For 2, the after-refund arrear is arrear plus amount:
     * arrear 100 and amount 30 show 130. Any other type (1, deposit) shows the deposit and deposit
     * minus amount: deposit 50 and amount 20 show 30. The second line stays hidden while the
     * amount is empty.
     */
    private void refreshArrearText(){
        if(refundType == 0 || refundType == -1){
            tvArrear.setText(String.format("当前欠款：￥%s", NumberUtils.formatWithDecimals(2, String.valueOf(arrear))));
            tvArrearAfter.setVisibility(View.GONE);
        } else if(refundType == 2) {
            tvArrear.setText(String.format("当前欠款：￥%s", NumberUtils.formatWithDecimals(2, String.valueOf(arrear))));
            if (etMoney.getText().toString().length() > 0) {
                tvArrearAfter.setVisibility(View.VISIBLE);
                tvArrearAfter.setText(String.format("退款后欠款：￥%s", NumberUtils.addPlain(String.valueOf(arrear), etMoney.getText().toString())));
            } else {
                tvArrearAfter.setVisibility(View.GONE);
            }
        } else {
            tvArrear.setText(String.format("可退定金：￥%s",NumberUtils.formatWithDecimals(2,String.valueOf(deposit))));
            if(etMoney.getText().toString().length() > 0){
                tvArrearAfter.setVisibility(View.VISIBLE);
                tvArrearAfter.setText(String.format("退款后结余定金：￥%s",NumberUtils.subtractPlain(String.valueOf(deposit),etMoney.getText().toString())));
            } else {
                tvArrearAfter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks in this order: customer, refund type, deposit cap, amount, account, accounting time,
     * approver, refund time. The first failure shows its message and stops; submitRefund is called
     * only when every check passes.
     */
    private void submitIfValid(){
        if(customerId == 0){
            showToastOnUi("请输入正确的客户名");
            return;
        }
        if(refundType == -1){
            showToastOnUi("请选择退款类型");
            return;
        }
        // Only a deposit refund (type 1) is capped, by the chosen customer's deposit.
        if(refundType == 1){
            if(NumberUtils.isGreater(etMoney.getText().toString(),String.valueOf(deposit))){
                showToastOnUi("退款金额大于结余定金请修改退款金额");
                return;
            }
        }
        // An empty amount is rejected, and so is one that parses to zero, such as 0 or 0.00.
        if(TextUtils.isEmpty(etMoney.getText().toString()) || Math.abs(Double.parseDouble(etMoney.getText().toString())) == 0){
            showToastOnUi("请检查退款金额是否正确");
            return;
        }
        if(payTypeId == 0){
            showToastOnUi("请选择退款账户");
            return;
        }
        if(TextUtils.isEmpty(tallyTime)){
            showToastOnUi("请输入做账时间");
            return;
        }
        if(approverId == -1){
            showToastOnUi("请选择审批人");
            return;
        }
        if(TextUtils.isEmpty(paymentTime)){
            showToastOnUi("请输入退款时间");
            return;
        }
        submitRefund();
    }

    /**
     * Handles every bound click. start is set to 1900-01-01 (Calendar months count from 0), and
     * both time pickers limit choices to the span from start to now, opening at now.
     */
    @OnClick({R.id.btn_submit, R.id.btn_pay_type, R.id.tv_tally_time, R.id.btn_refundType, R.id.btn_approver, R.id.tv_refundTime})
    public void onViewClicked(View view) {
        // end is created inside each picker case, so the upper bound is the moment that picker
        // opens.
        Calendar end;
        Calendar start = Calendar.getInstance();
        start.set(1900,0,1);
        switch (view.getId()) {
            case R.id.btn_approver:
                loadApprovers();
                break;
            case R.id.btn_pay_type:
                loadPayTypes();
                break;
            case R.id.btn_refundType:
                // Values map to refundType: 2 is a refund with returned goods, 0 is a direct
                // refund without goods, and 1 is a deposit refund.
                List<OptionItem> list = new ArrayList<>();
                list.add(new OptionItem("退款（有退货）",2));
                list.add(new OptionItem("直接退款(无退货)",0));
                list.add(new OptionItem("退定金",1));
                OptionListDialog dialog = new OptionListDialog(baseActivity,list);
                dialog.buildAndShow();
                // Choosing a type recomputes the balance lines, since what they show depends on
                // the type.
                dialog.setOnOptionSelectedListener(item -> {
                    refundType = item.getValue();
                    tvRefundType.setText(item.getText());
                    refreshArrearText();
                });
                break;
            case R.id.tv_tally_time:
                end = Calendar.getInstance();
                // The picker shows year through minute and hides seconds. The pick fills the label
                // in display form and tallyTime in the compact request form.
                new TimePickerBuilder(baseActivity, (date, v) -> {
                    SimpleDateFormat display = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvTallyTime.setText(display.format(date));
                    tallyTime = dateFormat.format(date);
                }).isCyclic(true).setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择").setRangDate(start, end).setDate(end).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
            case R.id.tv_refundTime:
                end = Calendar.getInstance();
                // Same picker as for the accounting time, but it writes tvRefundTime and
                // paymentTime.
                new TimePickerBuilder(baseActivity, (date, v) -> {
                    SimpleDateFormat display = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    tvRefundTime.setText(display.format(date));
                    paymentTime = dateFormat.format(date);
                }).isCyclic(true).setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择").setRangDate(start, end).setDate(end).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
            case R.id.btn_submit:
                // Submission needs confirmation first; validation runs only after the user
                // confirms.
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setMessageText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> submitIfValid());
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
        }
    }

    /**
     * Shows progress when the refund request subscribes; the Disposable itself is not used.
     */
    private void onSubscribeLoading(Disposable d) throws Exception {
        showProgress();
    }

    /**
     * Dropdown adapter over customers that shows each customer's name in a standard one-line row.
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {


        @Override
        public int getCount() {
            return customers.size();
        }

        /**
         * Returns the name, which the auto-complete turns into the field's text when an item is
         * picked.
         */
        @Override
        public Object getItem(int position) {
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is given; otherwise the ViewHolder
            // stored in the view's tag is reused.
            if(convertView == null){
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1,null,false);
                viewHolder = new ViewHolder();
                viewHolder.textView =convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ((ViewHolder) convertView.getTag());
            }
            viewHolder.textView.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        // Returns the full server-side result list without local filtering
        private class CustomerFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            /**
             * Does nothing, so the shown list changes only through notifyDataSetChanged in
             * searchCustomers.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        class ViewHolder {
            public TextView textView;
        }
    }

}
