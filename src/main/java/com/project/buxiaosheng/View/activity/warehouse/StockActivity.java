/*
 * Stock overview screen: on start it requests the warehouse stock index, shows four totals and
 * lists the returned items in a RecyclerView. stockList is the adapter's backing list, so every
 * reload clears and refills it in place and then notifies the adapter. Tapping a row opens
 * StockDetailActivity for that warehouse, and the search icon opens AllStockActivity. The exchange
 * button opens StockExchangeActivity with request code 1, and an OK result from it reloads the
 * totals and the list.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.View.adapter.StockAdapter;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:库存页面
 */
public class StockActivity extends BaseActivity {

    @BindView(R.id.tv_memters)
    TextView tvMemters;
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.tv_kg_num)
    TextView tvKgNum;
    @BindView(R.id.rv_stock)
    RecyclerView rvStock;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    private StockAdapter adapter;
    /**
     * Final and shared with the adapter, so it must be changed in place and never replaced, or the
     * adapter would keep showing the old list.
     */
    private final List<HouseStockIndexEntity.ItemListBean> stockList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void initData() {
        tvTitle.setText("库存");
        rvStock.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created over the still-empty stockList before the first load, so later
        // notifyDataSetChanged calls pick up the filled list.
        adapter = new StockAdapter(R.layout.stock_list_item, stockList);
        adapter.bindToRecyclerView(rvStock);
        adapter.setOnItemClickListener((adapter, view, position) -> openStockDetail(adapter, view, position));
        loadStock();
    }

    /**
     * 加载列表
     */
    private void loadStock() {
        // No filters are added; the request carries only what the params builder supplies.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> requestParam = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The subscription is kept in the inherited compositeDisposable, and failures go to
        // ErrorConsumer instead of onSuccess.
        compositeDisposable.add(new StockApi().getHouseStockIndex(requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<HouseStockIndexEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<HouseStockIndexEntity> apiResponse) {
                        // A code other than 200 leaves the totals and list exactly as they were.
                        if (apiResponse.getCode() == 200) {
                            tvCodeNum.setText(NumberUtils.formatMoney(apiResponse.getData().getTotalCode()));
                            tvKgNum.setText(NumberUtils.formatMoney(apiResponse.getData().getTotalKg()));
                            tvMemters.setText(NumberUtils.formatMoney(apiResponse.getData().getTotalRice()));
                            tvCountNum.setText(String.format("总条数：%s", apiResponse.getData().getTotalAll()));
                            // Clearing before adding keeps a reload from appending duplicates of
                            // the earlier rows; a null item list leaves the list empty after the
                            // clear.
                            if (stockList.size() > 0) {
                                stockList.clear();
                            }
                            if (apiResponse.getData().getItemList() != null)
                                stockList.addAll(apiResponse.getData().getItemList());
                            if (null != adapter) adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 打开库存详情
     */
    private void openStockDetail(BaseQuickAdapter adapter, View view, int position) {
        // position indexes stockList directly, which matches the clicked row because the adapter
        // shows this same list.
        Intent intent = new Intent(this, StockDetailActivity.class);
        intent.putExtra("id", stockList.get(position).getId());
        intent.putExtra("name", stockList.get(position).getHouseName());
        startPage(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exchange screen is started with request code 1, so only an OK return from it
        // triggers a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadStock();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back on this screen goes through exitWithConfirm, whereas SplitActivity's back
                // button simply finishes.
                exitWithConfirm();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, AllStockActivity.class);
                // showPrice is passed explicitly as 0.
                intent.putExtra("showPrice", 0);
                startPage(intent);
                break;
            case R.id.tv_exchange:
                Intent exchangeIntent = new Intent(this, StockExchangeActivity.class);
                exchangeIntent.putExtra("isMore", false);
                startPageForResult(exchangeIntent, 1);
                break;
        }
    }
}
