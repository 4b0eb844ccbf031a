/*
 * Screen for entering a return of goods to a factory, or for reviewing one that is waiting for
 * approval, along with its price totals and the request that submits it. In normal mode the user
 * picks a factory from server-side name suggestions, fills product rows in the adapter, and enters
 * received and trim amounts. On confirm the user then chooses an approver, and the return is sent
 * with addFactoryRefund. When started with isApproval, the screen loads an existing return by the
 * intent's id, marks its rows setCanUpdate(false), and confirm sends updateFactoryRefund with a
 * flattened houseList before finishing. The items list is shared with the adapter and read by the
 * two EventBus handlers, which rewrite the amount and quantity totals.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.Entity.FactoryRefundDetailEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RequestFactoryRefundEntity;
import com.project.buxiaosheng.View.adapter.FactoryChargeBackAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Form state lives in plain fields, and a value of 0 in factoryId, bankId or approverId means
 * nothing has been chosen yet; the confirm checks rely on that.
 */
public class FactoryChargeBackActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Each edit here starts a server search, and the drop-down shows whatever factoryList holds
     * after the latest reply.
     */
    @BindView(R.id.tv_factory)
    AutoCompleteTextView tvFactory;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.root_view)
    View mRootView;
    /**
     * Received amount, sent as netreceiptsPrice. A value above zero is what allows, and on confirm
     * requires, a payment method.
     */
    @BindView(R.id.et_copewithprice)
    EditText etCopewithprice;
    /**
     * Trim amount, sent as trimPrice. An empty field is sent as "0".
     */
    @BindView(R.id.et_trim)
    EditText etTrim;
    /**
     * Receives the summed outNumber of all rows, while tvTotal receives the number of detail
     * entries across rows; both are written only by updateTotal.
     */
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    /**
     * Suggestions backing FactoryNameAdapter, replaced wholesale by each successful search reply.
     */
    private List<FunVendorListEntity> factoryList = new ArrayList<>();
    /**
     * Set only by picking a suggestion or by the loaded detail, and reset to 0 on every edit of
     * the factory text. Text typed to match a name exactly still fails the confirm check until a
     * suggestion is picked.
     */
    private long factoryId = 0;
    /**
     * Reset to 0 whenever the received amount drops to zero or below, since a payment method may
     * only be picked with a positive received amount.
     */
    private long bankId = 0;
    private long approverId = 0;
    /**
     * Product rows shown by the adapter, which is built over this same list. Each place here that
     * changes it calls adapter.notifyDataSetChanged afterwards.
     */
    private List<FactoryChargebackEntity> items = new ArrayList<>();
    private FactoryChargeBackAdapter adapter;
    /**
     * Read from the intent once in initData. It selects the detail load, the hidden add button and
     * the submit path.
     */
    private boolean isApproval = false;
    /**
     * Taken from the intent extra "id" in approval mode; it keys the detail request, the rows
     * request and the update request.
     */
    private long factoryOrderId = 0;
    private long approvalId = 0;
    private long refundId = 0;

    @Override
    protected int getLayoutId() {
        // The form counts as holding unsaved input from the moment it opens; submitChargeback
        // clears this flag on success before calling exitWithConfirm.
        hasUnsavedChanges = true;
        return R.layout.activity_factory_charge_back;
    }

    @Override
    protected void initData() {
        ivSearch.setImageResource(R.mipmap.ic_search);
        // Both ids are read only in approval mode, so in normal mode they stay 0.
        isApproval = getIntent().getBooleanExtra("isApproval",false);
        if(isApproval){
            factoryOrderId = getIntent().getLongExtra("id",0);
            approvalId = getIntent().getLongExtra("approvalId",0);
        }
        tvTitle.setText("厂商退单");
        // Suggestions are produced by the server search rather than the adapter's filter, which
        // hands back factoryList unchanged.
        tvFactory.setAdapter(new FactoryNameAdapter());
        // Picking a suggestion writes its name into the field, which runs the text watcher below
        // and resets factoryId. The click listener then sets the id and phone from the picked row.
        tvFactory.setOnItemClickListener((parent, view, position, id) -> onFactoryItemClick(parent, view, position, id));
        tvFactory.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the chosen factory, so the id and phone are cleared until a
                // suggestion is picked again.
                searchFactories();
                factoryId = 0;
                tvPhone.setText("");
            }
        });
        etCopewithprice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Called directly with an empty string, which updatePrice ignores, so amounts
                // typed here recompute the total and arrears at once.
                updatePrice("");
                if(NumberUtils.toDouble(s.toString()) <= 0){
                    bankId = 0;
                    tvBank.setText("");
                }
            }
        });
        etTrim.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updatePrice("");
            }
        });
        // items starts empty, so the form opens with one blank row for the user to fill.
        if (items.size() == 0) {
            items.add(new FactoryChargebackEntity());
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter gets isApproval and the root view along with the shared rows.
        adapter = new FactoryChargeBackAdapter(R.layout.item_factory_chargeback, items, mRootView, isApproval);
        adapter.bindToRecyclerView(rvList);
        // In approval mode rows can't be added, and the existing return is loaded instead.
        if (isApproval) {
            ivAdd.setVisibility(View.GONE);
            loadRefundDetail();
        }
    }

    /*
获取退单详情
 */
    private void loadRefundDetail() {
        if (factoryOrderId == 0) {
            showToast("退货单id有误");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("factoryOrderId", factoryOrderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(FactoryChargeBackActivity.this, params);
        // The rows request in loadChargebacks is made only after this detail reply succeeds, so
        // the header fields are filled first.
        new WarehouseRepository().getFactoryRefundDetail(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<FactoryRefundDetailEntity>>(FactoryChargeBackActivity.this) {

                    @Override
                    public void onNext(ApiResponse<FactoryRefundDetailEntity> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Fields are filled from the server. Setting the received and trim
                                // fields fires their watchers, which recompute the totals from the
                                // current rows, so the server's totals are set after them.
                                bankId = response.getData().getBankId();
                                tvBank.setText(response.getData().getBankName());
                                tvFactory.setText(response.getData().getFactoryName());
                                // The factory can't be changed while reviewing an approval.
                                tvFactory.setEnabled(false);
                                // The phone and factoryId are set after the name because setting
                                // the name fires the factory watcher, which clears both and starts
                                // a search.
                                tvPhone.setText(response.getData().getFactoryMobile());
                                factoryId = response.getData().getFactoryId();
                                // If this amount is zero or less, its watcher clears the bankId
                                // and bank text set just above.
                                etCopewithprice.setText(response.getData().getNetreceiptsPrice());
                                refundId = response.getData().getRefundyId();
                                etTrim.setText(response.getData().getTrimPrice());
                                tvTotalPrice.setText(response.getData().getReceivablePrice());
                                tvArrear.setText(response.getData().getArrearsPrice());
                                etRemark.setText(response.getData().getRemark());
                                loadChargebacks();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取退货单详情失败");
                        }
                    }
                });
    }

    /**
     * Drop-down adapter for the factory field, reading factoryList directly.
     */
    private class FactoryNameAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return factoryList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, so the name is what the drop-down writes into the field
            // when a suggestion is picked.
            return factoryList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Reuses recycled rows through the ViewHolder tag, so the layout is inflated only
                // when convertView is null.
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(factoryList.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new FactoryNameFilter();
        }

        /**
         * Ignores the typed constraint and reports the full current factoryList. publishResults is
         * empty, so the shown list changes only through notifyDataSetChanged in searchFactories.
         */
        private class FactoryNameFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.count = factoryList.size();
                filterResults.values = factoryList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }

        private class ViewHolder {
            public TextView nameView;
        }
    }

    /**
     * 查询厂商
     */
    private void searchFactories() {
        // With an empty field no request is made, so the last suggestions stay in factoryList.
        if (TextUtils.isEmpty(tvFactory.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchName", tvFactory.getText().toString());
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        new VendorApi().getFunVendorList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(this) {

                    // Replaces ProgressSubscriber's onSubscribe with an empty body for the search
                    // request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        // hideProgress runs before super.onNext on each success reply.
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                factoryList.clear();
                                // A 200 reply replaces the whole list, so suggestions from an
                                // earlier query never mix with new ones.
                                factoryList.addAll(response.getData());
                                ((FactoryNameAdapter) tvFactory.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取厂商列表失败");
                        }
                    }
                });
    }

    /**
     * position indexes factoryList as it is at click time, the same list the adapter displays.
     */
    private void onFactoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        factoryId = factoryList.get(position).getId();
        tvPhone.setText(factoryList.get(position).getMobile());
    }

    /**
     * Fetches the payment methods each time it is opened, turns each into an OptionItem of name
     * and id, and shows them in a dialog.
     */
    private void showPayTypePicker() {
        Map<String,Object> requestParams = RequestParamsBuilder.getInstance().buildParams(FactoryChargeBackActivity.this,new HashMap<>());
        new BankApi().getPayList(requestParams)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if(response != null) {
                            if (response.getCode() == 200) {
                                // This local items shadows the items field; the product rows are
                                // not touched here.
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    items.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                OptionListDialog dialog = new OptionListDialog(activityContext, items);
                                dialog.setOnOptionSelectedListener(this::onPicked);
                                dialog.buildAndShow();
                            } else {
                                showToast(response.getMessage());
                            }

                        }else{
                            showToast("获取付款方式失败");
                        }
                    }

                    // The picked name is shown on tvBank, and its value becomes bankId for both
                    // submit paths.
                    private void onPicked(OptionItem item) {
                        tvBank.setText(item.getText());
                        bankId = item.getValue();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_bank, R.id.iv_add, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startPage(new Intent(FactoryChargeBackActivity.this,FactoryChargeBackListActivity.class));
                break;
            case R.id.tv_bank:
                // Blocks the picker unless the received amount is positive; for example, 0 or an
                // empty field gives the toast, while 12.5 opens it.
                if(TextUtils.isEmpty(etCopewithprice.getText().toString()) || NumberUtils.toDouble(etCopewithprice.getText().toString()) <= 0){
                    showToast("实收金额不为空或大于0才可选择收款方式");
                    return;
                }
                showPayTypePicker();

                break;
            case R.id.iv_add:
                // Appends a blank row; only reachable outside approval mode, since ivAdd is hidden
                // there.
                items.add(new FactoryChargebackEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_comfirm:
                onConfirmClicked();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. Only after all
     * checks pass does it branch to the approval update or to the approver picker.
     */
    private void onConfirmClicked() {
        if (factoryId == 0) {
            showToast("请输入厂商名");
            return;
        }
        if (items.size() == 0) {
            showToast("请输入退货数据");
            return;
        }
        // A positive received amount needs a payment method, while zero or empty received lets
        // bankId stay 0.
        if (NumberUtils.toDouble(etCopewithprice.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        // Every row needs at least one detail entry; for example, if only the second row has none,
        // the toast names row 2, because i is shown plus one.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemList() == null || items.get(i).getItemList().size() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条出库细码信息", i + 1));
                return;
            }
        }
        // The approval path submits directly, while a new return first needs an approver, whose
        // pick triggers submitChargeback.
        if(isApproval){
            submitApprovalRefund();
        }else {
            showApproverPicker();
        }
    }

    /**
     * Replaces all rows with the server's rows for factoryOrderId, locks each one, and then
     * refreshes the list and the quantity totals.
     */
    private void loadChargebacks() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("factoryOrderId", factoryOrderId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(FactoryChargeBackActivity.this, params);
        new WarehouseRepository().getFactoryChargebackList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FactoryChargebackEntity>>>(this) {

                    // Replaces ProgressSubscriber's onSubscribe with an empty body for the rows
                    // request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FactoryChargebackEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if(items.size() > 0){
                                    items.clear();
                                }
                                items.addAll(response.getData());
                                for (int i = 0; i < items.size(); i++) {
                                    // setCanUpdate(false) is applied to every loaded row, not just
                                    // some of them.
                                    items.get(i).setCanUpdate(false);
                                }
                                adapter.notifyDataSetChanged();
                                // Triggers updateTotal through its "update_total" tag, since rows
                                // loaded from the server change the detail count and outNumber
                                // sum.
                                EventBus.getDefault().post("","update_total");
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取退货产品详情失败");
                        }
                    }
                });
    }

    /**
     * 显示审批人选择列表
     */
    private void showApproverPicker() {
        // Fetches approvers, shows them by member name, and submits the new return once one is
        // picked.
        Map<String,Object> requestParams = RequestParamsBuilder.getInstance().buildParams(FactoryChargeBackActivity.this,new HashMap<>());
        new ApproverApi().getApproverList(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if(response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    items.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                }
                                OptionListDialog dialog = new OptionListDialog(activityContext, items);
                                // The cancel slot is given the title text and then hidden.
                                dialog.setCancelText("选择审批人");
                                dialog.setCancelVisible(false);
                                dialog.buildAndShow();
                                dialog.setCanceledOnTouchOutside(true);
                                // The selection listener is attached after buildAndShow.
                                dialog.setOnOptionSelectedListener(this::onPicked);
                            } else {
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("获取审批人失败");
                        }
                    }

                    // A null pick shows a toast and nothing is sent; otherwise approverId is
                    // stored before submitChargeback reads it.
                    private void onPicked(OptionItem item) {
                        if (item != null) {
                            approverId = item.getValue();
                            submitChargeback();
                        } else {
                            showToast("请选择一个审批人");
                        }
                    }
                });
    }

    /*
新增退单
 */
    private void submitChargeback() {
        // Builds the new-return request from the current form. Amount fields are sent as their
        // text, so they carry whatever updatePrice last wrote.
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        // An empty arrears field is sent as "0".
        params.put("arrearsPrice", TextUtils.isEmpty(tvArrear.getText().toString()) ? "0" : tvArrear.getText().toString());
        params.put("bankId", bankId);
        params.put("factoryId", factoryId);
        if(!TextUtils.isEmpty(etCopewithprice.getText().toString())) {
            params.put("netreceiptsPrice", etCopewithprice.getText().toString());
        }else {
            // An empty received amount is sent as the number 0, while a filled one is sent as its
            // text.
            params.put("netreceiptsPrice", 0);
        }
        // The full rows are serialized to JSON for productItems.
        params.put("productItems", JsonUtils.toJson(items));
        params.put("receivablePrice", tvTotalPrice.getText().toString());
        params.put("trimPrice", TextUtils.isEmpty(etTrim.getText().toString()) ? "0" : etTrim.getText().toString());
        params.put("remark", etRemark.getText().toString());
        Map<String,Object> requestParams = RequestParamsBuilder.getInstance().buildParams(FactoryChargeBackActivity.this,params);
        // New chargebacks go through addFactoryRefund; the approval path uses updateFactoryRefund
        // instead.
        new WarehouseRepository().addFactoryRefund(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if(response != null){
                            if(response.getCode() == 200){
                                // Clearing the flag first lets exitWithConfirm leave without
                                // treating the form as unsaved.
                                hasUnsavedChanges = false;
                                showToast("新增退单成功");
                                exitWithConfirm();
                            }else{
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("新建退单失败");
                        }
                    }
                });
    }

    /*
    提交审批退单
     */
    private void submitApprovalRefund() {
        // Builds the same amount fields as submitChargeback, but keyed by factoryOrderId and
        // approvalId and without approverId or factoryId. It adds houseList, which lists the
        // per-stock detail entries.
        HashMap<String, Object> params = new HashMap<>();
        params.put("arrearsPrice", TextUtils.isEmpty(tvArrear.getText().toString()) ? "0" : tvArrear.getText().toString());
        params.put("bankId", bankId);
        params.put("factoryOrderId", factoryOrderId);
        params.put("netreceiptsPrice", !TextUtils.isEmpty(etCopewithprice.getText().toString()) ? etCopewithprice.getText().toString() : "0");
        params.put("productItems", JsonUtils.toJson(items));
        params.put("receivablePrice", tvTotalPrice.getText().toString());
        params.put("trimPrice", !TextUtils.isEmpty(etTrim.getText().toString()) ? etTrim.getText().toString() : "0");
        params.put("remark", etRemark.getText().toString());
        // Flattens the rows into one entry per detail item, carrying the row's product and colour
        // ids. For example, two rows with 3 and 1 detail items give 4 houseList entries.
        List<RequestFactoryRefundEntity> paraList = new ArrayList<>();
        for(int i = 0; i < items.size(); i++){
            // getItemList() is non-empty for every row here because onConfirmClicked checks that
            // before calling this method.
            for(int j = 0; j < items.get(i).getItemList().size(); j++) {
                RequestFactoryRefundEntity entity = new RequestFactoryRefundEntity();
                entity.setBatchNumber(items.get(i).getItemList().get(j).getBatchNumber());
                entity.setHouseId(items.get(i).getItemList().get(j).getHouseId());
                entity.setNumber(items.get(i).getItemList().get(j).getValue());
                entity.setProductColorId(items.get(i).getProductColorId());
                entity.setProductId(items.get(i).getProductId());
                entity.setStockId(items.get(i).getItemList().get(j).getStockId());
                entity.setTotal(items.get(i).getItemList().get(j).getTotal());
                paraList.add(entity);
            }
        }
        params.put("houseList",JsonUtils.toJson(paraList));
        params.put("approvalId",approvalId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(FactoryChargeBackActivity.this, params);
        // The subscription is added to compositeDisposable. The waiting view is shown on
        // subscribe, progress is hidden on complete, and errors go to ErrorConsumer.
        compositeDisposable.add(new WarehouseRepository().updateFactoryRefund(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> onSubscribeShowWaiting(disposable))
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The server's message is shown for any reply, success or not.
                        showToast(response.getMessage());
                        if (response.getCode() == 200) {
                            // On success, posts 6 under the "update_approval" tag and then closes
                            // this screen.
                            EventBus.getDefault().post(6, "update_approval");
                            finish();
                        }
                    }
                }, new ErrorConsumer(FactoryChargeBackActivity.this)));
    }

    /**
     * Matches the Consumer signature that doOnSubscribe expects, which is why it declares throws
     * Exception; the disposable itself is unused.
     */
    private void onSubscribeShowWaiting(io.reactivex.disposables.Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Also reachable through EventBus posts tagged "update_price". The argument is ignored, and
     * the total is always rebuilt from every row.
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String s) {
        String copewithprice = etCopewithprice.getText().toString();
        String trim = etTrim.getText().toString();
        String total = "0";
        for (int i = 0; i < items.size(); i++) {
            // Each row adds price × settlementNum. For example, rows 10.5 × 20 and 3 × 100 give
            // 210 + 300 = 510.
            double lineAmount = NumberUtils.toDouble(NumberUtils.multiply(items.get(i).getPrice(), items.get(i).getSettlementNum(), 2));
            total = NumberUtils.addPlain(total, String.valueOf(lineAmount));
        }
        tvTotalPrice.setText(total);
        // Arrears = total − (received + trim). For example, total 500.00, received 300.00 and trim
        // 20.00 give 500 − 320 = 180.00. The trimmed amount is written off, so it lowers the
        // arrears.
        tvArrear.setText(NumberUtils.subtractPlain(total, NumberUtils.addPlain(copewithprice, trim)));
    }

    /**
     * Runs on "update_total" posts, including the one from loadChargebacks. The argument is
     * ignored, and both totals are recomputed from every row.
     */
    @Subscriber(tag = "update_total")
    private void updateTotal(String s){
        String total = "0";
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // outNumber values are summed as strings, and the detail entries of each row are
            // counted. For example, rows with outNumber 12.5 and 7.5 and with 3 and 2 entries show
            // 20 on tvTotalCount and 5 on tvTotal.
            total = NumberUtils.addPlain(total, items.get(i).getOutNumber());
            count += items.get(i).getItemList().size();
        }
        tvTotal.setText(String.valueOf(count));
        tvTotalCount.setText(total);
    }
}
