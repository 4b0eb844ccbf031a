/*
 * Shows a pie chart of per-person figures taken from the `saleChargePersonList` of the data report
 * response, requested with type 5. `initViews` sets up the chart once and attaches a `PieDataSet`
 * built over the `saleChargeEntries` list. Each response refills that same list in `setPieData`
 * and asks the chart to redraw, so the data set object is never replaced. `loadData` sends the
 * request using the `storeId` that `initViews` resolved; if it ran before `initViews`, `storeId`
 * would still be 0. Tapping the `tv_sales` heading opens `HomeDataDetailActivity` with this
 * fragment's `dateType`.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.View.pop.MyMarkView;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalerChargeChartFragment extends BaseFragment {

    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.sales_chart)
    PieChart salesChart;

    /**
     * Read from the arguments in `initViews` and only forwarded to the detail page on click; the
     * request itself sends the constant 2.
     */
    private int dateType;
    /**
     * The `PieDataSet` created in `initViews` is built over this list, and `setPieData` clears and
     * refills it in place, so the field must keep pointing at the same list.
     */
    private ArrayList<PieEntry> saleChargeEntries = new ArrayList<>();
    /**
     * Slice colors; the chart cycles through them by entry index, so with five colors the sixth
     * slice reuses the first.
     */
    private final int[] chartColors = {
            Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83),

    };
    /**
     * Filled from `chartColors` in `initViews`; the field outlives a recreated view, hence the
     * size check there.
     */
    List<Integer> chartColorList = new ArrayList<>();
    /**
     * Stays 0 for users whose role type is 1; for other roles `initViews` sets it to the company
     * shop id before any request is built.
     */
    private int storeId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saler_charge_chart;
    }

    @Override
    protected void initViews() {
        // Reads the arguments without a null check, so the fragment must be created through
        // `newInstance`.
        dateType = getArguments().getInt("dateType");
        // Without this check, a second `initViews` on the same instance would append the five
        // colors again and double the list.
        if (chartColorList.size() == 0) {
            for (int color : chartColors) {
                chartColorList.add(color);
            }
        }
        //饼状图
        salesChart.setUsePercentValues(true);
        // Percent mode is turned on just above; the chart turns each slice value into its share of
        // the total, and `PercentFormatter` below prints it, so amounts 30 and 90 show as about 25
        // % and 75 %.
        salesChart.setExtraOffsets(10, 10, 10, 10);
        salesChart.setDragDecelerationFrictionCoef(0.95f);
        salesChart.setDrawHoleEnabled(false);
        salesChart.setHoleColor(Color.WHITE);
        salesChart.setTransparentCircleColor(Color.WHITE);
        salesChart.setTransparentCircleAlpha(110);
        salesChart.setRotationAngle(0);
        salesChart.setHighlightPerTapEnabled(true);
        salesChart.getDescription().setEnabled(false);
        salesChart.animateXY(1000, 1000);
        salesChart.setEntryLabelTextSize(8f);
        // The marker appears on the slice picked by a tap, which `setHighlightPerTapEnabled(true)`
        // allows.
        MyMarkView mv = new MyMarkView(baseActivity, R.layout.marker_pie);
        mv.setChartView(salesChart);
        salesChart.setMarker(mv);
        salesChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend l = salesChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
        // An empty label keeps a data set title out of the vertical legend, which then lists only
        // the slice names.
        PieDataSet dataSet = new PieDataSet(saleChargeEntries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0.f, 40.f));
        dataSet.setSelectionShift(5f);
        // Uses the list built from `chartColors`, so slice colors follow the order of the entries.
        dataSet.setColors(chartColorList);
        dataSet.setValueTextSize(14);
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        salesChart.setData(data);
        // Clears any highlighted slice, so no marker is shown when the chart first appears.
        salesChart.highlightValues(null);
        salesChart.setNoDataText("没有本月负责人统计数据");
        salesChart.invalidate();
        // Role type 1 keeps `storeId` at 0; every other role gets the company shop id passed on to
        // `buildParamsForShop`.
        if (UserManager.getInstance().getRoleType(baseActivity)!= 1){
            storeId = UserManager.getInstance().getCompanyShopId(baseActivity);
        }
    }

    /**
     * 商品数据统计
     */
    private void loadChargeData() {
        // Fixed query: `dateType` 2 and `type` 5, which selects the responsible-person list read
        // in `onNext`.
        Map<String, Object> map = new HashMap<>();
        map.put("dateType", 2);
        map.put("type", 5);
        // The builder returns the map that is actually sent, so the result is assigned back rather
        // than relying on the original map.
        map = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, map, storeId);
        new ProductApi().getDataReportIndex(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductNumberEntity>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<ProductNumberEntity> productNumberEntityApiResponse) {
                        // Hides the fragment's progress before passing the response to
                        // `ProgressSubscriber`.
                        SalerChargeChartFragment.this.hideProgress();
                        super.onNext(productNumberEntityApiResponse);
                        // A null response shows a toast; a non-null response whose code is not 200
                        // leaves the chart unchanged and shows nothing.
                        if (productNumberEntityApiResponse != null) {
                            if (productNumberEntityApiResponse.getCode() == 200) {
                                // Assumes `getData()` is non-null whenever the code is 200.
                                setPieData(productNumberEntityApiResponse.getData().getSaleChargePersonList());
                            }
                        } else {
                            SalerChargeChartFragment.this.showToastOnUi("获取统计数据失败");
                        }

                    }
                });
    }

    /**
     * Each member becomes one slice whose value is the member's number and whose label is the
     * member name. For example, two members with 30 and 90 give two slices of about 25 % and 75 %.
     * The list must not be null.
     */
    private void setPieData(List<ProductNumberEntity.SaleChargePersonList> members) {
        saleChargeEntries.clear();
        if (members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                saleChargeEntries.add(new PieEntry((float) members.get(i).getNumber(), members.get(i).getMemberName()));
            }
            // The view may already have been unbound when the response arrives, so the chart is
            // touched only while it is still bound.
            if (salesChart!=null){
                // Makes the chart recompute totals and angles from the refilled
                // `saleChargeEntries` before redrawing.
                salesChart.notifyDataSetChanged();
                salesChart.invalidate();
            }
        } else {
            if (salesChart!=null){
                // An empty list removes the chart's data, so the chart shows the no-data text set
                // in `initViews`.
                salesChart.clear();
            }
        }
    }

    /**
     * Stores `dateType` in the arguments bundle that `initViews` reads back.
     */
    public static SalerChargeChartFragment newInstance(int dateType) {
        Bundle bundle = new Bundle();
        bundle.putInt("dateType", dateType);
        SalerChargeChartFragment fragment = new SalerChargeChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isForceReload() {
        return true;
    }

    @Override
    protected void loadData() {
        loadChargeData();
    }

    /**
     * Opens the detail page with type 3, while the salesperson chart uses type 2, together with
     * this fragment's `dateType`.
     */
    @OnClick(R.id.tv_sales)
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity, HomeDataDetailActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("dateType", dateType);
        startPage(intent);
    }
}
