/*
 * Lists the supplier product names recorded for one product and lets the user add, edit or delete
 * them. initData reads the permission codes and product id from the launching intent, sets up the
 * list adapter with an empty-state view, then calls loadFactoryNames. Every later change reloads
 * the whole list from the server: a delete the server accepts, or a RESULT_OK from the add/edit
 * page under request code 1. On back, the current entry count goes back to the caller as "num".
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
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductFactoryListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FactoryNameListAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyNameListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Uses factoryList as its backing data, so refreshing means changing that list in place and
     * then notifying the adapter.
     */
    private FactoryNameListAdapter adapter;
    private List<ProductFactoryListEntity> factoryList = new ArrayList<>();
    /**
     * Zero means no id was passed; loadFactoryNames refuses to query in that case.
     */
    private int productId = 0;
    private List<RoleEntity> roleList = new ArrayList<>();
    /**
     * Both flags start false and are set only by matching role codes in initData, so a missing or
     * empty "buttons" extra leaves the page read-only.
     */
    private boolean canAdd = false;
    private boolean canEdit = false;

    /**
     * Called from the adapter's delete listener with the entry's id. Without edit permission it
     * only shows a toast and sends no request.
     */
    private void deleteFactoryName(int id) {

        if (!canEdit) {
            showToast("无删除权限");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> mPrams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductApiImpl().deleteProductFactory(mPrams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // A successful delete is not removed locally; the list is fetched again so
                        // it matches the server.
                        if (apiResponse.getCode() == 200) {
                            loadFactoryNames();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    private void loadFactoryNames() {

        // Guards against a missing productId extra, which getIntExtra turns into 0.
        if (productId == 0) {
            showToast("数据有误");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        Map<String, Object> mPrams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductApiImpl().getProductFactoryList(mPrams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressOnLoad)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ProductFactoryListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductFactoryListEntity>> apiResponse) {
                        if (apiResponse.getCode() == 200) {
                            // Clear then addAll keeps the same list object the adapter holds;
                            // replacing the reference would leave the adapter showing stale data.
                            factoryList.clear();
                            factoryList.addAll(apiResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    /**
     * Both progress hooks take the Disposable only to match the consumer signature that
     * doOnSubscribe expects.
     */
    private void showProgressOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showProgressOnLoad(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Click handler for the add button in the empty view. That button is shown even without
     * permission, so it checks canAdd itself and does nothing otherwise.
     */
    private void onAddClick(View view) {
        if (canAdd) {
            startPageForResult(new Intent(this, AddSupplyNameActivity.class)
                    .putExtra("productName", getIntent().getStringExtra("productName"))
                    .putExtra("colors", getIntent().getStringExtra("colors"))
                    .putExtra("productId", productId), 1);
        }
    }

    /**
     * Opens the add page in edit mode by passing the entry id, plus canEdit so that page can
     * decide what to allow. Request code 1 makes onActivityResult reload on success.
     */
    private void onEditFactoryName(int id) {
        startPageForResult(new Intent(this, AddSupplyNameActivity.class)
                .putExtra("id", id)
                .putExtra("canEdit", canEdit)
                .putExtra("productName", getIntent().getStringExtra("productName"))
                .putExtra("productId", productId), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_name_list;
    }

    @Override
    protected void initData() {
        // The "buttons" extra is a JSON array of role entries. For example, codes
        // ["addFactoryProduct"] give canAdd true and canEdit false, so the add icon shows but
        // deletes are refused.
        roleList.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class));
        // Hidden by default; the loop shows it again only when the add permission is present.
        ivSearch.setVisibility(View.GONE);
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).getRoleCode().equals("addFactoryProduct")) {
                canAdd = true;
                ivSearch.setVisibility(View.VISIBLE);
            }
            if (roleList.get(i).getRoleCode().equals("editFactoryProduct")) {
                canEdit = true;
            }
        }
        tvTitle.setText("供应商品名列表");
        productId = getIntent().getIntExtra("productId", 0);
        // The search slot is reused as the add button, which is why clicks on iv_search open the
        // add page.
        ivSearch.setImageResource(R.mipmap.ic_add_supply);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_supply_name, null);
        emptyView.findViewById(R.id.tv_add).setOnClickListener(this::onAddClick);
        adapter = new FactoryNameListAdapter(factoryList);

        adapter.setEmptyView(emptyView);
        adapter.setOnEditClickListener(this::onEditFactoryName);
        adapter.setOnItemDeleteClickListener(this::deleteFactoryName);
        // The listeners and empty view are set before binding, so the first render already has
        // them. loadFactoryNames runs last, once adapter is non-null, because its success callback
        // notifies the adapter.
        adapter.bindToRecyclerView(rvList);

        loadFactoryNames();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The result is set before exitWithConfirm so the caller receives the entry count,
                // for example 3 after three names are loaded.
                setResult(RESULT_OK, new Intent().putExtra("num", factoryList.size()));
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startPageForResult(new Intent(this, AddSupplyNameActivity.class)
                        .putExtra("productName", getIntent().getStringExtra("productName"))
                        .putExtra("colors", getIntent().getStringExtra("colors"))
                        .putExtra("productId", productId), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both add and edit launches, so either one returning RESULT_OK
        // triggers a reload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadFactoryNames();
        }
    }
}
