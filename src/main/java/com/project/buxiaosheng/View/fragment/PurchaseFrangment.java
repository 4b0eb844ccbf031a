/*
 * Builds the purchase form for one order: it lists the order's products with their summed demand,
 * lets the user pick a vendor from a filtered dropdown and an assignee from another screen, and
 * posts the purchase. initViews reads the order id and wires up the product list and the dropdown,
 * then loadData starts separate requests for the products and the vendors. The dropdown adapter
 * holds the vendorList object itself, so its filter fills that list from allVendors and
 * onVendorSelected indexes the same rows the user saw. factoryId and purchaserId start at -1, and
 * submitPurchase will not send until both hold real ids.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.AssignedAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 采购
 */
public class PurchaseFrangment extends BaseFragment {
    @BindView(R.id.tv_demand_total)
    TextView tvDemandTotal;
    @BindView(R.id.rv_assigned)
    RecyclerView rvAssigned;
    @BindView(R.id.tv_vendor_info)
    AutoCompleteTextView tvVendorInfo;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Shows the assignee name that comes back from the member picker in onActivityResult.
     */
    @BindView(R.id.et_assigned_person)
    TextView etAssignedPerson;
    @BindView(R.id.ll_select_person)
    LinearLayout llSelectPerson;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Root view handed to AssignedAdapter when it is built in initViews.
     */
    @BindView(R.id.root_view)
    View mRootView;

    private AssignedAdapter assignedAdapter;
    /**
     * Backs the product list adapter and is sent as JSON on submit. It is cleared and refilled in
     * place, so the adapter keeps seeing the same list object.
     */
    private List<StoreProductListEntity> productItems = new ArrayList<>();
    /**
     * Rows currently offered by the vendor dropdown. VendorAdapter holds this same list and its
     * filter rewrites it, so a dropdown position indexes straight into it.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    private int purchaserId = -1;// 指派人id
    private long orderId = -1;// 订单id
    /**
     * Id of the picked vendor, or -1 when none is picked. A value of -1 blocks submitPurchase.
     */
    private int factoryId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void initViews() {
        // The order id comes from the "id" argument that newInstance stores.
        orderId = getArguments().getLong("id");
        rvAssigned.setLayoutManager(new LinearLayoutManager(baseActivity));
        assignedAdapter = new AssignedAdapter(R.layout.item_store_product_list, productItems, mRootView);
        assignedAdapter.bindToRecyclerView(rvAssigned);
        // The adapter starts empty; rows appear only once typing runs the filter against
        // allVendors.
        tvVendorInfo.setAdapter(new VendorAdapter(vendorList));
        tvVendorInfo.setOnItemClickListener((parent, view, position, id) -> onVendorSelected(parent, view, position, id));
        // Typing clears the picked vendor until the next pick.
        tvVendorInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                factoryId = -1;
            }
        });

    }

    @Override
    protected void loadData() {
        // The two requests are independent, so their responses may arrive in either order.
        loadProducts();
        loadVendors();
    }

    private void loadProducts() {
        // Skips the request when the fragment has no host activity, because the parameters and the
        // subscriber both need it.
        if (baseActivity == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        hashMap.put("orderId", orderId);
        Map<String, Object> parms = RequestParamsBuilder
                .getInstance().buildParams(baseActivity, hashMap);

        WarehouseRepository warehouseRepository = new WarehouseRepository();
        warehouseRepository.getStoreProductList(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<StoreProductListEntity>>>(baseActivity) {

                    @Override
                    public void onNext(ApiResponse<List<StoreProductListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response == null) {
                            showToastOnUi("获取数据失败");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Clearing before addAll makes a reload replace the rows rather than
                            // append to them.
                            if (productItems.size() > 0) {
                                productItems.clear();
                            }
                            productItems.addAll(response.getData());
                            assignedAdapter.notifyDataSetChanged();
                            double totalDemand = 0;
                            for (int i = 0; i < productItems.size(); i++) {
                                // The running sum is a double, so fractional quantities are
                                // kept: 0 + 2.5 gives 2.5, then 2.5 + 1.5 shows as 4.
                                totalDemand += productItems.get(i).getTotalNumber();
                            }
                            tvDemandTotal.setText("总需求量：" + NumberUtils.formatDouble(totalDemand));
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Full vendor list from the server. The dropdown filter reads it but never writes to it.
     */
    private List<FunVendorListEntity> allVendors = new ArrayList<>();

    private void loadVendors() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        hashMap.put("type", 0);
        Map<String, Object> parms = RequestParamsBuilder
                .getInstance().buildParams(baseActivity, hashMap);

        VendorApi vendorApi = new VendorApi();
        vendorApi.getFunVendorList(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {

                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response == null) {
                            showToastOnUi("获取数据失败");
                            return;
                        }
                        if (response.getCode() == 200) {
                            if (allVendors.size() > 0) {
                                allVendors.clear();
                            }
                            // Only the master list is refreshed here; the visible dropdown rows
                            // change the next time the filter runs.
                            allVendors.addAll(response.getData());
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                });
    }

    /**
     * position indexes vendorList, which is the filtered list the dropdown displayed, so the
     * address, contact, phone and id all come from the clicked row.
     */
    private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
        tvAddress.setText(vendorList.get(position).getAddress());
        tvContact.setText(vendorList.get(position).getContactName());
        tvPhone.setText(vendorList.get(position).getMobile());
        factoryId = vendorList.get(position).getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker started in onViewClicked, and only result code 2
        // counts as a pick. A missing "id" extra leaves purchaserId at -1, which submitPurchase
        // rejects.
        if (requestCode == 1 && resultCode == 2) {
            etAssignedPerson.setText(data.getStringExtra("name"));
            purchaserId = data.getIntExtra("id", -1);
        }
    }

    @OnClick({R.id.btn_right, R.id.ll_select_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Submitting goes through a confirm dialog; cancel only closes it.
            case R.id.btn_right:
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> onConfirm());
                confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                confirmDialog.show();
                break;
            case R.id.ll_select_person:
                Intent intent = new Intent(baseActivity, SelectMemberActivity.class);
                intent.putExtra("title", "选择指派人");
                intent.putExtra("type", 2);
                startPageForResult(intent, 1);
                break;
        }
    }

    private void onConfirm() {
        submitPurchase();
    }

    /**
     * Hosts should create the fragment here, because initViews reads the "id" long from the
     * arguments and Bundle.getLong gives 0 when that key is absent.
     */
    public static PurchaseFrangment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        PurchaseFrangment purchaseFrangment = new PurchaseFrangment();
        purchaseFrangment.setArguments(bundle);
        return purchaseFrangment;
    }

    private void submitPurchase() {
        // The checks run in order, so with neither value set the user sees only the vendor
        // message.
        if (factoryId == -1) {
            showToastOnUi("请输入筛选供货商");
            return;
        }
        if (purchaserId == -1) {
            showToastOnUi("请选择指派人");
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        hashMap.put("factoryId", factoryId);
        hashMap.put("initiatorId", UserManager.getInstance().getUserId(baseActivity));
        hashMap.put("orderId", orderId);
        // The products travel as a single JSON string rather than as nested parameters.
        hashMap.put("productItems", JsonUtils.toJson(productItems));
        hashMap.put("purchaserId", purchaserId);
        // The remark is sent only when the user typed something.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            hashMap.put("remark", etRemark.getText().toString());
        hashMap.put("type", 0);
        Map<String, Object> parms = RequestParamsBuilder
                .getInstance().buildParams(baseActivity, hashMap);

        WarehouseRepository warehouseRepository = new WarehouseRepository();
        warehouseRepository.addBuy(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {

                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response == null) {
                            showToastOnUi("新增采购单失败");
                            return;
                        }
                        if (response.getCode() == 200) {
                            showToastOnUi(response.getMessage());
                            // On success it posts an empty event under the "update_list" tag, sets
                            // result code 1 on the host activity and closes it.
                            EventBus.getDefault().post("", "update_list");
                            baseActivity.setResult(1);
                            baseActivity.finish();
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Dropdown adapter for tvVendorInfo. filteredVendors is the vendorList object passed in, not a
     * copy, so changes here show up in the fragment's field.
     */
    private class VendorAdapter extends BaseAdapter implements Filterable {
        private List<FunVendorListEntity> filteredVendors;

        public VendorAdapter(List<FunVendorListEntity> funVendorListEntities) {
            this.filteredVendors = funVendorListEntities;
        }

        @Override
        public int getCount() {
            return filteredVendors.size();
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name, so when a row is picked the filter's default string conversion
            // writes the vendor name into the text field.
            return filteredVendors.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the row positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles rows: a row is inflated only when there is none to reuse, and its TextView
            // is cached in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.nameView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(filteredVendors.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView nameView;
        }

        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs off the UI thread, so it loops over a snapshot of
                // allVendors rather than the shared list.
                FilterResults results = new FilterResults();

                List<FunVendorListEntity> copy = new ArrayList<>();
                copy.addAll(allVendors);
                // Case-insensitive match on the vendor name
                List<FunVendorListEntity> filterList = new ArrayList<>();
                // A null constraint gives an empty result. Both sides are upper-cased before
                // matching, so typed "ab" matches a vendor named "Cabin" ("AB" inside "CABIN").
                if (constraint != null) {
                    for (int i = 0; i < copy.size(); i++) {
                        if (copy.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            filterList.add(copy.get(i));
                        }
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                List<FunVendorListEntity> resultList = (List<FunVendorListEntity>) results.values;
                // The list is cleared and refilled in place rather than replaced, which keeps it
                // the same object as vendorList.
                if (filteredVendors == null) {
                    filteredVendors = new ArrayList<>();
                }
                if (filteredVendors.size() > 0) {
                    filteredVendors.clear();
                }
                if (resultList != null && resultList.size() > 0) {
                    filteredVendors.addAll(resultList);
                    notifyDataSetChanged();
                }
            }

        }
    }
}
