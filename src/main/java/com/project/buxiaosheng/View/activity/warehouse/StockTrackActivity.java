/*
 * Shows a paged list of stock-tracking entries, fetched with status 0, with pull-to-refresh and
 * load-more. pageNo is the shared state: refresh resets it to 1, load-more increments it before
 * fetching, and onLoadFailed rolls it back after a failed later page. A page-1 response replaces
 * the list and later pages append to it. Tapping an entry opens an order detail screen chosen from
 * its plan type and purchase type, and the toolbar icon opens another tracking screen.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.TrackHouseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderProductDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderProductProcessDetailActivity;
import com.project.buxiaosheng.View.adapter.StockTrackAdapter;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockTrackActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rvTrack)
    RecyclerView rvTrack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private StockTrackAdapter adapter;
    private List<TrackHouseListEntity> trackList = new ArrayList<>();
    /**
     * Page numbers start at 1; page 1 is the one whose response replaces the list.
     */
    private int pageNo = 1;
    /**
     * Each request asks for 15 entries.
     */
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_track;
    }


    @Override
    protected void initData() {
        ivSearch.setImageResource(R.mipmap.ic_toolbar_list);
        tvTitle.setText("备货跟踪");
        rvTrack.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockTrackAdapter(R.layout.item_stock_track, trackList);
        // The adapter is attached before the load-more and empty-view setup that uses the
        // RecyclerView.
        adapter.bindToRecyclerView(rvTrack);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvTrack);
        adapter.setEmptyView(R.layout.item_empty_list);
        refreshLayout.setOnRefreshListener((RefreshLayout mRefreshLayout) -> {
            onRefresh(mRefreshLayout);
        });
        // The first page loads as soon as the screen is set up.
        loadTrackList();
    }

    private void loadTrackList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", 0);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        WarehouseRepository warehouseRepository = new WarehouseRepository();
        warehouseRepository.getTrackHouseList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<TrackHouseListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<TrackHouseListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Only page 1 clears, so a refresh replaces and load-more appends:
                                // after pages 1 and 2 (30 entries), a refresh resets pageNo to 1
                                // and the reply replaces all 30.
                                if (pageNo == 1 && trackList.size() > 0) {
                                    trackList.clear();
                                }
                                trackList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // Only an empty page ends load-more, so a short page such as 7 of
                                // 15 still marks it complete and one more request is made before
                                // the end is shown.
                                if (response.getData().size()>0){
                                    adapter.loadMoreComplete();
                                }else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout becomes null once the view binding is unbound, so
                                // a reply arriving after the screen closes is guarded.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // Failure stops the refresh animation with a failed state; pageNo
                                // is rolled back, so a failed load more retries that page on the
                                // next attempt.
                                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                                onLoadFailed();
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) refreshLayout.finishRefresh(false);
                            onLoadFailed();
                            showToast("获取备货跟踪列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (refreshLayout != null) refreshLayout.finishRefresh(false);
                        onLoadFailed();
                        showToast("获取备货跟踪列表失败");
                    }
                });

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty plan type routes by purchase type (0 opens the product detail, anything else
        // the process detail); a non-empty plan type always opens the product detail with
        // production extras.
        if (TextUtils.isEmpty(trackList.get(position).getPlanType())) {
            if (trackList.get(position).getPurchaseType() == 0) {
                Intent intent = new Intent(this, OrderProductDetailActivity.class);
                intent.putExtra("id", trackList.get(position).getId());
                startPage(intent);
            } else {
                Intent intent = new Intent(this, OrderProductProcessDetailActivity.class);
                intent.putExtra("id", trackList.get(position).getId());
                startPage(intent);
            }
        } else {//有生产任务
            Intent intent = new Intent(this, OrderProductDetailActivity.class);
            intent.putExtra("id", trackList.get(position).getId());
            intent.putExtra("isProduction", true);
            intent.putExtra("planType", trackList.get(position).getPlanType());
            intent.putExtra("purchaseType", trackList.get(position).getPurchaseType());
            startPage(intent);
        }
    }


    private void loadNextPage() {
        // The page advances before the request so loadTrackList sends the new number; onLoadFailed
        // undoes this when the request fails.
        pageNo++;
        loadTrackList();

    }

    private void onLoadFailed() {
        // Page 1 is never decremented, so pageNo stays at least 1, and a failed initial load or
        // refresh leaves the load-more footer untouched.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void onRefresh(RefreshLayout mRefreshLayout) {
        // Resetting to 1 makes the next response replace the list rather than append.
        pageNo = 1;
        loadTrackList();
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // The toolbar icon, set to a list image above, opens another tracking screen and
                // keeps this one on the back stack.
                startPage(new Intent(this, StockTrackCompelectActivity.class));
                break;
        }
    }
}
