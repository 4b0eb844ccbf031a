package com.project.buxiaosheng.analysis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import android.widget.TextView;
import com.project.buxiaosheng.View.activity.analysis.AccountReceivableAgeActivity;
import com.project.buxiaosheng.View.activity.analysis.AccountReceivableAgeDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProfitActivity;
import com.project.buxiaosheng.View.activity.analysis.StockCostsActivity;
import com.project.buxiaosheng.View.activity.kpi.KPIActivity;
import com.project.buxiaosheng.View.activity.kpi.KPISetActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductInfoDetailAnalysisDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** N1-N4: the analysis and KPI screens. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest extends AppTestSupport {

    private static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        if (!login.findViewById(R.id.cb_rule).isSelected()) {
            login.findViewById(R.id.cb_rule).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        nextStarted(login);
    }

    /** Opens a menu button's screen as the module menu does: its code as the intent action. */
    private static <T extends Activity> T button(String action) throws Exception {
        Intent intent = new Intent("com.project.buxiaosheng.action." + action);
        ResolveInfo screen = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
        return open(intent);
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void productAnalysisChartListAndDrillDown() throws Exception {
        post("data_report/product_analysis_add.do", "productId=5&productName=涤纶&maori=120&number=30&total=3&turnover=900&rate=13");
        post("data_report/product_analysis_add.do", "productId=6&productName=棉布&maori=-40&number=10&total=1&turnover=200&rate=-20");
        signIn();
        ProductAnalysisActivity analysis = button("PRODUCT_ANALYSIS");
        PieChart chart = analysis.findViewById(R.id.chart);
        waitUntil("the chart", () -> chart.getData().getEntryCount() == 2);
        IPieDataSet set = chart.getData().getDataSets().get(0);
        assertEquals("棉布", ((PieEntry) set.getEntryForIndex(0)).g());
        assertEquals(40f, set.getEntryForIndex(0).c(), 0.01);

        analysis.findViewById(R.id.tvLookProductDetail).performClick();
        ProductAnalysisDetailActivity detail = open(nextStarted(analysis));
        RecyclerView rows = list(detail, R.id.rv_list);
        waitUntil("the rows", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        list(detail, R.id.rv_list);
        View row = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("涤纶", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3条", ((android.widget.TextView) row.findViewById(R.id.tv_item)).getText().toString());
        row.performClick();
        ProductInfoDetailAnalysisDetailActivity product = open(nextStarted(detail));
        assertEquals("涤纶", text(product, R.id.tv_title));
    }

    @Test
    public void customerSalerAndPrincipalAnalysesChartTheirRowsAndListThemInDetail() throws Exception {
        post("finance_rate/customer_analysis_rate_add.do", "customerId=4&customerName=华丰&maori=80&turnover=500");
        post("finance_rate/salesperson_analysis_rate_add.do", "drawerId=2&drawerName=李四&maori=70&turnover=400");
        post("finance_rate/person_charge_analysis_rate_add.do", "drawerId=3&drawerName=王五&maori=60&turnover=300");
        signIn();
        String[][] screens = {{"CUSTOMER_ANALYSIS", "华丰"}, {"SALER_ANALYSIS", "李四"}, {"PRINCIPAL_ANALYSIS", "王五"}};
        for (String[] screen : screens) {
            Activity analysis = button(screen[0]);
            PieChart chart = analysis.findViewById(R.id.chart);
            waitUntil(screen[0] + " chart", () -> chart.getData() != null && chart.getData().getEntryCount() == 1);
            assertEquals(screen[1], ((PieEntry) chart.getData().getDataSets().get(0).getEntryForIndex(0)).g());
            View look = analysis.findViewById(R.id.tvLookProductDetail) != null
                    ? analysis.findViewById(R.id.tvLookProductDetail) : analysis.findViewById(R.id.tv_look_product_detail);
            look.performClick();
            Activity detail = open(nextStarted(analysis));
            RecyclerView rows = list(detail, R.id.rv_list);
            waitUntil(screen[0] + " rows", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        }
    }

    @Test
    public void clothAndColorCardConversionsShowRateAndProductChart() throws Exception {
        post("finance_rate/conversion_rate_add.do", "sheetCloth=20&bigGoods=5&rate=25");
        post("finance_rate/add_index.do", "productSheetList=" + java.net.URLEncoder.encode(
                "[{\"productName\":\"涤纶\",\"sheetCloth\":20,\"bigGoods\":5,\"rate\":25}]", "UTF-8")
                + "&customerPanelList=[]");
        signIn();
        ClothConversionActivity conversion = button("CLOTH_CONVERSION");
        waitUntil("the rate", () -> "25.0%".equals(text(conversion, R.id.tv_conversion)));
        assertEquals("20", text(conversion, R.id.tv_cloth_num));
        assertEquals("5", text(conversion, R.id.tv_big_num));
        PieChart products = conversion.findViewById(R.id.product_chart);
        waitUntil("the product chart", () -> products.getData() != null && products.getData().getEntryCount() == 1);
        conversion.findViewById(R.id.tv_look_product_detail).performClick();
        assertEquals(ClothConversionDetailActivity.class.getName(), nextStarted(conversion).getComponent().getClassName());

        post("finance_rate/color_rate_add.do", "colorTotal=40&sheetCloth=10&rate=25");
        post("finance_rate/add_color_index.do", "productSheetList=" + java.net.URLEncoder.encode(
                "[{\"productName\":\"棉布\",\"sheetCloth\":\"10\",\"colorNumber\":40,\"rate\":25}]", "UTF-8") + "&customerPanelList=[]");
        ColorCardConversionActivity colors = button("COLOR_CARD_CONVERSION");
        waitUntil("the colour rate", () -> "25.0%".equals(text(colors, R.id.tvConversion)));
        assertEquals("40", text(colors, R.id.tvClothNum));
        assertEquals("10", text(colors, R.id.tvBigNum));
        PieChart colorProducts = colors.findViewById(R.id.productChart);
        waitUntil("the colour chart", () -> colorProducts.getData() != null && colorProducts.getData().getEntryCount() == 1);
        colors.findViewById(R.id.tv_look_product_detail).performClick();
        assertEquals(ColorCardConversionDetailActivity.class.getName(), nextStarted(colors).getComponent().getClassName());
    }

    @Test
    public void receivableAgeListsTheAgesAndTheirCustomers() throws Exception {
        post("data_report/cusAgingAnalysis_add.do", "arrearsTotalPositive=1000&arrearsTotalNegative=0&count=0&list=" + java.net.URLEncoder.encode(
                "[{\"dateStr\":\"本月\",\"startDate\":\"2026-12-01\",\"endDate\":\"2026-12-31\",\"arrearsAmount\":\"1000\",\"arrearsAmountPro\":\"100\",\"arrearsAmountProStr\":\"100\",\"repaymentRate\":\"20\"}]", "UTF-8"));
        post("data_report/cusAgingAnalysisByTime_add.do", "arrearsTotalPositive=1000&cusAgingInfos=" + java.net.URLEncoder.encode(
                "[{\"customerName\":\"华丰\",\"arrears\":\"1000\",\"arrearsAmount\":\"1000\",\"dateStr\":\"本月\"}]", "UTF-8"));
        signIn();
        AccountReceivableAgeActivity age = button("ACCOUNT_RECEIVABLE_AGE");
        RecyclerView ages = list(age, R.id.rv_list);
        waitUntil("the ages", () -> ((BaseQuickAdapter<?, ?>) ages.getAdapter()).getData().size() == 1);
        list(age, R.id.rv_list);
        assertEquals("1000", ((TextView) ages.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        ages.getChildAt(0).performClick();
        Intent next = nextStarted(age);
        assertEquals("2026-12-01", next.getStringExtra("startDate"));
        AccountReceivableAgeDetailActivity detail = open(next);
        RecyclerView customers = list(detail, R.id.rv_list);
        waitUntil("the customers", () -> ((BaseQuickAdapter<?, ?>) customers.getAdapter()).getData().size() == 1);
    }

    @Test
    public void stockCostsAndProfitShowTheirTotalsAndRows() throws Exception {
        post("data_report/house_cost_add.do", "totalCostAmount=1500&totalCode=0&totalKg=0&totalRice=300&totalAll=2&itemList="
                + java.net.URLEncoder.encode("[{\"id\":7,\"houseName\":\"一号仓\",\"costAmount\":1500,\"rice\":300}]", "UTF-8"));
        post("data_report/profit_analysis_add.do", "turnover=900&costPrice=600&maori=300&totalMaori=33&totalNum=1&nalysiList="
                + java.net.URLEncoder.encode("[{\"id\":3,\"orderNo\":\"20261214003\",\"customerName\":\"华丰\",\"turnover\":\"900\",\"maori\":\"300\"}]", "UTF-8"));
        signIn();
        StockCostsActivity stock = button("STOCK_COSTS");
        waitUntil("the totals", () -> "总条数:2".equals(text(stock, R.id.tv_total)));
        assertEquals("1500", text(stock, R.id.tv_cost_amount));
        RecyclerView houses = list(stock, R.id.rv_stock);
        waitUntil("the houses", () -> ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getData().size() == 1);
        list(stock, R.id.rv_stock);
        assertEquals("一号仓", ((TextView) houses.getChildAt(0).findViewById(R.id.tv_house_name_text)).getText().toString());

        ProfitActivity profit = button("PROFIT");
        waitUntil("the profit", () -> "300".equals(text(profit, R.id.tvTotalProfit)));
        assertEquals("900", text(profit, R.id.tvTotalPrice));
        RecyclerView orders = list(profit, R.id.rvList);
        waitUntil("the orders", () -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 1);
    }

    @Test
    public void kpiSetShowsTheMonthsTargetAndMembers() throws Exception {
        post("staff/month_staff_add.do", "target=500&targetList=" + java.net.URLEncoder.encode("[{\"memberId\":2,\"realName\":\"李四\"}]", "UTF-8"));
        signIn();
        KPIActivity kpi = button("KPI");
        kpi.findViewById(R.id.tv_set_kpi).performClick();
        KPISetActivity set = open(nextStarted(kpi));
        RecyclerView rows = list(set, R.id.rv_kpi);
        waitUntil("the month's targets", () -> rows.getAdapter().getItemCount() == 1);
        list(set, R.id.rv_kpi);
    }
}
