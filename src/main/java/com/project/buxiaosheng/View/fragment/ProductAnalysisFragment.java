/*
 * Shows a pie chart of product profit shares for one date range, with a link to a detail page for
 * the same range. newInstance stores the range shifted by one, and initViews reads it into
 * dateType. initViews also configures the chart, legend and marker, and attaches an empty
 * PieDataSet built on the entries list. loadData then requests the analysis, and showChart refills
 * entries and the custom legend. Because showChart reads dataSet, initViews must run before any
 * response arrives.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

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
import com.project.buxiaosheng.Entity.ProductAnalysisEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAnalysisFragment extends BaseFragment {

  @BindView(R.id.chart)
  PieChart chart;
  @BindView(R.id.tvLookProductDetail)
  TextView tvLookProductDetail;
  @BindView(R.id.tvTopText)
  TextView tvTopText;

  /**
   * Holds the range code 1 to 4 once initViews reads the argument; the value 1 here applies only
   * before that.
   */
  private int dateType = 1;

  private ArrayList<PieEntry> entries = new ArrayList<>();
  private PieDataSet dataSet;

  /**
   * Slice and legend colors, applied by index: legend row i takes colors[i], the same color the
   * data set gives slice i.
   */
  private final int[] colors = new int[]{
      Color.rgb(123, 154, 242),
      Color.rgb(35, 188, 147),
      Color.rgb(74, 212, 213),
      Color.rgb(247, 181, 94),
      Color.rgb(242, 102, 83)
  };

  /**
   * Boxed copy of colors, because setColors is given a List<Integer> here; it is filled in
   * initViews.
   */
  private List<Integer> colorList = new ArrayList<>();
  /**
   * Stays 0 unless the user's role type is not 1; in that case it holds the company shop id that
   * scopes the request.
   */
  private int shopId = 0;

  /**
   * 产品分析 0:今日 1:本月 2:季度 3:本年
   */
  public static ProductAnalysisFragment newInstance(int type) {
    // Example: newInstance(2) for the quarter stores 3. Both the no-data switch in initViews and
    // the detail page then receive 3 as dateType.
    Bundle bundle = new Bundle();
    bundle.putInt("type", (type + 1));
    ProductAnalysisFragment fragment = new ProductAnalysisFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Sends dateType scoped to shopId. A 200 response goes to showChart; any other response shows a
   * toast and leaves the chart as it was.
   */
  private void requestData() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("dateType", dateType);
    Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, hashMap, shopId);
    new AnalysisApi().getProductAnalysis(map)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<List<ProductAnalysisEntity>>>(baseActivity) {

          @Override
          public void onNext(ApiResponse<List<ProductAnalysisEntity>> response) {
            hideProgress();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                showChart(response.getData());
              } else {
                showToastOnUi(response.getMessage());
              }
            } else {
              showToastOnUi("获取数据失败");
            }
          }
        });
  }

  private void showChart(List<ProductAnalysisEntity> list) {
    entries.clear();
    List<LegendEntry> legendList = new ArrayList<>();
    if (list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        // Slice size is the absolute value of getMaori parsed as a float, so values of -30 and 30
        // draw equal slices. The whole entity is attached to the entry as its data.
        entries.add(new PieEntry(Math.abs(Float.parseFloat(list.get(i).getMaori())), list.get(i).getProductName(), list.get(i)));
        legendList.add(new LegendEntry(list.get(i).getProductName(), dataSet.getForm(), dataSet.getFormSize(), dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), colors[i]));
      }
      // The custom legend replaces the automatic one, with one row per product under its name.
      chart.getLegend().setCustom(legendList);
      chart.notifyDataSetChanged();
      chart.invalidate();
    } else {
      if (chart != null) {
        chart.clear();
      }
    }
  }

  @Override
  protected void initViews() {
    tvTopText.setText("产品利润TOP5");
    dateType = getArguments().getInt("type");
    // The guard keeps colorList from growing if initViews runs again on the same instance.
    if (colorList.size() == 0) {
      for (int color : colors) {
        colorList.add(color);
      }
    }
    // Users whose role type is 1 keep shopId at 0 when the request is built.
    if (UserManager.getInstance().getRoleType(baseActivity) != 1) {
      shopId = UserManager.getInstance().getCompanyShopId(baseActivity);
    }

    // Percent mode turns slice values into shares of the total; value labels are switched off on
    // the data set further down.
    chart.setUsePercentValues(true);
    chart.setExtraOffsets(10, 10, 10, 10);

    chart.setDragDecelerationFrictionCoef(0.95f);

    chart.setTransparentCircleColor(Color.WHITE);
    chart.setTransparentCircleAlpha(110);

    chart.setRotationAngle(0f);
    chart.setHighlightPerTapEnabled(true);
    chart.getDescription().setEnabled(false);
    chart.animateXY(1000, 1000);

    chart.setEntryLabelTextSize(8f);

    chart.setDrawHoleEnabled(false);

    chart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

    MarkerView markerView = new ClothMarkView(baseActivity, R.layout.item_cloth_marker);
    markerView.setChartView(chart);
    chart.setMarker(markerView);

    Legend l = chart.getLegend();
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    l.setOrientation(Legend.LegendOrientation.VERTICAL);
    l.setDrawInside(false);
    l.setXEntrySpace(7f);
    l.setYEntrySpace(0f);
    l.setYOffset(0);

    // The data set starts out wrapping the still-empty entries list, and showChart later refills
    // that same list.
    dataSet = new PieDataSet(entries, "");
    dataSet.setDrawIcons(false);
    dataSet.setSliceSpace(3f);

    dataSet.setIconsOffset(new MPPointF(0.f, 40.f));
    dataSet.setSelectionShift(5f);
    dataSet.setColors(colorList);
    dataSet.setDrawValues(false);

    ChartData<IPieDataSet> data = new PieData(dataSet);
    data.setValueFormatter(new PercentFormatter());
    data.setValueTextSize(8f);
    data.setValueTextColor(Color.WHITE);

    chart.setData(data);
    // Passing null clears any highlighted slice.
    chart.highlightValues(null);

    // dateType 1 to 4 picks the message shown while the chart has no data; other values keep the
    // chart's default text.
    switch (dateType) {
      case 1:
        chart.setNoDataText("暂无今日产品分析数据");
        break;
      case 2:
        chart.setNoDataText("暂无本月产品分析数据");
        break;
      case 3:
        chart.setNoDataText("暂无季度产品分析数据");
        break;
      case 4:
        chart.setNoDataText("暂无今年产品分析数据");
        break;
    }

    chart.invalidate();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_product_analysis;
  }

  @Override
  protected void loadData() {
    requestData();
  }

  /**
   * Opens the detail page with the same shifted dateType, 1 to 4, that the request used.
   */
  @OnClick(R.id.tvLookProductDetail)
  public void onViewClicked() {
    Intent intent = new Intent(baseActivity, ProductAnalysisDetailActivity.class);
    intent.putExtra("type", dateType);
    startPage(intent);
  }
}
