/*
 * Shows a pie chart of per-salesperson figures from the `saleList` of the data report response,
 * requested with type 4. `initViews` configures the chart once and attaches a `PieDataSet` built
 * over `saleEntries`. `setPieData` later refills that list in place and redraws. `loadData` sends
 * the request with the `storeId` resolved in `initViews`, so it relies on `initViews` having run
 * first. Tapping the `tv_sales` heading opens `HomeDataDetailActivity` with type 2 and this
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

public class SalerChartFragment extends BaseFragment {

    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.sales_chart)
    PieChart salesChart;

    /**
     * Taken from the arguments and used only for the detail page Intent; the request sends the
     * constant 2.
     */
    private int dateType;
    /**
     * Shared with the `PieDataSet` made in `initViews`; `setPieData` clears and refills this exact
     * list, so reassigning the field would detach it from the chart.
     */
    private ArrayList<PieEntry> saleEntries = new ArrayList<>();
    /**
     * Five slice colors, applied cyclically by entry index, so slice six repeats the first color.
     */
    private final int[] chartColors = {
            Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83),

    };
    /**
     * Built once from `chartColors`; the size check in `initViews` stops duplicates when the view
     * is recreated on the same instance.
     */
    List<Integer> chartColorList = new ArrayList<>();
    /**
     * 0 unless the user's role type differs from 1, in which case `initViews` loads the company
     * shop id.
     */
    private int storeId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saler_chart;
    }

    @Override
    protected void initViews() {
        // `getArguments()` is used unchecked, so the fragment is expected to come from
        // `newInstance`.
        dateType = getArguments().getInt("dateType");
        if (chartColorList.size() == 0) {
            for (int color : chartColors) {
                chartColorList.add(color);
            }
        }
        //饼状图
        salesChart.setUsePercentValues(true);
        // With percent values on, slices show shares of the total through `PercentFormatter`. For
        // example, 50 and 150 display as about 25 % and 75 %.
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
        // Marker layout shown over a slice when it is tapped.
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
        // The data set wraps `saleEntries` and is created only here; later updates change the
        // list, not the data set.
        PieDataSet dataSet = new PieDataSet(saleEntries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0.f, 40.f));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(chartColorList);
        dataSet.setValueTextSize(14);
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        salesChart.setData(data);
        // Starts with no slice highlighted.
        salesChart.highlightValues(null);
        salesChart.setNoDataText("没有本月销售员统计数据");
        salesChart.invalidate();
        // Only non-role-1 users send a shop id; role 1 keeps 0.
        if (UserManager.getInstance().getRoleType(baseActivity)!= 1){
            storeId = UserManager.getInstance().getCompanyShopId(baseActivity);
        }
    }

    /**
     * 商品数据统计
     */
    private void loadSaleData() {
        Map<String, Object> map = new HashMap<>();
        // Constant `dateType` 2 and `type` 4, the query whose response carries `saleList`.
        map.put("dateType", 2);
        map.put("type", 4);
        // The returned map replaces `map` because the builder's result is what gets sent.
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
                        // Progress is hidden before the base subscriber handles the response.
                        SalerChartFragment.this.hideProgress();
                        super.onNext(productNumberEntityApiResponse);
                        // Only a null response produces the failure toast; other non-200 codes are
                        // ignored silently.
                        if (productNumberEntityApiResponse != null) {
                            if (productNumberEntityApiResponse.getCode() == 200) {
                                setPieData(productNumberEntityApiResponse.getData().getSaleList());
                            }
                        } else {
                            SalerChartFragment.this.showToastOnUi("获取统计数据失败");
                        }

                    }
                });
    }

    /**
     * Turns each salesperson into a slice valued by `getNumber()` and labelled by
     * `getMemberName()`. For example, three people with 10, 10 and 20 give slices of 25 %, 25 %
     * and 50 %. A null list would throw on `size()`.
     */
    private void setPieData(List<ProductNumberEntity.SaleListBean> saleList) {
        saleEntries.clear();
        if (saleList.size() > 0) {
            for (int i = 0; i < saleList.size(); i++) {
                saleEntries.add(new PieEntry((float) saleList.get(i).getNumber(), saleList.get(i).getMemberName()));
            }
            // The response can arrive after `unbind` nulled `salesChart`, so the redraw is skipped
            // in that case.
            if (salesChart!=null){
                // Tells the chart that `saleEntries` changed so it recalculates slices before
                // drawing.
                salesChart.notifyDataSetChanged();
                salesChart.invalidate();
            }
        } else {
            if (salesChart!=null){
                // When no entries arrive, clearing the data makes the chart show the no-data text
                // configured in `initViews`.
                salesChart.clear();
            }
        }
    }

    /**
     * The bundle carries `dateType` for `initViews` to read.
     */
    public static SalerChartFragment newInstance(int dateType) {
        Bundle bundle = new Bundle();
        bundle.putInt("dateType", dateType);
        SalerChartFragment fragment = new SalerChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        loadSaleData();
    }

    /**
     * Type 2 selects the salesperson detail view; `dateType` is passed through unchanged.
     */
    @OnClick(R.id.tv_sales)
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity, HomeDataDetailActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("dateType", dateType);
        startPage(intent);
    }
}
