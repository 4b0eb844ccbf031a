/*
 * Shows stock cost totals and a list of warehouses. Each onResume sends one request with no
 * filters, fills four formatted totals and a row count in the header, and replaces itemList with
 * the returned rows. Tapping a row opens StockDetailActivity for that warehouse. The search icon
 * is hidden, and its click case does nothing.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StockCostEntity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.View.adapter.StockCostAdapter;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCostsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_kg_num)
    TextView tvKgNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_memters)
    TextView tvMemters;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    private StockCostAdapter adapter;
    /**
     * Rows shown by the adapter, rebuilt in full on each successful reply.
     */
    private List<StockCostEntity.ItemListBean> itemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_costs;
    }

    @Override
    protected void initData() {
        // The search icon is hidden from the start; its click case below has no action.
        ivSearch.setVisibility(View.GONE);

        rvStock.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given itemList, and each change to that list is followed by
        // notifyDataSetChanged.
        adapter = new StockCostAdapter(R.layout.item_stock_costs, itemList);
        adapter.bindToRecyclerView(rvStock);
        adapter.setOnItemClickListener((adapter, view, position) -> openStockDetail(adapter, view, position));
    }

    //打开仓库库存详情
    private void openStockDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, StockDetailActivity.class);
        // position indexes itemList. The row's id and warehouse name are passed on, together with
        // showPrice set to 1.
        intent.putExtra("id", itemList.get(position).getId());
        intent.putExtra("name", itemList.get(position).getHouseName());
        intent.putExtra("showPrice", 1);
        startPage(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the totals and rows each time the screen comes back to
        // the front, for example after returning from the detail page.
        loadStockCosts();
    }

    private void loadStockCosts() {
        // Only an empty map is passed, so the request carries nothing beyond what buildParams
        // adds.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new AnalysisApi().getStockCost(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<StockCostEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<StockCostEntity> response) {
                        // Only code 200 changes the screen; any other code shows the server
                        // message and keeps the old totals and rows.
                        if (response.getCode() == 200) {
                            //总成本、总码数、总斤数、总米数
                            tvCostAmount.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalCostAmount()));
                            tvCodeNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalCode()));
                            tvKgNum.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalKg()));
                            tvMemters.setText(NumberUtils.formatTwoDecimals(response.getData().getTotalRice()));
                            tvTotal.setText(String.format("总条数:%s", response.getData().getTotalAll()));
                            //列表数据
                            if (response.getData().getItemList() != null) {
                                itemList.clear();
                                itemList.addAll(response.getData().getItemList());
                            } else {
                                itemList.clear();
                            }
                            // Runs after either branch, once itemList has been rebuilt.
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this))
        );
    }

    /**
     * The parameter fits doOnSubscribe and the Disposable is not used; hideProgress on completion
     * closes the indicator.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // No action is taken for the search icon.
            case R.id.iv_search:
                break;
        }
    }
}
