/*
 * Shows a paged list of factory refund orders and lets the user ask to revoke one through an
 * approval step. The list can be filtered by factory name and by a date range. Every list load
 * goes through loadChargeBacks, which reads the shared pageNo, searchFactoryName, startDate and
 * endDate fields. Search, date changes and pull-to-refresh restart at page 1, while load-more
 * moves forward one page and steps back if that page fails. A revoke runs in a fixed order:
 * confirm dialog, approver list request, approver and remark dialog, then submitRevoke, whose
 * success reloads page 1.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FactoryRefundListEntity;
import com.project.buxiaosheng.View.adapter.FactoryChargeBackListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 厂商退单列表Activity
 */

public class FactoryChargeBackListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;       //返回按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;       //标题
    @BindView(R.id.rv_list)
    RecyclerView rvList;    //厂商退单列表
    @BindView(R.id.iv_search)
    ImageView ivSearch;     //日期筛选按钮
    @BindView(R.id.et_search)
    EditText etSearch;      //搜索输入框内容
    @BindView(R.id.tv_time)
    TextView tvTime;        //已选日期显示
    @BindView(R.id.toolBar)
    View mToolBar;          //标题栏
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;   //上下拉刷新控件

    private FactoryChargeBackListAdapter adapter;   //厂商退单列表Adapter
    /**
     * Page counter shared by every list load: set to 1 by refresh and by a successful revoke,
     * raised by load-more, and lowered again when a later page fails.
     */
    private int pageNo = 1;         //页码
    private int pageSize = 15;      //页面容量
    /**
     * Empty or null values are left out of the list request, so an empty string means no filter.
     */
    private String startDate, endDate, searchFactoryName;    //搜索条件
    private List<FactoryRefundListEntity> items = new ArrayList<>();    //厂商退单列表数据
    /**
     * Dates shown in the date popups; onDatesSelected refills this list, while the filter popup
     * result replaces the reference.
     */
    private List<String> selectedDates = new ArrayList<>();             //已选择日期

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("厂商退单列表");

        //初始化搜索工具
        ivSearch.setImageResource(R.mipmap.screen);
        // Only the keyboard search action applies the typed name; typing alone does not reload.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                searchFactoryName = etSearch.getText().toString();
                // autoRefresh fires the refresh listener below, which resets pageNo to 1 before
                // loading, so a new search never appends to old pages. An empty box sends no
                // factoryName and so clears the name filter.
                refreshLayout.autoRefresh();
            }
            // Returning false leaves the action unconsumed.
            return false;
        });

        //初始化RecyclerView
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FactoryChargeBackListAdapter(R.layout.item_factory_charge_back, items);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.item_empty_view);
        // Opens the detail screen for the tapped row, keyed by that row's order number.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, FactoryChargeBackDetailActivity.class);
            intent.putExtra("orderNo", items.get(position).getOrderNo());
            startPage(intent);

        });
        // A cancel tap on a row starts the revoke flow for that refund id.
        adapter.setOnCancelClickListener(refundId -> showRevokeConfirm(refundId));
        // Each load-more step advances pageNo before the request; a failed page is rolled
        // back, so the next scroll asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadChargeBacks();
        }, rvList);
        // First load runs with pageNo 1 and no filters.
        loadChargeBacks();

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh and every autoRefresh call end here, so each of them reloads from
            // the first page.
            pageNo = 1;
            loadChargeBacks();
        });
    }

    /**
     * Show confirmation dialog for revoking the factory refund order
     */
    private void showRevokeConfirm(int refundId) {
        // The confirm button starts the approver request; cancel only dismisses the dialog, and
        // nothing is sent.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText("是否撤销厂商退货单？");
        confirmDialog.setConfirmListener(() ->
                revokeChargeBack(refundId));
        confirmDialog.setCancelListener(() ->
                confirmDialog.dismiss());
        confirmDialog.show();
    }

    /**
     * Initiate approval flow
     */
    private void revokeChargeBack(int refundId) {
        //所有的审批人
        requestApprovers(refundId);
    }

    /**
     * Fetch available approvers
     */
    private void requestApprovers(int refundId) {
        // The approver list request carries only the common parameters that buildParams adds to an
        // empty map.
        Map<String, Object> params = RequestParamsBuilder.getInstance()
                .buildParams(this, new HashMap<>());
        // The waiting indicator is shown on subscribe and hidden on completion; the error path
        // hides it itself, because doOnComplete does not run after an error.
        Disposable subscription = new ApproverApi()
                .getApproverList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeStart)
                .doOnComplete(this::hideProgress)
                .subscribe(
                        response -> onApproversLoaded(refundId, response),
                        this::onApproverError
                );
        compositeDisposable.add(subscription);
    }

    /**
     * Handle approver list response
     */
    private void onApproversLoaded(int refundId, ApiResponse<List<ApproverListEntity>> response)
            throws Exception {
        // Any code other than 200 shows the server message and opens no dialog.
        if (response.getCode() == 200) {
            List<OptionItem> list = new ArrayList<>();
            // Each approver becomes an option labelled with the member name and carrying the
            // approver id as its value, in server order.
            for (int i = 0; i < response.getData().size(); i++) {
                list.add(new OptionItem(response.getData().get(i).getMemberName(),
                        response.getData().get(i).getId()));
            }
            // The refund id is captured in the confirm callback, so the chosen approver and remark
            // go to the same order the user confirmed.
            MultiSelectInputDialog dialog = new MultiSelectInputDialog(activityContext, list);
            dialog.showDialog();
            dialog.setOnConfirmListener((approver, remark) ->
                    onApproverSelected(refundId, approver, remark));
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Handle approver fetch error
     */
    private void onApproverError(Throwable throwable) throws Exception {
        // Hides the waiting indicator shown on subscribe, since the completion hook never runs on
        // error.
        hideProgress();
        showToast("获取审批人失败");
    }

    /**
     * When approver selected, submit revoke request
     */
    private void onApproverSelected(int refundId, OptionItem approver, String remark) {
        // The option value set in onApproversLoaded is the approver id, so it is sent as
        // approverId.
        submitRevoke(refundId, approver.getValue(), remark);
    }

    /**
     * Show loading state when the approver request starts
     */
    private void onSubscribeStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Show loading state on revoke request start
     */
    private void onRevokeStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Handle revoke API response
     */
    private void onRevokeResponse(ApiResponse<Boolean> response) throws Exception {
        // On success the list reloads from page 1 directly, without the pull animation, so the
        // revoked order shows its new state. Other codes leave the list as it is and show the
        // server message.
        if (response.getCode() == 200) {
            showToast("已提交厂商退单撤销审批");
            pageNo = 1;
            loadChargeBacks();
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Handle revoke API error
     */
    private void onRevokeError(Throwable throwable) throws Exception {
        // Error path of submitRevoke: hides the waiting indicator, which doOnComplete would not do
        // here.
        hideProgress();
        showToast("提交厂商退单失败");
    }

    /**
     * Submit factory refund order revocation
     */
    private void submitRevoke(int refundId, int approverId, String remark) {
        // The three keys "refundyId", "approverId" and "approvalRemark" form the revoke request
        // body, before buildParams adds the common parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("refundyId", refundId);
        params.put("approverId", approverId);
        params.put("approvalRemark", remark);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance()
                .buildParams(this, params);
        // The revoke goes through submitReturnRevoke with this activity's parameter set.
        compositeDisposable.add(new WarehouseRepository()
                .submitReturnRevoke(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRevokeStart)
                .doOnComplete(this::hideProgress)
                .subscribe(
                        response -> onRevokeResponse(response),
                        throwable -> onRevokeError(throwable)
                )
        );
    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        // The back button asks for confirmation before leaving; the search icon opens the date
        // filter popup under the toolbar.
        switch (view.getId()) {
            case R.id.iv_back:
                //退回上一页
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The popup is seeded with the current selection, so reopening it shows the dates
                // already chosen.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {
                        // selectedDates is cleared and refilled before the size is checked, so it
                        // holds the new list even when the check fails below.
                        selectedDates.clear();
                        if (list != null){
                            selectedDates.addAll(list);
                            // One date filters a single day, with start and end the same; two
                            // dates form a range shown as "start 至 end". For example,
                            // ["2020-01-01"] gives startDate = endDate = "2020-01-01".
                            if (list.size() == 1){
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvTime.setText(list.get(0));
                            } else if (list.size() == 2){
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                                // With two dates, autoRefresh is also called again at the end of
                                // the method.
                                refreshLayout.autoRefresh();
                            } else {
                                // An empty list or one with more than two dates stops here,
                                // without changing the filter or reloading.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null list means the selection was cleared: both dates become
                            // empty, so they are left out of the request, and the label shows all.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        // Reloads from page 1 through the refresh listener with the new dates.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        // Clearing runs on the UI thread: the date popup is dismissed and the
                        // filter popup is opened in its place.
                        runOnUiThread(() -> showFilterPopup(datePopup));
                    }

                    private void showFilterPopup(DatePopup popup) {
                        popup.dismiss();
                        // The filter popup starts from the current selection, and its result
                        // replaces the dates through updateDates.
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(mToolBar);
                        filterPopup.setOnResultListener(list -> updateDates(list));
                    }

                    private void updateDates(List list) {
                        selectedDates = list;
                        // Unlike onDatesSelected, the label here comes from
                        // DateUtils.formatDateRange over the whole list.
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        // Same rule as onDatesSelected for one or two dates, but any other size,
                        // including empty, clears the range instead of warning.
                        if (list.size() == 1) {
                            startDate = (String) list.get(0);
                            endDate = startDate;
                        } else if (list.size() == 2) {
                            startDate = (String) list.get(0);
                            endDate = (String) list.get(1);

                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        // Applies the new range from page 1.
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    /**
     * 厂商退单列表
     */
    private void loadChargeBacks() {
        // Filters go in only when they are non-empty. For example, name "abc" with no dates on
        // page 2 sends factoryName=abc, pageNo=2 and pageSize=15.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchFactoryName)) map.put("factoryName", searchFactoryName);
        if (!TextUtils.isEmpty(startDate)) map.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate)) map.put("endDate", endDate);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // No waiting dialog is shown for list loads; the refresh header and the load-more footer
        // give the feedback instead.
        compositeDisposable.add(new WarehouseRepository().getFactoryRefundList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onChargeBacksLoaded(response),
                        throwable -> onChargeBacksError(throwable)
                )
        );
    }

    /**
     * Handle loaded charge-back list
     */
    private void onChargeBacksLoaded(ApiResponse<List<FactoryRefundListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            // Page 1 replaces the list and later pages append. The check uses pageNo as it is when
            // the response arrives.
            if (pageNo == 1) {
                if (items.size() > 0) {
                    items.clear();
                }
            }
            items.addAll(response.getData());
            adapter.notifyDataSetChanged();
            // Only an empty page ends load-more. A short page, such as 3 of 15 rows, still calls
            // loadMoreComplete, so one more request is made and returns nothing.
            if (response.getData().size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            refreshLayout.finishRefresh();
        } else {
            // A failed page above 1 is rolled back; for example, pageNo 3 fails and returns to 2,
            // so the next scroll asks for 3 again. A failed page 1 keeps the rows already shown.
            refreshLayout.finishRefresh(false);
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
            showToast(response.getMessage());
        }
    }

    /**
     * Handle error loading charge-back list
     */
    private void onChargeBacksError(Throwable throwable) throws Exception {
        // A failed load-more rolls pageNo back and marks the footer as failed so it can retry.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
        // Stops the refresh header with a failure state whether the failing load was a refresh or
        // a load-more.
        refreshLayout.finishRefresh(false);
        showToast("获取退货单列表失败");
    }
}
