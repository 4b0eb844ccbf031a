/*
 * Shows a top-five pie chart for one date range. newInstance puts the range into the arguments,
 * and initViews reads it back, sets up the chart and builds one PieDataSet over the shared entries
 * list. loadData then requests the data on an IO thread and passes the result to showChart on the
 * main thread, which refills entries in place and refreshes the chart. Because showChart reuses
 * dataSet and the request reads dateType and ownerId, initViews must run before loadData. Tapping
 * the detail link opens a detail page for the same range.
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
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.PrincipalAnalysisEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.PrincipalAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrincipalAnalysisFragment extends BaseFragment {

    @BindView(R.id.tv_look_product_detail)
    TextView tvLookProductDetail;
    @BindView(R.id.chart)
    PieChart chart;
    @BindView(R.id.tv_top_text)
    TextView tvTopText;

    /**
     * The range code sent as dateType. It is 1 until initViews overwrites it from the arguments,
     * and codes 1 to 4 match the four no-data texts below.
     */
    private int dateType = 1;

    /**
     * Shared with dataSet, which wraps this same list, so showChart clears and refills it instead
     * of replacing it.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();
    private PieDataSet dataSet;
    /**
     * Passed to buildParamsForShop. It stays 0 unless the user's role type is something other than
     * 1.
     */
    private int ownerId = 0;

    /**
     * Five slice colors. The legend in showChart picks them by the same position as the slices.
     */
    private final int[] colors = new int[]{
            Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83)
    };
    private List<Integer> colorList = new ArrayList<>();

    /**
     * Stores dateType plus one, so index 0 becomes range code 1 and index 3 becomes code 4.
     */
    public static PrincipalAnalysisFragment newInstance(int dateType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", dateType + 1);
        PrincipalAnalysisFragment fragment = new PrincipalAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_analysis;
    }

    @Override
    protected void loadData() {
        loadPieData();
    }

    /**
     * 请求统计数据
     */

    private void loadPieData() {
        // Only dateType goes into the map here; the builder adds the rest of the parameters,
        // including ownerId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateType", dateType);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(
                baseActivity, map, ownerId);
        new AnalysisApi().getPrincipalAnalysis(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PrincipalAnalysisEntity>>>
                        (baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PrincipalAnalysisEntity>> principalAnalysisEntityApiResponse) {
                        // The progress indicator is hidden before any branch, so it goes away on
                        // success, on a server error and on a null response alike.
                        PrincipalAnalysisFragment.this.hideProgress();
                        super.onNext(principalAnalysisEntityApiResponse);
                        if (principalAnalysisEntityApiResponse != null) {
                            // Any code other than 200 shows the server's message and leaves the
                            // chart alone, so the previous slices stay in place.
                            if (principalAnalysisEntityApiResponse.getCode() == 200) {
                                showChart(principalAnalysisEntityApiResponse.getData());
                            } else {
                                PrincipalAnalysisFragment.this.showToastOnUi(
                                        principalAnalysisEntityApiResponse.getMessage());

                            }
                        } else {
                            PrincipalAnalysisFragment.this.showToastOnUi("获取数据失败");
                        }

                    }
                });
    }

    @Override
    protected void initViews() {
        tvTopText.setText("负责人利润TOP5");
        dateType = getArguments().getInt("type");

        // Stops the five colors from being added a second time, which would double the list if
        // initViews runs again on this instance.
        if (colorList.size() == 0) {
            for (int color : colors) {
                colorList.add(color);
            }
        }
        if (UserManager.getInstance().getRoleType(baseActivity) != 1){
            ownerId = UserManager.getInstance().getUserId(baseActivity);
        }
        /*显示百分比*/
        chart.setUsePercentValues(true);
        chart.setExtraOffsets(10, 10, 10, 10);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setRotationAngle(0);
        chart.setHighlightPerTapEnabled(true);
        chart.getDescription().setEnabled(false);

        // 动画
        chart.animateXY(1000, 1000);

        chart.setEntryLabelTextSize(8f);
        chart.setDrawHoleEnabled(false);
        chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        // 点击的view
        MarkerView mv = new ClothMarkView(baseActivity, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL); // 文本竖排还是横排
        l.setDrawInside(false); // 不在图表里面显示

        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        dataSet.setDrawValues(false);
        // Built once over the entries list; later loads change only the contents of that list,
        // never this object.
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Passing null clears any highlighted slice.
        chart.highlightValues(null);

        // Only codes 1 to 4 set a no-data text; any other code keeps the chart's default text.
        switch (dateType) {
            case 1:
                chart.setNoDataText("暂无今日负责人分析数据");
                break;
            case 2:
                chart.setNoDataText("暂无本月负责人分析数据");
                break;
            case 3:
                chart.setNoDataText("暂无季度负责人分析数据");
                break;
            case 4:
                chart.setNoDataText("暂无今年负责人分析数据");
                break;
        }
        chart.invalidate();
    }

    // 显示饼状图的数据
    private void showChart(List<PrincipalAnalysisEntity> list) {
        entries.clear();
        List<LegendEntry> entryList = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each slice uses the absolute value of getMaori, so "-120.5" gives a slice of
                // 120.5. With percent values turned on, slices of 300 and 100 come out as 75% and
                // 25%.
                entries.add(new PieEntry(Math.abs(Float.parseFloat(list.get(i).getMaori())),
                        list.get(i).getDrawerName(), list.get(i)));
                // 图例
                entryList.add(new LegendEntry(list.get(i).getDrawerName(),
                        dataSet.getForm(), dataSet.getFormSize(), dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
                        colors[i]));
            }
            // A custom legend replaces the automatic one so that each row shows the drawer name in
            // its slice's color.
            chart.getLegend().setCustom(entryList);
            // notifyDataSetChanged makes the chart recompute from the refilled entries before
            // invalidate redraws it.
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            if (chart != null) {
                // Clearing removes the data so that the chart shows the no-data text for this
                // range.
                chart.clear();
            }

        }
    }

    @OnClick({R.id.tv_look_product_detail})
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity,
                PrincipalAnalysisDetailActivity.class);
        // Passes the range code, which is already shifted by one, not the original index.
        intent.putExtra("type", dateType);
        startPage(intent);
    }

}
