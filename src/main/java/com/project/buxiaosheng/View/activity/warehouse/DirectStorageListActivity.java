/*
 * Shows a paged, pull-to-refresh list of direct-storage records, filtered by an optional date
 * range and a search keyword, and lets the user open a record or send it for revoke approval.
 * initData wires the adapter, search watcher, load-more and refresh callbacks, then makes the
 * first request. Every reload path (refresh, search, date change, load more, successful approval)
 * sets pageNo and calls loadStorageList, which builds its request from the shared fields pageNo,
 * startDate, endDate and searchKeyword. The approval flow fetches approvers first, shows a picker
 * dialog, then posts the choice through submitApproval and reloads page one on success.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.os.Looper;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.DirectStorageEntity;
import com.project.buxiaosheng.View.adapter.DirectStorageListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.MultiSelectInputDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.DebounceHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直接入库列表
 */
public class DirectStorageListActivity extends BaseActivity {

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
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    private DirectStorageListAdapter listAdapter;
    /**
     * Backing list shared with the adapter: loadStorageList clears and fills it in place, then
     * notifies the adapter, so the reference must stay the same object the adapter was built with.
     */
    private List<DirectStorageEntity> directStorageEntities = new ArrayList<>();
    /**
     * Current date choice, handed to both popups so they can show it; one entry stands for a
     * single day, two for start and end.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Page index starting at 1; refresh, search, date changes and a successful approval reset it
     * to 1, load more raises it, and a failed later page lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * An empty string means no bound, because loadStorageList leaves empty dates and an empty
     * keyword out of the request.
     */
    private String endDate = "";
    private String startDate = "";
    private String searchKeyword = "";

    /**
     * Created with the main looper; typed text is passed in through schedule and reaches
     * onSearchChanged through the listener set in initData.
     */
    private DebounceHandler searchDebouncer = new DebounceHandler(Looper.getMainLooper());

    @Override
    protected void initData() {
        tvTitle.setText("直接入库列表");
        tvTime.setText("全部");

        rvList.setLayoutManager(new LinearLayoutManager(this));

        ivSearch.setImageResource(R.mipmap.icon_report_search);
        // The adapter is given directStorageEntities itself, so adapter positions index straight
        // into that list.
        listAdapter = new DirectStorageListAdapter(R.layout.adapter_direct_storage_item, directStorageEntities);
        listAdapter.bindToRecyclerView(rvList);

        listAdapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        // The adapter's cancel button reports a row position, which starts the approver picker for
        // that row.
        listAdapter.setOnCancelClickListener(this::onApproveClick);

        searchDebouncer.setListener(this::onSearchChanged);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each text change goes to the debouncer instead of reloading directly;
                // onSearchChanged receives the text and does the reload.
                searchDebouncer.schedule(s.toString());
            }
        });
        listAdapter.setOnItemClickListener(this::onItemClicked);
        // First load: page 1, no date bounds and no keyword. The refresh listener is attached
        // after this call.
        loadStorageList();

        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onApproveClick(int position) {
        // The position comes from the adapter, which displays this same list, so it picks the
        // tapped record.
        DirectStorageEntity item = directStorageEntities.get(position);
        showApproverPicker(item.getBuyId());
    }

    /**
     * 查询审批人列表并弹出提交审批对话框
     */
    private void showApproverPicker(long buyId) {
        HashMap<String, Object> approverMap = new HashMap<>();
        // The approver query is scoped to the logged-in user's company id.
        approverMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String, Object> approverParams = RequestParamsBuilder.getInstance().buildParams(this, approverMap);

        new ApproverApi().getApproverList(approverParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {}

                    @Override
                    public void onNext(ApiResponse<List<ApproverListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each approver becomes an option labelled with the member
                                    // name and holding the approver id as its value; that value
                                    // later becomes approverId in submitApproval.
                                    items.add(new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId()));
                                }
                                MultiSelectInputDialog userShowDialog = new MultiSelectInputDialog(activityContext, items);
                                // buyId is captured here, so the confirmed approver and reason are
                                // tied to the row that was tapped.
                                userShowDialog.setOnConfirmListener((item, reason) -> onApproverSelected(buyId, item, reason));
                                userShowDialog.showDialog();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }
                    }
                });
    }

    private void onApproverSelected(long buyId, OptionItem approver, String reason) {
        // submitApproval takes the approver id first and the order id second; here buyId is sent
        // as orderId.
        submitApproval(approver.getValue(), buyId, reason);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The popup gets selectedDates so it can show the current choice.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(toolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> data) {
                        selectedDates.clear();
                        if (data != null) {
                            selectedDates.addAll(data);
                            // One date filters a single day by using it as both start and end; two
                            // dates become start and end, and the label joins them with 至.
                            if (data.size() == 1) {
                                tvTime.setText(data.get(0));
                                startDate = data.get(0);
                                endDate = startDate;
                            } else if (data.size() == 2) {
                                startDate = data.get(0);
                                endDate = data.get(1);
                                tvTime.setText(String.format("%s 至 %s", data.get(0), data.get(1)));
                            } else {
                                // Any other count shows a prompt and returns before autoRefresh,
                                // so nothing is reloaded and startDate, endDate and the label keep
                                // their old values.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result resets the filter to all dates: empty bounds, which
                            // loadStorageList leaves out.
                            tvTime.setText("全部");
                            startDate = "";
                            endDate = startDate;
                        }
                        // autoRefresh runs the refresh listener, so onRefresh reloads from page 1
                        // with the new bounds.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCleared() {
                        runOnUiThread(() -> {
                            // The date popup is dismissed before DateFilterPopup is shown at the
                            // same toolbar anchor, so only one popup is open at a time.
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(toolBar);
                            dateFilterPopup.setOnResultListener(data -> {
                                // selectedDates is replaced by the returned list. Unlike the
                                // branch above, a result of any other size clears both bounds
                                // instead of stopping the reload.
                                selectedDates = data;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                if (data.size() == 1) {
                                    startDate = data.get(0);
                                    endDate = startDate;
                                } else if (data.size() == 2) {
                                    startDate = data.get(0);
                                    endDate = data.get(1);
                                } else {
                                    startDate = "";
                                    endDate = "";
                                }
                                refreshLayout.autoRefresh();
                            });
                        });
                    }
                });
                break;
        }
    }

    private void onSearchChanged(String keyword) {
        searchKeyword = keyword;
        // A new keyword restarts at page 1 so the results replace the list instead of being
        // appended.
        pageNo = 1;
        loadStorageList();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadStorageList();
    }

    private void loadNextPage() {
        // The page is raised before the request; if it fails, loadStorageList lowers pageNo again
        // so a retry asks for the same page.
        pageNo++;
        loadStorageList();
    }

    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(this, InStorageDetailActivity.class);
        intent.putExtra("orderNo", directStorageEntities.get(position).getOrderNo());
        // isProcess is true only when purchaseType equals 1.
        intent.putExtra("isProcess", directStorageEntities.get(position).getPurchaseType() == 1);
        startPage(intent);
    }

    private void loadStorageList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("search", searchKeyword);
        }
        Map<String, Object> netParams = RequestParamsBuilder.getInstance().buildParams(activityContext, map);

        new WarehouseRepository().getDirectStorageList(netParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<DirectStorageEntity>>>(this) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {}

                    @Override
                    public void onNext(ApiResponse<List<DirectStorageEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 clears the old rows before adding new ones, while later
                                // pages append. For example, with a page size of 15, page 1 fills
                                // the list with 15 rows and page 2 brings it to 30.
                                if (pageNo == 1 && directStorageEntities.size() > 0) {
                                    directStorageEntities.clear();
                                }
                                directStorageEntities.addAll(response.getData());
                                listAdapter.notifyDataSetChanged();
                                // Any non-empty page completes load more, even a short one such as
                                // 7 rows, so the end of the list is marked only after a later
                                // request comes back empty.
                                if (response.getData().size() > 0) {
                                    listAdapter.loadMoreComplete();
                                } else {
                                    listAdapter.loadMoreEnd();
                                }
                                // The null check guards against a response that arrives after the
                                // view bindings have been cleared.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // A failed later page is rolled back, so a failure while loading
                                // page 3 leaves pageNo at 2 and lets the adapter offer a retry. A
                                // failed page 1 only stops the refresh.
                                if (pageNo > 1) { pageNo--; listAdapter.loadMoreFail(); }
                                showToast(response.getMessage());
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                            if (pageNo > 1) { pageNo--; listAdapter.loadMoreFail(); }
                            showToast("获取直接入库列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Transport errors are handled the same way as an error response.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (pageNo > 1) { pageNo--; listAdapter.loadMoreFail(); }
                        showToast("获取直接入库列表失败");
                    }
                });
    }

    private void submitApproval(long approverId, long orderId, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("approverId", approverId);
        // subType is always -1 here, and the reason the user entered is sent as approvalRemark.
        map.put("subType", -1);
        map.put("approvalRemark", reason);
        Map<String, Object> netParams = RequestParamsBuilder.getInstance().buildParams(this, map);

        new WarehouseRepository().submitOrderRevoke(netParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // Progress is hidden here in addition to the super call.
                        hideProgress();
                        if (response.getCode() == 200) {
                            showToast("提交审批成功");
                            // On success the list is reloaded from page 1, so the revoked record's
                            // new state is shown.
                            pageNo = 1;
                            loadStorageList();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("提交审批失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_storage_list;
    }
}
