/*
 * Shows the completed stock-tracking list a page at a time and opens a detail screen for a tapped
 * entry. Each load sends the current pageNo with status 1 to WarehouseRepository and fills
 * trackList, which the adapter also displays. Pull-to-refresh sets pageNo to 1 so the list is
 * replaced. Load-more raises pageNo first so the new page is appended. Any failed load steps
 * pageNo back one, so the page that failed is asked for again.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.TrackHouseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderProductDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderProductProcessDetailActivity;
import com.project.buxiaosheng.View.adapter.StockTrackAdapter;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 备货跟踪-已完成
 */

public class StockTrackCompelectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_track)
    RecyclerView rvTrack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the adapter's own backing list, so it is only changed in place (clear/addAll) and
     * followed by notifyDataSetChanged; replacing the reference would leave the adapter showing
     * the old list.
     */
    private List<TrackHouseListEntity> trackList = new ArrayList<>();               //已完成备货列表

    private StockTrackAdapter adapter;
    /**
     * 1 means a first load or refresh, which replaces the list; any higher value means a
     * load-more, which appends.
     */
    private int pageNo = 1;                                 //页数
    private int pageSize = 15;                              //页面数量

    //获取已完成备货列表
    private void loadCompletedList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("status", 1);

        // The repository receives the map that RequestParamsBuilder returns, not the raw map, so
        // new fields must be put into map before this line.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);

        // Work is subscribed on the io scheduler and observed on the main thread, so the callbacks
        // below can touch the adapter and the refresh layout.
        new WarehouseRepository().getTrackHouseList(params)
                                 .subscribeOn(Schedulers.io())
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(new ProgressSubscriber<ApiResponse<List<TrackHouseListEntity>>>(this) {
                                     @Override
                                     public void onSubscribe(Disposable d) {

                                     }

                                     @Override
                                     public void onNext(ApiResponse<List<TrackHouseListEntity>> apiResponse) {
                                         super.onNext(apiResponse);
                                         if (null != apiResponse) {
                                             if (apiResponse.getCode() == 200) {
                                                 // Clearing only on page 1 lets a refresh replace the
                                                 // list while later pages add to it; e.g. with 30
                                                 // rows shown, a refresh clears them and adds the 15
                                                 // rows from page 1.
                                                 if (pageNo == 1 && trackList.size() > 0) {
                                                     trackList.clear();
                                                 }
                                                 trackList.addAll(apiResponse.getData());
                                                 adapter.notifyDataSetChanged();
                                                 // Only an empty page calls loadMoreEnd. A short
                                                 // page, e.g. 7 rows with pageSize 15, still calls
                                                 // loadMoreComplete, so the next scroll asks for the
                                                 // next page, gets 0 rows and ends there.
                                                 if (apiResponse.getData().size() > 0) {
                                                     adapter.loadMoreComplete();
                                                 } else {
                                                     adapter.loadMoreEnd();
                                                 }
                                                 // refreshLayout is checked for null because the view
                                                 // binding can clear it before a late response
                                                 // arrives.
                                                 if (null != refreshLayout) {
                                                     refreshLayout.finishRefresh();
                                                 }
                                             } else {
                                                 // Any non-200 code ends the refresh as failed and
                                                 // rolls back pageNo advanced by loadNextPage, so the
                                                 // next load-more asks for that page again.
                                                 if (null != refreshLayout) {
                                                     refreshLayout.finishRefresh(false);
                                                 }
                                                 onLoadFailed();
                                                 showToast(apiResponse.getMessage());
                                             }
                                         } else {
                                             // A null response is treated like a non-200 code: the
                                             // refresh fails, pageNo rolls back and a fixed
                                             // message is shown.
                                             if (null != refreshLayout) {
                                                 refreshLayout.finishRefresh(false);
                                             }
                                             onLoadFailed();
                                             showToast("获取已完成备货列表失败");
                                         }
                                     }

                                     @Override
                                     public void onError(Throwable e) {
                                         // A transport or parsing error goes through the same
                                         // rollback as a bad response code.
                                         super.onError(e);
                                         if (null != refreshLayout) {
                                             refreshLayout.finishRefresh(false);
                                         }

                                         onLoadFailed();
                                         showToast("获取已完成备货列表失败");
                                     }
                                 });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_operate_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("备货跟踪-已完成");

        //初始化列表数据
        rvTrack.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on trackList itself, so taps can index trackList with the adapter
        // position.
        adapter = new StockTrackAdapter(R.layout.item_stock_track, trackList);
        adapter.bindToRecyclerView(rvTrack);

        adapter.setOnItemClickListener((adapter, view, position) -> openTrackDetail(adapter, view, position));

        // Fires when rvTrack is scrolled to its end, and requests the page after the current one.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvTrack);

        adapter.setEmptyView(R.layout.layout_empty);

        // The first load runs with pageNo 1 before the refresh listener is attached.
        loadCompletedList();

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    //查看备货详情
    private void openTrackDetail(BaseQuickAdapter adapter, View v, int position) {
        // Rows with an empty or null planType are plain purchase orders. Those with purchaseType 0
        // open OrderProductDetailActivity and all others open OrderProductProcessDetailActivity. A
        // row with any planType opens OrderProductDetailActivity with isProduction set to true.
        // Each branch passes the row id as "id".
        if (TextUtils.isEmpty(trackList.get(position).getPlanType())) {                           //普通进货单
            if (trackList.get(position).getPurchaseType() == 0) {                               //普通进货
                Intent intent = new Intent(this, OrderProductDetailActivity.class);
                intent.putExtra("id", trackList.get(position).getId());
                startPage(intent);
            } else {                                                                            //加工进货
                Intent intent = new Intent(this, OrderProductProcessDetailActivity.class);
                intent.putExtra("id", trackList.get(position).getId());
                startPage(intent);
            }
        } else {                                                                                  //生产进货单
            Intent intent = new Intent(this, OrderProductDetailActivity.class);
            intent.putExtra("id", trackList.get(position).getId());
            intent.putExtra("isProduction", true);
            startPage(intent);
        }
    }

    //加载更多
    private void loadNextPage() {
        // Incremented before the request; on failure it is rolled back by onLoadFailed.
        pageNo += 1;
        loadCompletedList();
    }

    //加载失败时回退页数
    private void onLoadFailed() {
        // The rollback and loadMoreFail happen only for pages after the first; e.g. a load-more
        // moves pageNo from 3 to 4, the request fails, pageNo goes back to 3, and the next
        // load-more asks for page 4 again. A failed refresh leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo -= 1;
            adapter.loadMoreFail();
        }
    }

    //刷新
    private void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes onNext clear the list before adding the new rows.
        pageNo = 1;
        loadCompletedList();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

}
