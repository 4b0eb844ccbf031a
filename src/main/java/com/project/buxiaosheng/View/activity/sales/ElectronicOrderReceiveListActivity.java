/*
 * Lists the payment receipts of electronic order sheets in a list that loads page by page and
 * supports pull-to-refresh. The list can be filtered by a name search, a date range and the
 * "bankId" intent extra. Every reload goes through loadPage, which builds its query from the
 * shared fields searchName, startDate, endDate and currentPage. A search edit, a refresh, a date
 * choice or a load-more call sets those fields and then calls loadPage. Results collect in
 * receipts, the list the adapter was built with: page 1 replaces its contents and later pages
 * append to it. Tapping a row opens its detail screen, and the adapter's cancel action fetches the
 * approvers and submits the chosen one for that receipt.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AccountListEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ElectronicOrderReceiveListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DebounceHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子码单到账列表
 */
public class ElectronicOrderReceiveListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * 选择的日期
     */
    private List<String> selectedDates = new ArrayList<>();

    /**
     * Page counter shared by every loader. Search, refresh and date changes reset it to 1, and
     * load-more raises it before the request.
     */
    private int currentPage = 1;
    /**
     * A null or empty value means no date bound: loadPage leaves the parameter out in that case.
     */
    private String startDate, endDate;
    /**
     * Receives every edit of the search box and hands the text to onSearchChanged through the
     * listener set in initData. It is bound to the main looper.
     */
    private DebounceHandler searchHandler;
    /**
     * The adapter is built with this same instance, so the code only clears it and appends to it,
     * then calls notifyDataSetChanged.
     */
    private List<AccountListEntity.ListBean> receipts = new ArrayList<>();
    private ElectronicOrderReceiveListAdapter orderAdapter;
    /**
     * Null until the first edit, and loadPage sends it even when it is null.
     */
    private String searchName;
    @BindView(R.id.toolBar)
    View mToolBar;

    public ElectronicOrderReceiveListActivity() {
        searchHandler = new DebounceHandler(Looper.getMainLooper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_receive_list;
    }


    @Override
    protected void initData() {
        // tvTime shows today's date, but startDate and endDate stay null, so the first load is not
        // limited by date.
        tvTitle.setText("电子码单到账列表");
        tvTime.setText(DateUtils.getInstance().formatDate(new Date()));
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The whole current text is scheduled on each edit, not just the change.
                searchHandler.schedule(s.toString());
            }
        });
        searchHandler.setListener(this::onSearchChanged);
        orderAdapter = new ElectronicOrderReceiveListAdapter(receipts);
        orderAdapter.bindToRecyclerView(rvList);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        orderAdapter.setOnItemClickListener(this::onItemClick);
        orderAdapter.setOnLoadMoreListener(this::onLoadMore, rvList);
        // The first request runs only after the adapter and all listeners are attached, so its
        // result has a list to fill.
        loadPage(currentPage);
        orderAdapter.setOnCancelClickListener(this::showApproverPicker);
    }

    /**
     * 弹出审批人选择对话框
     */
    private void showApproverPicker(long receiptId) {
        // Fetches the approver list with only the common parameters. On code 200 it turns each
        // entry into an option of member name and id and shows them in a dialog. Choosing one
        // calls submitApproval with that option's value and the receiptId given by the adapter's
        // cancel click.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new ApproverApi().getApproverList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(this::onApproverLoadStart)
                .doOnComplete(ElectronicOrderReceiveListActivity.this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> options = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                OptionItem optionItem = new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId());
                                options.add(optionItem);
                            }
                            OptionListDialog optionListDialog = new OptionListDialog(activityContext, options);
                            optionListDialog.buildAndShow();
                            optionListDialog.setOnOptionSelectedListener(approver -> submitApproval(approver.getValue(), receiptId));
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The signature fits the doOnSubscribe consumer, which may throw Exception, so the waiting
     * indicator appears when the request is subscribed.
     */
    private void onApproverLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 提交审批请求（选择审批人后提交）
     */
    private void submitApproval(long approverId, long receiptId) {
        // Sends the chosen approver together with the receipt id. On success, autoRefresh fires
        // onRefresh, which reloads page 1 so the list reflects the new state.
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("id", receiptId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new FinanceApi().submitIncome(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(this::onSubmitStart)
                .doOnComplete(ElectronicOrderReceiveListActivity.this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("提交审批成功");
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void onSubmitStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 按名称搜索
     */
    private void onSearchChanged(String name) {
        // Resetting to page 1 makes loadPage clear receipts before adding results, so hits for the
        // new name are not mixed with earlier pages.
        searchName = name;
        currentPage = 1;
        loadPage(currentPage);
    }

    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // The layout argument is not needed: the reload is always from page 1.
        currentPage = 1;
        loadPage(currentPage);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes receipts, which backs the adapter rows. The receipt's id goes to
        // the detail screen as the "id" extra.
        startPage(new Intent(this, ElectronicOrderReceiveDetailActivity.class).putExtra("id", receipts.get(position).getReceiptId()));
    }

    /**
     * 上拉加载加载
     */
    private void onLoadMore() {
        // The counter goes up before the request, and a failed request rolls it back.
        loadPage(++currentPage);
    }

    /**
     * Undoes the early increment of onLoadMore. For example, when a request for page 3 fails, the
     * counter goes back to 2 and the adapter shows its load-more failure state. A failure while on
     * page 1 changes nothing here.
     */
    private void onPageLoadFailed() {
        if (currentPage > 1) {
            currentPage--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * pageNo is captured by the callback, so the end-of-data and clear-list checks use the page
     * that was requested, not whatever currentPage holds when the reply arrives.
     */
    private void loadPage(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("searchName", searchName);
        // Read from the launching intent on every load; it is 0 when the extra is absent.
        int bankId = getIntent().getIntExtra("bankId",0);
        params.put("bankId", bankId);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(ElectronicOrderReceiveListActivity.this, params);
        compositeDisposable.add(new OrderApiImpl().getAccountList(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                })
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<AccountListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AccountListEntity> response) {
                        if (response.getCode() == 200) {
                            // Only page 1 clears the list; every other page appends to it.
                            if (pageNo == 1) {
                                if (receipts.size() > 0) {
                                    receipts.clear();
                                }
                            }
                            receipts.addAll(response.getData().getList());
                            orderAdapter.notifyDataSetChanged();
                            // With totalPage 3, page 3 calls loadMoreEnd and stops further
                            // load-more calls, while page 2 calls loadMoreComplete so the next
                            // scroll requests page 3.
                            if (response.getData().getTotalPage() == pageNo) {
                                orderAdapter.loadMoreEnd();
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-200 reply is treated like a failed load: a toast is shown, the
                            // counter is rolled back, and the refresh is finished as unsuccessful.
                            showToast(response.getMessage());
                            onPageLoadFailed();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @OnClick({R.id.iv_back, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;

            case R.id.ll_time:
                // The popup opens with the current selection, so it reflects earlier picks.
                DatePopup datePopup = new DatePopup(ElectronicOrderReceiveListActivity.this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The selection is emptied before it is checked. If the popup returns zero
                        // dates or more than two, the selection is left empty while startDate and
                        // endDate keep their old values, and no reload runs.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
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
                            // A null list clears the date filter: empty strings make loadPage
                            // leave out both bounds, and the label shows "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        currentPage = 1;
                        loadPage(currentPage);
                    }

                    @Override
                    public void onCleared() {
                        // Clearing closes this popup and opens DateFilterPopup in its place on the
                        // UI thread. That popup's result goes through onDateSelected.
                        runOnUiThread(()->showFilterPopup(datePopup));
                    }

                    private void showFilterPopup(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(mToolBar);
                        filterPopup.setOnResultListener(dates -> {
                            // The returned list replaces selectedDates instead of being copied
                            // into it, so the next DatePopup is seeded with that list.
                            selectedDates = dates;
                            onDateSelected(dates);
                        });
                    }
                });
                break;
        }
    }

    /**
     * 日期筛选 回调
     */
    private void onDateSelected(List<String> dates) {
        // Maps the filter result to the bounds: two dates "A", "B" give start A, end B and the
        // label "A 至 B"; one date "A" gives start and end A; an empty list clears both bounds and
        // shows "可筛选时间". Page 1 is then reloaded.
        StringBuilder sb = new StringBuilder();
        if (dates.size() == 2) {
            for (int i = 0; i < dates.size(); i++) {
                if (i != 0) {
                    sb.append(" 至 ");
                }
                sb.append(dates.get(i));
                if (i == 0) {
                    startDate = dates.get(0);
                } else {
                    endDate = dates.get(1);
                }
            }
        } else if (dates.size() == 1) {
            startDate = dates.get(0);
            endDate = dates.get(0);
            sb.append(dates.get(0));
        } else {
            sb.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        currentPage = 1;
        loadPage(currentPage);
        tvTime.setText(sb.toString());
    }
}
