/*
 * Shows a paged, searchable, date-filtered list of orders that are not yet linked. The user ticks
 * several of them and, after a confirmation dialog, the activity fetches link info for those
 * orders and opens ProductionPlanActivity with it. The search key, pull-to-refresh, load-more and
 * both date popups all call loadUnrelatedOrders, and they share the pageNo counter, searchKeyword
 * and the startDate/endDate pair. The ids of ticked orders are joined into a comma string and
 * passed to loadLinkOrderInfo. Results are handled on the main thread: page 1 replaces the list
 * and later pages append to it.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.Entity.UnrelateOrderEntity;
import com.project.buxiaosheng.View.adapter.LinkOrdersAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkOrdersActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_date)
    ImageView ivDate;

    /**
     * Built over orderList itself, so the view is updated by changing orderList and then calling
     * notifyDataSetChanged. The isSelect flag on each entry is what the generate button reads.
     */
    private LinkOrdersAdapter adapter;
    private List<UnrelateOrderEntity> orderList = new ArrayList<>();
    /**
     * Passed into both date popups so they can show the current pick. onDatesSelected refills it,
     * while the DateFilterPopup result replaces the list reference.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * A null or empty value means no date filter, because loadUnrelatedOrders only sends non-empty
     * dates.
     */
    private String startDate;
    private String endDate;//结束时间

    private String searchKeyword = "";
    /**
     * The last requested page, counted from 1. A failed load-more steps it back by one.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_orders;
    }

    @Override
    protected void initData() {

        tvTitle.setText("关联订单");

        adapter = new LinkOrdersAdapter(R.layout.item_link_orders, orderList);
        adapter.bindToRecyclerView(rvList);
        // Only the IME search action stores the typed text as the keyword and restarts at page 1.
        // Returning true consumes that action, and any other action is left to the default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = etSearch.getText().toString();
                pageNo = 1;
                loadUnrelatedOrders(pageNo);
                return true;
            }
            return false;
        });

        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadUnrelatedOrders(pageNo);
        });
        adapter.setEmptyView(R.layout.layout_nodata);
        // The counter is increased before the request. If the load fails, loadUnrelatedOrders
        // restores the previous value.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            loadUnrelatedOrders(pageNo);
        }, rvList);

        // The first load uses page 1 with no keyword and no dates.
        loadUnrelatedOrders(pageNo);
    }

    @OnClick({R.id.iv_back, R.id.tv_generate, R.id.iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_generate:
                // Collects the ids of ticked entries with a trailing comma. For example, ticked
                // ids 7 and 9 give "7,9,", and the delete below trims it to "7,9".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).isSelect()) {
                        sb.append(orderList.get(i).getId()).append(",");
                    }
                }
                // An empty builder means nothing is ticked, so a toast is shown instead of the
                // dialog.
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitleText("建立生产计划单？");
                    confirmDialog.setConfirmListener(() -> {
                        loadLinkOrderInfo(sb.toString());
                    });
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                    confirmDialog.show();
                } else {
                    showToast("请选择关联的订单");
                }
                break;
            case R.id.iv_date:
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(ivDate);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    /**
                     * 回调的日期
                     *
                     * @param dates 日期列表
                     */
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The list is cleared and refilled before the size check. For any count
                        // other than 1 or 2, the method returns early with a toast and no reload,
                        // but selectedDates keeps the new dates.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // A single date becomes both the start and the end, which filters on
                            // one day.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvDate.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvDate.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result drops the date filter, empties the visible list at
                            // once and resets the label, then reloads from page 1.
                            orderList.clear();
                            adapter.notifyDataSetChanged();
                            startDate = "";
                            endDate = "";
                            tvDate.setText("全部");
                        }
                        pageNo = 1;
                        loadUnrelatedOrders(pageNo);
                    }

                    @Override
                    public void onCleared() {
                        // Runs on the UI thread. It swaps the DateFilterPopup in for the closed
                        // DatePopup, and that popup's result goes through applyDateRange.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup pop = new DateFilterPopup(activityContext, selectedDates);
                            pop.showAsDropDown(ivDate);
                            pop.setOnResultListener(dates -> {
                                selectedDates = dates;
                                // 开始拼装时间
                                applyDateRange(dates);
                            });
                        });
                    }


                    /**
                     * 拼装时间段
                     * @param dates - 日期时间段
                     */
                    private void applyDateRange(List<String> dates) {
                        // Exactly two dates set start=dates[0] and end=dates[1] and build a label
                        // such as "a - b". Any other count clears both dates, which removes the
                        // filter. The reload starts before the label is updated.
                        StringBuilder showTime = new StringBuilder();
                        if (dates.size() == 2) {
                            for (int i = 0; i < dates.size(); i++) {
                                if (i != 0) {
                                    showTime.append(" - ");
                                }
                                showTime.append(dates.get(i));
                                if (i == 0) {
                                    startDate = dates.get(0);
                                } else {
                                    endDate = dates.get(1);
                                }
                            }
                        } else {
                            showTime.append("可筛选时间");
                            startDate = "";
                            endDate = "";
                        }
                        pageNo = 1;
                        loadUnrelatedOrders(pageNo);
                        tvDate.setText(showTime.toString());
                    }
                });
                break;
            default:
        }
    }

    /**
     * 加载关联订单数据
     */
    private void loadLinkOrderInfo(String orders) {
        // orderIds is the comma-joined id string from the generate button. RequestParamsBuilder
        // produces the final request map from it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderIds", orders);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi productionApi = new ProductionApi();
        productionApi.getLinkOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<LinkOrderInfoEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<LinkOrderInfoEntity> data) {
                        super.onNext(data);
                        // The progress indicator is hidden before the response code is checked.
                        hideProgress();
                        if (data != null) {
                            // On code 200, the whole entity is passed as a JSON string under the
                            // "entity" extra and the number of linked orders under "size". This
                            // branch reads data.getData() without a null check, and it leaves
                            // through exitWithConfirm after starting the next page.
                            if (data.getCode() == 200) {
                                Intent intent = new Intent(activityContext, ProductionPlanActivity.class);
                                intent.putExtra("entity", JsonUtils.toJson(data.getData()));
                                intent.putExtra("size", data.getData().getOrderList().size());
                                startPage(intent);
                                exitWithConfirm();
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast is shown after the superclass has handled the error.
                        showToast("获取失败");
                    }
                });
    }

    /**
     * 加载待关联订单列表
     */
    private void loadUnrelatedOrders(int pageNumber) {
        // Always sends pageNo and a page size of 15. The search, startDate and endDate keys are
        // added only when they are non-empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNumber);
        if (!TextUtils.isEmpty(searchKeyword)) {
            map.put("search", searchKeyword);
        }
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi productionApi = new ProductionApi();
        productionApi.getUnrelatedOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<UnrelateOrderEntity>>>(this) {
                    // The empty override means the superclass's subscribe handling does not run
                    // for list loads.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<UnrelateOrderEntity>> data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // Page 1 replaces the list and later pages append to it. A
                                // non-empty page keeps load-more active. Only an empty page calls
                                // loadMoreEnd, so a short page such as 8 of 15 rows still allows
                                // one more request.
                                if (pageNumber == 1 && orderList.size() > 0) {
                                    orderList.clear();
                                }
                                orderList.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                                if (data.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                // refreshLayout can be null once the binding's unbind has cleared
                                // it, so every use is guarded.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // A failed later page rolls the counter back. For example, if page
                                // 3 fails, pageNo returns to 2, so the next load-more asks for
                                // page 3 again.
                                if (pageNumber > 1) {
                                    pageNo = pageNumber - 1;
                                    adapter.loadMoreFail();
                                }
                                showToast(data.getMessage());
                            }

                        } else {
                            // A null response only stops the refresh spinner. The list and pageNo
                            // stay unchanged.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors stop the spinner and use the same page rollback
                        // as a non-200 response.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (pageNumber > 1) {
                            pageNo = pageNumber - 1;
                            adapter.loadMoreFail();
                        }
                    }

                });
    }

}
