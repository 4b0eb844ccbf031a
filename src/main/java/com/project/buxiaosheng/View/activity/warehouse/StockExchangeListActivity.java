/*
 * Paged list of stock-transfer records that opens StockExchangeDetailActivity for a tapped row.
 * Search text, a date range from the calendar popup and load-more scrolling all change the shared
 * paging and filter fields and then call loadData, which sends them to one of two endpoints chosen
 * by the isMore intent flag. Both request paths replace the rows when pageNo is 1, append
 * otherwise, and step pageNo back after a failed later page.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StockConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StockExchangeListAdapter;
import com.project.buxiaosheng.View.pop.OnlyCalendarNoShadowPop;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockExchangeListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.toolBar)
    View toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page counter; every new search or date choice resets it to 1, and load-more raises
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Start and end dates are sent as empty strings until a full range is picked, and reset to
     * empty when the popup returns fewer than two dates.
     */
    private String startDate = "";
    private String endDate = "";
    private String productName = "";
    private List<StockConvertListEntity> stockList = new ArrayList<>();
    private StockExchangeListAdapter adapter;
    /**
     * Read once from the intent; true routes requests to getStockConvertRecords with a business
     * id, false to getStockConvertList.
     */
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_exchange_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("仓库互转列表");
        isMore = getIntent().getBooleanExtra("isMore", false);
        ivSearch.setImageResource(R.drawable.order_filter);
        tvTime.setText("全部");
        // Only the search IME action reloads; returning false leaves the action unconsumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Page resets before the reload so the results replace the old rows instead of
                // being appended.
                pageNo = 1;
                productName = etSearch.getText().toString();
                loadData();
            }
            return false;
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockExchangeListAdapter(R.layout.item_stock_exchange, stockList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_no_data);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, StockExchangeDetailActivity.class);
            // The order number goes under "id", which the detail screen reads as its orderNo.
            intent.putExtra("id", stockList.get(position).getOrderNo());
            startPage(intent);
        });

        // Load-more increases pageNo before the request; a failed request lowers it again,
        // so the next try asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadData();
        }, rvList);
        loadData();
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.ivSearch:
                OnlyCalendarNoShadowPop pop = new OnlyCalendarNoShadowPop(this);
                pop.showBelow(toolBar);
                pop.setOnResultListener(result -> {
                    // A full range needs two dates; with fewer, the date filter is cleared, tvTime
                    // shows today's date and a toast asks for an end date, yet the list still
                    // reloads without a date filter.
                    if (result.size() > 1){
                        startDate = result.get(0);
                        endDate = result.get(1);
                        tvTime.setText(String.format("%s 至 %s", startDate, endDate));
                    } else {
                        startDate = "";
                        endDate = "";
                        tvTime.setText(DateUtils.getInstance().getCurrentDate());
                        showToast("请选择结束时间");
                    }
                    pageNo = 1;
                    loadData();
                });
                break;
        }
    }

    private void rollBackPage() {
        // Page 1 is never stepped back, so a failed first load stays on page 1; a failed page 3
        // sets pageNo to 2 and marks load-more failed, so the next load-more asks for page 3
        // again.
        if (pageNo > 1){
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void loadData() {
        if (isMore){
            loadStockConvertRecords();
        } else {
            loadStockConvertList();
        }
    }

    private void loadStockConvertList() {
        Map<String, Object> param = new HashMap<>();
        param.put("endDate", endDate);
        param.put("startDate", startDate);
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        param.put("productName", productName);
        param = RequestParamsBuilder.getInstance().buildParams(this, param);
        new StockApi().getStockConvertList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<StockConvertListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<StockConvertListEntity>> response) {
                        // Only page 1 showed the waiting view in onSubscribe, so only page 1 hides
                        // progress; later pages rely on the adapter's load-more state.
                        if (pageNo == 1){
                            hideProgress();
                        }
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200){
                                // Page 1 replaces the rows: a new search after 30 loaded rows
                                // shows only its own first 15, while page 2 appends its rows to
                                // those already shown.
                                if (pageNo == 1 && stockList.size() > 0){
                                    stockList.clear();
                                }
                                stockList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page tells the adapter there is nothing more to load;
                                // any non-empty page, even one shorter than pageSize, lets the
                                // next scroll request pageNo + 1.
                                if (response.getData().size() > 0){
                                    adapter.loadMoreComplete();
                                } else{
                                    adapter.loadMoreEnd();
                                }
                            } else{
                                rollBackPage();
                                showToast(response.getMessage());
                            }

                        } else {
                            rollBackPage();
                            showToast("获取库存互转列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base class handles the error, the page counter is stepped back
                        // as for a failed response.
                        super.onError(e);
                        rollBackPage();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The blocking waiting view appears only for page 1; load-more pages show
                        // none.
                        if (pageNo == 1){
                            showWaiting();
                        }
                    }
                });
    }

    /**
     * 带 businessId 查询库存互转记录
     */
    private void loadStockConvertRecords() {
        Map<String, Object> param = new HashMap<>();
        param.put("endDate", endDate);
        param.put("startDate", startDate);
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        param.put("productName", productName);
        // businessId comes from UserManager; the other fields and all response handling match
        // loadStockConvertList.
        param.put("businessId", UserManager.getInstance().getBusinessId(this));
        param = RequestParamsBuilder.getInstance().buildParams(this, param);
        new StockApi().getStockConvertRecords(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<StockConvertListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<StockConvertListEntity>> response) {
                        if (pageNo == 1){
                            hideProgress();
                        }
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200){
                                if (pageNo == 1 && stockList.size() > 0){
                                    stockList.clear();
                                }
                                stockList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                if (response.getData().size() > 0){
                                    adapter.loadMoreComplete();
                                } else{
                                    adapter.loadMoreEnd();
                                }
                            } else{
                                rollBackPage();
                                showToast(response.getMessage());
                            }

                        } else {
                            rollBackPage();
                            showToast("获取库存互转列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rollBackPage();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pageNo == 1){
                            showWaiting();
                        }
                    }
                });
    }
}
