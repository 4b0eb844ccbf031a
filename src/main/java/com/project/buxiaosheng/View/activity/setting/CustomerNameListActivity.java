/*
 * Shows the customer product-name entries for one product, given as the productId extra, and
 * allows adding, editing or deleting them according to role codes passed as JSON in the "buttons"
 * extra. initData reads the intent, derives canAdd and canEdit, connects the adapter's edit and
 * delete callbacks and loads the list. Every add or edit screen opens with request code 1, so a
 * RESULT_OK return reloads the list, and so does a successful delete. Requests are added to
 * compositeDisposable and show a waiting state from subscription until completion.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductCustomerListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CustomerNameListAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户品名列表
 */
public class CustomerNameListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CustomerNameListAdapter adapter;

    /**
     * The adapter is built on this same list object, so loadCustomerNames refills it in place
     * instead of replacing it.
     */
    private List<ProductCustomerListEntity> productCustomerList = new ArrayList<>();
    /**
     * 0 means no usable product: loading refuses to run and canEdit is never set.
     */
    private int productId = 0;
    private List<RoleEntity> roleList = new ArrayList<>();
    private boolean canAdd = false;
    private boolean canEdit = false;


    /**
     * 删除
     */
    private void deleteCustomerName(int id) {
        // Deletion is allowed by the edit permission; no separate delete role is checked.
        if (!canEdit) {
            showToast("无删除权限");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, data);
        // The subscription is added to compositeDisposable and a waiting state is shown while the call
        // runs. The call goes through deleteProductCustomer with the item's id.
        compositeDisposable.add(new ProductApiImpl()
                .deleteProductCustomer(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // After a successful delete the list is fetched again instead of removing
                        // the row locally, so the screen shows what the server now holds.
                        if (response.getCode() == 200) {
                            loadCustomerNames();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * 获取列表
     */
    private void loadCustomerNames() {
        // getIntExtra returns the default 0 when the productId extra is missing, which this check
        // catches before any request is made.
        if (productId == 0) {
            showToast("产品有误");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("productId", productId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, data);
        compositeDisposable.add(new ProductApiImpl()
                .getProductCustomerList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ProductCustomerListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductCustomerListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Clearing and refilling the same list keeps the adapter's reference
                            // valid, and notifyDataSetChanged redraws every row.
                            productCustomerList.clear();
                            productCustomerList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * Takes the Disposable only to match doOnSubscribe's consumer signature; its job is to show
     * the waiting state while the delete request runs.
     */
    private void onDeleteSubscribe(Disposable disposable) {
        showWaiting();
    }


    private void onLoadSubscribe(Disposable disposable) {
        showWaiting();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_name_list;
    }

    @Override
    protected void initData() {
        // Role codes come as a JSON list of RoleEntity under "buttons" and decide the permissions
        // below.
        roleList.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class));
        tvTitle.setText("客户品名列表");
        // productId is read before the role loop because canEdit also requires a non-zero
        // productId.
        productId = getIntent().getIntExtra("productId", 0);
        // The search icon serves as the add button: its image is swapped, and it stays hidden
        // unless a role grants addCustomerProduct.
        ivSearch.setImageResource(R.mipmap.icon_add_white);
        ivSearch.setVisibility(View.GONE);
        // Any matching entry sets its flag. For example, roles addCustomerProduct and
        // editCustomerProduct with productId 7 set canAdd and canEdit, while the same roles with
        // productId 0 set only canAdd.
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).getRoleCode().equals("addCustomerProduct")) {
                canAdd = true;
                ivSearch.setVisibility(View.VISIBLE);
            }
            if (roleList.get(i).getRoleCode().equals("editCustomerProduct") && productId != 0) {
                canEdit = true;
            }
        }

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        // The empty-state add button is shown only with canAdd, and its click opens the same add
        // screen as onAddClick.
        emptyView.findViewById(R.id.tv_add).setVisibility(canAdd ? View.VISIBLE : View.GONE);
        emptyView.findViewById(R.id.tv_add).setOnClickListener(this::onAddClick);
        adapter = new CustomerNameListAdapter(productCustomerList);
        adapter.setEmptyView(emptyView);
        adapter.setOnEditClickListener(this::onEditClick);
        adapter.setOnItemDeleteClickListener(this::deleteCustomerName);
        adapter.bindToRecyclerView(rvList);
        loadCustomerNames();
    }

    private void onAddClick(View view) {
        startPageForResult(new Intent(this, AddCustomerNameActivity.class)
                .putExtra("productName", getIntent().getStringExtra("productName"))
                .putExtra("colors", getIntent().getStringExtra("colors"))
                .putExtra("buttons", JsonUtils.toJson(roleList))
                .putExtra("productId", productId), 1);
    }

    /**
     * The edit screen gets the entry id and canEdit, so it knows the current permission, and it
     * returns through the same request code 1.
     */
    private void onEditClick(int id) {
        startPageForResult(new Intent(this, AddCustomerNameActivity.class)
                .putExtra("id", id)
                .putExtra("canEdit", canEdit)
                .putExtra("productName", getIntent().getStringExtra("productName"))
                .putExtra("productId", productId), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload; a cancelled add or edit leaves the
        // list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadCustomerNames();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The result carries the current number of entries under "num" for the calling
                // screen. It is set before exitWithConfirm, so it is already in place when the
                // screen finishes.
                setResult(RESULT_OK, new Intent().putExtra("num", productCustomerList.size()));
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The icon is hidden without canAdd, and this check also stops the add screen from
                // opening if a click still arrives.
                if (!canAdd) {
                    return;
                }
                startPageForResult(new Intent(this, AddCustomerNameActivity.class)
                        .putExtra("productName", getIntent().getStringExtra("productName"))
                        .putExtra("colors", getIntent().getStringExtra("colors"))
                        .putExtra("productId", productId), 1);
                break;
        }
    }
}
