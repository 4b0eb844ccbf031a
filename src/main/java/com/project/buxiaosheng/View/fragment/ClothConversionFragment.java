/*
 * Shows a conversion-rate summary and two pie charts, one of products and one of customers, for
 * the period code passed in through newInstance. initViews reads that code and styles both charts.
 * It also attaches each chart to an initially empty data set built over a field list, and picks
 * the store id to query. loadData then requests the summary, and only when that succeeds does
 * requestChartData fetch the chart lists. updateProductChart and updateClientChart write those
 * lists into the same field lists before redrawing, while the two detail links open activities
 * with the same period code.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ConversionEntity;
import com.project.buxiaosheng.Entity.ConversionRateEntity;
import com.project.buxiaosheng.Entity.ConversionRateInfoEntity;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerConversionDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClothConversionFragment extends BaseFragment {

    @BindView(R.id.tv_conversion)
    TextView tvConversion;
    @BindView(R.id.tv_cloth_num)
    TextView tvClothNum;
    @BindView(R.id.tv_big_num)
    TextView tvBigNum;
    @BindView(R.id.tv_look_product_detail)
    TextView tvLookProductDetail;

    @BindView(R.id.product_chart)
    PieChart productChart;
    @BindView(R.id.tv_look_client_detail)
    TextView tvLookClientDetail;

    @BindView(R.id.client_chart)
    PieChart clientChart;

    /**
     * Created in initViews; the update methods read their legend form settings to build custom
     * legend entries that match the slices.
     */
    private PieDataSet productDataSet;
    private PieDataSet clientDataSet;
    /**
     * Period code read from the arguments, handled as 1 to 4 by the switch in initViews; it is
     * also sent as dateType in both requests and as the "type" extra to both detail pages.
     */
    private int chartType = 1;
    /**
     * Backing lists for the two data sets; the update methods clear and refill these same lists
     * rather than creating new data sets.
     */
    private ArrayList<PieEntry> productEntries = new ArrayList<>();
    private ArrayList<PieEntry> clientEntries = new ArrayList<>();
    /**
     * Five slice colours in a fixed order; both the data sets (through colorList) and the custom
     * legend pick colours by item index, so item i gets colors[i % 5] in both places.
     */
    private final int[] colors = {
            Color.rgb(123, 154, 242), Color.rgb(35, 188, 147), Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)
    };

    /**
     * Boxed copy of colors, filled once in initViews, in the List<Integer> form passed to
     * PieDataSet.setColors.
     */
    private List<Integer> colorList = new ArrayList<>();

    /**
     * Stays 0 unless the user's role type is something other than 1; passed to buildParamsForShop
     * in both requests.
     */
    private int storeId =0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloth_conversion;
    }

    /**
     * Stores i + 1 under "type", so i = 0 gives period code 1 and i = 3 gives 4, the range the
     * switch in initViews handles.
     */
    public static ClothConversionFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", i + 1);
        ClothConversionFragment fragment = new ClothConversionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        chartType = getArguments().getInt("type");
        // The size check keeps the colours from being appended again if initViews runs a second
        // time on the same instance, which would otherwise double the list.
        if (colorList.size() == 0) {
            for (int color : colors) {
                colorList.add(color);
            }
        }
        // Unlike the client chart, which turns percentage values off, the product chart converts
        // slice values to percentages of the total.
        productChart.setUsePercentValues(true);
        productChart.setExtraOffsets(10, 10, 10, 10);

        productChart.setDragDecelerationFrictionCoef(0.95f);
        productChart.setTransparentCircleColor(Color.WHITE);
        productChart.setTransparentCircleAlpha(110);

        productChart.setRotationAngle(0);//设置饼状比例位置
        productChart.setHighlightPerTapEnabled(true);
        productChart.getDescription().setEnabled(false);
        productChart.animateXY(1000, 1000);
        productChart.setEntryLabelTextSize(8f);
        productChart.setDrawHoleEnabled(false);
        productChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        // Each chart gets its own marker instance, because setChartView ties a MarkerView to one
        // chart.
        MarkerView mv = new ClothMarkView(baseActivity, R.layout.layout_cloth_pie_chart_marker);
        mv.setChartView(productChart); // For bounds control
        productChart.setMarker(mv); // Set the marker to the chart
        Legend productLegend =productChart.getLegend();

        // modify the legend ...
        productLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//图例在饼状图中的位置
        productLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例在饼状图中的位置
        productLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        productLegend.setDrawInside(false);
        productLegend.setXEntrySpace(7f);
        productLegend.setYEntrySpace(0f);
        productLegend.setYOffset(0f);
        // Wraps productEntries, which is still empty here; the chart starts with this empty data
        // and is filled later by updateProductChart.
        PieDataSet dataSet = new PieDataSet(productEntries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colorList);
        // Values are not drawn on the slices; the per-slice text comes from the entry labels built
        // in the update methods.
        dataSet.setDrawValues(false);


        productDataSet=dataSet;

        PieData productData = new PieData(dataSet);
        productData.setValueFormatter(new PercentFormatter());
        productData.setValueTextSize(8f);
        productData.setValueTextColor(Color.WHITE);
        productChart.setData(productData);
        // Passing null removes any highlighted slice.
        productChart.highlightValues(null);


        // client chart
        clientChart.setUsePercentValues(false);
        clientChart.setExtraOffsets(10, 10, 10, 10);

        clientChart.setDragDecelerationFrictionCoef(0.95f);
        clientChart.setTransparentCircleColor(Color.WHITE);
        clientChart.setTransparentCircleAlpha(110);

        clientChart.setRotationAngle(0);//设置饼状比例位置
        clientChart.setHighlightPerTapEnabled(true);
        clientChart.getDescription().setEnabled(false);
        clientChart.animateXY(1000, 1000);
        clientChart.setEntryLabelTextSize(8f);
        clientChart.setDrawHoleEnabled(false);
        clientChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        MarkerView mv2 = new ClothMarkView(baseActivity, R.layout.layout_cloth_pie_chart_marker);
        mv2.setChartView(clientChart); // For bounds control
        clientChart.setMarker(mv2); // Set the marker to the chart
        Legend clientLegend =clientChart.getLegend();

        // modify the legend ...
        clientLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//图例在饼状图中的位置
        clientLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例在饼状图中的位置
        clientLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        clientLegend.setDrawInside(false);
        clientLegend.setXEntrySpace(7f);
        clientLegend.setYEntrySpace(0f);
        clientLegend.setYOffset(0f);
        // Wraps clientEntries, which updateClientChart fills later.
        PieDataSet dataSet2 = new PieDataSet(clientEntries, "");

        dataSet2.setDrawIcons(false);
        dataSet2.setSliceSpace(3f);
        dataSet2.setIconsOffset(new MPPointF(0f, 40f));
        dataSet2.setSelectionShift(5f);

        dataSet2.setColors(colorList);
        dataSet2.setDrawValues(false);


        clientDataSet=dataSet2;

        PieData clientData = new PieData(dataSet2);
        clientData.setValueFormatter(new PercentFormatter());
        clientData.setValueTextSize(8f);
        clientData.setValueTextColor(Color.WHITE);
        clientChart.setData(clientData);
        clientChart.highlightValues(null);

        // Picks the no-data text by period code; a code outside 1 to 4 leaves each chart's default
        // text in place.
        switch (chartType) {
            case 1:
                productChart.setNoDataText("\u6682\u65e0\u4eca\u65e5\u4ea7\u54c1\u7edf\u8ba1\u6570\u636e");
                clientChart.setNoDataText("\u6682\u65e0\u4eca\u65e5\u5ba2\u6237\u7edf\u8ba1\u6570\u636e");
                break;
            case 2:
                productChart.setNoDataText("\u6682\u65e0\u672c\u6708\u4ea7\u54c1\u7edf\u8ba1\u6570\u636e");
                clientChart.setNoDataText("\u6682\u65e0\u672c\u6708\u5ba2\u6237\u7edf\u8ba1\u6570\u636e");
                break;
            case 3:
                productChart.setNoDataText("\u6682\u65e0\u5b63\u5ea6\u4ea7\u54c1\u7edf\u8ba1\u6570\u636e");
                clientChart.setNoDataText("\u6682\u65e0\u5b63\u5ea6\u5ba2\u6237\u7edf\u8ba1\u6570\u636e");
                break;
            case 4:
                productChart.setNoDataText("\u6682\u65e0\u4eca\u5e74\u4ea7\u54c1\u7edf\u8ba1\u6570\u636e");
                clientChart.setNoDataText("\u6682\u65e0\u4eca\u5e74\u5ba2\u6237\u7edf\u8ba1\u6570\u636e");
                break;
        }
        productChart.invalidate();
        clientChart.invalidate();

        // Role type 1 leaves storeId at 0; any other role queries its company shop id.
        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {
            storeId = UserManager.getInstance().getCompanyShopId(baseActivity);
        }
    }

    /**
     * First request of the load chain: it fills the cloth count, big-goods count and rate text,
     * and only on code 200 does it start requestChartData. A null or non-200 response shows a
     * toast, and the charts are not requested.
     */
    private void requestRateSummary() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", chartType);
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance()
            .buildParamsForShop(baseActivity, params, storeId);

        new FinanceApi()
                        .getConversionRateInfo(finalParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<ApiResponse<ConversionRateInfoEntity>>(baseActivity) {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Progress is shown only for this first request; the chart
                                // request's subscriber overrides onSubscribe without showing it.
                                showProgress();
                                super.onSubscribe(disposable);
                            }

                            @Override
                            public void onNext(ApiResponse<ConversionRateInfoEntity> response) {
                                hideProgress();
                                super.onNext(response);
                                if (response != null) {
                                    if (response.getCode() == 200) {
                                        tvClothNum.setText(String.valueOf(response.getData().getSheetCloth()));
                                        tvBigNum.setText(String.valueOf(response.getData().getBigGoods()));
                                        // "%s%%" appends a literal percent sign, so a rate of 12.5
                                        // is shown as "12.5%".
                                        tvConversion.setText(String.format("%s%%", response.getData().getRate()));

                                        // The chart data is requested only after the summary has
                                        // been shown, so the two requests run one after the other.
                                        requestChartData();
                                    } else {
                                        hideProgress();
                                        showToastOnUi(response.getMessage());
                                    }
                                } else {
                                    hideProgress();
                                    showToastOnUi("\u83b7\u53d6\u8f6c\u5316\u7387\u4fe1\u606f\u5931\u8d25");
                                }
                            }
                        });
    }

    /**
     * Second request of the chain, sent with the same dateType and store id as the summary; on
     * code 200 it hands the product list and the customer list to their update methods.
     */
    private void requestChartData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", chartType);
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance()
            .buildParamsForShop(baseActivity, params, storeId);

        new FinanceApi()
                        .getConversionRate(finalParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<ApiResponse<ConversionRateEntity>>(baseActivity) {
                                // The empty body means no progress is shown for this request.
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }
                                @Override
                                public void onNext(ApiResponse<ConversionRateEntity> response) {
                                    hideProgress();
                                    super.onNext(response);
                                    if (response != null) {
                                        if (response.getCode() == 200) {
                                            // Both charts are updated from the same response; an
                                            // empty list clears its chart.
                                            updateProductChart(response.getData().getProductSheetList());
                                            updateClientChart(response.getData().getCustomerPanelList());


                                        } else {
                                            showToastOnUi(response.getMessage());
                                        }
                                    } else {
                                        showToastOnUi("\u83b7\u53d6\u8f6c\u5316\u7387\u5931\u8d25");
                                    }
                                }
                        });

    }

    /**
     * Rebuilds the customer slices; a rate of 0 is drawn as 100. For example, rate 35 gives the
     * label "name:35.0%" and rate 0 gives "name:0.0%".
     */
    private void updateClientChart(List<ConversionRateEntity.CustomerPanelListBean> list) {
        clientEntries.clear();
        List<LegendEntry> entries = new ArrayList<>();
        // An empty list takes the else branch, where clear() removes the chart's data so the
        // no-data text chosen in initViews is shown.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConversionEntity conversionEntity = new ConversionEntity();
                conversionEntity.setBig(list.get(i).getBigGoods());
                conversionEntity.setSheet(list.get(i).getSheetCloth());
                float convert = 100;
                if ((float) list.get(i).getRate() != 0){
                    convert=(float) list.get(i).getRate();
                }
                // The ConversionEntity attached as entry data carries this customer's big-goods
                // and sheet-cloth counts alongside the slice.
                clientEntries.add(new PieEntry(convert, list.get(i).getCustomerName() + ":" + (float) list.get(i).getRate() + "%", conversionEntity));
                // Legend entries are built by hand so each shows only the customer name, using the
                // data set's form settings and the colour that colorList gives the slice at the
                // same index.
                entries.add(new LegendEntry(list.get(i).getCustomerName(), clientDataSet.getForm(), clientDataSet.getFormSize(),
                        clientDataSet.getFormLineWidth(), clientDataSet.getFormLineDashEffect(), colors[i % colors.length]));
            }
            // setCustom makes the legend use these entries instead of ones computed from the data.
            clientChart.getLegend().setCustom(entries);
            clientChart.invalidate();
            // notifyDataSetChanged makes the chart recompute from the refilled clientEntries,
            // which the data set created in initViews still wraps.
            clientChart.notifyDataSetChanged();

        } else {
            if (clientChart != null) {
                clientChart.clear();
            }
        }
    }

    /**
     * Rebuilds the product slices the same way as updateClientChart: each item is sized by its
     * rate, with 0 drawn as 100 so a zero-rate product still gets a slice. Each label is
     * "productName:rate%". With seven products, the sixth and seventh reuse colors[0] and
     * colors[1] in both the slices and the legend.
     */
    private void updateProductChart(List<ConversionRateEntity.ProductSheetListBean> list) {
        productEntries.clear();
        List<LegendEntry> entries = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConversionEntity conversionEntity = new ConversionEntity();
                conversionEntity.setBig(list.get(i).getBigGoods());
                conversionEntity.setSheet(list.get(i).getSheetCloth());
                float convert = 100;
                if ((float) list.get(i).getRate() != 0){
                    convert=(float) (list.get(i).getRate());
                }
                productEntries.add(new PieEntry(convert, list.get(i).getProductName() + ":" + (float) list.get(i).getRate() + "%", conversionEntity));
                entries.add(new LegendEntry(list.get(i).getProductName(), productDataSet.getForm(), productDataSet.getFormSize(),
                        productDataSet.getFormLineWidth(), productDataSet.getFormLineDashEffect(), colors[i % colors.length]));
            }
            productChart.getLegend().setCustom(entries);
            productChart.invalidate();
            productChart.notifyDataSetChanged();

        } else {
            if (productChart != null) {
                productChart.clear();
            }
        }
    }

    /**
     * Starts the load chain; the charts are filled only after requestRateSummary succeeds.
     */
    @Override
    protected void loadData() {
        requestRateSummary();
    }


    /**
     * Both links open a detail activity with the current period code as the "type" extra; only the
     * target class differs.
     */
    @OnClick({R.id.tv_look_product_detail, R.id.tv_look_client_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_product_detail:
                Intent intent = new Intent(baseActivity, ClothConversionDetailActivity.class);
                intent.putExtra("type", chartType);
                startPage(intent);
                break;
            case R.id.tv_look_client_detail:
                Intent intent2 = new Intent(baseActivity, CustomerConversionDetailActivity.class);
                intent2.putExtra("type", chartType);
                startPage(intent2);

                break;
        }
    }


}
