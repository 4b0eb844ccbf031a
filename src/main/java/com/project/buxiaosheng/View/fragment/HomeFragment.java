/*
 * Shows three pie charts for one statistics period (big goods, board cloth and salespeople, going
 * by their no-data texts), with the period index passed in the "type" argument. initViews styles
 * each chart and, through setData, binds it once to a PieDataSet that wraps one of the entry-list
 * fields. loadStatistics fetches the period's report on an IO thread and, back on the main thread,
 * the three set*Data methods refill those same lists and notify their charts. statType is shared
 * by the request, the no-data texts and the detail intents, and is always sent onward as statType
 * + 1. Tapping one of the three titles opens HomeDataDetailActivity for that chart and period.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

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
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.View.pop.MyMarkView;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页饼状图模块
 */

public class HomeFragment extends BaseFragment {

    /**
     * Filled by HomeFragment_ViewBinding from the fragment's root view and set back to null by its
     * unbind, so chart access belongs between those two calls.
     */
    @BindView(R.id.bigChart)
    PieChart bigChart;
    @BindView(R.id.boardChart)
    PieChart boardClothChart;
    @BindView(R.id.salesChart)
    PieChart salesChart;
    @BindView(R.id.tvBig)
    TextView tvBig;
    @BindView(R.id.tvBoard)
    TextView tvBoard;
    @BindView(R.id.tvSales)
    TextView tvSales;

    /**
     * Read from the "type" argument in initViews. The request and the detail intents get statType
     * + 1, so 0..3 becomes dateType 1..4.
     */
    private int statType = 0;  //统计时段 0:今日 1:本月 2:季度 3:全年
    /**
     * Each list is handed to its chart's data set in setData and afterwards only cleared and
     * refilled, never reassigned, so the chart keeps reading the current contents.
     */
    private ArrayList<PieEntry> bigGoodsEntries = new ArrayList<>();
    private ArrayList<PieEntry> boardClothEntries = new ArrayList<>();
    private ArrayList<PieEntry> salesEntries = new ArrayList<>();
    /**
     * Five slice colours, copied into colorList because setColors takes a List<Integer>; the data
     * set cycles them, so a sixth slice reuses the first colour.
     */
    private final int[] chartColors = {Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)};
    List<Integer> colorList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // colorList is a field that outlives the view, so without this check a second initViews
        // would append the five colours again and hold ten.
        if (colorList.size() == 0) {
            for (int chartColor : chartColors) {
                colorList.add(chartColor);
            }
        }
        // getInt returns 0 when the key is absent, which falls back to the today period.
        statType = getArguments().getInt("type");
        //大货饼状图设置
        //使用百分比100%显示
        bigChart.setUsePercentValues(true);
        // Pads each side by 10 so entry labels and a shifted, highlighted slice are not clipped.
        bigChart.setExtraOffsets(10, 10, 10, 10);
        //摩擦系数
        bigChart.setDragDecelerationFrictionCoef(0.95f);
        bigChart.setTransparentCircleColor(Color.WHITE);
        bigChart.setTransparentCircleAlpha(110);
        // 0 starts the first slice at the right-hand side instead of the library's default top
        // position.
        bigChart.setRotationAngle(0);
        // A tap highlights a slice, and the highlight is what makes the marker below appear.
        bigChart.setHighlightPerTapEnabled(true);
        bigChart.getDescription().setEnabled(false);
        bigChart.animateXY(1000, 1000);
        //（描述文字）样式
        bigChart.setEntryLabelTextSize(8);
        bigChart.setDrawHoleEnabled(false);
        //自定义标记
        MarkerView bigMakerView = new MyMarkView(baseActivity, R.layout.my_marker_view);
        // Links the marker to its chart so it can keep itself inside the chart's bounds when drawn
        // near an edge.
        bigMakerView.setChartView(bigChart);
        bigChart.setMarker(bigMakerView);
        // Only the colour is set here; the no-data text itself depends on statType and is chosen
        // in the switch below.
        bigChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        // The legend lists one line per slice label, stacked at the top left and drawn outside the
        // pie area.
        Legend bigLegend = bigChart.getLegend();
        bigLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        bigLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        bigLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        bigLegend.setDrawInside(false);
        bigLegend.setXEntrySpace(7f);
        bigLegend.setYEntrySpace(0f);
        bigLegend.setYOffset(0.0f);
        // Binds the still-empty list now, so a later refill needs only a notify; this chart uses
        // value text size 8 where the other two use 11.
        setData(bigGoodsEntries, bigChart, 8f, 8f);


        //板料饼状图设置
        boardClothChart.setUsePercentValues(true);
        boardClothChart.setExtraOffsets(10, 10, 10, 10);
        //摩擦系数
        boardClothChart.setDragDecelerationFrictionCoef(0.95f);
        boardClothChart.setDrawHoleEnabled(false);
        boardClothChart.setTransparentCircleColor(Color.WHITE);
        boardClothChart.setTransparentCircleAlpha(110);
        boardClothChart.setRotationAngle(0);
        boardClothChart.setHighlightPerTapEnabled(true);
        boardClothChart.getDescription().setEnabled(false);
        boardClothChart.animateXY(1000, 1000);
        //（描述文字）样式
        boardClothChart.setEntryLabelTextSize(8);
        //自定义标记
        MarkerView boardMakerView = new MyMarkView(baseActivity, R.layout.my_marker_view);
        boardMakerView.setChartView(boardClothChart);
        boardClothChart.setMarker(boardMakerView);
        boardClothChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend boardLegend = boardClothChart.getLegend();
        boardLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        boardLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        boardLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        boardLegend.setDrawInside(false);
        boardLegend.setXEntrySpace(7f);
        boardLegend.setYEntrySpace(0f);
        boardLegend.setYOffset(0.0f);

        setData(boardClothEntries, boardClothChart, 14f, 11f);

        //销售饼状图
        salesChart.setUsePercentValues(true);
        salesChart.setExtraOffsets(10, 10, 10, 10);
        //摩擦系数
        salesChart.setDragDecelerationFrictionCoef(0.95f);
        salesChart.setDrawHoleEnabled(false);
        salesChart.setHoleColor(Color.WHITE);
        salesChart.setTransparentCircleColor(Color.WHITE);
        salesChart.setTransparentCircleAlpha(110);
        salesChart.setRotationAngle(0);
        salesChart.setHighlightPerTapEnabled(true);
        salesChart.getDescription().setEnabled(false);
        salesChart.animateXY(1000, 1000);
        //（描述文字）样式
        salesChart.setEntryLabelTextSize(8);
        //自定义标记
        MarkerView salesMakerView = new MyMarkView(baseActivity, R.layout.my_marker_view);
        salesMakerView.setChartView(salesChart);
        salesChart.setMarker(salesMakerView);
        salesChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        Legend salesLegend = salesChart.getLegend();
        salesLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        salesLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        salesLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        salesLegend.setDrawInside(false);
        salesLegend.setXEntrySpace(7f);
        salesLegend.setYEntrySpace(0f);
        salesLegend.setYOffset(0.0f);
        setData(salesEntries, salesChart, 14f, 11f);

        // Picks the empty-data message for the period; a statType outside 0..3 leaves the
        // library's default text.
        switch (statType) {
            case 0:
                bigChart.setNoDataText("没有今日大货统计数据");
                boardClothChart.setNoDataText("没有今日板布统计数据");
                salesChart.setNoDataText("没有今日销售员统计数据");
                break;
            case 1:
                bigChart.setNoDataText("没有本月大货统计数据");
                boardClothChart.setNoDataText("没有本月板布统计数据");
                salesChart.setNoDataText("没有本月销售员统计数据");
                break;
            case 2:
                bigChart.setNoDataText("没有季度大货统计数据");
                boardClothChart.setNoDataText("没有季度板布统计数据");
                salesChart.setNoDataText("没有季度销售员统计数据");
                break;
            case 3:
                bigChart.setNoDataText("没有全年大货统计数据");
                boardClothChart.setNoDataText("没有全年板布统计数据");
                salesChart.setNoDataText("没有全年销售员统计数据");
                break;
            default:
                break;
        }
        // Redraws each chart with the settings and texts applied above.
        bigChart.invalidate();
        boardClothChart.invalidate();
        salesChart.invalidate();
    }

    @Override
    protected void loadData() {
        loadStatistics();
    }

    private void loadStatistics() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // companyId comes from the stored user info of the logged-in user.
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        // The server counts periods from 1, e.g. statType 1 (this month) is sent as dateType 2.
        paramsMap.put("dateType", statType + 1);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, paramsMap);
        // The request runs on an IO thread and the result is delivered on the main thread, which
        // the chart updates in onNext require.
        new ProductApi().getDataReportIndex(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<ProductNumberEntity>>(baseActivity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Progress is shown as soon as the request is subscribed and hidden first thing in
                // onNext.
                HomeFragment.this.showProgress();
            }

            @Override
            public void onNext(ApiResponse<ProductNumberEntity> response) {
                HomeFragment.this.hideProgress();
                super.onNext(response);
                if (response != null) {
                    // Only code 200 refreshes the charts; any other code shows the server's
                    // message, and a null response shows a generic failure toast.
                    if (response.getCode() == 200) {
                        // Each setter refreshes only its own chart, so the order of these three
                        // calls does not matter.
                        setBigGoodsData(response.getData().getBigGoodsList());
                        setSalesData(response.getData().getSaleList());
                        setBoardClothData(response.getData().getSheetClothList());
                    } else {
                        HomeFragment.this.showToastOnUi(response.getMessage());
                    }
                } else {
                    HomeFragment.this.showToastOnUi("获取统计数据失败");
                }
            }

        });
    }


    private void setBigGoodsData(List<ProductNumberEntity.BigGoodsListBean> bigGoodsList) {
        // Cleared first so slices from a previous response never remain beside the new ones.
        bigGoodsEntries.clear();
        if (bigGoodsList.size() > 0) {
            for (int i = 0; i < bigGoodsList.size(); i++) {
                // The count becomes the slice value and the product name its label; with percent
                // values on, counts 30 and 10 are drawn as 75% and 25%.
                bigGoodsEntries.add(new PieEntry((float) bigGoodsList.get(i).getNumber(), bigGoodsList.get(i).getProductName()));
            }
            // Makes the chart recalculate from the refilled list that its data set already holds.
            bigChart.notifyDataSetChanged();//刷新
        } else if (bigChart != null) {
            // With an empty list, clear drops the chart's data, so it falls back to the period's
            // no-data text set in initViews.
            bigChart.clear();
        }
    }

    private void setSalesData(List<ProductNumberEntity.SaleListBean> saleList) {
        salesEntries.clear();
        if (saleList.size() > 0) {
            for (int i = 0; i < saleList.size(); i++) {
                // Slices are keyed by member name, so each salesperson gets one slice per entry in
                // the list.
                salesEntries.add(new PieEntry((float) saleList.get(i).getNumber(), saleList.get(i).getMemberName()));
            }
            salesChart.notifyDataSetChanged();//刷新
        } else if (salesChart != null) {
            salesChart.clear();
        }
    }

    private void setBoardClothData(List<ProductNumberEntity.SheetClothListBean> sheetClothList) {
        boardClothEntries.clear();
        if (sheetClothList.size() > 0) {
            for (int i = 0; i < sheetClothList.size(); i++) {
                // Same scheme as the big-goods chart: count as the value, product name as the
                // label.
                boardClothEntries.add(new PieEntry((float) sheetClothList.get(i).getNumber(), sheetClothList.get(i).getProductName()));
            }
            boardClothChart.notifyDataSetChanged();//刷新
        } else if (boardClothChart != null) {
            boardClothChart.clear();
        }
    }

    // 为饼状图绑定数据集，数据集引用 entries，后续修改 entries 后刷新即可
    private void setData(ArrayList<PieEntry> entries, PieChart chart, float dataSetTextSize, float valueTextSize) {
        // The empty label keeps a data-set name out of the legend, which then shows only slice
        // labels.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setColors(colorList);
        // Leaves a gap of 3 between neighbouring slices.
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // A highlighted slice moves outward by 5, which the extra offsets set in initViews leave
        // room for.
        dataSet.setSelectionShift(5f);
        dataSet.setValueTextSize(dataSetTextSize);
        PieData data = new PieData(dataSet);
        // PercentFormatter adds the percent sign to values the chart has already turned into
        // percentages through setUsePercentValues.
        data.setValueFormatter(new PercentFormatter());
        // This size is set on the PieData after the data-set call, so it is the one applied to
        // every data set inside it.
        data.setValueTextSize(valueTextSize);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any highlighted slice so no marker shows when the data is bound.
        chart.highlightValues(null);
    }

    @OnClick({R.id.tvBig, R.id.tvBoard, R.id.tvSales})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvBig:
                intent = new Intent(baseActivity, HomeDataDetailActivity.class);
                // Chart index 0, 1, 2 stands for big goods, board cloth and sales; dateType
                // repeats the request's value so the detail page covers the same period.
                intent.putExtra("type", 0);
                intent.putExtra("dateType", statType + 1);
                startPage(intent);
                break;
            case R.id.tvBoard:
                intent = new Intent(baseActivity, HomeDataDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("dateType", statType + 1);
                startPage(intent);
                break;
            case R.id.tvSales:
                intent = new Intent(baseActivity, HomeDataDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("dateType", statType + 1);
                startPage(intent);
                break;
            default:
                break;
        }
    }
}
