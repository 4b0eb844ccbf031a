/*
 * Lists bank transfers page by page, filtered by search text and an optional date range, and opens
 * the detail screen for a tapped row. Every load goes through loadList, which reads the shared
 * fields pageNo, searchName, startDate and endDate, so callers set those first. Typing,
 * pull-to-refresh and a new date filter reset pageNo to 1, while load-more increments it. A page-1
 * response replaces transferList and later pages are appended; a page shorter than 15 rows ends
 * load-more. On failure, onLoadFailed closes the refresh indicator and steps pageNo back.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.BankConvertListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BankConvertListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行互转
 */
public class BankTransferListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.refresh_layout)
        SmartRefreshLayout refreshLayout;

    /**
     * Built over the same transferList instance, so rows appear after the list changes and
     * notifyDataSetChanged runs.
     */
    private BankConvertListAdapter adapter;

    /**
     * Empty start and end dates send no date range, which the "全部" label reflects.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * 1-based page number sent as pageNo.
     */
    private int pageNo = 1;
    private String searchName = "";

    /**
     * Backing list shared with the adapter, and item clicks index into it by adapter position.
     */
    private List<BankConvertListEntity> transferList = new ArrayList<>();

    /**
     * Passed to the date popups so they open showing the current selection.
     */
    private List<String> selectedDates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_transfer_list;
    }


    @Override
    protected void initData() {
        tvTitle.setText("银行互转列表");
        // The search icon opens the date filter popup, while text search is driven by etSearch.
        ivSearch.setImageResource(R.mipmap.search_icon);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankConvertListAdapter(R.layout.item_bank_convert_list, transferList);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_data_empty);
        // Reaching the end of the list calls loadNextPage.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts at page 1 with the whole current text, so each
                // keystroke sends a new request.
                pageNo = 1;
                searchName = etSearch.getText().toString();
                loadList();
            }
        });

        tvTime.setText("全部");
        // The first load runs before the refresh listener is set below.
        loadList();

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        // The company id comes from the stored user info.
        params.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        params.put("endDate", endDate);
        params.put("pageNo", pageNo);
        // 15 matches the threshold at the short-page check below.
        params.put("pageSize", 15);
        params.put("searchName", searchName);
        params.put("startDate", startDate);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance()
                .buildParams(BankTransferListActivity.this, params);

        compositeDisposable.add(new FinanceApi()
                .listBankConverts(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<BankConvertListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<BankConvertListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list. For example, a refresh after three pages
                            // (45 rows) clears those rows and shows only the new first 15.
                            if (pageNo == 1) {
                                if (transferList.size() > 0) {
                                    transferList.clear();
                                }
                            }

                            transferList.addAll(response.getData());

                            adapter.notifyDataSetChanged();

                            // With 15 rows more may exist, so loading stays enabled; with 9 rows
                            // loadMoreEnd stops it. When the final page is exactly 15 rows, the
                            // following request returns 0 rows and ends it.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                            // Closes the pull-to-refresh indicator after any successful page,
                            // whichever action started the load.
                            refreshLayout.finishRefresh();

                        } else {
                            // The refresh is marked as failed; a failed load-more rolls pageNo
                            // back and is marked as failed so it can be retried.
                            onLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    // Network or parsing errors get the same rollback before ErrorConsumer reports
                    // them.
                    onLoadFailed();
                    new ErrorConsumer(this).accept(throwable);
                }));
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        refreshLayout.finishRefresh(false);
        // If loading page 3 fails, pageNo goes back to 2, so the next load-more asks for page 3
        // again. A page-1 failure leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo -= 1;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        // Both icons share this handler, so the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:

                DatePopup datePopup = new DatePopup(BankTransferListActivity.this, selectedDates);
                datePopup.showAsDropDown(mRootView);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {

                        // Cleared first so the copy below replaces the old selection instead of
                        // adding to it.
                        selectedDates.clear();

                        if (dates != null) {
                            selectedDates.addAll(dates);

                            // One date is treated as a single-day range, with start and end equal.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count, including zero, shows a toast and returns
                                // before any refresh.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result removes the date filter.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // autoRefresh fires the refresh listener, which resets pageNo to 1 and
                        // reloads.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {

                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup
                                    (activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(mRootView);
                            dateFilterPopup.setOnResultListener(strings -> {
                                // The result list replaces the selectedDates reference, so later
                                // popups receive this list.
                                selectedDates = strings;

                                // DateUtils.formatDateRange builds the label from the chosen
                                // dates.
                                tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));

                                if (strings.size() == 1) {
                                    startDate = strings.get(0);
                                    endDate = startDate;
                                } else if (strings.size() == 2) {
                                    startDate = strings.get(0);
                                    endDate = strings.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }

                                // This path reloads directly rather than through autoRefresh, so
                                // no refresh animation runs.
                                pageNo = 1;
                                loadList();
                            });
                        });
                    }
                });
                break;
        }
    }

    private void loadNextPage() {
        // Incremented before loading. onLoadFailed undoes it if the page fails.
        pageNo += 1;
        loadList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(activityContext, BankTransferDetailActivity.class);
        // Only "id" is passed, so the detail screen finds no order number and looks the record up
        // by id.
        intent.putExtra("id", transferList.get(position).getId());
        startPage(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The refreshLayout argument is unused. A refresh always restarts at page 1 with the
        // current filters.
        pageNo = 1;
        loadList();
    }
}
