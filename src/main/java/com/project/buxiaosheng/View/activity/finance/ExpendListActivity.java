/*
 * Shows a paged list of daily expenses that can be narrowed by a search keyword, a date range and,
 * for users whose role type is not 1, the user's own shop. A filter change, pull-to-refresh, a
 * RESULT_OK return from the detail screen or an update_list event sets pageNo to 1 and calls
 * loadExpendList, which replaces expendList, while load-more raises pageNo and appends. The date
 * icon opens a DatePopup that can hand over to a DateFilterPopup, and both write startDate,
 * endDate and selectedDates. Tapping an item's cancel control fetches approvers, shows a picker
 * dialog, then submits the chosen approver and remark.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.View.adapter.ExpendListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * @Describe 日常支出列表
 */
public class ExpendListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_dateFilter)
    ImageView ivDateFilter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initData over expendList itself, so the code edits expendList and then calls
     * notifyDataSetChanged instead of handing the adapter new data.
     */
    private ExpendListAdapter expendListAdapter;

    /**
     * Empty start and end dates mean no date range, because loadExpendList only sends a date that
     * is not empty.
     */
    private String startDate = "";               // 开始时间
    private String endDate = "";                 // 结束时间
    /**
     * Paging cursor shared by all loads: each reload sets it to 1, loadNextPage raises it and
     * onLoadFailed lowers it again.
     */
    private int pageNo = 1;                      // 当前页数
    /**
     * Rewritten on every keystroke by the search watcher; when it is empty the keyword is left out
     * of the request.
     */
    private String searchName = "";              // 搜索关键字
    private List<ExpendListEntity> expendList = new ArrayList<>();
    /**
     * Dates currently picked, passed to both date popups so they open with the existing choice.
     */
    private List<String> selectedDates = new ArrayList<>();
    private int companyShopId = 0;               // 店铺id(0时不传)
    @Override
    protected int getLayoutId() {
        return R.layout.activity_expend_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("\u65e5\u5e38\u652f\u51fa\u5217\u8868");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        expendListAdapter = new ExpendListAdapter(R.layout.adapter_expend,expendList);
        expendListAdapter.bindToRecyclerView(rvList);
        tvTime.setText("\u5168\u90e8");
        // Each text change restarts from page 1, so every character typed sends a new request, and
        // clearing the box sends one without searchName.
        etSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                pageNo = 1;
                searchName = s.toString();
                loadExpendList(pageNo);
            }
        });
        expendListAdapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        expendListAdapter.setEmptyView(R.layout.view_empty_data);
        expendListAdapter.setOnItemClickListener(this::onItemClick);

        // Role type 1 gets 0, which loadExpendList treats as no shop filter; any other role is
        // limited to its own shop, e.g. shop 7 sends companyShopId 7.
        companyShopId =  UserManager.getInstance().getRoleType(this) == 1 ? 0 : UserManager.getInstance().getCompanyShopId(this);

        // The adapter reports the expense id, and the flow goes on through loadApprovers, the
        // approver dialog and then submitApproval.
        expendListAdapter.setOnCancelClickListerner(expendId ->{
            loadApprovers(expendId);
        });
        // The first load runs directly, before the refresh listener is set, so it does not go
        // through onRefresh.
        loadExpendList(pageNo);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }
    private void onRefresh(RefreshLayout refresh) {
        pageNo = 1;
        loadExpendList(pageNo);
    }
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position){
        Intent intent = new Intent(activityContext, ExpendDetailActivity.class);
        // The position indexes expendList directly, which matches the rows because the adapter
        // shows that same list.
        intent.putExtra("id",expendList.get(position).getId());
        // Request code 100 is the one onActivityResult checks before refreshing.
        startPageForResult(intent,100);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // autoRefresh starts the refresh header, and the listener set in initData then calls
            // onRefresh, which reloads page 1.
            if(refreshLayout != null) refreshLayout.autoRefresh();
        }
    }
    /**
     * 获取列表加载下一页
     */
    private void loadNextPage() {
        // The field moves forward before the request. If the request fails, it goes back down.
        pageNo++;
        loadExpendList(pageNo);
    }

    /**
     * 加载支出列表
     */
    private void loadExpendList(int pageNo) {
        // Only filters that are set go into the request: empty dates, an empty keyword and a zero
        // shop id are left out, while the page number and a page size of 15 are always sent.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        if (!TextUtils.isEmpty(endDate)){
            stringObjectHashMap.put("endDate",endDate);
        }
        if (!TextUtils.isEmpty(startDate)){
            stringObjectHashMap.put("startDate",startDate);
        }
        if (!TextUtils.isEmpty(searchName)){
            stringObjectHashMap.put("searchName",searchName);
        }
        if(companyShopId != 0){
            stringObjectHashMap.put("companyShopId",companyShopId);
        }
        stringObjectHashMap.put("pageNo", pageNo);
        stringObjectHashMap.put("pageSize", 15);
        Map<String, Object> stringObjectMap = RequestParamsBuilder.getInstance().buildParams(this, stringObjectHashMap);

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // list and views are updated; the subscription is held in compositeDisposable.
        compositeDisposable.add(new FinanceApi().listExpends(stringObjectMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<ExpendListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ExpendListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Here pageNo is the method parameter captured with the request, so a
                            // page-1 response replaces the list and any later page is appended.
                            if (pageNo == 1 && expendList.size() > 0)
                                expendList.clear();
                            expendList.addAll(response.getData());
                            expendListAdapter.notifyDataSetChanged();

                            // Load-more ends only on an empty page: a page of 8 items still calls
                            // loadMoreComplete, so scrolling asks for the next page, and only a
                            // later response with 0 items calls loadMoreEnd.
                            if (response.getData().size() > 0) {
                                expendListAdapter.loadMoreComplete();
                            } else {
                                expendListAdapter.loadMoreEnd();
                            }
                            // Runs after every successful load, whether or not a pull started it,
                            // so the refresh header is always closed.
                            refreshLayout.finishRefresh();
                        } else {
                            // A non-200 code takes the same path as a network error, so the page
                            // count and load-more state are rolled back the same way.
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
        // Marks the refresh as failed. On page 1 nothing else changes; on a later page the cursor
        // drops back, e.g. from 3 to 2, so the next load-more asks for page 3 again, and the
        // adapter shows its retry state.
        refreshLayout.finishRefresh(false);
        if (pageNo > 1) {
            pageNo--;
            expendListAdapter.loadMoreFail();
        }
    }
    @OnClick({R.id.iv_back, R.id.iv_dateFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_dateFilter:
                // A new popup is built on each tap and given selectedDates so it opens with the
                // current choice.
                DatePopup datePopup = new DatePopup(this,selectedDates);
                datePopup.showAsDropDown(ivDateFilter);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // One date gives a single-day range with start and end equal, two dates
                        // become start and end in the order given, and a null list removes the
                        // date filter.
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
                                tvTime.setText(String.format("%s \u81f3 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count, such as an empty list, shows a prompt and
                                // returns without reloading, so startDate and endDate keep their
                                // old values.
                                showToast("\u8bf7\u9009\u62e9\u65f6\u95f4");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("\u5168\u90e8");
                        }
                        pageNo = 1;
                        loadExpendList(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Dismissing the date popup and opening the filter popup are posted to the
                        // UI thread.
                        runOnUiThread(() -> showFilterPopup(datePopup));
                    }

                    private void showFilterPopup(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext,selectedDates);
                        dateFilterPopup.showAsDropDown(ivDateFilter);
                        dateFilterPopup.setOnResultListener(resultDates -> applyDates(resultDates));
                    }

                    private void applyDates(List<String> resultDates) {
                        // The popup's list replaces the field itself instead of being copied into
                        // it. Sizes one and two set the dates as in onDatesSelected, and any other
                        // size clears both, so the next request has no date range.
                        selectedDates = resultDates;
                        tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                        if (resultDates.size() == 1) {
                            startDate = resultDates.get(0);
                            endDate = startDate;
                        } else if (resultDates.size() == 2) {
                            startDate = resultDates.get(0);
                            endDate = resultDates.get(1);
                        } else {
                            startDate = "";
                            endDate = "";
                        }
                        pageNo = 1;
                        loadExpendList(pageNo);
                    }
                });
                break;
        }
    }
    // 取消点击后先加载审批人列表
    private void loadApprovers(long expendId) {
        // The request carries only what buildParams adds to an empty map.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> stringObjectMap = RequestParamsBuilder.getInstance().buildParams(this, params);

        ApproverApi userApi = new ApproverApi();
        compositeDisposable.add(userApi.getApproverList(stringObjectMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this){
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if(response.getCode() == 200){
                            // Each approver becomes an option labelled with its member name and
                            // carrying its id.
                            List<OptionItem> optionItems = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                optionItems.add(new OptionItem(response.getData().get(i).getMemberName(),response.getData().get(i).getId()));
                            }
                            MultiSelectInputDialog canceledDialog = new MultiSelectInputDialog(activityContext,optionItems);
                            canceledDialog.setCancelText("\u53d6\u6d88");
                            // Confirm returns the chosen option and the typed text. With no option
                            // chosen nothing is sent; otherwise the option's value goes out as
                            // approverId and the text as approvalRemark.
                            canceledDialog.setOnConfirmListener((approver,s)-> {
                                if (approver != null) {
                                    submitApproval(expendId, approver.getValue(),s);
                                }
                            });
                            canceledDialog.setCanceledOnTouchOutside(true);
                            canceledDialog.showDialog();

                        }else{
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this))
        );
    }


    /**
     * Sends the expense id, the chosen approver and the remark, then reloads the list with
     * refreshLayout.autoRefresh() on success, as onActivityResult does.
     */
    private void submitApproval(long id, long approverId,String approvalRemark) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("approverId", approverId);
        map.put("approvalRemark", approvalRemark);
        Map<String, Object> stringObjectMap = RequestParamsBuilder.getInstance().buildParams(this, map);

        compositeDisposable.add(new FinanceApi().submitExpend(stringObjectMap).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnApproval)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200) {
                            showToast("\u64cd\u4f5c\u6210\u529f");
                            refreshLayout.autoRefresh();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * Both helpers have the Disposable-consumer form that doOnSubscribe takes and only show the
     * waiting indicator; one is used for the approval submit and the other for the approver fetch.
     */
    private void showLoadingOnApproval(Disposable subscription) throws Exception {
        showWaiting();
    }
    private void showLoadingOnSubscribe(Disposable subscription) throws Exception {
        showWaiting();
    }
    /**
     * Any event posted with the update_list tag reloads from page 1, and the string payload is not
     * read.
     */
    @Subscriber(tag = "update_list")
    private void update(String data) {
        pageNo = 1;
        loadExpendList(pageNo);
    }
}
