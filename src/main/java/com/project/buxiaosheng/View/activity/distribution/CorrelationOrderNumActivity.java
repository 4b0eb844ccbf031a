/*
 * Lists shipped orders page by page from WarehouseRepository.getShippedList, lets the user pick
 * one, and hands the choice back to the calling screen as an OK result. initData wires the
 * adapter, pull-to-refresh, load-more and the search box, then fetches page 1. Every fetch goes
 * through loadOrders, which reads the shared pageNo and the current search text. A row's button
 * returns that order at once, while tapping the row opens BeforehandOrderDetailsActivity with
 * request code 1 and forwards its result from onActivityResult. The tapped row's customer is kept
 * in fields between those two steps, because onActivityResult takes the customer from those fields
 * rather than from the returned data.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.View.adapter.CorrelationOrderNumAdapter;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 选择单号关联
 */
public class CorrelationOrderNumActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; loadOrders appends to it and clears it only on a
     * page-1 reply.
     */
    private List<ShippedListEntity> orderList = new ArrayList<>();
    /**
     * Page to request next: it starts at 1, load-more raises it, refresh resets it, and
     * onLoadFailed rolls it back when a later page fails.
     */
    private int pageNo = 1;
    private CorrelationOrderNumAdapter adapter;
    /**
     * Customer of the last tapped row, kept so onActivityResult can add it to the result.
     */
    private long customerId;
    private String customerName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_correlation_order_num;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择单号关联");

        adapter = new CorrelationOrderNumAdapter(R.layout.item_correlation_order_num, orderList);
        // The button returns the row's values directly, without opening the detail screen.
        adapter.setOnButtonClickListener((orderId, orderNo, customerId, customerName, drawerId, notice) -> {
            returnResult(orderId, orderNo, customerId, customerName, drawerId, notice);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Saved before the detail screen starts, because its result is merged with these
            // values in onActivityResult.
            customerId = orderList.get(position).getCustomerId();
            customerName = orderList.get(position).getCustomerName();
            startPageForResult(new Intent(activityContext, BeforehandOrderDetailsActivity.class)
                    .putExtra("id", orderList.get(position).getId())
                    .putExtra("orderNo", orderList.get(position).getOrderNo())
                    .putExtra("drawerId", orderList.get(position).getDrawerId())
                    .putExtra("notice", orderList.get(position).getNotice()), 1);
        });
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty_view);
        // Load-more advances the page before fetching; e.g. after page 1 returned all 15 rows,
        // scrolling to the end asks for page 2.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadOrders();
        }, rvList);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1, so the reply replaces the list instead of being
            // appended to it.
            pageNo = 1;
            loadOrders();
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Search goes through autoRefresh, so it reaches loadOrders through the refresh
                // listener with pageNo reset to 1. Returning false leaves the editor action
                // unconsumed.
                refreshLayout.autoRefresh();
            }
            return false;
        });
        loadOrders();
    }

    private void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size of 15 must match the 15 that onSuccess uses to decide whether more pages
        // exist.
        params.put("pageSize", 15);
        // Blank or whitespace-only search text is left out of the request entirely.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            params.put("search", etSearch.getText().toString().trim());
        }
        params.put("orderType", 3);

        Map<String, Object> map = RequestParamsBuilder
                .getInstance()
                .buildParams(this, params);

        compositeDisposable.add(new WarehouseRepository()
                .getShippedList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ShippedListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ShippedListEntity>> response) {
                        if (response.getCode() == 200) {
                            if (pageNo == 1 && orderList.size() > 0) {
                                orderList.clear();
                            }
                            orderList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // A short page means the last page was reached, so load-more is ended;
                            // e.g. 9 rows against a page size of 15 ends it, while exactly 15 rows
                            // keeps it enabled.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // A non-200 code is handled like a network error: refresh stops and
                            // the page number is rolled back.
                            onLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    onLoadFailed();
                    new ErrorConsumer(this).accept(throwable);
                })
        );

    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        // E.g. when page 3 fails, pageNo drops back to 2, so the next load-more asks for page 3
        // again; a failed page 1 leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the detail screen opened by a row tap, is forwarded; other results
        // are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Order values come from the detail screen's data and default to 0 when absent, while
            // the customer comes from the fields saved on the row tap.
            intent.putExtra("orderId", data.getLongExtra("orderId", 0));
            intent.putExtra("orderNo", data.getStringExtra("orderNo"));
            intent.putExtra("customerId", customerId);
            intent.putExtra("customerName", customerName);
            intent.putExtra("drawerId", data.getIntExtra("drawerId", 0));
            intent.putExtra("notice", data.getIntExtra("notice", 0));
            setResult(RESULT_OK, intent);
            exitWithConfirm();
        }
    }

    /**
     * Builds the same extras as onActivityResult, so the caller reads one set of keys whichever
     * way the order was chosen.
     */
    private void returnResult(long orderId, String orderNo, long customerId, String customerName, int drawerId, int notice) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("customerId", customerId);
        intent.putExtra("customerName", customerName);
        intent.putExtra("drawerId", drawerId);
        intent.putExtra("notice", notice);
        setResult(RESULT_OK, intent);
        exitWithConfirm();
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
