/*
 * Draws a pie chart of the top drawers by profit for one date period and opens a detail screen for
 * that period. newInstance stores the tab index plus one as dateType, which picks the empty-chart
 * text, is sent as the request's dateType and is passed on to the detail page. initViews styles
 * the chart once and attaches a data set built on pieEntries; showChart later refills that same
 * list and rebuilds a custom legend, so the chart is redrawn without a new data set. For users
 * whose role type is not 1, requests are scoped to the company shop id.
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.SalerAnalysisEntity;
import com.project.buxiaosheng.View.activity.analysis.SalesAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalerAnalysisFragment extends BaseFragment {
    @BindView(R.id.tvLookProductDetail)
    TextView tvLookProductDetail;
    @BindView(R.id.chart)
    PieChart chart;
    @BindView(R.id.tvTopText)
    TextView tvTopText;
    /**
     * Period code 1 to 4 (today, this month, quarter, this year, going by the no-data texts); it
     * defaults to 1.
     */
    private int dateType = 1;
    /**
     * The same list object the data set was built on, so changes made here reach the chart after
     * notifyDataSetChanged.
     */
    private ArrayList<PieEntry> pieEntries = new ArrayList<>();
    /**
     * Five slice colors, used for the data set and, by index, for the legend entries.
     */
    private final int[] sliceColors = {
            Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)
    };

    private PieDataSet pieDataSet;
    private List<Integer> colorList = new ArrayList<>();
    /**
     * Stays 0 when the role type is 1, otherwise holds the shop id; passed to buildParamsForShop.
     */
    private int companyId = 0;

    public static SalerAnalysisFragment newInstance(int type) {

        Bundle args = new Bundle();
        // Stored as type + 1, e.g. tab 0 becomes dateType 1.
        args.putInt("type", type + 1);
        SalerAnalysisFragment fragment = new SalerAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        tvTopText.setText("开单人利润TOP5");
        dateType = getArguments().getInt("type");
        // Guarded so that a second initViews on the same instance does not append the colors
        // again.
        if (colorList.size() == 0) {
            for (int color : sliceColors) {
                colorList.add(color);
            }
        }
        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {
            companyId = UserManager.getInstance().getCompanyShopId(baseActivity);
        }
        // Values are shown as percentages but not drawn on the slices, so the marker view set
        // below is what appears when a tap highlights a slice.
        chart.setUsePercentValues(true);
        chart.setExtraOffsets(10, 10, 10, 10);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setRotationAngle(0);
        chart.setHighlightPerTapEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.animateXY(1000, 1000);
        chart.setEntryLabelTextSize(8f);
        chart.setDrawHoleEnabled(false);
        chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        ClothMarkView clothMarkView = new ClothMarkView(baseActivity, R.layout.layout_marker_view);
        clothMarkView.setChartView(chart);
        chart.setMarker(clothMarkView);
        final Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        // The data set starts with the still-empty pieEntries, which showChart fills later.
        pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(colorList);
        pieDataSet.setDrawValues(false);
        ChartData<IPieDataSet> pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(8f);
        pieData.setValueTextColor(Color.WHITE);
        chart.setData(pieData);
        chart.highlightValues(null);

        // Values outside 1 to 4 leave the chart's default no-data text.
        switch (dateType) {
            case 1:
                chart.setNoDataText("暂无今日开单人分析数据");
                break;
            case 2:
                chart.setNoDataText("暂无本月开单人分析数据");
                break;
            case 3:
                chart.setNoDataText("暂无季度开单人分析数据");
                break;
            case 4:
                chart.setNoDataText("暂无今年开单人分析数据");
                break;
        }
        chart.invalidate();
    }

    @Override
    protected void loadData() {
        loadSalesData();
    }

    private void loadSalesData() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        // Built through the shop variant with companyId, which is 0 for role type 1.
        final Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, params, companyId);
        new AnalysisApi().getSalerAnalysis(signedParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<SalerAnalysisEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<SalerAnalysisEntity>> apiResponse) {
                        // Hides progress before delegating to ProgressSubscriber; code 200 draws
                        // the chart, other codes show the server message, and a null response
                        // shows a generic failure.
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showChart(apiResponse.getData());
                            } else {
                                showToastOnUi(apiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("获取数据失败");
                        }
                    }
                });
    }

    /**
     * Each entity becomes one slice whose value is the absolute value of its getMaori string
     * parsed as a float, labelled with the drawer name and carrying the entity as data, e.g.
     * "-120.5" gives a slice of 120.5; the legend is rebuilt with the data set's form settings and
     * the color at the same index.
     */
    private void showChart(List<SalerAnalysisEntity> data) {
        pieEntries.clear();
        final List<LegendEntry> list = new ArrayList<>();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                pieEntries.add(new PieEntry(Math.abs(Float.parseFloat(data.get(i).getMaori())), data.get(i).getDrawerName(), data.get(i)));
                list.add(new LegendEntry(data.get(i).getDrawerName(), pieDataSet.getForm(), pieDataSet.getFormSize(), pieDataSet.getFormLineWidth(), pieDataSet.getFormLineDashEffect(), sliceColors[i]));
            }
            chart.getLegend().setCustom(list);
            chart.notifyDataSetChanged();
            chart.invalidate();

        } else {
            // With no rows the chart is cleared, so the no-data text set in initViews shows.
            if (chart != null)
                chart.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_analysis;
    }

    /**
     * Passes the same dateType so the detail screen opens on this period.
     */
    @OnClick(R.id.tvLookProductDetail)
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity, SalesAnalysisDetailActivity.class);
        intent.putExtra("type", dateType);
        startPage(intent);
    }
}
