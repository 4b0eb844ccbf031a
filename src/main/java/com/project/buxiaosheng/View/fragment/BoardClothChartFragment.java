/*
 * Draws a percentage pie chart of per-product numbers from the product data report, taken from the
 * response's sheet cloth list. initViews configures the chart around chartEntries, and showChart
 * refills that list in place and redraws. The request always sends dateType 2 and type 3, and the
 * dateType argument only goes to the detail screen. The structure matches BigSheetFragment, apart
 * from the report type, the response list, the detail type and the text sizes.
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

public class BoardClothChartFragment extends BaseFragment {

    @BindView(R.id.board_cloth_chart)
    PieChart boardClothChart;
    /**
     * Read from the arguments in initViews, and only forwarded in the detail intent.
     */
    private int dateType;

    /**
     * The PieDataSet built in initViews holds this list by reference, and showChart replaces its
     * contents.
     */
    private ArrayList<PieEntry> chartEntries = new ArrayList<>();

    /**
     * Five slice colours. Further slices reuse them in order, because the chart cycles its colour
     * list by index.
     */
    private final int[] sliceColors = new int[]{
            Color.rgb(123, 154, 242),
            Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213),
            Color.rgb(247, 181, 94),
            Color.rgb(242, 102, 83),
    };
    /**
     * Filled once from sliceColors and shared with the dataset through setColors.
     */
    List<Integer> colorList = new ArrayList<>();
    /**
     * Stays 0 for role type 1. Otherwise it is set in initViews and passed to buildParamsForShop.
     */
    private int companyId = 0;

    public static BoardClothChartFragment newInstance(int dateType) {

        Bundle args = new Bundle();
        args.putInt("dateType", dateType);
        BoardClothChartFragment fragment = new BoardClothChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_board_cloth_chart;
    }

    @Override
    protected boolean isForceReload() {
        return true;
    }

    @Override
    protected void initViews() {
        //颜色数组
        if (colorList.size() == 0) {
            // The surrounding size check keeps repeated initViews calls from adding the five
            // colours again.
            for (int color : sliceColors) {
                colorList.add(color);
            }
        }
        //获取从fragment传过来的值
        dateType = getArguments().getInt("dateType");
        // Slices show their share of the total. For example, numbers 5, 5 and 10 show as 25%, 25%
        // and 50%.
        boardClothChart.setUsePercentValues(true);//设置显示百分比
        boardClothChart.setExtraOffsets(10, 10, 10, 10);
        boardClothChart.setDragDecelerationFrictionCoef(0.95f);
        boardClothChart.setDrawHoleEnabled(false);
        boardClothChart.setTransparentCircleColor(Color.WHITE);
        boardClothChart.setTransparentCircleAlpha(110);
        boardClothChart.setRotationAngle(0);
        boardClothChart.setHighlightPerTapEnabled(true);
        boardClothChart.getDescription().setEnabled(false);//不显示描述
        boardClothChart.animateXY(1000, 1000);
        boardClothChart.setEntryLabelTextSize(8);
        // The marker is drawn when a slice is tapped, since highlight-per-tap is on. Linking it to
        // the chart lets it keep within the chart's bounds.
        MarkerView mv = new MyMarkView(baseActivity, R.layout.layout_tv_marker_view);
        mv.setChartView(boardClothChart); // For bounds control
        boardClothChart.setMarker(mv); // Set the marker to the chart

        boardClothChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        //获取图例
        Legend l = boardClothChart.getLegend();
        //设置图例位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0.0f);
        //PieDataSet 用于表示相同比例不同的数据集
        PieDataSet dataSet = new PieDataSet(chartEntries, "");
        //如果此处设置为true，将显示图中文字，否则将不显示
        dataSet.setDrawIcons(false);
        //设置两图之间间隔
        dataSet.setSliceSpace(3f);
        //设置移动位置
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        //当突出显示某个项时看起来突出的圆形半径
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        // PieData.setValueTextSize below applies to every dataset it holds, so the value labels
        // end up at 11, not 14.
        dataSet.setValueTextSize(14f);
        //要使用百分比显示，请使用setUsePercentValues（boolean）方法
        PieData data = new PieData(dataSet);
        //设置百分比显示
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        boardClothChart.setData(data);
        // Passing null clears any highlighted slice.
        boardClothChart.highlightValues(null);
        boardClothChart.setNoDataText("没有本月板布统计数据");
        boardClothChart.invalidate();

        // Role type 1 keeps companyId 0. Other roles scope the request to their stored company id.
        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {
            companyId = UserManager.getInstance().getCompanyId(baseActivity);
        }
    }

    @Override
    protected void loadData() {
        loadStatistics();
    }


    @OnClick(R.id.tv_board_cloth_more)
    public void onViewClicked() {
        Intent intent = new Intent(baseActivity, HomeDataDetailActivity.class);
        // Type 1 selects the board cloth report in HomeDataDetailActivity. The big sheet chart
        // sends 0.
        intent.putExtra("type", 1);
        intent.putExtra("dateType", dateType);
        startPage(intent);
    }

    private void loadStatistics() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateType", 2);
        // Type 3 selects this report. dateType is sent as 2 regardless of the fragment's own
        // dateType.
        map.put("type", 3);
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
                            // Only a 200 code updates the chart. Other codes keep the old chart
                            // silently, and a null response shows a toast.
                            if (response.getCode() == 200) {
                                showChart(response.getData().getSheetClothList());
                            }
                        } else {
                            showToastOnUi("获取统计数据失败");
                        }
                    }
                });
    }

    private void showChart(List<ProductNumberEntity.SheetClothListBean> list) {
        // Emptied on every load, so a reload shows only the latest list.
        chartEntries.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // One slice per product, sized by its number as a float and labelled with its
                // product name.
                chartEntries.add(new PieEntry((float) list.get(i).getNumber(), list.get(i).getProductName()));
            }
            // The chart field may already be null after unbind when a late response arrives, so no
            // redraw is attempted then.
            if (boardClothChart != null) {
                boardClothChart.notifyDataSetChanged();
                boardClothChart.invalidate();
            }
        } else {
            if (boardClothChart != null) {
                // Without data, the chart drops its data and draws the no-data text set in
                // initViews.
                boardClothChart.clear();
            }
        }
    }
}
