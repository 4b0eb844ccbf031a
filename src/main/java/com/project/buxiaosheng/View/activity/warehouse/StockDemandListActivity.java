/*
 * Lists stock-demand purchases in pages and lets the user filter them by date. loadList builds a
 * request from pageNo, pageSize and any non-empty startDate and endDate. On success it replaces
 * stockNeedList when pageNo is 1 and appends to it otherwise; stockNeedList is the adapter's
 * backing list. Pull-to-refresh resets pageNo to 1, load-more raises it before requesting, and
 * onLoadFailed lowers it again when a later page fails. Date choices from DatePopup, or from the
 * DateFilterPopup opened when it is cleared, set the range and call autoRefresh. Tapping a row
 * opens one of two detail screens, chosen by purchase type, with the row's buyId.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.View.adapter.StockDemandListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDemandListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Bound to rvList with stockNeedList as its data; it also drives load-more and its completion
     * states.
     */
    private StockDemandListAdapter adapter;
    /**
     * One-based page index shared by onRefresh, loadMore, onLoadFailed and the response handler,
     * which reads it to choose between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page; it is not compared with the returned count anywhere below.
     */
    private int pageSize = 15;

    /**
     * Shared with the adapter, so positions passed to onItemClick index straight into this list.
     */
    private List<StockNeedListEntity> stockNeedList = new ArrayList<>();
    /**
     * Passed to both popups as the current selection. onDatesSelected clears and refills it in
     * place, while applyDates replaces the reference with the filter popup's list.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty string means no bound, and loadList then leaves the parameter out of the request.
     */
    private String startDate = "";
    private String endDate = "";


    @Override
    protected void initData() {
        tvTitle.setText("备货需求列表");
        ivSearch.setImageResource(R.mipmap.icon_inquire);
        tvTime.setText("全部");


        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockDemandListAdapter(R.layout.item_stock_demand_list, stockNeedList);
        adapter.bindToRecyclerView(rvList);
        // Row taps are forwarded to onItemClick with the adapter position.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Called by the adapter when the list is scrolled to its end; loadMore advances pageNo
        // before requesting.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvList);


        // The first page is loaded with pageNo 1 and no date range, so the list starts unfiltered.
        loadList();

        // autoRefresh, used after a date change, reaches loadList through this listener with
        // pageNo reset to 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(ivSearch);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The selection is cleared before the new dates are checked. With zero or
                        // more than two dates, the toast is shown and the method returns with
                        // startDate and endDate unchanged and no reload.
                        selectedDates.clear();

                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date gives a single-day range: for a date d, startDate and
                            // endDate are both d.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result removes the date filter and shows "全部" again.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }

                        // Reloading goes through the refresh layout, so pageNo is reset and the
                        // list is replaced rather than appended.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // The dismiss-and-reopen is posted to the UI thread because it shows a new
                        // popup.
                        runOnUiThread(() -> openFilterPopup(datePopup));
                    }

                    private void openFilterPopup(DatePopup datePopup) {
                        // The date popup is dismissed before the filter popup is shown at the same
                        // anchor.
                        datePopup.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(ivSearch);
                        filterPopup.setOnResultListener(list -> applyDates(list));
                    }

                    private void applyDates(List<String> list) {
                        // From here on selectedDates is the filter popup's list, so a later
                        // DatePopup selection clears and refills that list.
                        selectedDates = list;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        // Unlike onDatesSelected, any size other than 1 or 2 clears the range and
                        // still reloads, rather than rejecting the choice.
                        if (list.size() == 1) {
                            startDate = list.get(0);
                            endDate = startDate;
                        } else if (list.size() == 2) {
                            startDate = list.get(0);
                            endDate = list.get(1);
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }


    // Purchase type 0 opens the product detail, any other type the process detail
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any purchase type other than 0 goes to StockDemandProcessDetailActivity; both screens
        // take the id under the same "buyId" key.
        if (stockNeedList.get(position).getPurchaseType() == 0) {
            Intent mIntent = new Intent(this, StockDemandDetailActivity.class);
            mIntent.putExtra("buyId", stockNeedList.get(position).getBuyId());
            startPage(mIntent);
        } else {
            Intent mIntent = new Intent(this, StockDemandProcessDetailActivity.class);
            mIntent.putExtra("buyId", stockNeedList.get(position).getBuyId());
            startPage(mIntent);
        }
    }


    /**
     * pageNo is advanced before the request and is rolled back if the request fails.
     */
    private void loadMore() {
        pageNo++;
        loadList();
    }


    private void onLoadFailed() {
        // Only a failed later page is rolled back. For example, if page 3 fails, pageNo returns to
        // 2 and the next load-more asks for page 3 again. A failed first page leaves pageNo at 1
        // and does not signal load-more failure.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before loadList so the response handler sees page 1 and clears the
        // old rows.
        pageNo = 1;
        loadList();
    }


    private void loadList() {
        Map<String, Object> args = new HashMap<>();
        args.put("pageNo", pageNo);
        args.put("pageSize", pageSize);
        // Empty bounds are omitted rather than sent as empty strings.
        if (!TextUtils.isEmpty(startDate)) {
            args.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            args.put("endDate", endDate);
        }
        args = RequestParamsBuilder.getInstance().buildParams(this, args);


        new WarehouseRepository().getStockNeedList(args)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<StockNeedListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<StockNeedListEntity>> response) {
                        super.onNext(response);

                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 replaces the rows, for example after a refresh or a date
                                // change, and later pages are appended.
                                if (pageNo == 1) {
                                    if (stockNeedList.size() > 0) {
                                        stockNeedList.clear();
                                    }
                                }
                                stockNeedList.addAll(response.getData());
                                adapter.notifyDataSetChanged();

                                // Only an empty page ends load-more; a short non-empty page just
                                // completes it. For example, 7 rows on page 2 call
                                // loadMoreComplete, page 3 is then requested, and an empty page 3
                                // calls loadMoreEnd.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                                // refreshLayout is nulled by the view binding's unbind, so a
                                // response that arrives afterwards skips it.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }

                                // Non-200 codes are treated like a failed request: the refresh is
                                // marked failed and the page number is rolled back.
                                onLoadFailed();
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }

                            onLoadFailed();
                            showToast("获取已完成备货需求列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors follow the same path as a failed response: the refresh
                        // is marked failed, the page is rolled back and a toast is shown.
                        super.onError(e);


                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }

                        onLoadFailed();
                        showToast("获取已完成备货需求列表失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity; it must contain every id bound by
        // StockDemandListActivity_ViewBinding.
        return R.layout.activity_stock_demand_list;
    }
}
