package com.project.buxiaosheng.analysis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.analysis.AnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductInfoDetailAnalysisDetailActivity;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.util.RoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * N1, 分析's fund pages and home's data board and chart pages (A5): the figures that follow from
 * orders entered as 预开单 posts them (恒隆纺织: 莫代尔 45 x 18.5 and 雪纺 20 x 26; 锦程服装: 雪纺 12 x 27).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest extends AppTestSupport {

    /**
     * As the settings, client and product screens post them after sign-in (whose log is row 1): the department
     * 销售部 (2) of the shop 总店, 恒隆纺织 (3) in 张经理's charge, member 李开单 (4) of 销售部, 锦程服装 (5) in 李开单's
     * charge, products 6-7 and their colours 8-9.
     */
    private static void setup() throws Exception {
        post("dept/add.do", "name=销售部&companyShopId=-2");
        signed("customer/add.do", "name", "恒隆纺织", "mobile", "13900000011", "memberId", 1);
        post("member/add.do", "realName=李开单&loginName=13900000013&deptId=2&companyShopId=-2");
        signed("customer/add.do", "name", "锦程服装", "mobile", "13900000012", "memberId", 4);
        post("product/add.do", "name=莫代尔&unitName=米");
        post("product/add.do", "name=雪纺&unitName=米");
        post("product_color/add.do", "productId=6&name=黑色");
        post("product_color/add.do", "productId=7&name=白色");
    }

    /** Posts the fields with the signed-in session, as the app's screens send them. */
    private static void signed(String path, Object... fields) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            map.put((String) fields[i], fields[i + 1]);
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> e : RequestParamsBuilder.getInstance().buildParams(RuntimeEnvironment.getApplication(), map).entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        post(path, form.toString());
    }

    private static String line(int product, String name, int color, String colorName, String number, String price) {
        return "{\"productName\":\"" + name + "\",\"productId\":" + product + ",\"productColor\":\"" + colorName
                + "\",\"productColorId\":" + color + ",\"number\":\"" + number + "\",\"price\":\"" + price + "\",\"unitName\":\"米\"}";
    }

    /** Saves an order as 预开单's createOrder sends it, with the signed-in session. */
    private static void order(int customerId, String number, String receivable, String... lines) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("contactId", 0);
        map.put("deposit", 0);
        map.put("bankId", 0);
        map.put("number", number);
        map.put("total", String.valueOf(lines.length));
        map.put("orderNeedItems", "[" + String.join(",", lines) + "]");
        map.put("receivableAmount", receivable);
        map.put("electronicOrder", 0);
        assertEquals(200, new OrderApiImpl().createProcurementOrder(RequestParamsBuilder.getInstance().buildParams(RuntimeEnvironment.getApplication(), map))
                .blockingFirst().getCode());
    }

    /** Signs in, enters the two orders, a receipt of 300 from 恒隆纺织 and an expense of 88, then opens home. */
    private static HomaActivity signInWithOrders() throws Exception {
        Intent home = signIn();
        order(3, "65", "1352.5", line(6, "莫代尔", 8, "黑色", "45", "18.5"), line(7, "雪纺", 9, "白色", "20", "26"));
        order(5, "12", "324", line(7, "雪纺", 9, "白色", "12", "27"));
        post("finance/receipt_add.do", "amount=300&customerId=3&bankId=0&type=1&approverId=0&fee=0");
        post("finance/expend_add.do", "amount=88&costsubjectId=0&approverId=0");
        return open(home);
    }

    /** Signs in and posts the setup records; the intent of home. */
    private static Intent signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        if (!login.findViewById(R.id.cb_rule).isSelected()) {
            login.findViewById(R.id.cb_rule).performClick();
        }
        RoleManager.getInstance().setRoles(null);
        login.findViewById(R.id.tv_login).performClick();
        Intent home = nextStarted(login);
        // the app logs the sign-in as a row of its own, which takes the next id: the setup's ids follow it
        for (int i = 0; i < 500 && !post("loginLog/list.do", "").contains("\"id\""); i++) {
            Thread.sleep(20);
        }
        setup();
        return home;
    }

    @Test
    public void a5HomeDataBoardFollowsFromOrdersReceiptsAndExpenses() throws Exception {
        HomaActivity home = signInWithOrders();
        RecyclerView board = home.findViewById(R.id.rvDataBoard);
        waitUntil("the data board", () -> rows(board) == 6);
        assertEquals("销售额 1676.5|销售量 77|未收款 1376.5|支出 88|收入 300|", board(board, 0, 1, 2, 3, 4));
    }

    @Test
    public void a5HomeChartPagesOpenTheSalesOfTheirProductsColoursAndSalespeople() throws Exception {
        HomaActivity home = signInWithOrders();
        ViewPager charts = home.findViewById(R.id.vp_data_chart);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil("the bulk goods page", () -> page(charts, 1) != null);
        page(charts, 1).findViewById(R.id.tv_big_sheet_more).performClick();
        Activity goods = open(nextStarted(home));
        RecyclerView products = goods.findViewById(R.id.rv_list);
        waitUntil("the products sold", () -> rows(products) == 2);
        assertEquals("雪纺||数量|32||合计|2||金额|844||", row(products, 0));
        assertEquals("77|1676.5|3", text(goods, R.id.totalRice) + "|" + text(goods, R.id.totalPrice) + "|" + text(goods, R.id.totalAll));
        layout(products);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(goods));
        waitUntil("the colours sold", () -> text(colours, R.id.tv_money).length() > 0);
        assertEquals("32|844|2", text(colours, R.id.tv_mi) + "|" + text(colours, R.id.tv_money) + "|" + text(colours, R.id.tv_total));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        waitUntil("the salespeople page", () -> page(charts, 3) != null);
        page(charts, 3).findViewById(R.id.tv_sales).performClick();
        Activity salers = open(nextStarted(home));
        RecyclerView drawers = salers.findViewById(R.id.rv_list);
        waitUntil("the salespeople", () -> rows(drawers) == 1);
        assertEquals("张经理|77|3|1676.5|", cells(drawers, 0, R.id.tv_first, R.id.tv_label_number, R.id.tv_total, R.id.tv_amount));
        layout(drawers);
        drawers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity saler = open(nextStarted(salers));
        RecyclerView sold = saler.findViewById(R.id.rv_list);
        waitUntil("the salesperson's products", () -> rows(sold) == 2);
        assertEquals("77|1676.5", text(saler, R.id.tv_mi) + "|" + text(saler, R.id.tv_money));
        assertEquals("莫代尔|45|1|832.5|", cells(sold, 1, R.id.tv_product_name, R.id.tv_number, R.id.tv_total, R.id.tv_price));
    }

    /** The view of the pager's page at that position, once it is made. */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void analysisMenuShowsTheFundsOfTodayFromOrdersReceiptsAndExpenses() throws Exception {
        HomaActivity home = signInWithOrders();
        RecyclerView grid = home.findViewById(R.id.rv_btn);
        waitUntil("the button grid", () -> grid.getAdapter().getItemCount() > 0);
        AnalysisActivity analysis = openResolved(home, tap(grid, "分析", home));
        waitUntil("the fund page", () -> text(analysis, R.id.tv_income).length() > 0);
        assertEquals("300|88|1,376.5|212", text(analysis, R.id.tv_income) + "|" + text(analysis, R.id.tv_expenses) + "|"
                + text(analysis, R.id.tv_uncollected) + "|" + text(analysis, R.id.tv_balance));
    }

    /** Each board cell of those positions as "name number|". */
    private static String board(RecyclerView board, int... positions) {
        layout(board);
        StringBuilder out = new StringBuilder();
        for (int p : positions) {
            View cell = board.findViewHolderForAdapterPosition(p).itemView;
            out.append(((TextView) cell.findViewById(R.id.tv_name)).getText()).append(' ')
                    .append(((TextView) cell.findViewById(R.id.tv_number)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void n1ProductAnalysisChartsTheProductsAndListsThemDownToTheirCustomers() throws Exception {
        HomaActivity home = signInWithOrders();
        ProductAnalysisActivity analysis = analysis(home, "商品分析");
        PieChart chart = analysis.findViewById(R.id.chart);
        waitUntil("the chart", () -> slices(chart).length() > 0);
        assertEquals("雪纺=844.0;莫代尔=832.5;", slices(chart));

        analysis.findViewById(R.id.tvLookProductDetail).performClick();
        ProductAnalysisDetailActivity detail = open(nextStarted(analysis));
        RecyclerView products = detail.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(products) == 2);
        assertEquals("雪纺|32|2条|844|", cells(products, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_turnover));
        assertEquals("莫代尔|45|1条|832.5|", cells(products, 1, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_turnover));
        waitUntil("the totals", () -> text(detail, R.id.tv_sale_num).length() > 0);
        assertEquals("1676.5|条数3|77", text(detail, R.id.tv_sale_num) + "|" + text(detail, R.id.tv_sale_total) + "|" + text(detail, R.id.tv_money));
        layout(products);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductInfoDetailAnalysisDetailActivity product = open(nextStarted(detail));
        assertEquals("雪纺", text(product, R.id.tv_title));
        RecyclerView customers = product.findViewById(R.id.rvList);
        waitUntil("the customers", () -> rows(customers) == 2);
        assertEquals("锦程服装|12|条数1|324|", cells(customers, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
        assertEquals("恒隆纺织|20|条数1|520|", cells(customers, 1, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
    }

    @Test
    public void n1CustomerAndSalespersonAnalysesSumTheirOrdersDownToACustomersProducts() throws Exception {
        HomaActivity home = signInWithOrders();
        Activity customers = analysis(home, "客户分析");
        PieChart chart = customers.findViewById(R.id.chart);
        waitUntil("the customer chart", () -> slices(chart).length() > 0);
        assertEquals("锦程服装=324.0;恒隆纺织=1352.5;", slices(chart));
        customers.findViewById(R.id.tv_look_product_detail).performClick();
        Activity detail = open(nextStarted(customers));
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        waitUntil("the customers", () -> rows(rows) == 2);
        assertEquals("恒隆纺织|65|2条|1352.5|", cells(rows, 1, R.id.tv_drawer_name, R.id.tv_commodity_name, R.id.tv_total_num, R.id.tv_turnover));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity products = open(nextStarted(detail));
        RecyclerView bought = products.findViewById(R.id.rv_list);
        waitUntil("the customer's products", () -> rows(bought) == 2);
        assertEquals("雪纺|20|条数1|520|", cells(bought, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
        assertEquals("莫代尔|45|条数1|832.5|", cells(bought, 1, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
        bought.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(products));
        assertEquals("恒隆纺织 - 雪纺", text(colours, R.id.tv_title));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        assertEquals("白色|20|条数1|520|", cells(colourRows, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));

        Activity salers = analysis(home, "业务员分析");
        PieChart salerChart = salers.findViewById(R.id.chart);
        waitUntil("the salesperson chart", () -> slices(salerChart).length() > 0);
        assertEquals("张经理=1676.5;", slices(salerChart));
        salers.findViewById(R.id.tvLookProductDetail).performClick();
        Activity salerDetail = open(nextStarted(salers));
        RecyclerView drawers = salerDetail.findViewById(R.id.rv_list);
        waitUntil("the salespeople", () -> rows(drawers) == 1);
        assertEquals("张经理|77|3条|1676.5|", cells(drawers, 0, R.id.name, R.id.number, R.id.total, R.id.turnover));
    }

    @Test
    public void n1PrincipalAnalysisSumsTheOrdersByTheCustomersPersonInChargeWithTheirRates() throws Exception {
        HomaActivity home = signInWithOrders();
        Activity principals = analysis(home, "负责人分析");
        ViewPager pages = principals.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        PieChart chart = page(pages, 0).findViewById(R.id.chart);
        waitUntil("the principal chart", () -> slices(chart).length() > 0);
        assertEquals("李开单=324.0;张经理=1352.5;", slices(chart));
        page(pages, 0).findViewById(R.id.tv_look_product_detail).performClick();
        Activity detail = open(nextStarted(principals));
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        waitUntil("the principals", () -> rows(rows) == 2);
        assertEquals("李开单|12|条数1|324|324|100%|", row(rows, 0));
        waitUntil("the totals", () -> text(detail, R.id.tv_sale_num).length() > 0);
        assertEquals("盈利率100%|1676.5|条数3", text(detail, R.id.tv_rate) + "|" + text(detail, R.id.tv_sale_num) + "|" + text(detail, R.id.tv_sale_total));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity products = open(nextStarted(detail));
        RecyclerView sold = products.findViewById(R.id.rv_list);
        waitUntil("the principal's products", () -> rows(sold) == 2);
        assertEquals("莫代尔|45|条数1|832.5|832.5|100%|", row(sold, 1));
        sold.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(products));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        assertEquals("白色|20|条数1|520|520|100%|", row(colourRows, 0));
    }

    @Test
    public void n4KpiTargetsSavedForTheMonthAndSavedAgainAreMetByTheOrders() throws Exception {
        HomaActivity home = signInWithOrders();
        Activity kpi = analysis(home, "KPI");
        kpi.findViewById(R.id.tv_set_kpi).performClick();
        Activity set = open(nextStarted(kpi));
        set.findViewById(R.id.tv_add_kpi).performClick();
        RecyclerView targets = set.findViewById(R.id.rv_kpi);
        RecyclerView members = member(targets);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picking = nextStarted(set);
        Activity picker = open(picking);
        ExpandableListView organisation = picker.findViewById(R.id.expand_list);
        waitUntil("the departments", () -> organisation.getExpandableListAdapter().getGroupCount() == 1);
        organisation.expandGroup(0);
        waitUntil("the department's members", () -> organisation.getExpandableListAdapter().getChildrenCount(0) == 1);
        organisation.performItemClick(organisation.getExpandableListAdapter().getChildView(0, 0, true, null, organisation), 1, 0);
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(set).receiveResult(picking, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        layout(targets);
        EditText target = targets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et);
        target.requestFocus();
        target.setText("5000");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets clicks through again after the picker's confirm
        set.findViewById(R.id.tv_save).performClick();
        waitUntil("the targets saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity again = open(new Intent(kpi, set.getClass()));
        RecyclerView saved = again.findViewById(R.id.rv_kpi);
        waitUntil("the saved targets", () -> rows(saved) == 1);
        layout(saved);
        assertEquals("5000|李开单|", ((TextView) saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et)).getText() + "|" + texts(member(saved).findViewHolderForAdapterPosition(0).itemView));
        EditText changed = saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et);
        changed.requestFocus();
        changed.setText("6000");
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_save).performClick();
        waitUntil("the month's targets saved again", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity figures = analysis(home, "KPI");
        waitUntil("the KPI figures", () -> text(figures, R.id.tv_done).length() > 0);
        assertEquals("1676.5|4323.5|已完成 27.9%", text(figures, R.id.tv_done) + "|" + text(figures, R.id.tv_undone) + "|" + text(figures, R.id.tv_done_title));
        figures.findViewById(R.id.tv_store_detail).performClick();
        Activity shop = open(nextStarted(figures));
        waitUntil("the shop figures", () -> text(shop, R.id.tv_done).length() > 0);
        assertEquals("未完成 72.1%", text(shop, R.id.tv_undone_title));
        ViewPager ranks = shop.findViewById(R.id.vp_leaderboard);
        waitUntil("the done ranking", () -> page(ranks, 1) != null);
        RecyclerView staff = page(ranks, 1).findViewById(R.id.rvList);
        waitUntil("the staff", () -> rows(staff) == 2);
        assertEquals("张经理|1,676.5|", cells(staff, 0, R.id.tv_shop_leader, R.id.tv_done));
        assertEquals("李开单|目标 6,000|", cells(staff, 1, R.id.tv_shop_leader, R.id.tv_target_amount));
    }

    /** The member list of the first target, laid out. */
    private static RecyclerView member(RecyclerView targets) {
        layout(targets);
        RecyclerView members = targets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_member);
        layout(members);
        return members;
    }

    @Test
    public void n2ColourCardConversionCountsTheCardsProductsThatTheirCustomersOrdered() throws Exception {
        HomaActivity home = signInWithOrders();
        signed("color_card_registration/add.do", "customerId", 3, "productIds", "7", "remark", "");
        signed("color_card_registration/add.do", "customerId", 5, "productIds", "6", "remark", "");
        Activity rates = analysis(home, "色卡转化率");
        ViewPager pages = rates.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        View today = page(pages, 0);
        waitUntil("the rates", () -> ((TextView) today.findViewById(R.id.tvConversion)).getText().length() > 0);
        assertEquals("2|1|50.0%", ((TextView) today.findViewById(R.id.tvClothNum)).getText() + "|"
                + ((TextView) today.findViewById(R.id.tvBigNum)).getText() + "|" + ((TextView) today.findViewById(R.id.tvConversion)).getText());
        today.findViewById(R.id.tv_look_product_detail).performClick();
        Activity products = open(nextStarted(rates));
        RecyclerView rows = products.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(rows) == 2);
        assertEquals("莫代尔|1|0|0.0%|", cells(rows, 0, R.id.tv_drawer_name, R.id.tv_order_number, R.id.tv_sheet_cloth, R.id.tv_conversion_rate));
        assertEquals("雪纺|1|1|100.0%|", cells(rows, 1, R.id.tv_drawer_name, R.id.tv_order_number, R.id.tv_sheet_cloth, R.id.tv_conversion_rate));
        waitUntil("the sum rate", () -> text(products, R.id.tv_rate).length() > 0);
        assertEquals("50.0%", text(products, R.id.tv_rate));
    }

    @Test
    public void n3ProfitListsEachOrdersSalesAndProfitAndCountsTheOrders() throws Exception {
        HomaActivity home = signInWithOrders();
        Activity profit = analysis(home, "利润");
        RecyclerView orders = profit.findViewById(R.id.rvList);
        waitUntil("the orders", () -> rows(orders) == 2);
        assertEquals("锦程服装|12|324|0|324|", cells(orders, 0, R.id.tv_customer_name, R.id.tv_number, R.id.tv_sale_money, R.id.tv_cost_money, R.id.tv_profit_money));
        assertEquals("恒隆纺织|65|1352.5|0|1352.5|", cells(orders, 1, R.id.tv_customer_name, R.id.tv_number, R.id.tv_sale_money, R.id.tv_cost_money, R.id.tv_profit_money));
        assertEquals("1676.5|1676.5|2|100", text(profit, R.id.tvTotalPrice) + "|" + text(profit, R.id.tvTotalProfit) + "|"
                + text(profit, R.id.tvTotalNum) + "|" + text(profit, R.id.tvTotalProfitMargin));
    }

    @Test
    public void n3ReceivableAgingBandsEachCustomersOrdersLessReceiptsByTheirAge() throws Exception {
        HomaActivity home = signInWithOrders();
        signed("finance/receipt_add.do", "amount", "500", "bankId", 0, "customerId", 3, "type", 0, "approverId", 0,
                "tallyTime", "2026-12-14", "trimAmount", "2.5", "receiptTime", "20261214100000");
        Activity aging = analysis(home, "应收账龄");
        RecyclerView bands = aging.findViewById(R.id.rv_list);
        waitUntil("the age bands", () -> rows(bands) == 6);
        assertEquals("1,474|1474|100%|还款率25.3%|", text(aging, R.id.tv_arrear) + "|" + cells(bands, 0, R.id.tv_money, R.id.tv_percent, R.id.tv_repayment_rate));
        assertEquals("0|0%|还款率0%|", cells(bands, 5, R.id.tv_money, R.id.tv_percent, R.id.tv_repayment_rate));
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT);
        assertEquals("本月(" + day.format(new java.util.Date(System.currentTimeMillis() - 29 * 86400000L)) + "~" + day.format(new java.util.Date()) + ")|",
                cells(bands, 0, R.id.tv_state));
        bands.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = open(nextStarted(aging));
        RecyclerView customers = detail.findViewById(R.id.rv_list);
        waitUntil("the customers", () -> rows(customers) == 2);
        assertEquals("恒隆纺织|1,150|1,652.5|还款率 30.26%|占总欠款 78.02%|",
                cells(customers, 0, R.id.tv_name, R.id.tv_money, R.id.tv_order_count, R.id.tv_repayment_rate, R.id.tv_total_percent));
        assertEquals("锦程服装|324|占总欠款 21.98%|", cells(customers, 1, R.id.tv_name, R.id.tv_money, R.id.tv_total_percent));
    }

    @Test
    public void n3StockCostsSumEachWarehousesStockAndItsCostPrice() throws Exception {
        Intent signedIn = signIn();
        post("house/add.do", "name=" + URLEncoder.encode("东仓", "UTF-8"));
        post("storehouse/buy_warehousing.do", "houseId=10&productItems=" + URLEncoder.encode("[{\"productId\":6,\"productColorId\":8,\"houseNum\":\"50\","
                + "\"total\":2,\"unitName\":\"米\",\"price\":\"12\",\"itemList\":[{\"value\":\"30\",\"total\":1},{\"value\":\"20\",\"total\":1}]},"
                + "{\"productId\":7,\"productColorId\":9,\"houseNum\":\"10\",\"total\":1,\"unitName\":\"米\",\"price\":\"15\",\"itemList\":[{\"value\":\"10\",\"total\":1}]}]", "UTF-8"));
        Activity costs = analysis(open(signedIn), "库存成本");
        RecyclerView houses = costs.findViewById(R.id.rv_stock);
        waitUntil("the warehouses", () -> rows(houses) == 1);
        assertEquals("750|60|0|总条数:3", text(costs, R.id.tv_cost_amount) + "|" + text(costs, R.id.tv_memters) + "|" + text(costs, R.id.tv_kg_num) + "|" + text(costs, R.id.tv_total));
        assertEquals("东仓|60|750|", cells(houses, 0, R.id.tv_house_name_text, R.id.tv_rice, R.id.tv_cb_value));
        houses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity house = open(nextStarted(costs));
        waitUntil("the warehouse's stock", () -> text(house, R.id.tv_memters).length() > 0);
        assertEquals("东仓|60", text(house, R.id.tv_title) + "|" + text(house, R.id.tv_memters));
    }

    @Test
    public void n2ClothConversionCountsTheSampleClothOfEachCustomersProductsThatTheyThenBoughtInBulk() throws Exception {
        HomaActivity home = open(signIn());
        directBill(3, 1, 6, 7);
        directBill(3, 0, 7);
        directBill(5, 2, 7);
        Activity rates = analysis(home, "大货转化率");
        ViewPager pages = rates.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        View today = page(pages, 0);
        waitUntil("the rates", () -> ((TextView) today.findViewById(R.id.tv_conversion)).getText().length() > 0);
        assertEquals("3|1|33.33%", ((TextView) today.findViewById(R.id.tv_cloth_num)).getText() + "|"
                + ((TextView) today.findViewById(R.id.tv_big_num)).getText() + "|" + ((TextView) today.findViewById(R.id.tv_conversion)).getText());
        today.findViewById(R.id.tv_look_product_detail).performClick();
        Activity products = open(nextStarted(rates));
        RecyclerView rows = products.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(rows) == 2);
        assertEquals("雪纺|2|1|50.0%|", cells(rows, 0, R.id.tv_name, R.id.tv_sheet_cloth, R.id.tv_big_goods, R.id.tv_turn_over));
        assertEquals("莫代尔|1|0|0.0%|", cells(rows, 1, R.id.tv_name, R.id.tv_sheet_cloth, R.id.tv_big_goods, R.id.tv_turn_over));
        waitUntil("the sum rate", () -> text(products, R.id.tv_rate).length() > 0);
        assertEquals("33.33%", text(products, R.id.tv_rate));
    }

    /** A direct bill (settle/direct_invoice.do, as 直接开单 posts it) of that bill type: 5 米 of each product. */
    private static void directBill(int customerId, int singleType, int... products) throws Exception {
        StringBuilder lines = new StringBuilder();
        for (int product : products) {
            lines.append(lines.length() == 0 ? "" : ",").append("{\"productId\":").append(product).append(",\"productColorId\":").append(product + 2)
                    .append(",\"price\":\"20\",\"number\":\"5\",\"total\":1,\"unitName\":\"米\",\"itemList\":[{\"value\":\"5\",\"total\":1}]}");
        }
        signed("settle/direct_invoice.do", "customerId", customerId, "contactId", 0, "directType", 0, "orderHouseItems", "[]",
                "orderDetailItems", "[{\"singleType\":" + singleType + ",\"type\":0,\"receivablePrice\":\"" + 100 * products.length + "\",\"productList\":[" + lines + "]}]");
    }

    /** Taps home's 分析 button and then the analysis button of that name. */
    private static <T extends Activity> T analysis(HomaActivity home, String button) throws Exception {
        RecyclerView grid = home.findViewById(R.id.rv_btn);
        waitUntil("the button grid", () -> grid.getAdapter().getItemCount() > 0);
        AnalysisActivity menu = openResolved(home, tap(grid, "分析", home));
        RecyclerView buttons = menu.findViewById(R.id.rv_btns);
        waitUntil("the analysis buttons", () -> buttons.getAdapter().getItemCount() > 0);
        return openResolved(menu, tap(buttons, button, menu));
    }

    private static Intent tap(RecyclerView list, String name, Activity from) throws InterruptedException {
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((RoleEntity) rows.get(i)).getName())) {
                layout(list);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return nextStarted(from);
            }
        }
        throw new AssertionError("no button " + name);
    }

    private static <T extends Activity> T openResolved(Activity from, Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo screen = from.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(from, screen.activityInfo.name);
        }
        return open(intent);
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** All texts a view shows, joined by "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String row(RecyclerView list, int position) {
        layout(list);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of the row's views of those ids, each followed by "|". */
    private static String cells(RecyclerView list, int position, int... ids) {
        layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    private static String slices(PieChart chart) {
        if (chart.getData() == null) {
            return "";
        }
        IPieDataSet set = chart.getData().getDataSets().get(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.append(((PieEntry) set.getEntryForIndex(i)).g()).append('=').append(set.getEntryForIndex(i).c()).append(';');
        }
        return out.toString();
    }
}
