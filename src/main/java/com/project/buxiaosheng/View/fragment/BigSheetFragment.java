/*
 * Draws a percentage pie chart of per-product numbers from the product data report, taken from the
 * response's big goods list. initViews configures the chart once around the chartEntries list.
 * showChart later refills that same list and asks the chart to redraw, so the dataset object is
 * built only once. The request always sends dateType 2 and type 2. The dateType argument is only
 * forwarded to the detail screen opened from the "more" view. For any role type other than 1, the
 * request is scoped to the user's company id.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.View.pop.MyMarkView;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigSheetFragment extends BaseFragment {

    @BindView(R.id.big_chart)
    PieChart bigChart;
    /**
     * Read from the arguments in initViews, and used only in the detail intent, not in the report
     * request.
     */
    private int dateType;
    /**
     * Stays 0 when the role type is 1. It is passed to buildParamsForShop with every request.
     */
    private int companyId = 0;

    /**
     * The PieDataSet holds this list, so showChart's clear-and-add changes what the chart draws
     * once it is notified.
     */
    private ArrayList<PieEntry> chartEntries = new ArrayList<>();

    /**
     * Colours for the slices. MPAndroidChart cycles through the colour list by index, so a sixth
     * slice reuses the first colour.
     */
    private final int[] sliceColors = new int[]{
            Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83),
    };
    /**
     * Filled from sliceColors in initViews. The size check keeps a second initViews on the same
     * instance from doubling the list.
     */
    List<Integer> colorList = new ArrayList<>();

    public static BigSheetFragment newInstance(int dateType) {

        Bundle args = new Bundle();
        args.putInt("dateType", dateType);
        BigSheetFragment fragment = new BigSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_sheet;
    }

    @Override
    protected boolean isForceReload() {
        return true;
    }

    @Override
    protected void initViews() {

        // Set by newInstance, so the arguments bundle exists when the fragment is created through
        // it.
        dateType = getArguments().getInt("dateType");
        if (colorList.size() == 0) {
            for (int color : sliceColors) {
                colorList.add(color);
            }
        }
        // Each slice shows its share of the total. For example, numbers 30 and 10 show as 75% and
        // 25% through the PercentFormatter set below.
        bigChart.setUsePercentValues(true);//设置显示百分比
        bigChart.setExtraOffsets(10, 10, 10, 10);
        bigChart.setDragDecelerationFrictionCoef(0.95f);
        bigChart.setTransparentCircleColor(Color.WHITE);
        bigChart.setTransparentCircleAlpha(110);
        bigChart.setRotationAngle(0);
        bigChart.setHighlightPerTapEnabled(true);
        bigChart.getDescription().setEnabled(false);//不显示描述
        bigChart.animateXY(1000, 1000);
        bigChart.setEntryLabelTextSize(8);
        bigChart.setDrawHoleEnabled(false);

        MarkerView mv = new MyMarkView(baseActivity, R.layout.layout_tv_marker_view);
        mv.setChartView(bigChart); // For bounds control
        bigChart.setMarker(mv); // Set the marker to the chart
        bigChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        //获取图例
        Legend l = bigChart.getLegend();
        //设置图例位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0.0f);
        // The dataset wraps chartEntries with an empty label, and it is empty until showChart
        // fills it.
        PieDataSet dataSet = new PieDataSet(chartEntries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);//设置线与邻居的距离
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        dataSet.setValueTextSize(8f);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());// 设置百分比显示
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        bigChart.setData(data);
        bigChart.highlightValues(null);
        // This text shows whenever the chart has no data, including after showChart calls clear.
        bigChart.setNoDataText("没有本月大货统计数据");
        bigChart.invalidate();

        // Role type 1 leaves companyId at 0. Any other role uses the company id stored by
        // UserManager.
        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {
            companyId = UserManager.getInstance().getCompanyId(baseActivity);
        }
    }

    @Override
    protected void loadData() {
        loadStatistics();
    }

    @OnClick(R.id.tv_big_sheet_more)
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity, HomeDataDetailActivity.class);
        // Type 0 tells HomeDataDetailActivity which report to show. The board cloth chart sends 1.
        intent.putExtra("type", 0);
        intent.putExtra("dateType", dateType);
        startPage(intent);
    }

    private void loadStatistics() {
        HashMap<String, Object> map = new HashMap<>();
        // Fixed values: type 2 selects this report whatever dateType the fragment was created
        // with.
        map.put("dateType", 2);
        map.put("type", 2);
        Map<String, Object> sendMap = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, map, companyId);
        new ProductApi().getDataReportIndex(sendMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductNumberEntity>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<ProductNumberEntity> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            // Only a 200 code redraws the chart. Any other code leaves the
                            // previous chart and shows nothing, and a null response shows a toast.
                            if (response.getCode() == 200) {
                                showChart(response.getData().getBigGoodsList());
                            }
                        } else {
                            showToastOnUi("获取统计数据失败");
                        }
                    }
                });
    }

    private void showChart(List<ProductNumberEntity.BigGoodsListBean> list) {
        // Clearing first stops entries from piling up, since isForceReload returns true and loads
        // can repeat.
        chartEntries.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each product becomes one slice, sized by its number cast to float and labelled
                // with its product name.
                chartEntries.add(new PieEntry((float) list.get(i).getNumber(), list.get(i).getProductName()));
            }
            // The chart field can be null once the binding has been cleared, for example when a
            // response arrives after unbind.
            if (bigChart != null) {
                bigChart.notifyDataSetChanged();
                bigChart.invalidate();
            }
        } else {
            if (bigChart != null) {
                // Clearing removes the chart's data, so the no-data text set in initViews is drawn
                // instead.
                bigChart.clear();
            }
        }
    }
}
