/*
 * Shows a paged list of receipts that can be narrowed by type, date range, search keyword and, for
 * users whose role type is not 1, their company shop id. Each filter change writes its field, sets
 * pageNo to 1 and calls loadList, which builds the request from all of these fields. A first page
 * replaces the rows and later pages are appended. A row's cancel action loads the approvers, lets
 * the user pick one in a dialog and submits the record for approval. A successful submit, or a
 * return from the detail screen with RESULT_OK, triggers a pull-to-refresh that reloads page 1.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReceiptListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.View.pop.SingleFilterPopup;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiptListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_date_filter)
    ImageView ivDateFilter;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content)
    View mRootView;
    /**
     * The adapter is built on this same list object, so it is only cleared and appended in place,
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<ReceiptListEntity> receiptList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_list;
    }

    @Override
    protected void initData() {
        // The guard keeps the options from being added twice if initData runs again; -1 is never
        // sent to the server, while the other values go out as the type parameter.
        if (filterItems.size() == 0) {
            filterItems.add(new FilterItem(-1, "全部"));
            filterItems.add(new FilterItem(0, "客户收款单"));
            filterItems.add(new FilterItem(1, "调整金额"));
            filterItems.add(new FilterItem(2, "其他收入"));
            filterItems.add(new FilterItem(4, "厂商收款单"));
        }
        tvTitle.setText("收款单列表");
        ivSearch.setImageResource(R.mipmap.ic_toolbar_filter);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiptListAdapter(R.layout.item_receipt_list, receiptList);
        adapter.bindToRecyclerView(rvList);
        // Passing rvList lets the adapter call loadNextPage when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        adapter.setOnCancelClickListener(this::showApproverPicker);
        adapter.setOnItemClickListener(this::openDetail);
        adapter.setEmptyView(R.layout.item_empty_list);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit reschedules the debouncer with the latest text; searchByKeyword, set
                // as its listener just below, runs only after the typing pauses.
                searchDebouncer.schedule(s.toString());
            }
        });
        searchDebouncer.setListener(this::searchByKeyword);
        tvDate.setText("全部");


        // Role type 1 leaves companyShopId at 0, which loadList leaves out of the request, so
        // those users see receipts from every shop.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        loadList();
        refreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * id is the receipt record chosen in the adapter; it travels through the dialog callback to
     * submitApproval as the record id.
     */
    private void showApproverPicker(long id) {
        RequestParamsBuilder requestParamsBuilder = RequestParamsBuilder.getInstance();
        Map<String, Object> map = requestParamsBuilder.buildParams(this, new HashMap<>());
        compositeDisposable.add(new ApproverApi().getApproverList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForApprovers)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> bean) {
                        // Only code 200 opens the picker; each approver becomes an option labelled
                        // with the member name and valued with the approver id.
                        if (bean.getCode() == 200) {
                            List<OptionItem> data = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                OptionItem entity = new OptionItem(bean.getData().get(i).getMemberName(), bean.getData().get(i).getId());
                                data.add(entity);
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, data);
                            dialog.show();
                            // The confirm callback passes the chosen approver and the remark typed
                            // in the dialog.
                            dialog.setOnConfirmListener((item, remark) -> {
                                ReceiptListActivity.this.submitForApprover(id, item, remark);
                            });
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Matches doOnSubscribe's consumer shape; the disposable is ignored and only the waiting
     * indicator is shown.
     */
    private void showLoadingForApprovers(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Same shape as showLoadingForApprovers, used for the submit request.
     */
    private void showLoadingForApprove(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void submitForApprover(long id, OptionItem item, String remark) {
        submitApproval(item.getValue(), id, remark);
    }

    /**
     * Sends approverId, the record id and approvalRemark, merged with the common parameters by
     * buildParams.
     */
    private void submitApproval(long approverId, long recordId, String remark) {
        FinanceApi requestApi = new FinanceApi();
        Map<String, Object> p = new HashMap<>();
        p.put("approverId", approverId);
        p.put("id", recordId);
        p.put("approvalRemark", remark);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, p);
        compositeDisposable.add(requestApi.submitIncome(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForApprove)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("提交审批成功");
                            if (refreshLayout != null) {
                                // autoRefresh fires the refresh listener, so the list reloads from
                                // page 1 and shows the record's new state.
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Pull-to-refresh handler; the layout argument is not used.
     */
    private void refreshList(RefreshLayout v) {
        pageNo = 1;
        loadList();
    }

    private void filterByType(int type) {
        this.filterType = type;
        this.pageNo = 1;
        loadList();
    }

    private void searchByKeyword(String keyword) {
        this.searchKeyword = keyword;
        this.pageNo = 1;
        loadList();
    }

    /**
     * position indexes receiptList directly, which holds because the adapter displays that same
     * list.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ReceiptDetailActivity.class);
        intent.putExtra("id", this.receiptList.get(position).getId());
        intent.putExtra("type", this.receiptList.get(position).getType());
        intent.putExtra("showPrint", true);
        // Request code 100 is the one onActivityResult checks before refreshing.
        startPageForResult(intent, 100);
    }

    private void loadNextPage() {
        // pageNo moves forward before the request; if it fails, onListFailed moves it back. For
        // example, 3 becomes 4, the load fails, and pageNo returns to 3 so the next scroll asks
        // for page 4 again.
        pageNo++;
        loadList();
    }

    private void loadList() {
        Map<String, Object> p = new HashMap<>();
        p.put("pageNo", pageNo);
        // Fixed page size of 15 rows.
        p.put("pageSize", 15);
        if (filterType != -1) {
            p.put("type", filterType);
        }
        if (!TextUtils.isEmpty(startDate)) {
            p.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            p.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            p.put("search", searchKeyword);
        }
        // 0 means no shop filter.
        if (companyShopId != 0) {
            p.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, p);
        FinanceApi requestApi = new FinanceApi();
        // The callback uses this copy rather than pageNo, which a later refresh or scroll may have
        // changed by the time the response arrives.
        final int requestPage = pageNo;
        // A first-page load (refresh, filter, search) drops the request still in flight, so its
        // stale rows never land; a next page leaves a refresh in flight alone.
        if (requestPage == 1 && listRequest != null) {
            listRequest.dispose();
        }
        // doOnError runs onListFailed for transport failures before ErrorConsumer reports the
        // error.
        listRequest = requestApi.listReceipts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> onListFailed(requestPage))
                .subscribe(new ResponseObserver<ApiResponse<List<ReceiptListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ReceiptListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Only a first-page response clears the old rows; any other page is
                            // appended.
                            if (requestPage == 1) {
                                if (receiptList.size() > 0) {
                                    receiptList.clear();
                                }
                            }
                            receiptList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Load-more ends only on an empty page. With 20 records, page 1
                            // returns 15 and page 2 returns 5, both marked complete, then page 3
                            // returns 0 and loadMoreEnd stops further loading.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // Called on every successful response, including later pages, so any
                            // running refresh indicator stops.
                            refreshLayout.finishRefresh();
                        } else {
                            // On a server error, a failed loadNextPage rolls pageNo back so the
                            // same page is asked for again.
                            onListFailed(requestPage);
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(listRequest);

    }

    /**
     * finishRefresh(false) ends the indicator as failed. A page-1 failure leaves pageNo at 1,
     * while a later page steps it back and tells the adapter the load failed so it can be retried.
     */
    private void onListFailed(int requestPage) {
        refreshLayout.finishRefresh(false);
        if (requestPage > 1) {
            pageNo = requestPage - 1;
            adapter.loadMoreFail();
        }
    }

    /**
     * Reached when the DatePopup is cleared: that popup is dismissed and a DateFilterPopup opens,
     * seeded with the current dateRange.
     */
    private void showDateFilter(DatePopup datePopup) {
        datePopup.dismiss();
        DateFilterPopup popup = new DateFilterPopup(activityContext, dateRange);
        popup.showAsDropDown(ivDateFilter);
        popup.setOnResultListener(list -> {
            dateRange = list;
            tvDate.setText(DateUtils.getInstance().formatDateRange(dateRange));
            // One date filters a single day (start equals end), two give a range, and any other
            // count clears both dates so loadList sends no date parameters.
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
            pageNo = 1;
            loadList();
        });
    }

    /**
     * Current date selection, passed to both popups so they open with it.
     */
    private List<String> dateRange = new ArrayList<>();

    private ReceiptListAdapter adapter;

    private Disposable listRequest;

    private int pageNo = 1;
    /**
     * -1 means all types; loadList omits the type parameter for it.
     */
    private int filterType = -1;
    private List<FilterItem> filterItems = new ArrayList<>();
    /**
     * Empty dates and keyword are left out of the request.
     */
    private String endDate = "";
    private String startDate = "";
    private String searchKeyword = "";
    /**
     * Bound to the main looper, so the debounced search and its loadList run on the UI thread.
     */
    private DebounceHandler searchDebouncer = new DebounceHandler(Looper.getMainLooper());
    private int companyShopId = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail screen opened by openDetail, with RESULT_OK, reloads the
        // list.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_date_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                SingleFilterPopup popup = new SingleFilterPopup(ReceiptListActivity.this, filterItems);
                // The popup opens at the end edge of the root view, and a selection reloads page 1
                // through filterByType.
                popup.showAtGravity(mRootView, Gravity.END);
                popup.setOnSelectListener(this::filterByType);
                break;
            case R.id.iv_date_filter:
                DatePopup datePopup = new DatePopup(ReceiptListActivity.this, dateRange);
                datePopup.showAsDropDown(ivDateFilter);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        // The old selection is always cleared first. A null list means all dates
                        // and resets the label to 全部, one or two dates set the range, and any
                        // other count shows a toast and returns without reloading.
                        dateRange.clear();
                        if (dateList != null) {
                            dateRange.addAll(dateList);
                            if (dateList.size() == 1) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(0);
                                tvDate.setText(dateList.get(0));
                            } else if (dateList.size() == 2) {
                                startDate = dateList.get(0);
                                endDate = dateList.get(1);
                                tvDate.setText(String.format("%s 至 %s", dateList.get(0), dateList.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Switches to the DateFilterPopup, posting the work to the UI thread
                        // through runOnUiThread.
                        runOnUiThread(() -> showDateFilter(datePopup));
                    }
                });
                break;
        }
    }
}
