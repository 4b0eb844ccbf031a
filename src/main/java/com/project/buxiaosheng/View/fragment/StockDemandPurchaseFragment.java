/*
 * Builds a new purchase order. The user picks a vendor through a search-as-you-type field, picks
 * an assignee in SelectMemberActivity, and edits a list of product rows that
 * StockDemandPurchaseAdapter displays. The rows are kept in items, a list shared with the adapter,
 * while factoryId and purchaserId hold the chosen vendor and assignee, with 0 meaning none has
 * been chosen. Tapping confirm opens a dialog whose confirm action runs submitPurchase, which
 * checks the form, groups the rows by product and posts the order; a 200 reply closes the host
 * activity. An event tagged update_total recomputes the total demand label from the rows.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.RequestPurchaseEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.StockDemandPurchaseAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 采购单新增
 */

public class StockDemandPurchaseFragment extends BaseFragment {

    /**
     * The same list instance is handed to the adapter in initViews, so rows appended here appear
     * after notifyDataSetChanged, and submitPurchase and updateTotal read the rows from it.
     */
    private List<StockDemandPurchasEntity> items = new ArrayList<>();
    private StockDemandPurchaseAdapter purchaseAdapter;
    /**
     * Vendor id. It is set only in onVendorSelected, so typing a name without picking a suggestion
     * leaves it unchanged, and while it is 0 submission is blocked.
     */
    private int factoryId = 0;
    /**
     * Assignee id, taken from the member picker result. While it is 0, which is also the default
     * when the result carries no id, submission is blocked.
     */
    private int purchaserId = 0;

    @BindView(R.id.tv_total_demand)
    TextView tvTotalDemand;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_company_name)
    AutoCompleteTextView etCompanyName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_designated)
    TextView tvDesignated;
    @BindView(R.id.ll_select_designated)
    LinearLayout llSelectDesignated;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.fl_content)
    View mRootView;

    /**
     * Creates the fragment with an empty argument bundle. Nothing in this class reads arguments.
     */
    public static StockDemandPurchaseFragment newInstance() {

        Bundle args = new Bundle();

        StockDemandPurchaseFragment fragment = new StockDemandPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stockdeman_purchase;
    }

    /**
     * Event handler for the update_total tag. The string payload is ignored, and the total is
     * rebuilt from every row each time, so it stays correct after rows change.
     */
    @Subscriber(tag = "update_total")
    private void updateTotal(String str) {
        String numStr = "0";
        for (int i = 0; i < items.size(); i++) {
            // Amounts are kept as strings and added with NumberUtils.addPlain, starting from "0".
            // For example, rows of 2 and 3 sum to 5.
            numStr = NumberUtils.addPlain(numStr, items.get(i).getNumber());
        }
        tvTotalDemand.setText(String.format("总需求量:%s", numStr));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

        //添加一个默认的采购项
        rvList.setLayoutManager(new LinearLayoutManager(baseActivity));
        // The blank starter row is added only when the list is empty. If initViews runs again, the
        // rows already entered are kept and no second blank row joins them.
        if (items.size() == 0) {
            items.add(new StockDemandPurchasEntity());
        }
        purchaseAdapter = new StockDemandPurchaseAdapter(R.layout.item_demand_purchase, items, mRootView);
        purchaseAdapter.bindToRecyclerView(rvList);

        etCompanyName.setAdapter(new VendorSuggestAdapter());
        // Picking a suggestion fills the contact, phone, address and factoryId from the vendors
        // entry at the clicked position.
        etCompanyName.setOnItemClickListener((parent, view, position, id) -> onVendorSelected(parent, view, position, id));
        etCompanyName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Every text change starts a new vendor search. This includes the replacement text
                // written into the field when a suggestion is picked.
                searchVendors();
            }
        });
    }

    /**
     * Called only from the confirm dialog's confirm action.
     */
    private void submitPurchase() {
        ///判断数据是否是完整
        if (items.size() <= 0) {
            // Checks run in order and stop at the first failure, showing a toast: rows exist, a
            // vendor is chosen, an assignee is chosen, then each row in turn needs a product, a
            // color and a positive amount.
            showToastOnUi("请添加采购产品");
            return;
        }
        if (factoryId == 0) {
            showToastOnUi("请筛选厂商");
            return;
        }

        if (purchaserId == 0) {
            showToastOnUi("请选择指派人");
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getProductId() == 0) {
                showToastOnUi("请输入产品名称");
                return;
            } else if (items.get(i).getProductColorId() == 0) {
                showToastOnUi("请选择产品颜色");
                return;
            } else if (NumberUtils.toDouble(items.get(i).getNumber()) <= 0) {
                showToastOnUi("产品需求量不能低于0");
                return;
            }
        }
        //添加进度条
        showProgress();
        //合并同样产品的需求量
        List<RequestPurchaseEntity> demanList = new ArrayList<>();
        // Groups rows by productId in order of first appearance. Each row becomes its own color
        // and amount entry, so two rows with the same product and color stay separate. For rows
        // (A, red, 2), (B, blue, 1) and (A, blue, 3), the result is [A: red 2, blue 3] followed by
        // [B: blue 1].
        for (int i = 0; i < items.size(); i++) {
            if (demanList.size() == 0) {
                RequestPurchaseEntity first = new RequestPurchaseEntity();
                first.setProductId(items.get(i).getProductId());
                List<RequestPurchaseEntity.ItemListBean> beans = new ArrayList<>();
                RequestPurchaseEntity.ItemListBean itemListBean = new RequestPurchaseEntity.ItemListBean();
                itemListBean.setNumber(items.get(i).getNumber());
                itemListBean.setProductColorId(items.get(i).getProductColorId());
                beans.add(itemListBean);
                first.setItemList(beans);
                demanList.add(first);
            } else {
                // Linear search of the groups built so far for one with this row's productId.
                boolean isContentId = false;
                int contentIdPosition = -1;
                for (int j = 0; j < demanList.size(); j++) {
                    //查询是否有产品Id相同的item
                    if (items.get(i).getProductId() == demanList.get(j).getProductId()) {
                        contentIdPosition = j;
                        isContentId = true;
                        break;
                    } else {
                        if (j == demanList.size() - 1) {
                            int productId = items.get(i).getProductId();
                            int id = demanList.get(j).getProductId();
                        }
                    }
                }
                if (isContentId) {
                    // A matching group was found, so this row's amount and color are appended to
                    // that group's list.
                    RequestPurchaseEntity keyItem = demanList.get(contentIdPosition);
                    List<RequestPurchaseEntity.ItemListBean> beans = keyItem.getItemList();

                    RequestPurchaseEntity.ItemListBean itemListBean = new RequestPurchaseEntity.ItemListBean();
                    itemListBean.setNumber(items.get(i).getNumber());
                    itemListBean.setProductColorId(items.get(i).getProductColorId());

                    beans.add(itemListBean);

                    keyItem.setItemList(beans);
                } else {
                    // No group has this product yet, so a new group starts with this row as its
                    // only entry.
                    RequestPurchaseEntity otherItem = new RequestPurchaseEntity();
                    otherItem.setProductId(items.get(i).getProductId());

                    List<RequestPurchaseEntity.ItemListBean> beans = new ArrayList<>();
                    RequestPurchaseEntity.ItemListBean bean = new RequestPurchaseEntity.ItemListBean();
                    bean.setNumber(items.get(i).getNumber());
                    bean.setProductColorId(items.get(i).getProductColorId());
                    beans.add(bean);

                    otherItem.setItemList(beans);
                    demanList.add(otherItem);
                }
            }
        }

        // companyId and initiatorId come from the logged-in user held by UserManager.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params.put("factoryId", factoryId);
        params.put("initiatorId", UserManager.getInstance().getUserId(baseActivity));
        params.put("purchaserId", purchaserId);
        // The grouped products are sent as a single JSON string, not as nested parameters.
        params.put("productItems", JsonUtils.toJson(demanList));
        // remark is left out entirely when the field is empty.
        if (etRemark.getText().toString().length() > 0) {
            params.put("remark", etRemark.getText().toString());
        }
        // type is fixed at 1 for this screen.
        params.put("type", 1);
        // RequestParamsBuilder turns the raw parameters into the map that addBuy actually
        // receives.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        WarehouseRepository repository = new WarehouseRepository();
        // The request runs on the IO scheduler and its reply is handled on the main thread, so the
        // toasts and finish below run on the UI thread.
        repository.addBuy(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse o) {
                        // The progress shown before the request is hidden as soon as a reply
                        // arrives, before the result is checked.
                        hideProgress();
                        super.onNext(o);
                        if (o != null) {
                            // Only code 200 counts as success and closes the host activity. Other
                            // codes show the server's message and leave the form as it was.
                            if (o.getCode() == 200) {
                                showToastOnUi("新增成功");
                                baseActivity.finish();
                            } else {
                                showToastOnUi(o.getMessage());
                            }
                        } else {
                            showToastOnUi("新增采购单失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when onViewClicked opens the assignee picker, and result
        // code 2 is the only result accepted from it.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {      //指派人
                    // A missing id yields 0, which leaves submission blocked.
                    purchaserId = data.getIntExtra("id", 0);
                    tvDesignated.setText(data.getStringExtra("name"));
                }

                break;
        }
    }

    @OnClick({R.id.tv_comfirm, R.id.ll_select_designated, R.id.iv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                // Submission always goes through this dialog: confirming calls submitPurchase, and
                // cancel only dismisses it.
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> submitPurchase());
                confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                confirmDialog.show();
                break;
            case R.id.ll_select_designated:     //指派人
                Intent designated = new Intent(baseActivity, SelectMemberActivity.class);
                designated.putExtra("title", "选择指派人");
                designated.putExtra("type", 2);
                startActivityForResult(designated, 1);
                break;
            case R.id.iv_add_product:
                // Adds a blank row and refreshes the whole list. The total label is not recomputed
                // here.
                items.add(new StockDemandPurchasEntity());
                purchaseAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void searchVendors() {
        // Empty text sends no request, so the previous suggestions remain in vendors.
        if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());        //公司id

        // searchName carries the current text, and type is fixed at 0 for this lookup.
        map.put("type", 0);
        map.put("searchName", etCompanyName.getText().toString());      //搜索名称
        Map<String, Object> newMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        VendorApi api = new VendorApi();
        api.getFunVendorList(newMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
                    // Overriding onSubscribe without calling super skips whatever
                    // ProgressSubscriber does when the subscription starts.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> o) {
                        hideProgress();
                        super.onNext(o);
                        if (o != null) {
                            if (o.getCode() == 200) {
                                //更新数据
                                if (vendors.size() > 0) {
                                    // A successful reply replaces the whole suggestion list rather
                                    // than adding to it.
                                    vendors.clear();
                                }
                                // The adapter is refreshed directly here because the filter below
                                // publishes nothing.
                                vendors.addAll(o.getData());
                                ((VendorSuggestAdapter) etCompanyName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToastOnUi(o.getMessage());
                            }
                        } else {
                            showToastOnUi("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Current suggestions. The adapter, the filter and onVendorSelected read this list, and only
     * searchVendors replaces its contents.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();

    /**
     * position indexes straight into vendors. This matches the dropdown because the adapter shows
     * vendors in the same order, without filtering.
     */
    private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
        etAddress.setText(vendors.get(position).getAddress());
        tvContact.setText(vendors.get(position).getContactName());
        etPhone.setText(vendors.get(position).getMobile());
        factoryId = vendors.get(position).getId();
    }

    /**
     * 自动完成搜索
     */

    private class VendorSuggestAdapter extends BaseAdapter implements Filterable {

        /**
         * Counts and rows come straight from vendors, so the dropdown shows whatever the last
         * search returned.
         */
        @Override
        public int getCount() {
            return vendors.size();
        }

        @Override
        public Object getItem(int position) {
            // The vendor name is returned as the item, and that name is the text the field takes
            // when a suggestion is picked.
            return vendors.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VendorViewHolder holder;
            // Reuses recycled rows through the holder stored in the view's tag. The platform's
            // single-line item layout is inflated only when no recycled row is given.
            if (convertView == null) {
                holder = new VendorViewHolder();
                convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
                holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (VendorViewHolder) convertView.getTag();
            }

            holder.textView.setText(vendors.get(position).getName());
            return convertView;
        }

        private class VendorViewHolder {
            public TextView textView;
        }

        private class VendorFilter extends Filter {

            /**
             * Ignores the constraint and reports the whole vendor list, so every fetched vendor
             * stays offered whatever is typed.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = vendors.size();
                results.values = vendors;
                return results;
            }

            /**
             * Leaves the adapter untouched, since searchVendors refreshes it instead.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }
    }

}
