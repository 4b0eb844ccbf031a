/*
 * Draws a line chart of turnover amounts, one point per entry of the `turnoverList` from the data
 * report response, requested with type 1. `initViews` sets the fixed chart look and the `storeId`
 * used in the request. Each response runs `setLineData`, which rebuilds the entries, the month
 * labels on the X axis and a fresh `LineData` object. The `entries` list is shared across
 * responses and cleared at the start of each one.
 */
package com.project.buxiaosheng.View.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ProductNumberEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计图
 */
public class SalesChartFragment extends BaseFragment {
    @BindView(R.id.lineChart)
    LineChart lineChart;

    /**
     * Reused across responses: cleared and refilled by `setLineData` before a new `LineDataSet` is
     * built over it.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    private int storeId = 0;

    public static SalesChartFragment newInstance() {
        Bundle bundle = new Bundle();
        SalesChartFragment fragment = new SalesChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_chart;
    }

    @Override
    protected void initViews() {
        // Wide left and right offsets keep the first and last X labels inside the view, since both
        // Y axes are hidden.
        lineChart.setExtraOffsets(40, 0, 40, 15);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setNoDataText("当前没有售额走势数据");
        lineChart.setNoDataTextColor(ContextCompat.getColor(baseActivity,R.color.color_E8F0FE));
        // Role type 1 leaves `storeId` at 0; other roles send the company shop id.
        if (UserManager.getInstance().getRoleType(baseActivity)!= 1){
            storeId = UserManager.getInstance().getCompanyShopId(baseActivity);
        }

    }

    @Override
    protected boolean isForceReload() {
        return true;
    }

    /**
     * 商品数据统计
     */
    private void loadTurnoverData() {
        Map<String, Object> map = new HashMap<>();
        // `type` 1 selects the turnover series read in `onNext`.
        map.put("dateType", 2);
        map.put("type", 1);
        map = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, map, storeId);
        new ProductApi().getDataReportIndex(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductNumberEntity>>(baseActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<ProductNumberEntity> productNumberEntityApiResponse) {
                        SalesChartFragment.this.hideProgress();
                        super.onNext(productNumberEntityApiResponse);
                        // A null response shows a toast; a response with a non-200 code changes
                        // nothing.
                        if (productNumberEntityApiResponse != null) {
                            if (productNumberEntityApiResponse.getCode() == 200) {
                                setLineData(productNumberEntityApiResponse.getData().getTurnoverList());
                            }
                        } else {
                            SalesChartFragment.this.showToastOnUi("获取统计数据失败");
                        }

                    }
                });
    }

    /**
     * Point i gets x = i and y = the parsed amount. Its label is the date's last two characters
     * plus 月, so a date ending in "07" gives "07月". A non-numeric amount makes `parseFloat` throw,
     * and a date shorter than two characters makes `substring` throw. An empty list yields an
     * empty data set.
     */
    private void setLineData(List<ProductNumberEntity.TurnoverListBean> turnoverList) {
        entries.clear();
        String[] xVals = new String[turnoverList.size()];
        for (int i = 0; i < turnoverList.size(); i++) {
            entries.add(new Entry(i, Float.parseFloat(turnoverList.get(i).getAmount())));
            String date = turnoverList.get(i).getDate();
            xVals[i] =date.substring(date.length()-2) + "月";
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "半年售额走势");
        // Passes each value as a string to `NumberUtils.formatTwoDecimals`.
        lineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            return NumberUtils.formatTwoDecimals(String.valueOf(value));
        });


        // Horizontal Bezier mode draws a smoothed curve through the points instead of straight
        // segments.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setValueTextSize(12);
        lineDataSet.setValueTextColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
        lineDataSet.setColor(Color.rgb(74, 212, 213));
        lineDataSet.setCircleColor(Color.rgb(74, 212, 213));
        // Fills the area under the line with alpha 50 out of 255.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(50);
        // The response may arrive after the view was unbound, so the axis and data are applied
        // only while `lineChart` is bound.
        if (lineChart != null) {
            XAxis xAxis=lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Requests at most six labels, which matches a six-month series.
            xAxis.setLabelCount(6);
            xAxis.setTextSize(12);
            xAxis.setTextColor(Color.DKGRAY);

            // Maps an axis position back to its month label; positions at or past the list size
            // get an empty string. For example, with six points, index 6 prints nothing.
            xAxis.setValueFormatter((value, axis)-> {
                int index = (int) value;
                if (index >= turnoverList.size()) {
                    return "";
                }
                return xVals[index];
            });

            // A granularity of 1 keeps labels on whole-number positions, so the `int` cast in the
            // formatter lands on real indexes.
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(false);
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData data = new LineData(dataSets);
            // Hides the number drawn at each point, leaving only the line and the month labels.
            data.setDrawValues(false);
            if (lineChart != null) {
                lineChart.setData(data);
                lineChart.invalidate();
            }

        }
    }

    @Override
    protected void loadData() {
        loadTurnoverData();
    }
}
