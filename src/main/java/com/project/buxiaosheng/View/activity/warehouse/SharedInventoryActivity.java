/*
 * Shows stock shared across the business: three totals and a per-warehouse list, fetched with the
 * current businessId and refreshed every time the screen resumes. Tapping a warehouse opens
 * StockDetailActivity, and the search icon opens AllStockActivity, both with isMore true. initData
 * only sets up the list and hides the exchange button, so the first load comes from onResume.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseStockIndexEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockAdapter;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedInventoryActivity extends BaseActivity {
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

    /**
     * Adapter backing list; its contents are replaced on each successful load.
     */
    private List<HouseStockIndexEntity.ItemListBean> stockList = new ArrayList<>();
    private StockAdapter stockAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_inventory;
    }

    @Override
    protected void initData() {
        tvTitle.setText("共享库存");
        rvStock.setLayoutManager(new LinearLayoutManager(this));
        stockAdapter = new StockAdapter(R.layout.item_stock,stockList);
        stockAdapter.bindToRecyclerView(rvStock);
        stockAdapter.setOnItemClickListener((adapter, view, i) -> onStockItemClick(adapter,view,i));
        tvExchange.setVisibility(View.GONE);
    }

    /**
     * 加载共享库存
     */
    private void loadInventory() {
        HashMap<String,Object> params = new HashMap<>();
        // Only businessId is put into the request; RequestParamsBuilder builds the final map from
        // it.
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String,Object> map = RequestParamsBuilder.getInstance().buildParams(this,params);

        new StockApi().getHouseStockIndexDetail2(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HouseStockIndexEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<HouseStockIndexEntity> apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null){
                            if (apiResponse.getCode() == 200){
                                // Totals are formatted with NumberUtils.formatTwoDecimals;
                                // getTotalRice fills tvMemters.
                                tvCodeNum.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalCode()));
                                tvKgNum.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalKg()));
                                tvMemters.setText(NumberUtils.formatTwoDecimals(apiResponse.getData().getTotalRice()));

                                // The list is cleared before adding, so repeated onResume loads do
                                // not duplicate rows.
                                if (stockList.size() > 0){
                                    stockList.clear();
                                }

                                stockList.addAll(apiResponse.getData().getItemList());
                                stockAdapter.notifyDataSetChanged();

                            }else {
                                // A non-200 code only shows the message and keeps the totals and
                                // rows from the last successful load.
                                showToast(apiResponse.getMessage());
                            }

                        }else {
                            // A null response closes the screen after the toast.
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * 仓库条目点击，进入库存详情
     */
    private void onStockItemClick(BaseQuickAdapter adapter, View view, int i) {
        Intent intent = new Intent(this,StockDetailActivity.class);
        // Sends the tapped warehouse's id and name, together with isMore true.
        intent.putExtra("id", stockList.get(i).getId());
        intent.putExtra("name", stockList.get(i).getHouseName());
        intent.putExtra("isMore",true);
        startPage(intent);
    }



    /**
     * Loading here instead of in initData refreshes the totals and list each time the user returns
     * from the detail or search pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInventory();
    }

    /**
     * One handler serves all three clickable views and switches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                //跳转到库存搜索页面
                Intent intent = new Intent(this, AllStockActivity.class);
                // The search page gets showPrice 0 and isMore true.
                intent.putExtra("showPrice", 0);
                intent.putExtra("isMore",true);
                startPage(intent);
                break;
            case R.id.tv_exchange:

                Intent exchangeIntent = new Intent(this,StockExchangeActivity.class);
                exchangeIntent.putExtra("isMore",true);
                startPage(exchangeIntent);
                break;
        }
    }
}
