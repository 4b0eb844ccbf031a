/*
 * Shows a pie chart of the top customers by profit for one period. initViews reads the period,
 * styles the chart, attaches an empty data set, and sets the no-data text and the owner id.
 * loadData then requests the customer list, and renderChart refills the shared entry list with one
 * slice per customer. A separate link opens the detail page for the same period.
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
import io.reactivex.schedulers.Schedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.CustomerAnalysisEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.CustomerAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAnalysisFragment extends BaseFragment {
    @BindView(R.id.chart)
    PieChart chart;
    @BindView(R.id.tvTopText)
    TextView tvTopText;
    @BindView(R.id.tv_look_product_detail)
    TextView tvLookProductDetail;

    /**
     * Set from the "type" argument in initViews; newInstance stores the index plus one, so index 0
     * means day and 3 means year.
     */
    private int dateType = 1;//1-日,2-月,3-季,4-年
    /**
     * Backing list of pieDataSet; renderChart clears and refills it before asking the chart to
     * refresh.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();
    /**
     * Slice i and legend entry i are given the same colour from this array.
     */
    private final int[] sliceColors = new int[]{Color.rgb(123, 154, 242), Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)};
    private List<Integer> colorList = new ArrayList<>();
    private PieDataSet pieDataSet;
    /**
     * Stays 0 unless the role type differs from 1; loadCustomerRanking passes it to the request
     * builder.
     */
    private int ownerId = 0;

    public static CustomerAnalysisFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The shift by one maps a zero-based index onto dateType's 1–4 range.
        bundle.putInt("type", type + 1);
        CustomerAnalysisFragment customerAnalysisFragment = new CustomerAnalysisFragment();
        customerAnalysisFragment.setArguments(bundle);
        return customerAnalysisFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_analysis;
    }

    @Override
    protected void initViews() {
        tvTopText.setText("客户利润TOP5");
        dateType = getArguments().getInt("type");
        // The size check keeps a repeated initViews call from appending the five colours again.
        if (colorList.size() == 0) {
            for (int color : sliceColors) {
                colorList.add(color);
            }
        }
        // Percent values turn each slice into its share of the total for display: profits 300 and
        // 100 become 75% and 25%.
        chart.setUsePercentValues(true);
        chart.setExtraOffsets(10, 10, 10, 10);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setRotationAngle(0);
        chart.setHighlightPerTapEnabled(true);//是否高亮选中饼块
        chart.getDescription().setEnabled(false);
        chart.animateXY(1000, 1000);
        chart.setEntryLabelTextSize(8);
        chart.setDrawHoleEnabled(false);
        chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

        ClothMarkView mv = new ClothMarkView(baseActivity, R.layout.layout_cloth_mark_view);
        mv.setChartView(chart);
        chart.setMarker(mv);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // The empty entry list is attached now and filled later by renderChart.
        pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0.f, 40.f));
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setColors(colorList);
        // Values are not drawn on slices, so the formatter and value text settings below only show
        // if value drawing is turned back on.
        pieDataSet.setDrawValues(false);
        ChartData<IPieDataSet> data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        chart.highlightValues(null);

        // Picks the empty-chart message for the period; any other dateType keeps the default text.
        switch (dateType) {
            case 1:
                chart.setNoDataText("暂无今日客户分析数据");
                break;
            case 2:
                chart.setNoDataText("暂无本月客户分析数据");
                break;
            case 3:
                chart.setNoDataText("暂无季度客户分析数据");
                break;
            case 4:
                chart.setNoDataText("暂无今年客户分析数据");
                break;
        }
        chart.invalidate();

        // ownerId is set here, and loadCustomerRanking reads it when it builds the request.
        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {// user type other than 1: request with the user's id
            ownerId = UserManager.getInstance().getUserId(baseActivity);
        }
    }


    @Override
    protected void loadData() {
        loadCustomerRanking();
    }

    private void loadCustomerRanking() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, params, ownerId);
        // The request runs on the io scheduler, and results come back on the main thread so
        // renderChart can update the chart.
        new AnalysisApi().getCustomerAnalysis(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<CustomerAnalysisEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<CustomerAnalysisEntity>> listApiResponse) {
                        // Progress is hidden before the response is checked, so it goes away for
                        // any response that reaches onNext: success, error code or null body.
                        hideProgress();
                        super.onNext(listApiResponse);
                        // A null response gets a generic failure toast, and a code other than 200
                        // gets the server message; in both cases the chart keeps its contents.
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                renderChart(listApiResponse.getData());
                            } else {
                                showToastOnUi(listApiResponse.getMessage());
                            }
                        } else {
                            showToastOnUi("获取数据失败");
                        }
                    }
                });
    }

    /**
     * One slice and one legend entry per customer; an empty list clears the chart so the no-data
     * text from initViews shows.
     */
    private void renderChart(List<CustomerAnalysisEntity> list) {
        entries.clear();
        List<LegendEntry> legendList = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The profit text is parsed and made non-negative: "-120.5" becomes a slice of
                // 120.5, so a loss takes up as much room as a profit of the same size. The label
                // is only the customer name, and the row is attached as the entry's data.
                entries.add(new PieEntry(Math.abs(Float.parseFloat(list.get(i).getMaori())), list.get(i).getCustomerName(), list.get(i)));
                legendList.add(new LegendEntry(list.get(i).getCustomerName(), pieDataSet.getForm(), pieDataSet.getFormSize(), pieDataSet.getFormLineWidth(), pieDataSet.getFormLineDashEffect(), sliceColors[i]));
            }
            // The custom legend replaces the generated one, so names appear in list order with
            // their slice colours.
            chart.getLegend().setCustom(legendList);
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            if (chart != null)
                chart.clear();
        }
    }

    /**
     * Opens the detail page with the same dateType as "type", so it shows the period this chart
     * shows.
     */
    @OnClick(R.id.tv_look_product_detail)
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity, CustomerAnalysisDetailActivity.class);
        intent.putExtra("type", dateType);
        startPage(intent);
    }
}
