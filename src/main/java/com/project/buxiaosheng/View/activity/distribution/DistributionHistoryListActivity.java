/*
 * Shows a paged, searchable list of past distribution orders, requested with order status "-1,1"
 * and optionally narrowed by search text and a start/end date. Pull-to-refresh, the keyboard
 * search action and the date popups each reset pageNo to 1 and call loadData, which replaces the
 * list, while the adapter's load-more callback raises pageNo and appends the next page. The shared
 * fields pageNo, startDate, endDate and selectedDates carry the current query between these
 * callbacks. A failed load rolls pageNo back so the same page is asked for again. Tapping a row
 * opens DistributionDetailsActivity for that order.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DistributionListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionHistoryListActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;// 返回
    @BindView(R.id.iv_history)
    ImageView ivHistory;// 历史配货单
    @BindView(R.id.tv_title)
    TextView tvTitle;// 标题
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;// 标题
    @BindView(R.id.rv_list)
    RecyclerView rvList;// 配货单列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;// 刷新
    @BindView(R.id.tv_time)
    TextView tvTime;//时间
    @BindView(R.id.iv_time)
    ImageView ivTime;// 时间
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;// 时间选择

    /**
     * The adapter is built over this list, so loadData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<DistributionEntity> distributionList = new ArrayList<>();// 配货单列表数据
    private DistributionListAdapter adapter;// 适配器
    /**
     * Starts at 1. Each new query sets it to 1 before loadData, loadNextPage raises it, and
     * onLoadFailed lowers it again for pages after the first.
     */
    private int pageNo = 1;// 页码
    /**
     * Null or empty means that bound is left out of the request.
     */
    private String startDate, endDate;// 开始日期、结束日期
    /**
     * Holds the chosen dates for the popups: one entry is a single day, two entries are a start
     * and an end.
     */
    private List<String> selectedDates = new ArrayList<>();// 时间选择的数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_distribution_list;
    }

    /**
     * 初始化
     **/
    @Override
    protected void initData() {
        tvTitle.setText("历史配货单");

        adapter = new DistributionListAdapter(R.layout.adapter_distribution_list_item, distributionList, 2, false);
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_empty_view);
        // Called by the adapter when the list is scrolled to its end, unless loadMoreEnd has been
        // called.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped order's id to the details screen under the key "id".
            startPage(new Intent(activityContext, DistributionDetailsActivity.class)
                    .putExtra("id", distributionList.get(position).getId()));
        });

        // The history icon is hidden on this screen.
        ivHistory.setVisibility(View.GONE);
        // Returns true for every editor action, so the event is always consumed. Only the search
        // action starts a new query from page 1.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1;
                loadData();
            }
            return true;
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadData();
        });
        loadData();
    }

    private void loadNextPage() {
        // The page number is raised before the request so it asks for the next page. onLoadFailed
        // restores it if the request fails.
        pageNo++;
        loadData();
    }

    /**
     * 加载数据
     **/
    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size of 15 must match the check in onSuccess, where fewer than 15 rows marks
        // the last page.
        params.put("pageSize", 15);
        params.put("orderStatus", "-1,1");// 历史配货单列表中，传参-1和1
        // The search text is trimmed, and blank text is not sent at all.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            params.put("search", etSearch.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance()
                .buildParams(this, params);
        // The subscription is kept in compositeDisposable. The request runs on the io scheduler
        // and its results come back on the main thread, because they update views.
        compositeDisposable.add(new DistributionApi()
                .listDistributions(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRequestStart)
                .doOnComplete(this::onRequestEnd)
                .subscribe(new ResponseObserver<ApiResponse<List<DistributionEntity>>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<List<DistributionEntity>> response) {
                                   // Only code 200 counts as success. Any other code is handled
                                   // like an error and its server message is shown.
                                   if (response.getCode() == 200) {
                                       refreshLayout.finishRefresh();
                                       // On page 1 the old rows are cleared, so a refresh or a new
                                       // filter replaces the list instead of adding to it.
                                       if (pageNo == 1 && distributionList.size() > 0) {
                                           distributionList.clear();
                                       }
                                       // 列表中每个配货单最多只显示前两条明细
                                       for (DistributionEntity distributionEntity : response.getData()) {
                                           List list = new ArrayList<>();
                                           // Example: an order with 5 details has details 0 and 1
                                           // copied out, then its list is cleared and refilled
                                           // with those 2. The copy must come first, because
                                           // subList is a view of the list that clear empties.
                                           if (distributionEntity.getProductAssignDetailList().size() > 2) {
                                               list.addAll(distributionEntity.getProductAssignDetailList().subList(0, 2));
                                               distributionEntity.getProductAssignDetailList().clear();
                                               distributionEntity.getProductAssignDetailList().addAll(list);
                                           }
                                       }
                                       distributionList.addAll(response.getData());
                                       adapter.notifyDataSetChanged();
                                       // Example: 15 rows means more may exist, so load-more stays
                                       // on. 9 rows calls loadMoreEnd, which stops further page
                                       // requests.
                                       if (response.getData().size() < 15) {
                                           adapter.loadMoreEnd();
                                       } else {
                                           adapter.loadMoreComplete();
                                       }
                                   } else {
                                       onLoadFailed();
                                       showToast(response.getMessage());
                                   }
                               }
                           }
                        , throwable -> {
                            // Network and parse errors roll back the state the same way as a
                            // non-200 code, and are then passed to ErrorConsumer.
                            onLoadFailed();
                            new ErrorConsumer(this).accept(throwable);
                        }));
    }

    // 加载失败时结束刷新，下一页失败时回退页码
    private void onLoadFailed() {
        // Ends the pull-to-refresh animation in its failed state.
        refreshLayout.finishRefresh(false);
        // Page 1 is never rolled back, so a failed first load can simply be retried.
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        if (pageNo == 1) {
            showWaiting();
        }
    }

    private void onRequestEnd() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves the screen through exitWithConfirm.
                exitWithConfirm();
                break;
            case R.id.ll_select_time:// 时间选择
                // The popup is given the current selection. Its two callbacks below update the
                // shared filter fields and reload from page 1.
                DatePopup datePopup = new DatePopup(DistributionHistoryListActivity.this, selectedDates);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onCleared() {
                        // When the selection is cleared, this popup closes and a DateFilterPopup
                        // opens on the UI thread. Its result is applied by the same one/two/other
                        // rule used below.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(llSelectTime);
                            dateFilterPopup.setOnResultListener(dates -> {
                                // The field now points at the list the popup returned.
                                // onDatesSelected instead clears the field's list and copies into
                                // it.
                                selectedDates = dates;
                                // One date filters on a single day, so start and end are the same.
                                if (selectedDates.size() == 1) {
                                    startDate = selectedDates.get(0);
                                    endDate = startDate;
                                    tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                    tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGreen3));
                                    ivTime.setImageResource(R.mipmap.icon_down_arrow_black);
                                } else if (selectedDates.size() == 2) {
                                    startDate = selectedDates.get(0);
                                    endDate = selectedDates.get(1);
                                    tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                                    tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGreen3));
                                    ivTime.setImageResource(R.mipmap.icon_down_arrow_black);
                                } else {
                                    // Any other count, including zero, removes the date filter and
                                    // shows 全部.
                                    startDate = "";
                                    endDate = "";
                                    tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGreen4));
                                    tvTime.setText("全部");
                                    ivTime.setImageResource(R.mipmap.icon_down_arrow_green);
                                }
                                pageNo = 1;
                                loadData();
                            });
                        });
                    }

                    @Override
                    public void onDatesSelected(List<String> selectedDates) {
                        // The field's list object is kept and refilled, rather than replaced.
                        DistributionHistoryListActivity.this.selectedDates.clear();
                        if (selectedDates != null) {
                            DistributionHistoryListActivity.this.selectedDates.addAll(selectedDates);
                            if (selectedDates.size() == 1) {
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(0);
                                tvTime.setText(selectedDates.get(0));
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGreen3));
                                ivTime.setImageResource(R.mipmap.icon_down_arrow_black);
                            } else if (selectedDates.size() == 2) {
                                // Example: ["2 dates" first, second] makes startDate the first
                                // entry, endDate the second, and the label shows "first 至 second".
                                startDate = selectedDates.get(0);
                                endDate = selectedDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", selectedDates.get(0), selectedDates.get(1)));
                                tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGreen3));
                                ivTime.setImageResource(R.mipmap.icon_down_arrow_black);
                            } else {
                                // Zero or more than two dates: the stored list is already cleared,
                                // but startDate and endDate keep their old values, and nothing is
                                // reloaded.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null list removes the date filter.
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                            tvTime.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGreen4));
                            ivTime.setImageResource(R.mipmap.icon_down_arrow_green);
                        }
                        pageNo = 1;
                        loadData();
                    }
                });
                datePopup.showAsDropDown(llSelectTime);
                break;
        }
    }
}
