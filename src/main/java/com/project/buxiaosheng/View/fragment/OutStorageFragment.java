/*
 * Shows the company's out-of-storage orders as a paged list with pull-to-refresh, load-more on
 * scroll, and a tap that opens the order's detail screen. Every load goes through loadOrders,
 * which reads the shared pageNo and date-range fields. Refresh resets pageNo to 1 and load-more
 * increments it. The response handler either replaces the list on page 1 or appends later pages to
 * the same orders list the adapter displays. After each successful load it posts to the event bus
 * whether any orders exist.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.OutStorageListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.OutStorageAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class OutStorageFragment extends BaseFragment {
  @BindView(R.id.rv_order_list)
  RecyclerView rvOrderList;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  private OutStorageAdapter adapter;
  /**
   * Shared with the adapter, so changing it and calling notifyDataSetChanged is what updates the
   * screen; item positions index straight into it.
   */
  private List<OutStorageListEntity> orders = new ArrayList<>();
  /**
   * 1-based page number sent to the server; page 1 means the list is replaced rather than appended
   * to.
   */
  private int pageNo = 1;
  private int pageSize = 15;
  /**
   * Empty strings mean no date filter; loadOrders compares against these to detect a new range.
   */
  private String startDate = "";
  private String endDate = "";

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_out_storage;
  }

  @Override
  protected void initViews() {
    rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new OutStorageAdapter(R.layout.item_out_storage_order, orders);
    rvOrderList.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    adapter.setOnLoadMoreListener(() -> loadNextPage(), rvOrderList);
    adapter.setOnItemClickListener((adapter, view, position) -> openOrderDetail(adapter, view, position));
    adapter.setEmptyView(R.layout.view_empty_layout);
    refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
  }

  @Override
  protected void loadData() {
    loadOrders(startDate, endDate);
  }

  /**
   * Restarts at page 1 with the current range; old rows are cleared only when a 200 reply arrives,
   * so a failed refresh keeps them on screen.
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    pageNo = 1;
    loadOrders(startDate, endDate);
  }

  /**
   * pageNo is raised before the request and lowered again if the request fails, so the next load
   * asks for the same page.
   */
  private void loadNextPage() {
    pageNo++;
    loadOrders(startDate, endDate);
  }

  private void openOrderDetail(BaseQuickAdapter adapter, View view, int position) {
    Intent intent = new Intent(baseActivity, OrderDetailActivity.class);
    // position indexes orders directly because the adapter was built on that same list.
    intent.putExtra("id", orders.get(position).getId());
    startPage(intent);
  }

  public static OutStorageFragment newInstance() {
    Bundle args = new Bundle();
    OutStorageFragment fragment = new OutStorageFragment();
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * Saves the date range so refresh and load-more reuse it, and a new range starts again from
   * page 1; an empty date leaves that key out of the request. Does nothing until the fragment is
   * attached to an activity.
   */
  public void loadOrders(String startDate, String endDate) {
    if (baseActivity == null) {
      return;
    }
    // TextUtils.equals treats two nulls as equal, so only a real change to either bound resets
    // paging; for example, a new range chosen while on page 3 requests page 1.
    if (!TextUtils.equals(startDate, this.startDate) || !TextUtils.equals(endDate, this.endDate)) {
      pageNo = 1;
    }
    this.startDate = startDate;
    this.endDate = endDate;

    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
    requestParams.put("pageNo", pageNo);
    requestParams.put("pageSize", pageSize);
    if (!TextUtils.isEmpty(startDate)) {
      requestParams.put("startDate", startDate);
    }
    if (!TextUtils.isEmpty(endDate)) {
      requestParams.put("endDate", endDate);
    }
    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, requestParams);
    OrderApiImpl api = new OrderApiImpl();
    api.getOutStorageList(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<List<OutStorageListEntity>>>(baseActivity) {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
          }

          @Override
          public void onNext(ApiResponse<List<OutStorageListEntity>> response) {
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // Page 1 replaces the list (refresh or new range); later pages append to what is
                // already shown.
                if (pageNo == 1 && orders.size() > 0) {
                  orders.clear();
                }
                // A 200 reply with no data leaves the list empty if this was page 1 and shows the
                // server's message.
                if (response.getData() == null) {
                  adapter.notifyDataSetChanged();
                  if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                  }
                  showToastOnUi(response.getMessage());
                } else {
                  orders.addAll(response.getData());
                  adapter.notifyDataSetChanged();
                  // An empty page tells the adapter there is nothing more to load, which stops
                  // further load-more calls; a non-empty page re-arms it.
                  if (response.getData().size() > 0) {
                    adapter.loadMoreComplete();
                  } else {
                    adapter.loadMoreEnd();
                  }
                  // Posts true or false under the tag update_track_one, so subscribers to that tag
                  // learn whether the list now has any orders.
                  EventBus.getDefault().post(orders.size() > 0, "update_track_one");
                  if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                  }
                }
              } else {
                // Only a failed load-more rolls pageNo back and marks the load as failed so it can
                // be retried; a failed page 1 keeps pageNo at 1.
                if (pageNo > 1) {
                  pageNo--;
                  adapter.loadMoreFail();
                }
                if (refreshLayout != null) {
                  refreshLayout.finishRefresh(false);
                }
                showToastOnUi(response.getMessage());
              }
            } else {
              if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
              }
              showToastOnUi("获取数据失败");
            }
          }

          @Override
          public void onError(Throwable e) {
            // Request errors get the same rollback as a non-200 reply.
            super.onError(e);
            if (pageNo > 1) {
              pageNo--;
              adapter.loadMoreFail();
            }
            if (refreshLayout != null) {
              refreshLayout.finishRefresh(false);
            }
          }
        });
  }

}
