/*
 * Shows a paged, pull-to-refresh list of rows for one buyId, fetched from one of two endpoints
 * chosen by the type extra. Types 0 and 1 page through PurchaseApi.listBuyCollects, and every
 * other type pages through ProductionApi.getBuyCollectList. Both loaders write into the same
 * dataList and share the pageNo counter. Load-more advances pageNo before requesting,
 * pull-to-refresh resets it to 1, and onPageLoadFail undoes a failed advance. A row tap opens a
 * detail page chosen by type, with the row's orderNo or id and paId as extras.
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

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BuyCollectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.adapter.ProcurementListAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurementListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing rows for the adapter. The loaders change it in place and then call
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<BuyCollectListEntity> dataList = new ArrayList<>();

    private ProcurementListAdapter adapter;

    /**
     * Number of the most recently requested page; loadNextPage raises it, onRefresh resets it and
     * onPageLoadFail lowers it.
     */
    private int pageNo = 1;
    /**
     * Sent with each request. A page counts as the last one only when it comes back empty, not
     * when it holds fewer than 15 rows.
     */
    private int pageSize = 15;

    /**
     * Stays -1 when the intent carries no buyId. It is sent under the key buyId to the collect
     * endpoint and under id to the receipt endpoint.
     */
    private long buyId = -1;

    //0:采购收货列表   1: 备货产品列表
    private int type;


    /**
     * Used only as an extra for the detail page opened from types 0 and 1.
     */
    private boolean isProcess = false;

    /**
     * Reads the extras, sets the title by type, wires the adapter, load-more and pull-to-refresh,
     * then loads page 1. A type outside 0–3 leaves the title unset, uses the receipt endpoint, and
     * makes row taps do nothing.
     */
    @Override
    protected void initData() {
        buyId = getIntent().getLongExtra("buyId", -1);
        type = getIntent().getIntExtra("type", 0);
        isProcess = getIntent().getBooleanExtra("isProcess", false);

        if (type == 0) {
            tvTitle.setText("采购收货列表");
        } else if (type == 1) {
            tvTitle.setText("备货产品列表");
        } else if (type == 2) {
            tvTitle.setText("生产收货列表");
        } else if (type == 3) {
            tvTitle.setText("生产采购列表");
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProcurementListAdapter(R.layout.item_procurement_list2, dataList, type);
        // Binding first gives the adapter the RecyclerView into which setEmptyView(int) inflates
        // the empty layout and on which load-more listens.
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.empty);
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefresh(refreshlayout);
        });

        // Types 0 and 1 use the purchase collect endpoint. Every other type, including 2 and 3,
        // uses the production endpoint, and onRefresh and loadNextPage repeat the same split.
        if (type == 1 || type == 0) {
            loadCollectList(pageNo);
        } else {
            loadReceiptList(pageNo);
        }
    }

    /**
     * Types 0 and 1 pass orderNo and isProcess to PurchaseReceiptDetailActivity. Type 2 passes id
     * and paId to ProductionReceiptDetailActivity. Type 3 reuses PurchaseReceiptDetailActivity
     * with the row id as buyId, isProduction true and paId.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //采购收货列表
        if (type == 0 || type == 1) {
            Intent intent = new Intent(this, PurchaseReceiptDetailActivity.class);
            intent.putExtra("orderNo", dataList.get(position).getOrderNo());
            intent.putExtra("isProcess", isProcess);
            startPage(intent);
        }  else if (type == 2) {//2: 生产收货列表
            Intent intent = new Intent(activityContext, ProductionReceiptDetailActivity.class);
            intent.putExtra("id", dataList.get(position).getId());
            intent.putExtra("paId", dataList.get(position).getPaId());
            startPage(intent);
        } else if (type == 3) {//3: 生产采购列表
            Intent intent = new Intent(activityContext, PurchaseReceiptDetailActivity.class);
            intent.putExtra("buyId", dataList.get(position).getId());
            intent.putExtra("isProduction", true);
            intent.putExtra("paId", dataList.get(position).getPaId());
            startPage(intent);
        }
    }

    /**
     * 备货产品列表和收货列表
     */
    private void loadCollectList(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("buyId", buyId);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        PurchaseApi purchaseApi = new PurchaseApi();
        purchaseApi.listBuyCollects(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<BuyCollectListEntity>>>(this) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse<List<BuyCollectListEntity>> listApiResponse) {
                super.onNext(listApiResponse);
                if (listApiResponse != null) {
                    if (listApiResponse.getCode() == 200) {
                        // Page 1 replaces the rows, as after a refresh, and later pages append.
                        // Example with 20 rows: page 1 returns 15 and completes, page 2 returns 5
                        // and still completes, and page 3 returns 0 and triggers loadMoreEnd.
                        if (page == 1 && dataList.size() > 0) {
                            dataList.clear();
                        }
                        dataList.addAll(listApiResponse.getData());
                        adapter.notifyDataSetChanged();

                        if (listApiResponse.getData().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }

                        // refreshLayout becomes null once the bindings are cleared, so a response
                        // that arrives after the views are released skips it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);//传入false表示刷新失败
                        }
                        showToast(listApiResponse.getMessage());
                        onPageLoadFail(page);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);//传入false表示刷新失败
                    }
                    showToast("获取采购收货列表失败");
                    onPageLoadFail(page);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or conversion failures arrive here instead of onNext. The page counter
                // is rolled back and the refresh is marked as failed.
                onPageLoadFail(page);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                }
                showToast("获取采购收货列表失败");

            }

        });

    }

    /**
     * 收货列表
     */
    private void loadReceiptList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // Same paging parameters as loadCollectList, but the id goes under the key id.
        map.put("id", buyId);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi productionApi = new ProductionApi();
        productionApi.getBuyCollectList(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<BuyCollectListEntity>>>(this) {
            @Override
            public void onNext(ApiResponse<List<BuyCollectListEntity>> listApiResponse) {
                super.onNext(listApiResponse);
                // The progress display is dismissed explicitly before the result is handled.
                hideProgress();
                if (listApiResponse.getCode() == 200) {
                    if (page == 1 && dataList.size() > 0) {
                        dataList.clear();
                    }
                    dataList.addAll(listApiResponse.getData());
                    adapter.notifyDataSetChanged();

                    if (listApiResponse.getData().size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    showToast(listApiResponse.getMessage());
                    onPageLoadFail(page);

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);//传入false表示刷新失败
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
                onPageLoadFail(page);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                }
            }

        });
    }

    /**
     * Restarts at page 1 so the loader's page == 1 branch clears the old rows. The refreshlayout
     * argument is not used.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        if (type == 1 || type == 0) {
            loadCollectList(pageNo);
        } else {
            loadReceiptList(pageNo);
        }
    }

    /**
     * Increments first so that onPageLoadFail sees the requested page as the current one and can
     * undo it if the request fails.
     */
    private void loadNextPage() {
        pageNo = pageNo + 1;
        if (type == 1 || type == 0) {
            loadCollectList(pageNo);
        } else {
            loadReceiptList(pageNo);
        }
    }

    /**
     * Rolls back only a failed load-more (page > 1) whose page is still current. Example: with
     * pageNo 3, a failed page 3 sets pageNo to 2 and calls loadMoreFail, so the next load-more
     * asks for 3 again. If a refresh has meanwhile reset pageNo to 1, a late page-3 failure
     * changes nothing. A page-1 failure only stops the refresh.
     */
    private void onPageLoadFail(int page) {
        if (page > 1 && pageNo == page) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Bound to the back arrow; it closes the page at once, without the confirmation used
     * elsewhere.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_procurement_list;
    }
}
