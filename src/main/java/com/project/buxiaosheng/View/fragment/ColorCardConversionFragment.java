/*
 * Shows colour card conversion figures for one period: three totals at the top, plus two pie
 * charts that rank products and customers by conversion rate. initViews reads the period from the
 * arguments, styles both charts and attaches empty data sets. loadData then fetches the summary,
 * and only a summary with code 200 starts the ranking request whose two lists fill the charts. The
 * entry lists and data sets are fields shared by setup and the render methods, so initViews has to
 * run before a ranking response is rendered. The two detail links open separate activities for the
 * same period.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ColorCardConversionEntity;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCustomerConversionDetailActivity;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorCardConversionFragment extends BaseFragment {
    @BindView(R.id.tvConversion)
    TextView tvConversion;
    @BindView(R.id.tvClothNum)
    TextView tvClothNum;
    @BindView(R.id.tvBigNum)
    TextView tvBigNum;
    @BindView(R.id.tv_look_product_detail)
    TextView tvLookProductDetail;
    @BindView(R.id.tvLookClientDetail)
    TextView tvLookClientDetail;
    @BindView(R.id.productChart)
    PieChart productChart;
    @BindView(R.id.clientChart)
    PieChart clientChart;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.tvCustomerTitle)
    TextView tvCustomerTitle;

    /**
     * Starts at 1 but is overwritten in initViews from the "type" argument; the same value goes to
     * both requests and to both detail pages.
     */
    private int dateType = 1;//1-日,2-月,3-季,4-年
    /**
     * Backing lists for the two data sets; the render methods clear and refill these lists instead
     * of building new data sets, then ask the charts to refresh.
     */
    private ArrayList<PieEntry> productEntries = new ArrayList<>();
    private ArrayList<PieEntry> clientEntries = new ArrayList<>();
    /**
     * Five slice colours; slice i and legend entry i of either chart both use index i, so each
     * legend swatch matches its slice.
     */
    private final int[] sliceColors = new int[]{Color.rgb(123, 154, 242), Color.rgb(35, 188, 147),
            Color.rgb(74, 212, 213), Color.rgb(247, 181, 94), Color.rgb(242, 102, 83)};
    /**
     * Boxed copy of sliceColors in the List form that PieDataSet.setColors takes; filled in
     * initViews.
     */
    private List<Integer> colorList = new ArrayList<>();
    private PieDataSet productDataSet, clientDataSet;
    /**
     * Stays 0 unless the user's role type differs from 1; every request map is built with this
     * value.
     */
    private int ownerId = 0;

    /**
     * Stores type + 1 so a zero-based index lands in dateType's 1–4 range: newInstance(0) gives
     * day and newInstance(3) gives year.
     */
    public static ColorCardConversionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type + 1);
        ColorCardConversionFragment colorCardConversionFragment = new ColorCardConversionFragment();
        colorCardConversionFragment.setArguments(bundle);
        return colorCardConversionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_card_conversion;
    }

    @Override
    protected void initViews() {
        // Reads the value newInstance stored, already shifted to 1–4.
        dateType = getArguments().getInt("type");
        // The size check keeps a repeated initViews call on the same instance from appending the
        // five colours a second time.
        if (colorList.size() == 0) {
            for (int color : sliceColors) {
                colorList.add(color);
            }
        }
        tvProductTitle.setText("产品色卡转化率TOP5");
        tvCustomerTitle.setText("客户色卡转化率TOP5");

        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {// user type other than 1: request with the user's id
            ownerId = UserManager.getInstance().getUserId(baseActivity);
        }
        // Product slice values are turned into shares of the total for display, while the client
        // chart below keeps raw values.
        productChart.setUsePercentValues(true);
        productChart.setExtraOffsets(10, 10, 10, 10);
        productChart.setDragDecelerationFrictionCoef(0.95f);
        productChart.setTransparentCircleColor(Color.WHITE);
        productChart.setTransparentCircleAlpha(110);
        productChart.setRotationAngle(0);
        productChart.setHighlightPerTapEnabled(true);//是否高亮选中饼块
        productChart.getDescription().setEnabled(false);
        productChart.animateXY(1000, 1000);
        productChart.setEntryLabelTextSize(8);
        productChart.setDrawHoleEnabled(false);
        productChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

        // The marker view is drawn for a highlighted slice, and tap highlighting is enabled above;
        // it is given the chart it belongs to.
        ClothMarkView mv = new ClothMarkView(baseActivity, R.layout.layout_cloth_mark_view);
        mv.setChartView(productChart);
        productChart.setMarker(mv);

        // Legend sits top-left, outside the pie, one entry per row; renderProductChart replaces
        // its entries with a custom list.
        Legend productLegend = productChart.getLegend();
        productLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        productLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        productLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        productLegend.setDrawInside(false);
        productLegend.setXEntrySpace(7f);
        productLegend.setYEntrySpace(0f);
        productLegend.setYOffset(0f);

        // The still-empty entry list is attached now so the chart has its data objects from the
        // start; renderProductChart fills this list later.
        productDataSet = new PieDataSet(productEntries, "");
        productDataSet.setDrawIcons(false);
        productDataSet.setSliceSpace(3f);
        productDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0.f, 40.f));
        productDataSet.setSelectionShift(5f);
        productDataSet.setColors(colorList);
        // Slice values are not drawn, so the percent formatter and value text settings below only
        // show if value drawing is turned back on.
        productDataSet.setDrawValues(false);
        ChartData<IPieDataSet> data = new PieData(productDataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        productChart.setData(data);
        // Null clears any highlighted slice.
        productChart.highlightValues(null);

        clientChart.setUsePercentValues(false);
        clientChart.setExtraOffsets(10, 10, 10, 10);
        clientChart.setDragDecelerationFrictionCoef(0.95f);
        clientChart.setTransparentCircleColor(Color.WHITE);
        clientChart.setTransparentCircleAlpha(110);
        clientChart.setRotationAngle(0);
        clientChart.setHighlightPerTapEnabled(true);//是否高亮选中饼块
        clientChart.getDescription().setEnabled(false);
        clientChart.animateXY(1000, 1000);
        clientChart.setEntryLabelTextSize(8);
        clientChart.setDrawHoleEnabled(false);
        clientChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));

        ClothMarkView mv1 = new ClothMarkView(baseActivity, R.layout.layout_cloth_mark_view);
        mv1.setChartView(clientChart);
        clientChart.setMarker(mv1);

        Legend clientLegend = clientChart.getLegend();
        clientLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        clientLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        clientLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        clientLegend.setDrawInside(false);
        clientLegend.setXEntrySpace(7f);
        clientLegend.setYEntrySpace(0f);
        clientLegend.setYOffset(0f);

        clientDataSet = new PieDataSet(clientEntries, "");
        clientDataSet.setDrawIcons(false);
        clientDataSet.setSliceSpace(3f);
        clientDataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0.f, 40.f));
        clientDataSet.setSelectionShift(5f);
        clientDataSet.setColors(colorList);
        clientDataSet.setDrawValues(false);
        ChartData<IPieDataSet> clientData = new PieData(clientDataSet);
        clientData.setValueFormatter(new PercentFormatter());
        clientData.setValueTextSize(8f);
        clientData.setValueTextColor(Color.WHITE);
        clientChart.setData(clientData);
        clientChart.highlightValues(null);

        // Picks the empty-chart message for the period; a dateType outside 1–4 leaves the chart's
        // default message.
        switch (dateType) {
            case 1:
                productChart.setNoDataText("暂无今日产品色卡统计数据");
                clientChart.setNoDataText("暂无今日客户色卡统计数据");
                break;
            case 2:
                productChart.setNoDataText("暂无本月产品色卡统计数据");
                clientChart.setNoDataText("暂无本月客户色卡统计数据");
                break;
            case 3:
                productChart.setNoDataText("暂无季度产品色卡统计数据");
                clientChart.setNoDataText("暂无季度客户色卡统计数据");
                break;
            case 4:
                productChart.setNoDataText("暂无今年产品色卡统计数据");
                clientChart.setNoDataText("暂无今年客户色卡统计数据");
                break;
        }
        productChart.invalidate();
        clientChart.invalidate();
    }


    @Override
    protected void loadData() {
        // Starts the request chain; the ranking request is issued only from the summary's success
        // handler.
        loadConversionSummary();
    }

    private void loadConversionSummary() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        // buildParamsForShop combines dateType with ownerId into the map sent to the server.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, params, ownerId);
        // The loading indicator is shown on subscribe here and hidden when the ranking request
        // completes, or here when this request fails.
        compositeDisposable.add(new AnalysisApi().getColorCardConversion(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(ColorCardConversionFragment.this::showLoading)
                .doOnError(throwable -> ColorCardConversionFragment.this.hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<ColorCardConversionEntity>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<ColorCardConversionEntity> response) {
                        // Code 200 fills the three totals and starts the ranking request, which
                        // then owns hiding the progress; any other code hides it here and shows
                        // the server message. The rate gets a literal percent sign: a rate of 12.5
                        // shows "12.5%".
                        if (response.getCode() == 200) {
                            tvClothNum.setText(String.valueOf(response.getData().getColorTotal()));
                            tvBigNum.setText(String.valueOf(response.getData().getSheetCloth()));
                            tvConversion.setText(String.format("%s%%", response.getData().getRate()));
                            loadRateRanking();
                        } else {
                            hideProgress();
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Fetches the top product and customer lists for the same dateType and ownerId as the summary
     * and hands each list to its chart.
     */
    private void loadRateRanking() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, params, ownerId);
        // hideProgress is tied to doOnComplete and doOnError, so it runs however this request ends.
        compositeDisposable.add(new AnalysisApi().getColorRateIndex(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> ColorCardConversionFragment.this.hideProgress())
                .doOnError(throwable -> ColorCardConversionFragment.this.hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<ColorRateIndexEntity>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<ColorRateIndexEntity> response) {
                        // Both charts are rendered from one response; on any other code the charts
                        // keep what they showed before.
                        if (response.getCode() == 200) {
                            ColorCardConversionFragment.this.renderProductChart(response.getData().getProductSheetList());
                            ColorCardConversionFragment.this.renderClientChart(response.getData().getCustomerPanelList());
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Rebuilds productEntries and a matching custom legend, one entry per row; an empty list
     * clears the chart, so the no-data text chosen in initViews shows.
     */
    private void renderProductChart(List<ColorRateIndexEntity.ProductSheetListBean> productSheetList) {
        productEntries.clear();
        List<LegendEntry> legendList = new ArrayList<>();
        if (productSheetList.size() > 0) {
            for (int i = 0; i < productSheetList.size(); i++) {
                // A rate of exactly 0 is drawn as 100, so a zero-rate row still gets a visible
                // slice, and its label gives the row's own rate (0.0%).
                float num = (float) productSheetList.get(i).getRate() == 0.0f ? 100.0f : (float) productSheetList.get(i).getRate();
                // Label example: product "A" with rate 35 gives slice value 35 and label
                // "A:35.0%"; the row object is attached as the entry's data.
                productEntries.add(new PieEntry(num, productSheetList.get(i).getProductName() + ":" + (float) productSheetList.get(i).getRate() + "%", productSheetList.get(i)));
                // The legend entry copies the data set's form settings and takes sliceColors[i],
                // the colour the data set gives slice i.
                legendList.add(new LegendEntry(productSheetList.get(i).getProductName(), productDataSet.getForm(), productDataSet.getFormSize(),
                        productDataSet.getFormLineWidth(), productDataSet.getFormLineDashEffect(), sliceColors[i]));
            }
            // The custom legend lists only product names, without the rate text used in the slice
            // labels.
            productChart.getLegend().setCustom(legendList);
            productChart.invalidate();
            productChart.notifyDataSetChanged();
        } else {
            if (productChart != null) productChart.clear();
        }
    }

    /**
     * Mirrors renderProductChart for customer rows, including the zero-rate slice value of 100 and
     * the "name:rate%" label.
     */
    private void renderClientChart(List<ColorRateIndexEntity.CustomerPanelListBean> customerPanelList) {
        clientEntries.clear();
        List<LegendEntry> legendList = new ArrayList<>();
        if (customerPanelList.size() > 0) {
            for (int i = 0; i < customerPanelList.size(); i++) {
                float num = (float) customerPanelList.get(i).getRate() == 0.0f ? 100.0f : (float) customerPanelList.get(i).getRate();
                clientEntries.add(new PieEntry(num, customerPanelList.get(i).getCustomerName() + ":" + (float) customerPanelList.get(i).getRate() + "%", customerPanelList.get(i)));
                legendList.add(new LegendEntry(customerPanelList.get(i).getCustomerName(), clientDataSet.getForm(), clientDataSet.getFormSize(),
                        clientDataSet.getFormLineWidth(), clientDataSet.getFormLineDashEffect(), sliceColors[i]));
            }
            clientChart.getLegend().setCustom(legendList);
            clientChart.invalidate();
            clientChart.notifyDataSetChanged();
        } else {
            if (clientChart != null) clientChart.clear();
        }
    }

    /**
     * Has the shape of RxJava's Consumer<Disposable> so it can be passed to doOnSubscribe as a
     * method reference; the disposable itself is ignored.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * Both links send dateType as "type", so each detail page opens on the period shown here.
     */
    @OnClick({R.id.tv_look_product_detail, R.id.tvLookClientDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_product_detail:
                Intent intent = new Intent(baseActivity, ColorCardConversionDetailActivity.class);
                intent.putExtra("type", dateType);
                startPage(intent);
                break;
            case R.id.tvLookClientDetail:
                intent = new Intent(baseActivity, ColorCustomerConversionDetailActivity.class);
                intent.putExtra("type", dateType);
                startPage(intent);
                break;
        }
    }
}
