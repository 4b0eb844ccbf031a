/*
 * Creates or edits a customer-specific name for a product, together with per-colour customer
 * names. With id 0 the colour rows are built from the "colors" extra; otherwise loadCustomerName
 * fetches the saved record and refills the same customerColors list the adapter shows.
 * loadCustomers fills allCustomers, which CustomerSuggestionAdapter filters case-insensitively
 * into customerSuggestions for the customer AutoCompleteTextView, and picking an entry sets
 * customerId. The finish button posts a create or an update request carrying productId, the
 * entered name, customerId and the colour rows as JSON, then exits with RESULT_OK when the server
 * answers code 200.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerColorEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.CustomerProductInfoEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.View.adapter.AddCustomerNameAdapter;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//添加客户品名的界面
public class AddCustomerNameActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_customer)
    AutoCompleteTextView tvCustomer;
    @BindView(R.id.tv_customer_name)
    EditText tvCustomerName;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;
    /**
     * The adapter receives this same list, so it is refilled with clear/addAll rather than
     * replaced, and it is serialized as colorJson on submit.
     */
    private List<CustomerColorEntity> customerColors = new ArrayList<>();
    /**
     * Source list for suggestion filtering, replaced on each successful load.
     */
    private List<CustomerFunListEntity> allCustomers = new ArrayList<>(); //所有的自定义客户名
    /**
     * Shared with CustomerSuggestionAdapter as its items; the filter rewrites it, and
     * onCustomerSelected indexes it by dropdown position.
     */
    private List<CustomerFunListEntity> customerSuggestions = new ArrayList<>();  //提示自定义客户名
    private AddCustomerNameAdapter adapter;
    private int id = 0; //表示新增或者编辑，等于0表示新增，不等于0表示编辑客户品名
    /**
     * Stays 0 until a customer is picked or the detail record loads, and is sent as is.
     */
    private int customerId = 0;
    /**
     * Read from the "productId" extra and used only in the create and update requests.
     */
    private int productId = 0; //产品的id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer_name;
    }

    @Override
    protected void initData() {
        // The record id decides the mode here and the request made by the finish button.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            tvTitle.setText("添加客户品名");
            // Add mode: each product colour becomes a row with its name copied to onColorName and
            // its id to colorId.
            List<ProductColorListEntity> colorEntities = JsonUtils.parseList(getIntent().getStringExtra("colors"), ProductColorListEntity.class);
            for (int i = 0; i < colorEntities.size(); i++) {
                CustomerColorEntity customerColor = new CustomerColorEntity();
                customerColor.setOnColorName(colorEntities.get(i).getName());
                customerColor.setColorId(colorEntities.get(i).getId());
                customerColors.add(customerColor);
            }
        } else {
            tvTitle.setText("修改客户品名");
            //如果自定义品名不能编辑，则完成按钮不显示
            tvFinish.setVisibility(getIntent().getBooleanExtra("canEdit",false) ? View.VISIBLE : View.GONE);
            loadCustomerName();  //获取自定义品名详情
        }

        // Nested scrolling is turned off for the colour list.
        rvColor.setNestedScrollingEnabled(false);
        adapter = new AddCustomerNameAdapter(customerColors);
        adapter.bindToRecyclerView(rvColor);
        tvSystemName.setText(getIntent().getStringExtra("productName"));
        productId = getIntent().getIntExtra("productId", 0);

        // The suggestion adapter works on customerSuggestions; typed text is matched against
        // allCustomers.
        tvCustomer.setAdapter(new CustomerSuggestionAdapter(customerSuggestions));
        tvCustomer.setOnItemClickListener((adapterView, view, position, rowId) -> onCustomerSelected(adapterView, view, position, rowId));
        // Loaded in both modes; suggestions can only match once this response has arrived.
        loadCustomers();
    }




    /**
     * 创建自定义品名
     */
    private void createCustomerName() {
        // Sends the name field even if empty, and customerId 0 when no customer was picked.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("productId", productId);
        paramsMap.put("productName", tvCustomerName.getText().toString());
        paramsMap.put("customerId", customerId);
        paramsMap.put("colorJson", JsonUtils.toJson(customerColors));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        compositeDisposable.add(new ProductApiImpl().addProductCustomer(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> {
                    showLoading(disposable);
                }).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse>(this) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // A non-200 code that still reaches onSuccess shows the server message and
                        // keeps the screen open.
                        if (response.getCode() == 200) {
                            showToast("新增成功");
                            setResult(Activity.RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * 获取所有的自定义客户名称
     */
    private void loadCustomers() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // A shop filter is added only when the role type is not 1 and the shop id is non-zero;
        // otherwise no filter parameter is sent.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            paramsMap.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, paramsMap);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> showLoadingForCustomers(disposable)).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Clearing first keeps a repeated load from duplicating entries.
                            if (allCustomers.size() > 0)
                                allCustomers.clear();
                            allCustomers.addAll(response.getData());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * 获取自定义品名详情
     */
    private void loadCustomerName() {
        // Edit mode needs a record id; with 0 no request is made.
        if (id == 0) {
            showToast("数据错误");
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        compositeDisposable.add(new ProductApiImpl().getCustomerProductInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> showLoadingForDetail(disposable)).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<CustomerProductInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CustomerProductInfoEntity> response) {
                        if (response.getCode() == 200) {
                            // Refilled in place, then the adapter is notified, because the adapter
                            // holds this exact list.
                            customerColors.clear();
                            customerColors.addAll(response.getData().getCustomerColor());
                            tvCustomer.setText(response.getData().getCustomer().getCustomerName());
                            // Taking customerId from the saved record lets an update keep it
                            // unless another customer is picked.
                            customerId = response.getData().getCustomer().getCustomerId();
                            tvCustomerName.setText(response.getData().getCustomer().getProductName());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shaped as a doOnSubscribe consumer (the throws clause matches RxJava's Consumer.accept); it
     * only shows the waiting indicator.
     */
    private void showLoadingForDetail(Disposable disposable) throws Exception {
        showWaiting();
    }


    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through exitWithConfirm rather than finishing directly.
                exitWithConfirm();
                break;
            case R.id.tv_finish:
                // id 0 creates a new record; any other id updates that record.
                if (id == 0) {
                    createCustomerName();
                } else {
                    updateCustomerName();
                }
                break;
        }
    }

    /**
     * 修改自定义品名
     */
    private void updateCustomerName() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("productId", productId);
        paramsMap.put("productName", tvCustomerName.getText().toString());
        paramsMap.put("customerId", customerId);
        paramsMap.put("colorJson", JsonUtils.toJson(customerColors));
        // Same fields as create, plus the id of the record being changed.
        paramsMap.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        compositeDisposable.add(new ProductApiImpl().updateCustomerProduct(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> {
                    showLoadingForUpdate(disposable);
                }).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse>(this) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("修改成功");
                            setResult(Activity.RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Dropdown adapter whose items list is customerSuggestions; its Filter rebuilds that list from
     * allCustomers.
     */
    private class CustomerSuggestionAdapter extends BaseAdapter implements Filterable {
        private List<CustomerFunListEntity> items;

        public CustomerSuggestionAdapter(List<CustomerFunListEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the name string, so converting the chosen item to text yields the customer
            // name.
            return items.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder vh;
            // Rows are reused; the holder caches the text view so findViewById runs once per row
            // view.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext)
                        .inflate(android.R.layout.simple_list_item_1, null, false);

                vh = new ViewHolder();

                vh.nameText = (TextView) convertView.findViewById(android.R.id.text1);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }


            vh.nameText.setText(items.get(i).getName());
            return convertView;
        }


        @Override
        public Filter getFilter() {
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults filterResults = new FilterResults();
                    List<CustomerFunListEntity> tempList = new ArrayList<>();
                    // A null constraint yields an empty list; otherwise matching is a
                    // case-insensitive substring test, so "ab" matches "Abc".
                    if (charSequence != null) {
                        for (int i = 0; i < allCustomers.size(); i++) {
                            if (allCustomers.get(i).getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                tempList.add(allCustomers.get(i));
                            }
                        }
                    }
                    filterResults.values = tempList;
                    filterResults.count = tempList.size();

                    return filterResults;
                }


                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    List<CustomerFunListEntity> temp = (List<CustomerFunListEntity>) filterResults.values;

                    // The shared list is cleared and refilled, so customerSuggestions always
                    // matches what the dropdown shows.
                    if (items.size() > 0)
                        items.clear();

                    // A null constraint or no matches leaves the list empty.
                    if (charSequence != null && temp.size() > 0) {
                        items.addAll(temp);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        class ViewHolder {
            public TextView nameText;
        }
    }

    private void onCustomerSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The dropdown position indexes customerSuggestions because that list is the adapter's
        // items; this fixes both the shown name and customerId.
        tvCustomer.setText(customerSuggestions.get(position).getName());
        customerId = customerSuggestions.get(position).getId();
    }


    private void showLoadingForCustomers(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoadingForUpdate(Disposable disposable) throws Exception {
        showWaiting();
    }
}
