/*
 * Lets the user record a customer payment: pick a customer from an autocomplete list, enter an
 * amount, choose a payment account and a tally time, then confirm and pick an approver before the
 * payment is posted. loadData fetches the customer list once into allCustomers. The adapter's
 * filter copies matches from it into names, which the dropdown shows and which onCustomerSelected
 * indexes to set customerId and arrear. Any edit of the name text resets customerId and arrear, so
 * a customer counts as chosen only after a dropdown pick. Submission runs the confirm dialog, then
 * the approver list, then postNewPayDetails, which checks the fields in a fixed order before
 * posting.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderListActivity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The seven bound view fields are assigned by CustomerPaymentFragment_ViewBinding. That class also
 * routes clicks on the tally time text, the pay type row and the confirm button to onViewClicked.
 */
public class CustomerPaymentFragment extends BaseFragment {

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
    @BindView(R.id.tv_arrear_after)
    TextView tvArrearAfter;

    /**
     * Full customer list from the server, replaced on each successful load. The filter only reads
     * it.
     */
    private List<CustomerFunListEntity> allCustomers = new ArrayList<>();
    /**
     * List shared with the dropdown adapter. It holds the current filter matches, and dropdown
     * positions index into it rather than into allCustomers.
     */
    private List<CustomerFunListEntity> names = new ArrayList<>();
    /**
     * 0 means no account has been chosen yet, and postNewPayDetails refuses to submit while it is
     * 0. It is set from the value of the option picked in getPayType.
     */
    private int payTypeId = 0;
    /**
     * 0 means no customer has been picked. It is set only by onCustomerSelected and cleared by
     * every edit of the name text.
     */
    private int customerId = 0;
    /**
     * Tally time in yyyyMMddHHmmss form. It stays null until the picker is confirmed, and
     * postNewPayDetails requires it to be non-empty.
     */
    private String time;
    /**
     * Outstanding debt of the selected customer, passed to calculatePrice along with the typed
     * amount. It is 0 whenever no customer is selected.
     */
    private double arrear;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_payment;
    }

    @Override
    protected void initViews() {
        // The adapter keeps a reference to names, not a copy, so the filter's clear and addAll on
        // that list change the positions onCustomerSelected reads.
        etName.setAdapter(new CustomerAdapter2(names));
        etName.setOnItemClickListener((parent, view, position, id)
                -> onCustomerSelected(parent, view, position, id));

        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Picking an item also fills in the text, which fires this watcher. It runs before
                // the item-click listener, so onCustomerSelected's values are the ones that remain.
                tvArrear.setText("欠款：￥0");
                customerId = 0;
                arrear = 0;
            }
        });

        // Recomputes the after-payment line on every amount edit. Clearing the field hides the
        // line instead.
        etMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calculatePrice();
            }
        });
    }

    @Override
    protected void loadData() {
        // Only customers are fetched up front. The payment account list is fetched again each time
        // its row is tapped.
        addNewCustomer();
    }

    /**
     * position comes from the filtered names list. For example, if typing leaves only one match,
     * position 0 is that customer, wherever it sits in allCustomers. calculatePrice runs last so
     * the after-payment figure uses the new arrear.
     */
    private void onCustomerSelected(AdapterView parent, View view, int position, long id) {
        arrear = names.get(position).getArrear();
        tvArrear.setText(String.format("欠款：￥%s",
                NumberUtils.formatWithDecimals(2, String.valueOf(names.get(position).getArrear()))));
        customerId = names.get(position).getId();
        calculatePrice();
    }

    @OnClick({R.id.tv_tally_time, R.id.ll_pay_type, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // The confirm case does no field checks of its own. Validation happens in
        // postNewPayDetails, after an approver is picked.
        switch (view.getId()) {
            case R.id.tv_confirm:
                ConfirmDialog dialog = new ConfirmDialog(baseActivity);
                dialog.setTitleText("确认填写信息是否正确？");
                // Confirming starts the approver lookup, so the network call and approver sheet
                // come before any check of the form.
                dialog.setConfirmListener(() -> {
                    getApprover();
                });
                dialog.setCancelListener(() -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.tv_tally_time:
                Calendar startDate = Calendar.getInstance();
                // Calendar months start at 0, so this is the first of January 1900. The range ends
                // at the current moment, which rules out future tally times.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                new com.bigkoo.pickerview.builder.TimePickerBuilder(
                        baseActivity, (date, v) -> onTallyTimeSelected(date, v))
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
            case R.id.ll_pay_type:
                getPayType();
                break;
        }
    }

    //获取审批人
    private void getApprover() {
        // Fetches the approvers for the user's company and shows them as OptionItems built from
        // member name and id. The chosen id is handed to postNewPayDetails, which is the only path
        // to submission.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new ApproverApi().getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        // A null response and a non-200 code each end with a toast, and no sheet
                        // is shown.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> optionItemList = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem optionItem = new OptionItem(response.getData()
                                            .get(i).getMemberName(), response.getData().get(i).getId());
                                    optionItemList.add(optionItem);
                                }
                                SingleSelectDialog sheetDialog = new SingleSelectDialog(baseActivity, optionItemList);
                                sheetDialog.setConfirmText("选择审批人");
                                sheetDialog.setItemSelectListener(optionItem -> {
                                    // A null selection posts nothing, and the form stays as it
                                    // was.
                                    if (optionItem != null) {
                                        postNewPayDetails(optionItem.getValue());
                                    }
                                });
                                sheetDialog.setCanceledOnTouchOutside(true);
                                sheetDialog.showAtBottom();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取审批人失败");
                        }
                    }
                });
    }

    //获取客户
    private void addNewCustomer() {
        // The shop filter is added only when the role type is not 1 and a shop id is set.
        // Otherwise the request has no companyShopId and is not limited to one shop.
        Map<String, Object> paramsMap = new HashMap<>();
        if (UserManager.getInstance().getRoleType(baseActivity) != 1
                && UserManager.getInstance().getCompanyShopId(baseActivity) != 0) {
            paramsMap.put("companyShopId", UserManager.getInstance().getCompanyShopId(baseActivity));
        }
        paramsMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, paramsMap);
        new CustomerRepositoryImpl().getCustomerFunList(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<CustomerFunListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<CustomerFunListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // On success the cached list is replaced rather than appended to,
                                // so a repeated load leaves no duplicates. names is left alone, so
                                // the dropdown only reflects new data the next time the filter
                                // runs.
                                if (allCustomers.size() > 0) {
                                    allCustomers.clear();
                                }
                                allCustomers.addAll(response.getData());
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取客户数据失败");
                        }
                    }
                });
    }

    //查看付款方式列表
    private void getPayType() {
        // Each tap on the account row asks the server again and lists the accounts by name.
        // Picking one shows its name and stores its id for submission.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        new BankApi().getPayList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> optionItems = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    OptionItem optionItem = new OptionItem(response.getData()
                                            .get(i).getName(), response.getData().get(i).getId());
                                    optionItems.add(optionItem);
                                }
                                OptionListDialog optionListDialog = new OptionListDialog(baseActivity, optionItems);
                                optionListDialog.setOnOptionSelectedListener(selected -> {
                                    tvPayType.setText(selected.getText());
                                    payTypeId = selected.getValue();
                                });
                                optionListDialog.buildAndShow();
                            }
                        } else {
                            showToastOnUi("获取付款方式失败");
                        }
                    }
                });
    }

    //提交新增付款单
    private void postNewPayDetails(int approverId) {
        // The checks run in order: customer, amount, account, then tally time. The first failure
        // shows its toast and stops, so only one message appears per attempt.
        if (customerId == 0) {
            showToastOnUi("请输入正确的客户名");
        } else {
            // An empty amount or a zero amount is rejected, and so are "0.00" and "-0". Math.abs
            // allows negative amounts through. Text that does not parse as a number is rejected
            // as well.
            if (TextUtils.isEmpty(etMoney.getText().toString()) || Math.abs(parseAmount(etMoney.getText().toString())) == 0) {
                showToastOnUi("请检查付款金额是否正确");
            } else {
                if (payTypeId == 0) {
                    showToastOnUi("请选择付款账户");
                } else {
                    if (TextUtils.isEmpty(time)) {
                        showToastOnUi("请输入做账时间");
                    } else {
                        // The amount is sent as the typed text, not the parsed number. The
                        // selected customer's id goes under the factoryId key, and the remark is
                        // included only when it is not empty.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("amount", etMoney.getText().toString());
                        map.put("bankId", payTypeId);
                        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
                        map.put("factoryId", customerId);
                        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
                            map.put("remark", etRemark.getText().toString());
                        }
                        map.put("type", 6);
                        map.put("approverId", approverId);
                        map.put("tallyTime", time);
                        // buildParams runs on the finished map, after every field has been put.
                        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
                        new FinanceApi().addPayment(params)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                                    @Override
                                    public void onNext(ApiResponse response) {
                                        hideProgress();
                                        super.onNext(response);
                                        if (response != null) {
                                            // On success it opens the receipt order list and
                                            // finishes the host activity, so the form is not left
                                            // open for a second submission.
                                            if (response.getCode() == 200) {
                                                showToastOnUi("添加成功");
                                                startPage(new Intent(baseActivity, ReceiptOrderListActivity.class));
                                                baseActivity.finish();
                                            } else {
                                                showToastOnUi(response.getMessage());
                                            }
                                        } else {
                                            showToastOnUi("添加付款单失败");
                                        }
                                    }
                                });
                    }

                }
            }
        }
    }

    /**
     * Returns 0 for any text that Double.parseDouble rejects, so the amount check treats
     * unparsable input the same as zero. For example, "12." parses to 12.0, while "." returns 0.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onTallyTimeSelected(Date date, View v) {
        // The same date is formatted twice: minutes for the visible text, and the compact form
        // with seconds for the request value in time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvTallyTime.setText(dateFormat.format(date));
        time = dateFormat2.format(date);
    }

    /**
     * Adapter over a list it does not own. Its filter rewrites that list in place from
     * allCustomers. getItem returns the customer's name, which the AutoCompleteTextView puts into
     * the text box when an item is picked.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {

        private List<CustomerFunListEntity> customers;

        public CustomerAdapter2(List<CustomerFunListEntity> customers) {
            this.customers = customers;
        }

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so the id passed to item clicks carries no customer id.
            // onCustomerSelected looks the customer up in names instead.
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row view is inflated only when none is recycled. The text view is cached in the
            // tag so reused rows skip findViewById.
            if (contentView == null) {
                contentView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = contentView.findViewById(android.R.id.text1);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            viewHolder.nameView.setText(customers.get(position).getName());
            return contentView;
        }

        @Override
        public Filter getFilter() {
            // A fresh NameFilter is built on each call. It keeps no state and reads allCustomers
            // at filtering time.
            return new NameFilter();
        }

        class ViewHolder {
            public TextView nameView;
        }

        private class NameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<CustomerFunListEntity> matchNames = new ArrayList<>();
                if (constraint != null) {
                    for (int i = 0; i < allCustomers.size(); i++) {
                        if (allCustomers.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            matchNames.add(allCustomers.get(i));
                        }
                    }
                }
                results.values = matchNames;
                results.count = matchNames.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing first means the shared list holds only the latest matches. With a null
                // constraint or no matches, it ends up empty.
                List<CustomerFunListEntity> filterData = (List<CustomerFunListEntity>) results.values;
                if (customers.size() > 0) {
                    customers.clear();
                }
                if (constraint != null) {
                    if (filterData.size() > 0) {
                        customers.addAll(filterData);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * An empty amount hides the line. Otherwise the figure comes from NumberUtils.subtractPlain
     * given the arrear and the raw amount text, so it updates on both amount edits and customer
     * picks.
     */
    private void calculatePrice() {
        if (etMoney.getText().toString().length() > 0) {
            tvArrearAfter.setVisibility(View.VISIBLE);
            tvArrearAfter.setText(String.format("付款后金额：￥%s",
                    NumberUtils.subtractPlain(String.valueOf(arrear), etMoney.getText().toString())));
        } else {
            tvArrearAfter.setVisibility(View.GONE);
        }
    }
}
