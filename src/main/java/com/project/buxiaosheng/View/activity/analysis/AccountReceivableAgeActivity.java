/*
 * Shows a customer receivables aging screen: a pie chart of the amounts owed in each age bucket, a
 * total owed, a note on negative balances, and a list of the buckets. initData sets up the chart,
 * the list and the filter icon, chooses the starting shop id and then calls loadAgingData.
 * loadAgingData refills pieEntries and agingList in place and refreshes both views. Tapping the
 * filter icon runs showShopPicker, whose dialog sets companyShopId and loads the data again.
 * Tapping a list row opens AccountReceivableAgeDetailActivity with that bucket's dates, its
 * dateStr and the current shop id.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CusAgingEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.AccountReceivableAdapter;
import com.project.buxiaosheng.View.pop.ClothMarkView;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户账龄分析
 */
public class AccountReceivableAgeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_arrear)
    TextView tvArrear;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Slices for the chart. pieDataSet is built over this same list in initData, so loadAgingData
     * clears and refills it rather than replacing it.
     */
    private List<PieEntry> pieEntries = new ArrayList<>();
    private PieDataSet pieDataSet;
    /**
     * Backs the list adapter and is indexed by row position in openAgingDetail, so it must keep
     * the order of the response list.
     */
    private List<CusAgingEntity.ListBean> agingList = new ArrayList<>();
    /**
     * Six colors, one for each of the six labelled age buckets that loadAgingData names by index.
     */
    private final int[] pieColors = {Color.rgb(255, 204, 0), Color.rgb(50, 197, 255), Color.rgb(94, 193, 91),
                                    Color.rgb(146, 84, 222), Color.rgb(45, 130, 255), Color.rgb(247, 37, 133)};
    /**
     * Boxed copy of pieColors, because PieDataSet.setColors takes a List of Integer here.
     */
    private List<Integer> colorList = new ArrayList<>();
    private AccountReceivableAdapter adapter;
    /**
     * Shop filter sent with every aging request. 0 matches the "全部门店" option in the picker.
     * initData replaces it with the user's own shop when the role type is not 1.
     */
    private int companyShopId = 0;

    /**
     * The back icon asks for confirmation before leaving. The search icon opens the shop filter.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            exitWithConfirm();
        } else if (view.getId() == R.id.iv_search) {
            showShopPicker();
        }
    }


    /**
     * 显示店铺选择弹框
     */
    private void showShopPicker() {
        // Fetches the shop list again on each tap, so the picker always shows the current shops.
        MemberApiImpl memberApi = new MemberApiImpl();
        Map<String, Object> maps = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, maps);
        compositeDisposable.add(memberApi.getCompanyShopList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {

            @Override
            public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                // A non-200 code only shows the server message. The icon and the filter stay as
                // they are.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() != 0) {

                        // Visibility is set again here by role type, the same test that initData
                        // uses.
                        if (UserManager.getInstance().getRoleType(activityContext) == 1) {
                            ivSearch.setVisibility(View.VISIBLE);
                        } else {
                            ivSearch.setVisibility(View.GONE);
                        }

                        List<OptionItem> options = new ArrayList<>();
                        // The first option, value 0, clears the shop filter. The remaining options
                        // carry each shop's id as their value.
                        options.add(new OptionItem("全部门店", 0));
                        for (int idx = 0; idx < response.getData().size(); idx++) {
                            options.add(new OptionItem(response.getData().get(idx).getName(), response.getData().get(idx).getId()));
                        }

                        OptionListDialog shopDialog = new OptionListDialog(activityContext, options);
                        // Choosing an option stores its value and reloads at once. For example,
                        // picking a shop with id 12 sends 12 as the shop id on the next
                        // getCusAging call.
                        shopDialog.setOnOptionSelectedListener(option -> {
                            companyShopId = option.getValue();
                            loadAgingData();
                        });
                        shopDialog.buildAndShow();

                    } else {
                        // An empty or null shop list hides the filter icon and shows no dialog.
                        ivSearch.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));

    }


    /**
     * 加载账龄数据
     */
    private void loadAgingData() {
        AnalysisApi analysisApi = new AnalysisApi();
        Map<String, Object> params = new HashMap<>();
        // The shop id is passed separately so the params builder can add it to the request map.
        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParamsForShop(this, params, companyShopId);
        compositeDisposable.add(analysisApi.getCusAging(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<CusAgingEntity>>(this) {


            @Override
            public void onSuccess(ApiResponse<CusAgingEntity> response) {
                // The headline total uses only the positive arrears. Negative balances are
                // reported in tvTips instead.
                tvArrear.setText(NumberUtils.formatMoney(response.getData().getArrearsTotalPositive()));
                pieEntries.clear();
                // Slice labels come from list position, not from the data. Index 0 is this month
                // and index 5 is over a year.
                for (int idx = 0; idx < response.getData().getList().size(); idx++) {
                    String label;
                    if (idx == 0){
                        label = "本月";
                    } else if (idx == 1) {
                        label = "上个月";
                    } else if (idx == 2) {
                        label = "1-3个月";
                    } else if (idx == 3) {
                        label = "3-6个月";
                    } else if (idx == 4) {
                        label = "6-12个月";
                    } else if (idx == 5) {
                        label = "一年以上";
                    } else {
                        // Any item past the sixth gets an empty label.
                        label = "";
                    }
                    // The amount arrives as a string and is parsed to a float, so a non-numeric
                    // value would throw here. The response bean is attached as the entry's data
                    // object.
                    pieEntries.add(new PieEntry(Float.parseFloat(response.getData().getList().get(idx).getArrearsAmountProStr()), label, response.getData().getList().get(idx)));
                }


                // The chart is told its data changed because the entry list was changed in place.
                // invalidate then redraws it.
                pieChart.notifyDataSetChanged();
                pieChart.invalidate();

                // Fills in the count of customers with a negative balance and their combined
                // amount, which the statistics above leave out.
                tvTips.setText(String.format("温馨提示:\n有%s个客户的结欠金额为负数，共计%s元，在此不列入统计", response.getData().getCount(), response.getData().getArrearsTotalNegative()));

                // The list rows follow the same response list as the slices, so row i and slice i
                // refer to the same bucket.
                agingList.clear();
                agingList.addAll(response.getData().getList());
                adapter.notifyDataSetChanged();

            }
        }, new ErrorConsumer(this)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_arage;
    }

    @Override
    protected void initData() {
        // The size check keeps the six colors from being appended a second time if initData runs
        // again.
        if (colorList.size() == 0) {
            for (int c : pieColors) {
                colorList.add(c);
            }
        }

        ivSearch.setImageResource(R.drawable.filter);

        // Only role type 1 sees the shop filter icon at start.
        if (UserManager.getInstance().getRoleType(this) == 1) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

        tvTitle.setText("客户账龄分析");

        rvList.setNestedScrollingEnabled(false);

        // The adapter holds agingList itself, which is why loadAgingData only needs
        // notifyDataSetChanged.
        adapter = new AccountReceivableAdapter(agingList);
        adapter.setOnItemClickListener((adapter1, view, position) -> openAgingDetail(adapter1, view, position));
        adapter.bindToRecyclerView(rvList);

        // With percent values on and the PercentFormatter set below, each slice shows its share of
        // the total rather than its amount.
        pieChart.setUsePercentValues(true);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(80);
        pieChart.setTransparentCircleRadius(60f);
        pieChart.setRotationAngle(0);

        pieChart.getDescription().setEnabled(false);

        pieChart.animateXY(500, 800);
        pieChart.setEntryLabelTextSize(8f);

        pieChart.setNoDataTextColor(Color.parseColor("#3d9bfa"));
        pieChart.setCenterText("客户账龄");
        pieChart.setCenterTextColor(Color.parseColor("#494F57"));

        MarkerView markerView = new ClothMarkView(activityContext, R.layout.cloth_marker_view);
        markerView.setChartView(pieChart);
        pieChart.setMarker(markerView);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setMaxSizePercent(0.5f);
        legend.setWordWrapEnabled(true);
        legend.setXEntrySpace(5f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(8f);

        // Created over the still-empty pieEntries list, so the chart first shows its no-data text
        // until loadAgingData fills the list.
        pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(8f);
        pieDataSet.setColors(colorList);
        pieDataSet.setDrawValues(true);

        // The PieData wraps the single data set, and its value text settings apply to every slice
        // label value.
        ChartData<IPieDataSet> data = new PieData(pieDataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);

        pieChart.setData(data);
        // Passing null clears any highlighted slice left from earlier data.
        pieChart.highlightValues(null);

        pieChart.setNoDataText("暂无客户账龄统计数据");
        pieChart.notifyDataSetChanged();

        // Users other than role type 1 have no picker, so their own shop id is fixed before the
        // first load. Role type 1 starts at 0, which means all shops.
        if (UserManager.getInstance().getRoleType(this) !=  1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        // The first load runs only after the adapter and the chart are built, because its callback
        // refreshes both.
        loadAgingData();
    }

    /**
     * 账龄详情页
     */
    private void openAgingDetail(BaseQuickAdapter adapter, View view, int position) {
        // Sends the clicked bucket's startDate, endDate and dateStr and the current shop id.
        // AccountReceivableAgeDetailActivity reads these extras back under the same keys in its
        // initData.
        startPage(new Intent(this, AccountReceivableAgeDetailActivity.class)
                .putExtra("startDate", agingList.get(position).getStartDate())
                .putExtra("endDate", agingList.get(position).getEndDate())
                .putExtra("companyShopId", companyShopId)
                .putExtra("dateStr", agingList.get(position).getDateStr())
        );
    }
}
