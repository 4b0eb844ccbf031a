/*
 * Screen for adding or editing the name a supplier uses for a product, together with its per-color
 * rows. initData reads intent extras: with no record id it builds color rows from a JSON "colors"
 * extra, otherwise it fetches the stored record, which replaces the colors and fills the supplier
 * and name fields. The vendor list is loaded once into vendors; the auto-complete filters it into
 * suggestions, and picking one sets factoryId. The finish button posts productId, the typed name,
 * factoryId and the colors as JSON to the add or update endpoint, chosen by recordId.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.v7.widget.RecyclerView;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FactoryColorEntity;
import com.project.buxiaosheng.Entity.FactoryProductInfoEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.View.adapter.AddFactoryNameAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description  增加供应商产品名
 */
public class AddSupplyNameActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSystemName)
    TextView tvSystemName;
    @BindView(R.id.tvSupply)
    AutoCompleteTextView tvSupply;
    @BindView(R.id.tvSupplyName)
    EditText tvSupplyName;
    @BindView(R.id.rvColor)
    RecyclerView rvColor;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Wraps the same colors list instance, so clearing or refilling that list followed by
     * notifyDataSetChanged refreshes the rows.
     */
    private AddFactoryNameAdapter colorAdapter;
    /**
     * Rows shown in rvColor and sent as colorJson; built from the intent in add mode, replaced by
     * server data in edit mode.
     */
    private List<FactoryColorEntity> colors = new ArrayList<>();
    /**
     * Full vendor list and the only source the filter searches; it stays empty until loadVendors
     * returns, so typing earlier yields no suggestions.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();
    /**
     * Passed to VendorAdapter2 as its items, so the filter refills this very list and dropdown
     * positions index into it.
     */
    private List<FunVendorListEntity> suggestions = new ArrayList<>();
    private int recordId = 0; // 查看时传值，添加传0

    /**
     * Stays 0 until a vendor is picked or the edit record loads, and is sent as is.
     */
    private int factoryId = 0; // 选中的供应商ID
    private int productId = 0; // 产品ID

    /**
     * Lets the record-loading callback reach this activity's fields and views.
     */
    private WeakReference<AddSupplyNameActivity> activityRef = new WeakReference<>(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_supply_name;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which selects add mode here and in onViewClicked.
        recordId = getIntent().getIntExtra("id", 0);
        if (recordId == 0) {
            // 添加
            tvTitle.setText("添加供应商品名");
            // Each ProductColorListEntity becomes a FactoryColorEntity carrying its name and id,
            // so two colors in the extra give two rows.
            List<ProductColorListEntity> list = JsonUtils.parseList(getIntent().getStringExtra("colors"),
                    ProductColorListEntity.class);
            for(int i=0; i<list.size(); i++){
                FactoryColorEntity facrotyColor = new FactoryColorEntity();
                facrotyColor.setOnColorName(list.get(i).getName());
                facrotyColor.setColorId(list.get(i).getId());
                colors.add(facrotyColor);
            }
        } else {
            tvTitle.setText("修改供应商品名");
            // The finish button shows only when the caller passes canEdit as true; without it the
            // record cannot be submitted.
            tvFinish.setVisibility(getIntent().getBooleanExtra("canEdit", false) ? View.VISIBLE : View.GONE);
            // Asynchronous; its response refills the colors list that the adapter below already
            // wraps.
            loadSupplyInfo();
        }
        rvColor.setNestedScrollingEnabled(false);
        // Created after add mode has filled colors, so those rows appear without a further notify.
        colorAdapter = new AddFactoryNameAdapter(colors);
        colorAdapter.bindToRecyclerView(rvColor);
        tvSystemName.setText(getIntent().getStringExtra("productName"));
        // Read here and sent with both the add and the update request.
        productId = getIntent().getIntExtra("productId", 0);

        tvSupply.setAdapter(new VendorAdapter2(suggestions));
        tvSupply.setOnItemClickListener((parent, view, position, id) -> onVendorSelected(parent, view, position, id));
        // Runs in both modes so a different supplier can be picked when editing.
        loadVendors();
    }

    /**
     * 加载供应商品名信息
     */
    private void loadSupplyInfo(){
        // Guards against fetching with no record id.
        if (recordId == 0) {
            showToast("数据有误");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", recordId);
        Map<String, Object> resultMap = RequestParamsBuilder.getInstance().buildParams(this, maps);
        // The request runs on the io scheduler and the result is delivered on the main thread so
        // views can be updated.
        new ProductApiImpl().getFactoryProductInfo(resultMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<FactoryProductInfoEntity>>(
                        this) {
                    @Override
                    public void onNext(ApiResponse<FactoryProductInfoEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        // Only code 200 counts as success; any other code shows the server's
                        // message.
                        if (response.getCode() == 200) {
                            activityRef.get().colors.clear();
                            // Clear before addAll replaces the rows instead of appending to them.
                            activityRef.get().colors.addAll(response.getData().getFactoryColor());
                            activityRef.get().colorAdapter.notifyDataSetChanged();
                            activityRef.get().tvSupply.setText(response.getData().getFactory().getFactoryName());
                            activityRef.get().tvSupplyName.setText(response.getData().getFactory().getProductName());
                            // Keeps the stored supplier so an update without a new pick sends the
                            // same factoryId.
                            activityRef.get().factoryId = response.getData().getFactory().getFactoryId();
                        }else{
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * 将修改提上去
     */
    private void updateSupplyName(){
        Map<String, Object> maps = new HashMap<>();
        maps.put("productId", productId);
        // Sent exactly as typed, with no trimming or empty check.
        maps.put("productName", tvSupplyName.getText().toString());
        maps.put("factoryId", factoryId);
        maps.put("colorJson", JsonUtils.toJson(colors));
        // The record id is the only field not sent by addSupplyName.
        maps.put("id", recordId);
        Map<String, Object> resultMap = RequestParamsBuilder.getInstance().buildParams(this, maps);
        new ProductApiImpl().updateProductFactory(resultMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response.getCode() == 200) {
                            showToast("修改供应商品名成功");
                            // The caller receives RESULT_OK before the screen leaves through
                            // exitWithConfirm.
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }else{
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("修改供应商品名失败");
                    }
                });
    }

    /**
     * 将当前添加上去
     */
    private void addSupplyName() {
        // Same payload as updateSupplyName but without an id, so the server creates a new record.
        Map<String, Object> maps = new HashMap<>();
        maps.put("productId", productId);
        maps.put("productName", tvSupplyName.getText().toString());
        maps.put("factoryId", factoryId);
        maps.put("colorJson", JsonUtils.toJson(colors));
        Map<String, Object> resultMap = RequestParamsBuilder.getInstance().buildParams(this, maps);
        new ProductApiImpl().addProductFactory(resultMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response.getCode() == 200) {
                            showToast("新增供应商品名成功");
                            setResult(RESULT_OK);
                            exitWithConfirm();

                        }else{
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增供应商品名失败");
                    }
                });
    }

    /**
     * 获取所有供应商信息
     */
    private void loadVendors() {
        // No request-specific parameters; buildParams adds whatever shared ones it builds.
        Map<String, Object> maps = new HashMap<>();
        Map<String, Object> resultMap = RequestParamsBuilder.getInstance().buildParams(this, maps);
        new VendorApi().getFunVendorList(resultMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        // A null response is reported as a failure rather than dereferenced.
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Replaces the previous list so the filter searches only the
                                // latest vendors.
                                vendors.clear();
                                vendors.addAll(response.getData());
                            }else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取供应商列表失败");
                        }
                    }
                });
    }

    /**
     * Dropdown adapter for tvSupply; its filter searches the activity's vendors and writes matches
     * into items.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {
        private List<FunVendorListEntity> items;

        public VendorAdapter2(List<FunVendorListEntity> items) {
            super();
            this.items = items;
        }

        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this off the UI thread; a vendor matches when its upper-cased name
                // contains the upper-cased text, so typing "ab" matches a vendor named "LAB", and
                // a null constraint gives an empty result.
                FilterResults filterResults = new FilterResults();
                List<FunVendorListEntity> originalList = new ArrayList<FunVendorListEntity>();
                if (null != constraint){
                    for (int i = 0; i < vendors.size(); i++) {
                        String suggestion = vendors.get(i).getName();
                        if (suggestion.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            originalList.add(vendors.get(i));
                        }
                    }
                }
                filterResults.values = originalList;
                filterResults.count = originalList.size();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; it empties items first and refills them only when the
                // constraint is non-null and at least one vendor matched.
                List<FunVendorListEntity> filteredList = (List<FunVendorListEntity>) results.values;
                if (items.size() > 0) {
                    items.clear();
                }
                if (null != constraint) {
                    if (filteredList.size() > 0) {
                        items.addAll(filteredList);
                        notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, so the text AutoCompleteTextView places in the field on
            // selection is the vendor name.
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when none is recycled and caches its TextView in the tag so
            // reused rows skip findViewById.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(activityContext);
                // Platform single-line list row whose text view has the id text1.
                view = inflater.inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.textView = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setText(items.get(position).getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            // A fresh filter is returned on each call; all of them read the same vendors and write
            // into the same items.
            return new VendorFilter();
        }

        class ViewHolder {
            public TextView textView;
        }
    }

    /**
     * position indexes suggestions, the list the dropdown shows, not vendors.
     */
    private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
        tvSupply.setText(suggestions.get(position).getName());
        factoryId = suggestions.get(position).getId();
    }

    @OnClick({R.id.ivBack, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvFinish:
                // recordId, set once in initData, decides between creating and updating.
                if (recordId == 0) {
                    addSupplyName();
                }else{
                    updateSupplyName();
                }
                break;
        }
    }
}
