/*
 * Shows a sales-performance summary for a date range: a progress bar, done and undone amounts, and
 * a per-shop list. initData sets up the adapter and a default two-date range, and each onResume
 * calls loadData, which sends the current startDate and endDate to StaffRepository and fills the
 * views and shopList from the response. A date picked in a popup goes through onDatesSelected,
 * which rewrites startDate, endDate and dateList, relabels tvTime and reloads. Shop rows and the
 * store-detail button open KPIShopActivity with the same range, so both pages share one filter.
 */
package com.project.buxiaosheng.View.activity.kpi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StaffEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.KPIInfoAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.Widget.ProgressBarView;
import com.project.buxiaosheng.staff.StaffRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售额绩效
 */
public class KPIActivity extends BaseActivity {
    // View Area
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set_kpi)
    TextView tvSetKpi;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_store_detail)
    TextView tvStoreDetail;
    @BindView(R.id.tv_undone)
    TextView tvUndone;
    @BindView(R.id.tv_done)
    TextView tvDone;

    @BindView(R.id.pb_progress)
    ProgressBarView pbProgress;
    @BindView(R.id.tv_undone_title)
    TextView tvUndoneTitle;
    @BindView(R.id.tv_done_title)
    TextView tvDoneTitle;

    @BindView(R.id.rv_shop)
    RecyclerView rvShop;

    // Self Area
    private String startDate = "";
    private String endDate = "";

    private KPIInfoAdapter kpiAdapter;
    /**
     * Same list object the adapter was built with, so it is refilled in place rather than
     * replaced.
     */
    private final List<StaffEntity.ShopListBean> shopList = new ArrayList<>();
    /**
     * Selected dates handed to the popups as their current selection; initData and onDatesSelected
     * keep it in step with startDate and endDate.
     */
    private final List<String> dateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpi;
    }

    @Override
    protected void initData() {
        tvTitle.setText("销售额绩效");

        // Nested scrolling is off so the list does not take part in nested scrolling with a
        // parent.
        rvShop.setNestedScrollingEnabled(false);
        kpiAdapter = new KPIInfoAdapter(shopList);
        rvShop.setAdapter(kpiAdapter);
        kpiAdapter.setOnItemClickListener(this::onShopItemClick);

        // The default range is read as a two-element array: index 0 is the start and index 1 the
        // end.
        String[] arraysDate = DateUtils.getInstance().getDefaultDateRange();
        startDate = arraysDate[0];
        endDate = arraysDate[1];

        dateList.add(startDate);
        dateList.add(endDate);

        tvTime.setText(String.format("%s - %s", startDate, endDate));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures after returning from the target-setting
        // or shop pages.
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_set_kpi, R.id.tv_store_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_set_kpi:
                startPage(new Intent(this, KPISetActivity.class));
                break;
            case R.id.tv_time:
                DatePopup datePopup = new DatePopup(this, dateList);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dateList) {
                        KPIActivity.this.onDatesSelected(dateList);
                    }

                    @Override
                    public void onCleared() {
                        // Clearing swaps to a DateFilterPopup anchored under tvTime; its result
                        // goes through the same onDatesSelected, so both popups update the range
                        // the same way.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup filterPopup = new DateFilterPopup(activityContext, dateList);
                            filterPopup.showAsDropDown(tvTime);
                            filterPopup.setOnResultListener(KPIActivity.this::onDatesSelected);
                        });
                    }
                });
                datePopup.showAsDropDown(tvTime);
                break;
            case R.id.tv_store_detail:
                startPage(new Intent(this, KPIShopActivity.class)
                        .putExtra("startDate", startDate)
                        .putExtra("endDate", endDate));
                break;
            default:
        }
    }

    /**
     * A null list shows a toast and changes nothing. Otherwise dateList is replaced by the list.
     * An empty list shows a toast and returns without reloading, leaving startDate and endDate as
     * they were. One date A sets both bounds to A and the label to just A. Two or more dates use
     * the first two, so [A, B] gives the label A - B. When both bounds are empty strings, the
     * label shows the all-range text and loadData sends no dates.
     */
    private void onDatesSelected(List<String> list) {
        if (list != null) {
            if (dateList.size() > 0) dateList.clear();
            dateList.addAll(list);
            if (dateList.size() == 0) {
                showToast("请选择时间");
                return;
            } else if (dateList.size() == 1) {
                startDate = dateList.get(0);
                endDate = dateList.get(0);
            } else {
                startDate = dateList.get(0);
                endDate = dateList.get(1);
            }

            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                tvTime.setText("全部");
            } else if (startDate.equals(endDate)) {
                tvTime.setText(String.format("%s", startDate));
            } else {
                tvTime.setText(String.format("%s - %s", startDate, endDate));
            }
            loadData();
        } else
            showToast("请选择具体开始日期和结束日期,无法使用[全部]功能");
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // Empty bounds are omitted, so an empty range requests data with no date filter.
        if (!TextUtils.isEmpty(startDate))
            params.put("startDate", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("endDate", endDate);

        Map<String, Object> _params = RequestParamsBuilder.getInstance().buildParams(this, params);

        // Added to compositeDisposable so the request is tracked with the activity's other
        // subscriptions; doOnSubscribe shows the waiting indicator, onSuccess hides it, and
        // failures go to ErrorConsumer.
        compositeDisposable.add(new StaffRepository()
                .getStaff(_params)
                .doOnSubscribe(this::onSubscribe)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<StaffEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<StaffEntity> response) {
                        // getTurnoverPro is read as a float for the bar; a null, empty or
                        // non-numeric value counts as 0.
                        pbProgress.setProgress((float) NumberUtils.toDouble(response.getData().getShopAnalyses().getTurnoverPro()), NumberUtils.formatTwoDecimals(response.getData().getShopAnalyses().getSumTarget()));
                        // %% prints a literal percent sign, and the rates are shown with one
                        // decimal place.
                        tvUndoneTitle.setText(String.format("未完成 %s%%", NumberUtils.formatWithDecimals(1, response.getData().getShopAnalyses().getIncompletePro())));
                        tvDoneTitle.setText(String.format("已完成 %s%%", NumberUtils.formatWithDecimals(1, response.getData().getShopAnalyses().getTurnoverPro())));
                        tvUndone.setText(NumberUtils.formatTwoDecimals(response.getData().getShopAnalyses().getIncomplete()));
                        tvDone.setText(NumberUtils.formatTwoDecimals(response.getData().getShopAnalyses().getTurnover()));

                        // Clearing and refilling the adapter's own list and then notifying keeps
                        // item positions in step with shopList for onShopItemClick.
                        if (shopList.size() > 0) shopList.clear();
                        shopList.addAll(response.getData().getShopList());
                        kpiAdapter.notifyDataSetChanged();
                        hideProgress();
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Declared to throw Exception to fit the RxJava Consumer signature that doOnSubscribe takes;
     * it only shows the waiting indicator.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * position indexes shopList directly, which works because the adapter was given that same
     * list.
     */
    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        startPage(new Intent(this, KPIShopActivity.class)
                .putExtra("startDate", startDate)
                .putExtra("endDate", endDate)
                .putExtra("companyShopId", shopList.get(position).getShopId()));
    }

}
