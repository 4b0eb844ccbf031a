/*
 * Builds and submits a processing order for one order. The order id from the arguments drives
 * loadProducts, whose product → item → cloth tree fills the assigned list, while loadVendors fills
 * the pool that the processor autocomplete filters. Checking a cloth stores its three indexes and
 * opens the color popup for its product; unchecking it stores them and opens product selection,
 * and both the product result and a color pick rewrite that cloth and empty its entries. The
 * stored indexes therefore decide which cloth every later callback, search and total acts on.
 * Submitting asks for confirmation, checks that a type, processor and assignee were picked,
 * flattens each item's cloth entries, posts the whole tree as JSON and on success broadcasts
 * update_list and closes the host activity.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.StoreProductListEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductActivity;
import com.project.buxiaosheng.View.adapter.AssignedProcessAdapter;
import com.project.buxiaosheng.View.pop.ColorSelectPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Holds the form state across asynchronous loads, child screens and popups; the -1 and 0 defaults
 * below mean nothing has been picked yet, and addProcessOrder tests them before sending.
 */
public class ProcessFragment extends BaseFragment {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_need_total)
    TextView tvNeedTotal;
    @BindView(R.id.ll_demand_total)
    LinearLayout llDemandTotal;
    @BindView(R.id.tv_num_total)
    TextView tvNumTotal;
    @BindView(R.id.rv_assigned)
    RecyclerView rvAssigned;
    @BindView(R.id.tv_process_type)
    TextView tvProcessType;
    @BindView(R.id.ll_select_process)
    LinearLayout llSelectProcess;
    @BindView(R.id.et_process_info)
    AutoCompleteTextView etProcessInfo;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_assigned_person)
    TextView etAssignedPerson;
    @BindView(R.id.ll_select_person)
    LinearLayout llSelectPerson;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.root_view)
    View mRootView;
    private AssignedProcessAdapter adapter;
    private ColorSelectPopup colorPopup;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced; loads, picks and submit all change this one tree.
     */
    private List<StoreProductListEntity> productList = new ArrayList<>();
    /**
     * Replaced in initViews by the id passed to newInstance, then sent both when loading products
     * and when creating the order.
     */
    private long orderId = -1;
    /**
     * Assignee picked on SelectMemberActivity; while it is -1, submission stops with a toast.
     */
    private int purchaserId = -1;
    /**
     * The three indexes point into productList → itemList → cloths at the cloth last checked or
     * unchecked, and the color popup, product result, search and total all act on that cloth.
     * factoryId is the picked processor id, which any edit of the processor field resets to -1.
     */
    private int clothIndex = 0,itemIndex = 0,productIndex = 0,factoryId = -1;
    private List<FunColorListEntity> colorList = new ArrayList<>();
    /**
     * Full processor list from loadVendors; only the autocomplete filter reads it.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * Backing list of the autocomplete adapter; the filter replaces its contents with the matches,
     * so a dropdown position indexes it directly in onVendorSelected.
     */
    private List<FunVendorListEntity> factoryList = new ArrayList<>();
    private OptionListDialog typePopup;
    private List<OptionItem> typeList = new ArrayList<>();
    /**
     * Value of the picked option, 1 to 8 from typeList; 0 means no type is picked.
     */
    private int machiningType = 0;

    /**
     * Passes the order id through the arguments bundle, which Android keeps when it recreates the
     * fragment, instead of through a constructor.
     */
    public static ProcessFragment newInstance(long id){
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        ProcessFragment fragment = new ProcessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_process;
    }

    @Override
    protected void initViews() {
        // typeList is a field, so this check stops the eight options from being added a second
        // time if initViews runs again on this instance.
        if(typeList.size() == 0){
            typeList.add(new OptionItem("印花",1));
            typeList.add(new OptionItem("复合",2));
            typeList.add(new OptionItem("洗水",3));
            typeList.add(new OptionItem("烫金",4));
            typeList.add(new OptionItem("染色",5));
            typeList.add(new OptionItem("织布",6));
            typeList.add(new OptionItem("压花",7));
            typeList.add(new OptionItem("烧花",8));
        }
        typePopup = new OptionListDialog(baseActivity,typeList);
        typePopup.setOnOptionSelectedListener(type -> onTypeSelected(type));

        // Replaces the -1 default with the id stored by newInstance before any load sends it.
        orderId = getArguments().getLong("id");
        rvAssigned.setLayoutManager(new LinearLayoutManager(baseActivity));
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        rvAssigned.setNestedScrollingEnabled(false);
        adapter = new AssignedProcessAdapter(R.layout.item_assigned_process,productList,mRootView);
        adapter.bindToRecyclerView(rvAssigned);
        // The adapter wraps factoryList, not vendorList; that list stays empty until the filter
        // copies matches into it.
        etProcessInfo.setAdapter(new VendorAdapter2(factoryList));
        etProcessInfo.setOnItemClickListener((parent, view, position, id) -> onVendorSelected(parent,view,position,id));
        // Typing clears the picked processor until the next pick.
        etProcessInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                factoryId = -1;
            }
        });
        colorPopup = new ColorSelectPopup(baseActivity,colorList);
        colorPopup.setOnSearchListener(keyword -> searchColors(keyword));
        colorPopup.setOnColorSelectListener(entity -> onColorSelected(entity));
        adapter.setOnClothSelect(new AssignedProcessAdapter.ClothSelectListener() {
            @Override
            public void onClothChecked(int productPosition, int itemPosition, int clothPosition) {
                productIndex = productPosition;
                itemIndex = itemPosition;
                clothIndex = clothPosition;
                // A product id of -1 means the cloth has no product yet, so its colors cannot be
                // loaded and the user is asked to pick the product first.
                if(productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getProductId() != -1){
                    loadColors(productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getProductId(),"");
                }else{
                    showToastOnUi("请先选择品名");
                }
            }

            @Override
            public void onClothUnchecked(int productPosition, int itemPosition, int clothPosition) {
                productIndex = productPosition;
                itemIndex = itemPosition;
                clothIndex = clothPosition;
                // Request code 2 is matched in onActivityResult, which writes the picked product
                // into the cloth at the indexes stored just above.
                Intent intent = new Intent(baseActivity, SelectProductActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent,2);
            }
        });

    }

    @Override
    protected void loadData() {
        // The two requests run independently; the vendor pool only matters once the user types in
        // the processor field.
        loadProducts();
        loadVendors();
    }

    private void loadProducts() {
        if(baseActivity == null)return;

        HashMap<String,Object> map = new HashMap<>();
        map.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("orderId",orderId);
        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity,map);
        new WarehouseRepository().getStoreProductList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<StoreProductListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<StoreProductListEntity>> response) {
                        ProcessFragment.this.hideProgress();
                        super.onNext(response);
                        if(response != null){
                            if(response.getCode() == 200){
                                // Cleared and refilled in place because the adapter holds this
                                // list; a null data list from a 200 response is not guarded here.
                                if(productList.size()>0){
                                    productList.clear();
                                }
                                productList.addAll(response.getData());
                                adapter.notifyDataSetChanged();

                                // Sums each product's total number for the demand label; for
                                // example, products with 10 and 2.5 give 12.5 before formatDouble.
                                double total = 0;
                                for(int i=0;i<productList.size();i++){
                                    total +=productList.get(i).getTotalNumber();
                                }
                                tvNeedTotal.setText("总需求量:"+NumberUtils.formatDouble(total));
                            }else{
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            showToastOnUi("获取数据失败");
                        }
                    }
                });
    }

    private void loadVendors() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("type",2);
        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity,map);
        new VendorApi().getFunVendorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        ProcessFragment.this.hideProgress();
                        super.onNext(response);

                        if(response != null){
                            if(response.getCode() == 200){
                                if (vendorList.size() > 0) {
                                    vendorList.clear();
                                }
                                // Only the full pool is refreshed here; the dropdown shows matches
                                // on the next filter run.
                                vendorList.addAll(response.getData());
                            }else{
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            showToastOnUi("获取数据失败");
                        }
                    }
                });
    }

    @OnClick({R.id.ll_select_process,R.id.ll_select_person,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_process://选择加工类型
                typePopup.buildAndShow();
                break;
            case R.id.ll_select_person://选择指派人
                Intent intent = new Intent(baseActivity, SelectMemberActivity.class);
                intent.putExtra("title","选择指派人");
                intent.putExtra("type",2);
                startPageForResult(intent,1);
                break;
            case R.id.tv_submit:
                final ConfirmDialog dialog = new ConfirmDialog(baseActivity);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(() -> {
                    submit();
                });
                dialog.setCancelListener(() -> dialog.dismiss());
                dialog.show();
                break;
        }
    }

    /**
     * 新增加工单
     */
    private void addProcessOrder() {
        // The checks run in this order and stop at the first missing pick: type, then processor,
        // then assignee.
        if(machiningType == 0){
            showToastOnUi("请选择加工类型");
            return;
        }
        // factoryId stays -1 unless a dropdown entry was picked after the last edit, so typed text
        // alone does not count as a processor.
        if(factoryId == -1){
            showToastOnUi("请输入筛选加工商");
            return;
        }
        if(purchaserId == -1){
            showToastOnUi("请选择指派人");
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("factoryId",factoryId);//  加工商ID
        map.put("initiatorId",UserManager.getInstance().getUserId(baseActivity));// 操作人ID
        map.put("machiningType",machiningType);// 加工类型：1-印花, 2-复合, 3-洗水, 4-烫金, 5-染色, 6-织布, 7-压花, 8-烧花
        List<OutStorageSelectEntity> itemList = new ArrayList<>();
        if(productIndex < productList.size()){
            for(int i=0;i<productList.get(productIndex).getItemList().get(itemIndex).getCloths().size();i++){
                itemList.addAll(productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(i).getItemList());
            }
        }
        map.put("orderId",orderId);// 订单ID
        // 将每个条目下各布料的明细汇总到clothList
        for(int i=0;i<productList.size();i++){
            for(int j=0;j<productList.get(i).getItemList().size();j++){
                // Each item gets a fresh list, so repeated submits do not stack entries; for
                // example, an item whose two cloths hold 2 and 3 entries gets a clothList of 5,
                // set on the tree before it is serialized.
                List<OutStorageSelectEntity> clothList = new ArrayList<>();
                for(int k=0;k<productList.get(i).getItemList().get(j).getCloths().size();k++){
                    clothList.addAll(productList.get(i).getItemList().get(j).getCloths().get(k).getItemList());
                }
                productList.get(i).getItemList().get(j).setClothList(clothList);
            }
        }
        // The whole tree, including the clothList values set just above, is sent as one JSON
        // string.
        map.put("productItems", JsonUtils.toJson(productList));
        map.put("purchaserId",purchaserId);//采购人ID
        // The remark key is left out when the field is empty.
        if(!TextUtils.isEmpty(etRemark.getText().toString())){
            map.put("remark",etRemark.getText().toString());// 备注
        }
        map.put("type",0);
        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity,map);
        new WarehouseRepository().addMachining(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse response) {
                        ProcessFragment.this.hideProgress();
                        super.onNext(response);

                        if(response != null){
                            if(response.getCode() == 200){
                                // On success the server message is shown, update_list subscribers
                                // are notified and the host activity is closed, which ends this
                                // form.
                                showToastOnUi(response.getMessage());
                                EventBus.getDefault().post("","update_list");
                                baseActivity.finish();
                            }else{
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            showToastOnUi("新增加工单失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request 1 comes from the assignee picker, which answers with result code 2; a missing id
        // leaves purchaserId at -1, which blocks submit.
        if(requestCode == 1 && resultCode == 2){
            etAssignedPerson.setText(data.getStringExtra("name"));
            purchaserId = data.getIntExtra("id",-1);
        }

        if(requestCode == 2 && resultCode == 1){
            // Request 2 with result 1 carries the picked product; the cloth at the stored indexes
            // takes its id, name and storage type.
            FormulaItemEntity entity = (FormulaItemEntity) data.getSerializableExtra("entity");
            productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductId(entity.getProductId());
            productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductName(entity.getProductName());
            productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setStorageType(entity.getStorageType());
            // The color and entries belonged to the previous product, so the color goes back to
            // empty and -1 and the entries are cleared.
            productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColor("");
            productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColorId(-1);
            if(productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList() != null){
                productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList().clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the total only for the item at productIndex and itemIndex. It adds each entry's
     * number across all of that item's cloths as decimal strings with addPlain, starting from "0";
     * for example, entries 1.5 and 2 give 3.5.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "update_total")
    public void updateTotalNum(String msg){
        String num = "0";
        for(int i=0;i<productList.get(productIndex).getItemList().get(itemIndex).getCloths().size();i++){
            List<OutStorageSelectEntity> storageList = productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(i).getItemList();
            for(int chd=0;chd<storageList.size();chd++){
                num = NumberUtils.addPlain(num,storageList.get(chd).getNumber());
            }
        }

        tvNumTotal.setText(String.valueOf("总数量:"+num));
    }

    private void loadColors(int productId,String keyword) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("companyId",UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("productId",productId);
        // An empty keyword loads every color of the product; otherwise searchName narrows the
        // result.
        if(!TextUtils.isEmpty(keyword)){
            map.put("searchName",keyword);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(baseActivity));
        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity,map);
        new ProductApiImpl().getFunColorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunColorListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<FunColorListEntity>> response) {
                        ProcessFragment.this.hideProgress();
                        super.onNext(response);

                        if(response != null){
                            if(response.getCode() == 200){
                                // An empty result keeps the previous colors and shows a toast
                                // instead of opening the popup.
                                if(response.getData().size()>0){
                                    colorList.clear();
                                    colorList.addAll(response.getData());
                                    colorPopup.refreshColors();
                                    // A search while the popup is open only refreshes it; the
                                    // first load opens it at the end edge of the root view.
                                    if(!colorPopup.isShowing()){
                                        colorPopup.showAtGravity(mRootView,Gravity.END);
                                    }
                                }else{
                                    showToastOnUi("当前底布没有颜色");
                                }
                            }else{
                                showToastOnUi(response.getMessage());
                            }
                        }else {
                            showToastOnUi("获取颜色列表失败");
                        }
                    }
                });
    }

    private void searchColors(String keyword) {
        // Searches only within the product of the cloth at the stored indexes.
        loadColors(productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getProductId(),keyword);
    }

    private void onColorSelected(FunColorListEntity c) {
        productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColor(c.getName());
        productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).setProductColorId(c.getId());
        // Entries chosen under the previous color are dropped; a null entry list is left
        // untouched.
        if(productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList() != null){
            productList.get(productIndex).getItemList().get(itemIndex).getCloths().get(clothIndex).getItemList().clear();
        }
        adapter.notifyDataSetChanged();
        colorPopup.dismiss();
    }

    /**
     * Dropdown adapter over the list it is given, factoryList here. getItem returns the vendor
     * name, which the field converts to its text when a row is picked.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {
        private List<FunVendorListEntity> vendors;

        public VendorAdapter2(List<FunVendorListEntity> vendors) {
            this.vendors = vendors;
        }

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
            ViewHolder vh;
            View view = convertView;
            // Each row is inflated once and then reused through the ViewHolder kept in its tag.
            if (convertView == null) {
                vh = new ViewHolder();
                view = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                vh.nameView = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.nameView.setText(vendors.get(position).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            // Each call builds a new filter that always searches vendorList, never the rows shown,
            // so widening the text after narrowing it still finds every vendor.
            return new VendorFilter();
        }

        private class ViewHolder {
            public TextView nameView;
        }

        private class VendorFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<FunVendorListEntity> unfilteredValues = new ArrayList<>();
                // Filtering runs on a worker thread, so it works on a copy of vendorList and
                // builds a separate result list.
                unfilteredValues.addAll(vendorList);

                List<FunVendorListEntity> values = new ArrayList<>();
                // A null constraint yields no matches; otherwise the match is a case-insensitive
                // substring test, so "ab" matches "Cabin".
                if (constraint != null) {
                    for (int i = 0; i < unfilteredValues.size(); i++) {
                        if (unfilteredValues.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            values.add(unfilteredValues.get(i));
                        }
                    }
                }

                filterResults.count = values.size();
                filterResults.values = values;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and writes the matches into the adapter's list, which is
                // factoryList, so the position lookup in onVendorSelected lines up with the rows
                // shown.
                List<FunVendorListEntity> values = (List<FunVendorListEntity>) results.values;
                if (vendors == null)
                    vendors = new ArrayList<>();
                if (vendors.size() > 0) {
                    vendors.clear();
                }
                if (values != null && values.size() > 0) {
                    vendors.addAll(values);
                    notifyDataSetChanged();
                }
            }
        }
    }

    private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
        // Fills the address, contact and phone from the picked row and sets factoryId last; this
        // id stays until the next edit of the field clears it.
        etAddress.setText(factoryList.get(position).getAddress());
        tvContact.setText(factoryList.get(position).getContactName());
        etPhone.setText(factoryList.get(position).getMobile());
        factoryId = factoryList.get(position).getId();
    }

    private void onTypeSelected(OptionItem type) {
        // A null option leaves the previous type and label unchanged.
        if(type != null){
            machiningType = type.getValue();
            tvProcessType.setText(type.getText());
        }
    }

    private void submit() {
        // Reached only from the confirm action of the dialog opened by the submit button.
        addProcessOrder();
    }
}
