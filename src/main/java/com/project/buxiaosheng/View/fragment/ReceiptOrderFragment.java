/*
 * Collects a payment to a vendor of one of four kinds, fixed by the type argument, and submits it
 * to the finance service once an approver is chosen. Typing a name queries matching vendors into
 * the shared vendors list, which feeds the dropdown. Picking a vendor from the dropdown sets
 * vendorId and arrear and shows the prior debt. The bank row loads payment accounts into bankId,
 * and the two time pickers fill tallyTime and refundTime. Save asks for confirmation, then loads
 * approvers, and the chosen approver's id drives submitReceipt, which validates the fields, posts
 * them and clears the form on success.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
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
 * The lifecycle hooks come from BaseFragment. initViews wires the text, item and picker listeners,
 * and loadData does nothing, so no request runs until the user types, taps or saves.
 */
public class ReceiptOrderFragment extends BaseFragment {

    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_arrear_after)
    TextView tvArrearAfter;
    @BindView(R.id.ll_trim_money)
    View llTrimMoney;
    @BindView(R.id.et_trim_money)
    EditText etTrimMoney;
    @BindView(R.id.ll_refund_time)
    View llRefundTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    /**
     * Read from the arguments in initViews. Apart from the label, only the value 3 changes
     * behaviour: it hides the trim and payment-time rows, drops the payment-time check and field,
     * and adds distinguish to the vendor search.
     */
    private int type = 0;//0供货商,1生产商,2加工商,3资产管理商

    /**
     * Both hold yyyyMMddHHmmss strings as sent to the server, while the labels show yyyy-MM-dd
     * HH:mm. refundTime starts at the current time for types other than 3; tallyTime starts empty
     * and must be picked.
     */
    private String tallyTime;
    private String refundTime;

    /**
     * Latest search results. The dropdown adapter and onVendorSelected both index into this list
     * by position, and searchVendors refills it in place, so the adapter keeps reading the same
     * object.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();
    /**
     * Zero means nothing has been chosen, and submitReceipt rejects a zero bankId or vendorId. Any
     * edit to the name text resets vendorId to zero, so a vendor must be picked again from the
     * dropdown after the text changes.
     */
    private int bankId = 0;
    private int vendorId = 0;
    /**
     * Set from the picked vendor and zeroed when the name text changes or the form resets. It is
     * the starting figure of the after-payment calculation.
     */
    private double arrear;//前欠款

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_receipt_order;
    }


    @Override
    protected void loadData() {
    }

    /**
     * Bound by ButterKnife to the save button and the bank row. Save only opens a confirm dialog;
     * confirming loads approvers, and the field checks run later in submitReceipt, after an
     * approver has been chosen.
     */
    @OnClick({R.id.tv_save, R.id.ll_select_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                //点击保存按钮
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(
                        this::loadApprovers
                );
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
                break;
            case R.id.ll_select_bank:
                showPayTypes();
                break;
            default:
        }
    }

    /**
     * 保存付款信息
     */
    private void submitReceipt(int approverId) {
        // Checks run in this order and stop at the first failure, each with its own toast; nothing
        // is sent until all of them pass.
        if (vendorId == 0) {
            showToastOnUi("请输入正确的厂商名");
            return;
        }
        // Any value that parses to zero, such as "0.00", counts as missing. Text that is not a
        // number counts as missing too.
        double money;
        try {
            money = TextUtils.isEmpty(etMoney.getText().toString()) ? 0 : Double.parseDouble(etMoney.getText().toString());
        } catch (NumberFormatException e) {
            money = 0;
        }
        // Math.abs makes this a plain non-zero test, so a negative amount such as -5 passes.
        if (Math.abs(money) == 0) {
            showToastOnUi("请检查付款金额是否正确");
            return;
        }
        if (bankId == 0) {
            showToastOnUi("请选择付款账户");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToastOnUi("请输入做账时间");
            return;
        }
        // The payment time is required only for types other than 3. For type 3 its row is hidden,
        // and it is neither checked here nor sent below.
        if (type != 3 && TextUtils.isEmpty(refundTime)) {
            showToastOnUi("请输入付款时间");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The amount goes out as the raw text, not the parsed double, so "200.5" is sent exactly
        // as typed.
        params.put("amount", etMoney.getText().toString());
        params.put("bankId", bankId);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("factoryId", vendorId);
        // Remark and trimAmount are optional and are left out of the request when their fields are
        // empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        params.put("type", type);
        params.put("approverId", approverId);
        params.put("tallyTime", tallyTime);
        if (!TextUtils.isEmpty(etTrimMoney.getText().toString())) {
            params.put("trimAmount", etTrimMoney.getText().toString());
        }
        if (type != 3 && !TextUtils.isEmpty(refundTime)) {
            params.put("paymentTime", refundTime);
        }
        // buildParams runs after every field is in place, and the map it returns, not the one
        // filled above, is what addPayment receives.
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        // The request is tracked in compositeDisposable, and its response is handled on the main
        // thread so the views can be touched directly.
        compositeDisposable.add(new FinanceApi()
                .addPayment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Only code 200 clears the form; any other code keeps the input and shows
                        // the server message.
                        if (apiResponse.getCode() == 200) {
                            showToastOnUi("提交成功");
                            resetForm();
                        } else
                            showToastOnUi(apiResponse.getMessage());
                    }
                }, new ErrorConsumer(baseActivity)));

    }


    /**
     * Empties the vendor, amount, remark, trim, tally time and account fields so that another
     * payment can be entered. Clearing etName fires its watcher, which calls searchVendors, but
     * that returns at once on empty text. Clearing etMoney and etTrimMoney fires their watchers
     * too, which hide the after-payment line.
     */
    private void resetForm() {
        etName.setText("");
        vendorId = 0;
        tvArrear.setText("前欠款：￥0");
        etMoney.setText("");
        etRemark.setText("");
        tvArrearAfter.setText("");
        tvTallyTime.setText("");
        tallyTime = "";
        tvPayType.setText("");
        etTrimMoney.setText("");
        arrear = 0;
        bankId = 0;
    }

    /**
     * 加载审批人列表
     */
    private void loadApprovers() {
        // The approver dialog opens only when the response is non-null and has code 200. A null
        // response or any other code shows a toast, and no payment is submitted.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new ApproverApi().getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> approverListEntityApiResponse) {
                        // The progress indicator is hidden before the base handler runs, whatever
                        // the result.
                        ReceiptOrderFragment.this.hideProgress();
                        super.onNext(approverListEntityApiResponse);
                        if (approverListEntityApiResponse != null) {
                            if (approverListEntityApiResponse.getCode() == 200) {
                                List<OptionItem> approvers = new ArrayList<>();
                                // Each approver becomes an option labelled with its member name,
                                // carrying its id as the value that submitReceipt later receives.
                                for (int i = 0; i < approverListEntityApiResponse.getData().size(); i++) {
                                    approvers.add(new OptionItem(approverListEntityApiResponse.getData().get(i).getMemberName(), approverListEntityApiResponse.getData().get(i).getId()));
                                }
                                SingleSelectDialog dialog = new SingleSelectDialog(baseActivity, approvers);
                                dialog.setConfirmText("选择审批人");
                                dialog.setItemSelectListener(optionItem -> {
                                    // A null selection submits nothing.
                                    if (optionItem != null) {
                                        submitReceipt(optionItem.getValue());
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.showAtBottom();
                            } else
                                showToastOnUi(approverListEntityApiResponse.getMessage());
                        } else
                            showToastOnUi("获取审批人失败");
                    }
                });
    }

    /**
     * Dropdown adapter over the shared vendors list. Each row shows a vendor name, getItem returns
     * that name, and getItemId is simply the position.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return vendors.size();
        }

        @Override
        public Object getItem(int position) {
            return vendors.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // Rows reuse simple_list_item_1 and cache its text view in a ViewHolder tag, so
                // findViewById runs only when a row is first inflated.
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(vendors.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        class ViewHolder {
            public TextView text;
        }

        /**
         * Filtering returns the whole vendors list whatever the constraint. Narrowing by the typed
         * text happens through searchName in searchVendors, which refreshes the list and notifies
         * the adapter itself.
         */
        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = vendors;
                filterResults.count = vendors.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }

    /**
     * 查询厂商列表
     */
    private void searchVendors() {
        // Empty text sends no query and leaves the current list as it is.
        if (TextUtils.isEmpty(etName.getText().toString()))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);//0供货商,1生产商,2加工商,3资产管理商
        if (type == 3) {
            params.put("distinguish", 1);//区分资产管理商
        }
        // searchName carries the full current text, so each edit sends a new query with the whole
        // name typed so far.
        params.put("searchName", etName.getText().toString());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        compositeDisposable.add(new VendorApi().getFunVendorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<FunVendorListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            // Clearing and refilling keeps the same list object the adapter reads,
                            // so notifying the adapter is enough for the dropdown to show the new
                            // names.
                            vendors.clear();
                            vendors.addAll(listApiResponse.getData());
                            ((VendorAdapter2) etName.getAdapter()).notifyDataSetChanged();
                        } else
                            showToastOnUi(listApiResponse.getMessage());
                    }
                }, new ErrorConsumer(baseActivity)));

    }

    /**
     * initViews learns the vendor kind only from this argument, so the fragment should be built
     * here. initViews reads it through getArguments(), which is null for a fragment created
     * without arguments.
     */
    public static ReceiptOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        ReceiptOrderFragment fragment = new ReceiptOrderFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示付款账户
     */
    private void showPayTypes() {
        // Loads the company's payment accounts each time the bank row is tapped. The picked
        // account's id becomes bankId and its name is shown in tvPayType. A non-200 response opens
        // no dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        compositeDisposable.add(new BankApi()
                .getPayList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            List<OptionItem> payTypes = new ArrayList<>();
                            for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                payTypes.add(new OptionItem(listApiResponse.getData().get(i).getName(), listApiResponse.getData().get(i).getId()));
                            }
                            OptionListDialog optionSelectDialog = new OptionListDialog(baseActivity, payTypes);
                            optionSelectDialog.buildAndShow().show();
                            optionSelectDialog.setOnOptionSelectedListener(optionItem -> {
                                if (optionItem != null) {
                                    bankId = optionItem.getValue();
                                    tvPayType.setText(optionItem.getText());
                                }
                            });
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * position indexes the shared vendors list, the same list the dropdown rows come from. The
     * after-payment line is refreshed here only while it is visible, that is, while the amount or
     * trim field has text; otherwise the next edit of either field computes it.
     */
    private void onVendorSelected(AdapterView parent, View view, int position, long id) {
        arrear = vendors.get(position).getArrear();
        tvArrear.setText(String.format("前欠款：￥%s", NumberUtils.formatWithDecimals(2, String.valueOf(vendors.get(position).getArrear()))));
        vendorId = vendors.get(position).getId();
        if (tvArrearAfter.getVisibility() == View.VISIBLE) {
            tvArrearAfter.setText(String.format("付款后金额：￥%s",
                    NumberUtils.deduct(NumberUtils.subtractPlain(String.valueOf(arrear), etMoney.getText().toString()), etTrimMoney.getText().toString())));
        }
    }

    /**
     * Opens a picker that starts at now, ranges from 1 January 1900 to the current moment, and
     * shows year through minute with seconds hidden. The chosen date goes to onTallyTimeSelected.
     * Only the date of the lower bound is set; its time of day stays the current one.
     */
    private void showTallyTimePicker(View view) {
        Calendar epochDate = Calendar.getInstance();
        epochDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(baseActivity, (date, v) -> onTallyTimeSelected(date, v));
        pvTime.isCyclic(true)
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .setSubmitText("确定")
                .setTitleText("时间选择")
                .setRangDate(epochDate, endDate)
                .setDate(endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build().show();

    }

    /**
     * Same picker as the tally one, but the chosen date goes to onRefundTimeSelected.
     */
    private void showRefundTimePicker(View view) {
        Calendar epochDate = Calendar.getInstance();
        epochDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(baseActivity, (date, v) -> onRefundTimeSelected(date, v));
        pvTime.isCyclic(true)
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .setSubmitText("确定")
                .setTitleText("时间选择")
                .setRangDate(epochDate, endDate)
                .setDate(endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build().show();
    }

    /**
     * Keeps two renderings of the same moment: a minute-precision label for the screen, and the
     * compact value with seconds that submitReceipt sends as tallyTime.
     */
    private void onTallyTimeSelected(Date date, View view) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvTallyTime.setText(timeFormat.format(date));
        tallyTime = formatTime.format(date);
    }

    /**
     * Same as onTallyTimeSelected, but for the payment time, which submitReceipt requires for
     * types other than 3.
     */
    private void onRefundTimeSelected(Date date, View view) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvRefundTime.setText(timeFormat.format(date));
        refundTime = formatTime.format(date);
    }

    @Override
    protected void initViews() {

        // The label and the visibility of the trim and payment-time rows follow the type. Values
        // outside 0 to 3 leave all three as they are.
        type = getArguments().getInt("type");
        switch (type) {
            case 0:
                tvNameType.setText("供货商");
                llTrimMoney.setVisibility(View.VISIBLE);
                llRefundTime.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvNameType.setText("生产商");
                llTrimMoney.setVisibility(View.VISIBLE);
                llRefundTime.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvNameType.setText("加工商");
                llTrimMoney.setVisibility(View.VISIBLE);
                llRefundTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvNameType.setText("资产管理商");
                llTrimMoney.setVisibility(View.GONE);
                llRefundTime.setVisibility(View.GONE);
                break;
        }
        // searchVendors casts etName's adapter to VendorAdapter2, so this must stay the adapter.
        etName.setAdapter(new VendorAdapter2());
        etName.setOnItemClickListener((parent, view, position, id) -> {
            onVendorSelected(parent, view, position, id);
        });
        // Any edit to the name drops the picked vendor and its debt and starts a new search, so
        // onVendorSelected must run again before vendorId is valid.
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvArrear.setText("前欠款：￥0");
                vendorId = 0;
                arrear = 0;
                searchVendors();
            }
        });
        // For types other than 3, the payment time starts at now, so it passes validation without
        // being picked. The label and stored formats match onRefundTimeSelected.
        if (type != 3) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            tvRefundTime.setText(timeFormat.format(new Date()));
            refundTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        }
        // Each label opens its own picker; the pickers only set time fields and send no request.
        tvTallyTime.setOnClickListener(this::showTallyTimePicker);
        tvRefundTime.setOnClickListener(this::showRefundTimePicker);
        // Shows the remaining debt as arrear minus amount minus trim. For example, arrear 500,
        // amount 200 and trim 10 gives 290. The figure is recomputed when the amount or trim
        // text changes, and when a vendor is picked while it is shown.
        etMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    tvArrearAfter.setVisibility(View.VISIBLE);
                    tvArrearAfter.setText(String.format("付款后金额：￥%s",
                            NumberUtils.deduct(NumberUtils.subtractPlain(String.valueOf(arrear), s.toString()), etTrimMoney.getText().toString())));
                } else {
                    tvArrearAfter.setVisibility(View.GONE);
                }
            }
        });
        // Mirrors the amount watcher with the roles swapped: here the trim text is the typed
        // value, and the amount is read from etMoney. Emptying either field hides the line, even
        // if the other one still has text.
        etTrimMoney.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    tvArrearAfter.setVisibility(View.VISIBLE);
                    tvArrearAfter.setText(String.format("付款后金额：￥%s",
                            NumberUtils.deduct(NumberUtils.subtractPlain(String.valueOf(arrear), etMoney.getText().toString()), s.toString())));
                } else {
                    tvArrearAfter.setVisibility(View.GONE);
                }
            }
        });
    }
}
