/*
 * Lists payment orders one page of 15 at a time. The list can be filtered by type and by date
 * range, searched by keyword, and, except for role type 1, limited to the user's company shop. All
 * of these reload page 1 through loadList, which builds its parameters from the current filter
 * fields. Pull-to-refresh, the filter popups, typing in the search box and returning from the
 * detail screen with RESULT_OK all restart at page 1. Load-more moves to the next page, and
 * onListFailed moves it back if that page fails. Tapping a row's cancel button fetches the
 * approvers, shows a picker with a remark field, and submits the chosen approver with the remark
 * for the row's id.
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
import com.project.buxiaosheng.Entity.PaymentListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReceiptOrderAdapter;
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
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款单列表
 */
public class ReceiptOrderListActivity extends BaseActivity {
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
     * Holds every row loaded so far. The adapter keeps this same instance, so page 1 clears it and
     * later pages append to it.
     */
    private List<PaymentListEntity> paymentList = new ArrayList<>();
    private ReceiptOrderAdapter adapter;
    /**
     * Keeps the dates last chosen in DatePopup so the popup can open with them. It is cleared
     * whenever the date filter is reset.
     */
    private List<String> dateRange = new ArrayList<>();
    /**
     * The options for the type filter. The value -1 stands for all types; it is never sent to the
     * server, and loadList simply omits "type" for it.
     */
    private List<FilterItem> filterItems = new ArrayList<>();
    /**
     * The most recent list subscription. loadList keeps it so that a new page-1 load can dispose a
     * request that is still in flight.
     */
    private Disposable listRequest;
    /**
     * The page the next loadList will request, starting at 1. onListFailed moves it back if a
     * later page fails.
     */
    private int pageNo = 1;
    private int filterType = -1;
    /**
     * startDate and endDate are empty when there is no date filter. Each one is sent only when it
     * is non-empty.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchKeyword = "";
    /**
     * This stays 0 for role type 1, and 0 means the companyShopId parameter is left out.
     */
    private int companyShopId = 0;
    /**
     * Text changes go through this DebounceHandler. Its listener, searchByKeyword, is what
     * actually reloads the list.
     */
    private DebounceHandler searchDebouncer = new DebounceHandler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_order_list;
    }

    @Override
    protected void initData() {
        // The order in which these are added is the order they appear in SingleFilterPopup. The
        // first number of each is the type value later passed to filterByType.
        filterItems.add(new FilterItem(-1, "全部"));
        filterItems.add(new FilterItem(0, "供货商付款"));
        filterItems.add(new FilterItem(1, "生产商付款"));
        filterItems.add(new FilterItem(2, "加工商付款"));
        filterItems.add(new FilterItem(3, "调整金额"));
        filterItems.add(new FilterItem(4, "资产管理商付款"));
        filterItems.add(new FilterItem(6, "客户退款"));
        tvTitle.setText("付款单列表");
        ivSearch.setImageResource(R.mipmap.ic_toolbar_filter);
        tvDate.setText("全部");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiptOrderAdapter(R.layout.item_receipt_order, paymentList);
        adapter.bindToRecyclerView(rvList);
        // The load-more listener loads the next page. The cancel listener receives a row's id and
        // opens the approver picker.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        adapter.setOnCancelClickListener(this::showApproverPicker);
        adapter.setOnItemClickListener(this::openDetail);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit only schedules the keyword with the debouncer. No request is sent
                // directly from here.
                searchDebouncer.schedule(s.toString());
            }
        });
        searchDebouncer.setListener(this::searchByKeyword);

        // Every role except type 1 has its list limited to the shop id from UserManager.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }
        // The first page is loaded once all filters are at their defaults: every type, no dates,
        // no keyword, and the shop id if one was set.
        loadList();
        refreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * Revoking a payment goes through approval: the user picks an approver and adds a remark.
     */
    private void showApproverPicker(long id) {
        // The approver list is requested using only the common parameters added by
        // RequestParamsBuilder.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ApproverApi().getApproverList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> bean) {
                        if (bean.getCode() == 200) {
                            List<OptionItem> data = new ArrayList<>();
                            // Each approver becomes an OptionItem, with the member name as its
                            // label and the approver id as its value. An empty list still opens
                            // the dialog, which then has no options.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                data.add(new OptionItem(bean.getData().get(i).getMemberName(), bean.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, data);
                            dialog.show();
                            // The listener is set after show(). The dialog passes back the picked
                            // item and a remark, and item.getValue() is used as the approverId.
                            dialog.setOnConfirmListener((item, remark) -> submitApproval(item.getValue(), id, remark));
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Sends approverId, the row's id and the remark. On success it shows a toast and triggers a
     * refresh, which reloads page 1.
     */
    private void submitApproval(long approverId, long recordId, String remark) {
        Map<String, Object> p = new HashMap<>();
        p.put("approverId", approverId);
        p.put("id", recordId);
        p.put("approvalRemark", remark);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, p);
        compositeDisposable.add(new FinanceApi().submitPayment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("提交审批成功");
                            // autoRefresh sets off the SmartRefreshLayout refresh listener,
                            // refreshList, so the change goes through the usual page-1 path. The
                            // refresh is skipped if the view field is null.
                            if (refreshLayout != null) {
                                refreshLayout.autoRefresh();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Has the Consumer<Disposable> shape that doOnSubscribe requires. The disposable argument is
     * not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The RefreshLayout argument is only there so this can serve as the refresh listener. Every
     * refresh goes back to page 1 with the current filters.
     */
    private void refreshList(RefreshLayout v) {
        pageNo = 1;
        loadList();
    }

    /**
     * Stores the chosen type and reloads page 1. Picking 全部 (-1) drops the type parameter.
     */
    private void filterByType(int type) {
        filterType = type;
        pageNo = 1;
        loadList();
    }

    /**
     * Stores the debounced text and reloads page 1. An empty string removes the search parameter.
     */
    private void searchByKeyword(String keyword) {
        searchKeyword = keyword;
        pageNo = 1;
        loadList();
    }

    /**
     * Increases pageNo before loading. For example, if pageNo is 2, page 3 is requested, and if
     * that fails onListFailed sets pageNo back to 2.
     */
    private void loadNextPage() {
        pageNo++;
        loadList();
    }

    /**
     * Opens the detail for the tapped row with request code 100. onActivityResult refreshes the
     * list when that screen returns RESULT_OK.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        startPageForResult(new Intent(this, ReceiptOrderDetailActivity.class)
                .putExtra("id", paymentList.get(position).getId()), 100);
    }

    /**
     * Each parameter is added only when it is set. For example, with type 2, the keyword "abc", no
     * dates and shop 0, the request sends pageNo 1, pageSize 15, type 2 and search "abc".
     */
    private void loadList() {
        Map<String, Object> p = new HashMap<>();
        p.put("pageNo", pageNo);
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
        if (companyShopId != 0) {
            p.put("companyShopId", companyShopId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, p);
        // Captures the page number at the time of the request. Callbacks use it even if pageNo
        // changes before the response arrives.
        final int requestPage = pageNo;
        // A first-page load (refresh, filter, search) drops the request still in flight, so its
        // stale rows never land; a next page leaves a refresh in flight alone.
        if (requestPage == 1 && listRequest != null) {
            listRequest.dispose();
        }
        // Network errors reach onListFailed through doOnError, while a non-200 code reaches it
        // from onSuccess. Both paths get the captured page number.
        listRequest = new FinanceApi().listPayments(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> onListFailed(requestPage))
                .subscribe(new ResponseObserver<ApiResponse<List<PaymentListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PaymentListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Only a page-1 response replaces the rows. Any later page is appended
                            // to them.
                            if (requestPage == 1) {
                                paymentList.clear();
                            }
                            paymentList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // An empty page ends load-more, so the adapter stops asking for more
                            // pages. A non-empty page re-arms load-more for the next page.
                            if (response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // This also runs after a load-more success, so a refresh spinner is
                            // stopped no matter which request finishes.
                            refreshLayout.finishRefresh();
                        } else {
                            onListFailed(requestPage);
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(listRequest);
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onListFailed(int requestPage) {
        // The refresh is marked as failed on every failure. Only a failure on a later page changes
        // paging state.
        refreshLayout.finishRefresh(false);
        // For example, if page 3 fails, pageNo becomes 2 and loadMoreFail shows a retry. The next
        // load-more then asks for page 3 again.
        if (requestPage > 1) {
            pageNo = requestPage - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail screen, request code 100, with RESULT_OK reloads the list,
        // and only while refreshLayout is still bound.
        if (requestCode == 100 && resultCode == RESULT_OK && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_date_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The type popup is anchored to the end edge of the root view. The type it reports
                // goes to filterByType.
                SingleFilterPopup popup = new SingleFilterPopup(this, filterItems);
                popup.showAtGravity(mRootView, Gravity.END);
                popup.setOnSelectListener(this::filterByType);
                break;
            case R.id.iv_date_filter:
                // The popup receives dateRange so it can open with the previous choice already
                // shown.
                DatePopup datePopup = new DatePopup(this, dateRange);
                datePopup.showAsDropDown(ivDateFilter);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        // dateRange is cleared and then refilled from the popup's choice before
                        // the size is checked.
                        dateRange.clear();
                        if (dateList != null) {
                            dateRange.addAll(dateList);
                            // A single date is used as both the start and the end, which filters
                            // the list to that one day.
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
                            // A null selection clears the date filter, and the page-1 reload below
                            // then fetches all dates.
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Clearing closes the popup, removes every date filter and reloads page 1.
                        datePopup.dismiss();
                        dateRange.clear();
                        startDate = "";
                        endDate = "";
                        tvDate.setText("全部");
                        pageNo = 1;
                        loadList();
                    }
                });
                break;
        }
    }
}
