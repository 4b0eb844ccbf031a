/*
 * Shows a paged, searchable, date-filterable list of distribution orders and routes each row's
 * buttons to edit, revoke, print-preview or return-to-caller actions. initData builds the adapter,
 * wires search, pull-to-refresh and load-more, then fetches the first page. Every fetch goes
 * through loadList, which reads the shared pageNo, search text and startDate/endDate fields and
 * either replaces or appends rows in distributions. Callers set pageNo to 1 before loadList for a
 * fresh list; loadNextPage increments it and onLoadFailed rolls it back. When the "isImport" extra
 * is set, the list request adds listType 1 and an optional customer filter.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.DistributionListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;

    private DistributionListAdapter adapter;
    /**
     * Backing list shared with the adapter; loadList changes it in place and then notifies the
     * adapter, so it must not be reassigned.
     */
    private List<DistributionEntity> distributions = new ArrayList<>();
    /**
     * Dates last chosen in a popup, handed back to the next popup so it opens with the previous
     * choice; onDatesSelected and the filter popup act on zero, one or two entries.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * 1-based page number sent with each list request; every fresh load resets it to 1 first.
     */
    private int pageNo = 1;
    /**
     * Read from the "isImport" extra; passed to the adapter and adds listType to list requests.
     */
    private boolean importMode = false;
    /**
     * 0 means no customer filter; the id is only sent in import mode.
     */
    private long filterCustomerId = 0;
    /**
     * Date range for the list request; a null or empty value leaves the parameter out.
     */
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("报码配货单");
        importMode = getIntent().getBooleanExtra("isImport", false);
        filterCustomerId = getIntent().getLongExtra("customerId", 0);

        adapter = new DistributionListAdapter(R.layout.item_distribution_list, distributions, 1, importMode);
        // type selects the action: 1 opens the edit screen with request code 1, 2 revokes after
        // confirmation, 3 opens print preview, 4 returns this order's detail to the caller.
        adapter.setOnButtonClickListener((int position, long id, String orderNo, int type) -> {
            switch (type) {
                case 1:
                    startPageForResult(new Intent(activityContext, AddDistributionActivity.class).putExtra("id", id), 1);
                    break;
                case 2:
                    ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                    confirmDialog.setTitleText("确认撤销操作？");
                    confirmDialog.setConfirmListener(() -> {
                        cancelDistribution(id);
                    });
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                    confirmDialog.show();
                    break;
                case 3://预览打印
                    Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("type", 1);
                    intent.putExtra("orderType", 2);
                    // position indexes distributions, the same list the adapter shows, so the
                    // customer id matches the tapped row.
                    intent.putExtra("customerId", distributions.get(position).getCustomerId());
                    intent.putExtra("orderScanId", id);
                    startPage(intent);
                    break;
                case 4:
                    loadDetailAndReturn(id);
                    break;
            }
        });
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.view_empty);
        // Tapping a row opens its detail screen with that row's id.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> startPage(new Intent(activityContext, DistributionDetailsActivity.class).putExtra("id", distributions.get(i).getId())));

        // Each load-more bumps pageNo before fetching. A failed fetch sets it back.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);

        // Only the search action reloads from page 1, but returning true consumes every editor
        // action.
        etSearch.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadList();
            }
            return true;
        });
        // Pull-to-refresh restarts from page 1; onSuccess or onLoadFailed ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(p1 -> {
            pageNo = 1;
            loadList();
        });
        loadList();
    }

    /**
     * Builds the request from shared state: pageNo, a fixed page size of 15 and orderStatus 0,
     * plus search and dates only when non-empty. For example, pageNo 3 and search text " abc "
     * outside import mode send pageNo=3, pageSize=15, orderStatus=0, search=abc.
     */
    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("orderStatus", 0);
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim()))
            params.put("search", etSearch.getText().toString().trim());
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);
        // Import mode adds listType 1; customerId is added only when it is not 0.
        if (importMode) {
            params.put("listType", 1);
            if (filterCustomerId != 0)
                params.put("customerId", filterCustomerId);
        }
        // The builder takes the raw map together with this activity, and its returned map is what
        // the request sends.
        Map<String, Object> builtParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(
                new DistributionApi()
                        .listDistributions(builtParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showFirstPageLoading)
                        .doOnComplete(this::hideFirstPageLoading)
                        .subscribe(new ResponseObserver<ApiResponse<List<DistributionEntity>>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<List<DistributionEntity>> response) {
                                // A non-200 code in the body is handled like a network error:
                                // refresh ends and any page increment is undone.
                                if (response.getCode() == HttpURLConnection.HTTP_OK) {
                                    refreshLayout.finishRefresh();

                                    // Old rows are cleared only after a successful first-page
                                    // response, so they stay visible while a refresh is in flight.
                                    if (pageNo == 1 && distributions.size() > 0) distributions.clear();

                                    // Each entity's product detail list is cut in place to its
                                    // first two entries, e.g. five details become details 0 and 1;
                                    // lists of two or fewer are left unchanged. The first two are
                                    // copied out before clear because the subList view would not
                                    // survive clearing its backing list.
                                    for (DistributionEntity entity : response.getData()) {//过滤商品条数
                                        List<DistributionEntity.ProductAssignDetailListBean> subList = new ArrayList<>();
                                        if (entity.getProductAssignDetailList().size() > 2) {
                                            subList.addAll(entity.getProductAssignDetailList().subList(0, 2));
                                            entity.getProductAssignDetailList().clear();
                                            entity.getProductAssignDetailList().addAll(subList);
                                        }
                                    }
                                    distributions.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    // An empty page marks the end of data for the adapter; any
                                    // non-empty page, even one shorter than 15, leaves load-more
                                    // enabled.
                                    if (response.getData().size() > 0) adapter.loadMoreComplete();
                                    else adapter.loadMoreEnd();
                                } else {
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
        // pageNo > 1 means a load-more failed; decrementing undoes loadNextPage's increment so the
        // next attempt asks for the same page, e.g. a failed page 4 leaves pageNo at 3.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Paired with hideFirstPageLoading; both check pageNo so the dialog appears only for
     * first-page loads.
     */
    private void showFirstPageLoading(Disposable disposable) throws Exception {
        if (pageNo == 1) showWaiting();
    }

    private void hideFirstPageLoading() throws Exception {
        if (pageNo == 1)
            hideProgress();
    }

    /**
     * Fetches one order's full detail, copies selected fields into a new DistributionEntity,
     * returns it as the activity result and leaves the screen; used by row action 4.
     */
    private void loadDetailAndReturn(long distributionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", distributionId);
        Map<String, Object> builtParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(
                new DistributionApi()
                        .getDistributionInfo(builtParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showDetailLoading)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<DistributionEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<DistributionEntity> response) {
                                if (response.getCode() == HttpURLConnection.HTTP_OK) {//数据拼装
                                    DistributionEntity entity = new DistributionEntity();
                                    // Empties the new entity's detail list so it holds only the
                                    // fetched details.
                                    entity.getDetailJson().clear();
                                    entity.setImgs(response.getData().getImgs());
                                    entity.setOrderNo(response.getData().getOrderNo());
                                    entity.setOrderId(response.getData().getOrderId());
                                    entity.setAssignName(response.getData().getAssignName());
                                    entity.setRemark(response.getData().getRemark());
                                    entity.setProductNum(response.getData().getProductNum());
                                    entity.setCustomerName(response.getData().getCustomerName());
                                    entity.setNumber(response.getData().getNumber());
                                    entity.setCustomerId(response.getData().getCustomerId());
                                    entity.setTotal(response.getData().getTotal());
                                    entity.setCustomerId(response.getData().getCustomerId());
                                    entity.setDrawerId(response.getData().getDrawerId());
                                    entity.setDrawerName(response.getData().getDrawerName());
                                    entity.setId(response.getData().getId());
                                    entity.setAssignId(response.getData().getAssignId());
                                    entity.setHouseNum(response.getData().getHouseNum());

                                    // Each detail's productUnitId is set from its unitId before
                                    // the list is handed over, so the caller finds the unit under
                                    // productUnitId.
                                    for (DistributionDetailEntity info : response.getData().getDetailJson()) {
                                        info.setProductUnitId(info.getUnitId());
                                    }
                                    entity.getDetailJson().addAll(response.getData().getDetailJson());

                                    // The caller receives the entity under "productInfo" and the
                                    // order id under "id".
                                    setResult(RESULT_OK, new Intent().putExtra("productInfo", entity).putExtra("id", distributionId));
                                    exitWithConfirm();
                                } else
                                    showToast(response.getMessage());
                            }
                        }, new ErrorConsumer(this))
        );
    }

    private void showDetailLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Revokes the order once the dialog is confirmed; on success the list reloads from page 1 so
     * it reflects the revocation, while a non-200 code only shows the server message.
     */
    private void cancelDistribution(long distributionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", distributionId);
        Map<String, Object> builtParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(
                new DistributionApi()
                        .revokeDistribution(builtParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showCancelLoading)
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                if (response.getCode() == HttpURLConnection.HTTP_OK) {
                                    showToast("撤销成功");
                                    pageNo = 1;
                                    loadList();
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this))
        );
    }

    private void showCancelLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Called by the adapter's load-more listener; the increment must come before loadList because
     * loadList sends the current pageNo.
     */
    private void loadNextPage() {
        pageNo++;
        loadList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from row action 1 (the edit screen); only a RESULT_OK return
        // reloads from page 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadList();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_history, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_history:
                startPage(new Intent(activityContext, DistributionHistoryListActivity.class));
                break;
            case R.id.ll_select_time:
                // DatePopup receives selectedDates so it can show the current choice.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // selectedDates is replaced before the count is checked, so even the
                        // rejected case below keeps the new dates. A null list clears the filter:
                        // both dates become empty, so loadList omits them, and the label reads
                        // "全部" in grey.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date gives a single-day range with start and end equal; two
                            // dates become start and end; any other count shows a prompt and
                            // returns without reloading.
                            if (dates.size() == 1) {//亮显
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.tv_value));
                                ivTime.setImageResource(R.mipmap.ic_arrow_down_blue_18);
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.tv_value));
                                ivTime.setImageResource(R.mipmap.ic_arrow_down_blue_18);
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {//灰显
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                            tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.tv_ccc));
                            ivTime.setImageResource(R.mipmap.ic_arrow_down_18);
                        }
                        pageNo = 1;
                        loadList();
                    }

                    @Override
                    public void onCleared() {
                        // Moves to DateFilterPopup on the UI thread.
                        runOnUiThread(() -> showFilterPopup(datePopup));

                    }

                    // Dismisses the date popup, opens the filter popup under the same anchor and
                    // applies its result like onDatesSelected, except that any count other than
                    // one or two resets to "全部" and the label text comes from
                    // DateUtils.formatDateRange.
                    private void showFilterPopup(DatePopup datePopup) {
                        datePopup.dismiss();
                        DateFilterPopup popup = new DateFilterPopup(activityContext, selectedDates);
                        popup.showAsDropDown(llSelectTime);
                        popup.setOnResultListener(dates -> {
                            // The returned list itself becomes selectedDates, not a copy, so the
                            // next popup receives that same list.
                            selectedDates = dates;
                            if (dates.size() == 1) {//亮显
                                startDate = dates.get(0);
                                endDate = startDate;
                                tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.tv_value));
                                ivTime.setImageResource(R.mipmap.ic_arrow_down_blue_18);
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.tv_value));
                                ivTime.setImageResource(R.mipmap.ic_arrow_down_blue_18);
                            } else {//灰显
                                startDate = "";
                                endDate = "";
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.tv_ccc));
                                tvTime.setText("全部");
                                ivTime.setImageResource(R.mipmap.ic_arrow_down_18);
                            }
                            pageNo = 1;
                            DistributionListActivity.this.loadList();
                        });
                    }
                });
                // The date popup opens below the time selector row.
                datePopup.showAsDropDown(llSelectTime);
                break;
        }
    }
}
