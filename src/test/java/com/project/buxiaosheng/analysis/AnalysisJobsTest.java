/*
 * Builds one shared scenario of stock-ins, orders and bills through the app's own screens, then
 * checks the figures each analysis page derives from it. signInWithSales starts every test: the
 * manager signs in, posts the setup records, stores four pieces, enters a pre-order and a direct
 * bill, and the second user signs in and enters a pre-order. Tests then add receipts, expenses,
 * approvals or more bills and walk from a chart to its list and on to product and colour details.
 * Every list is waited for by row count because its figures arrive in the background. Sales total
 * 832.5 + 520 + 324 = 1676.5, over 77 米 and three lines.
 */
package com.project.buxiaosheng.analysis;

import android.app.Activity;
import android.content.Intent;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.ModifyPwdActivity;
import com.project.buxiaosheng.View.activity.analysis.AnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductInfoDetailAnalysisDetailActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分析's fund pages and home's data board and charts: the figures that follow from
 * what two users enter on their screens. 张经理 stores 莫代尔 黑色 (30 and 25 米 at 12) and 雪纺 白色
 * (20 and 10 米 at 15) through 直接入库, enters a 预开单 for 恒隆纺织 (莫代尔 45 x 18.5) and bills
 * 恒隆纺织 the 20 米 piece of 雪纺 at 26 through 直接开单 (大货); 李开单 signs in and enters a 预开单
 * for 锦程服装 (雪纺 12 x 27).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest extends AppTestSupport {

    /** The ids of 恒隆纺织, of the approver 李开单, of the bank 工商银行 and of the expense subject 房租. */
    private static String hengLong, approver, bank, subject;

    /**
     * As the settings, client and product screens post them: the role 开单员, the department 销售部 of 总店
     * and its member 李开单 (组织架构, 新增角色, 添加成员), picked as approver (审批设置); in the group 批发,
     * 恒隆纺织 in the charge of the signed-in 张经理 (新增客户's default, which his session names) and 锦程服装
     * in 李开单's; 莫代尔 (黑色) and 雪纺 (白色) kept by the piece in 米 (新增产品); the warehouse 东仓, the supplier
     * 华达纺织, the bank 工商银行 with no card number and the expense subject 房租.
     */
    private static void setup() throws Exception {
        // The member is created in a new department with a new role, and approver() registers the
        // id it returns, so every approval in these tests goes to that user.
        String li = member("李开单", "13900000013", department("销售部"), role("开单员", ""));
        approver = approver(li);
        // Only this client's id is kept, for the receipts. It is in the signed-in manager's charge
        // and the second client is in the new member's, which splits the principal figures into
        // 1052.5 and 324.
        hengLong = client("恒隆纺织", "批发", "13900000011", "0", MANAGER);
        client("锦程服装", "批发", "13900000012", "0", li);
        // Each product has one colour and is kept by the piece in 米, so every colour picker later
        // has exactly one entry.
        product("莫代尔", "米", 1, new String[0], "黑色");
        product("雪纺", "米", 1, new String[0], "白色");
        house("东仓");
        supplier("华达纺织", 0, null, null, "0");
        // The bank and subject ids are kept for receipt() and expense().
        bank = bank("工商银行");
        subject = subject("房租");
    }

    /** Now in that format (the finance screens' date pickers give yyyyMMddHHmmss). */
    private static String today(String format) {
        // Locale.ROOT keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat(format, Locale.ROOT).format(new Date());
    }

    /** A receipt from 恒隆纺织 to 工商银行 as 收款 sends it (ClientReceiptFragment), to 李开单 for approval; trim null: none typed. */
    private static void receipt(String amount, String trim) throws Exception {
        // One timestamp format fills both tallyTime and receiptTime, so a receipt always falls on
        // today, inside both today's range and this month's.
        post("finance/receipt_add.do", form("amount", amount, "bankId", bank, "companyId", "1", "customerId", hengLong, "type", "0",
                "approverId", approver, "tallyTime", today("yyyyMMddHHmmss"), "trimAmount", trim, "receiptTime", today("yyyyMMddHHmmss")));
    }

    /** 财务 > 审批. */
    private static Activity approval(HomaActivity home) throws Exception {
        return button(home, "财务", R.id.rv_finance_item, "审批");
    }

    /** The stock, orders and bill of the class comment; answers the intent of 李开单's home. */
    private static Intent signInWithSales() throws Exception {
        HomaActivity home = open(signInAndSetUp());
        // Stock-in: 30 and 25 米 at 12 cost 660, and 20 and 10 at 15 cost 450. That is 1110 owed in
        // all, over 85 米 in four pieces.
        directStorage(button(home, "仓库", R.id.rv_warehouse, "直接入库"), "莫代尔", "黑色", "12", "30", "25");
        directStorage(button(home, "仓库", R.id.rv_warehouse, "直接入库"), "雪纺", "白色", "15", "20", "10");
        // A pre-order takes no stock: 45 × 18.5 = 832.5, the only 莫代尔 sale until orderBill bills
        // it.
        preIssuedOrder(home, "恒隆", "莫代尔", "45", "18.5");
        // Billing the 20 米 piece at 26 gives 520 of sales against 20 × 15 = 300 of stock-in cost,
        // which is the 220 of profit behind the rate figures.
        directBill(button(home, "销售", R.id.rvSaesFunc, "直接开单"), "恒隆", "雪纺", "大货", "26");
        // The second sign-in replaces the session, so what follows posts as the second user.
        Intent li = signIn("13900000000");
        // 12 × 27 = 324, a pre-order with no stock cost, hence the 100% rates this user shows.
        preIssuedOrder(open(li), "锦程", "雪纺", "12", "27");
        return li;
    }

    /** 张经理 signs in and posts the setup records; the intent of his home. */
    private static Intent signInAndSetUp() throws Exception {
        // Setup runs after sign-in because its records are posted within the session that sign-in
        // opens.
        Intent home = signIn("13800000000");
        setup();
        return home;
    }

    /** Signs in with that phone (李开单's account asks for a new password first); the intent of home. */
    private static Intent signIn(String phone) throws Exception {
        // The second user's phone is expected to land on the change-password screen instead of
        // home.
        Intent next = signIn(phone, phone.equals("13900000000") ? ModifyPwdActivity.class : HomaActivity.class);
        if (phone.equals("13900000000")) {
            Activity modify = open(next);
            // The new password goes into both the new and the confirm fields before confirming.
            type(modify, R.id.et_set_new_pwd, "778899");
            type(modify, R.id.et_comfirm_pwd, "778899");
            modify.findViewById(R.id.tv_comfirm).performClick();
            // After the change the app goes on to home, and that intent replaces the first one.
            next = nextStarted(modify, HomaActivity.class);
        }
        return next;
    }

    /** Enters a 预开单 for the client of that name of the product's one colour, number x price, and saves it. */
    private static void preIssuedOrder(HomaActivity home, String client, String product, String number, String price) throws Exception {
        VirtualOrderActivity order = button(home, "销售", R.id.rvSaesFunc, "预开单");
        // The inputs are filled only after the list button shows, which the test takes as the sign
        // that the screen is ready.
        waitUntil("the list button", () -> order.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        suggest(order.findViewById(R.id.et_name), client);
        RecyclerView items = order.findViewById(R.id.rv_list);
        // layout makes the item rows real children, so getChildAt(0) is the first item row.
        layout(items);
        View item = items.getChildAt(0);
        suggest(item.findViewById(R.id.et_product), product);
        item.findViewById(R.id.tv_color).performClick();
        // Each product has one colour, so pickOnly takes the single entry of the colour list.
        pickOnly(R.id.rv_colors);
        ((TextView) item.findViewById(R.id.et_number)).setText(number);
        ((TextView) item.findViewById(R.id.et_price)).setText(price);
        // Runs posts pending from the text changes before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_next).performClick();
        // Next asks for confirmation in a dialog; confirming saves the order, and the activity
        // finishing marks the save as done.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the order saved", order::isFinishing);
    }

    /** Bills 恒隆纺织's 预开单 through 客户开单: both pieces of 莫代尔 黑色 at 18.5, as 大货. */
    private static void orderBill(HomaActivity home) throws Exception {
        Activity orders = button(home, "销售", R.id.rvSaesFunc, "客户开单");
        RecyclerView rows = orders.findViewById(R.id.rv_list);
        // Both pre-orders are listed, so the row is chosen by client name rather than by position.
        waitUntil("the orders to bill", () -> rows(rows) == 2);
        layout(rows);
        for (int i = 0; i < 2; i++) {
            if (texts(rows.getChildAt(i)).contains("恒隆纺织")) {
                rows.getChildAt(i).findViewById(R.id.btn_bill).performClick();
            }
        }
        // The bill screen opens filled from the order; waiting for the customer name makes sure it
        // has loaded before any row is touched.
        Activity bill = open(nextStarted(orders));
        waitUntil("the order's customer", () -> "恒隆纺织".equals(text(bill, R.id.tv_custom_name)));
        RecyclerView billRows = bill.findViewById(R.id.rv_list);
        layout(billRows);
        RecyclerView items = billRows.getChildAt(0).findViewById(R.id.viewId_recyclerView);
        layout(items);
        suggest(items.getChildAt(0).findViewById(R.id.edt_product_name), "莫代尔");
        items.getChildAt(0).findViewById(R.id.tv_color).performClick();
        pickOnly(R.id.rcv_color);
        // Picks two stock pieces; the profit test's 55 米 shows that these are both 莫代尔 pieces, 30
        // + 25.
        pickStock(2);
        // Laid out again because picking stock rebinds the rows; the price field is then read from
        // the refreshed item.
        layout(billRows);
        EditText price = items.getChildAt(0).findViewById(R.id.edt_price);
        // The price field gets focus before its text is set, as it would when typed.
        price.requestFocus();
        price.setText("18.5");
        tap(bill.findViewById(R.id.tv_billType));
        // 大货 keeps this bill among the bulk sales.
        pick(R.id.rv_menu, "大货");
        bill.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the bill saved", bill::isFinishing);
    }

    @Test
    public void homeDataBoardFollowsFromStockInsOrdersBillsAndAgreedReceiptsAndExpenses() throws Exception {
        // Keeps home's intent so home can be opened again after the approvals and load fresh
        // figures.
        Intent signedIn = signInWithSales();
        receipt("300", null);
        expense("88", approver, subject);
        agree(approval(open(signedIn)), 4); // the expense stays pending: no 支出 yet
        HomaActivity home = open(signedIn);
        RecyclerView board = home.findViewById(R.id.rvDataBoard);
        waitUntil("the data board", () -> rows(board) == 6);
        // 销售额 1676.5 covers all three lines; 销售量 77 = 45 + 20 + 12; 未收款 1376.5 = 1676.5 − 300
        // approved; 收入 300; 未付款 1110 = 660 + 450 of stock-ins.
        assertEquals("销售额 1676.5|销售量 77|未收款 1376.5|支出 0|收入 300|未付款 1110|", board(board, 0, 1, 2, 3, 4, 5));
    }

    @Test
    public void homeChartsShowTheMonthsSalesByProductDrawerAndPrincipalAndOpenEachOnesProducts() throws Exception {
        HomaActivity home = open(signInWithSales());
        ViewPager charts = home.findViewById(R.id.vp_data_chart);
        waitUntil("the turnover page", () -> page(charts, 0) != null);
        LineChart turnover = page(charts, 0).findViewById(R.id.lineChart);
        waitUntil("the turnover", () -> turnover.getData() != null);
        // Index 0 of the x axis is this month, labelled with its two-digit number and 月, and its
        // point holds the month's total of 1676.5.
        assertEquals(today("MM") + "月=1676.5", turnover.getXAxis().getValueFormatter().getFormattedValue(0, turnover.getXAxis())
                + "=" + turnover.getData().getDataSets().get(0).getEntryForIndex(0).getY());
        // Bulk quantity per product: 莫代尔 45 from the pre-order, 雪纺 20 + 12 = 32.
        assertEquals("莫代尔=45.0;雪纺=32.0;", chart(home, 1, R.id.big_chart));
        // Per drawer, the manager has 45 + 20 = 65 and the second user 12. Page 4, grouped by the
        // client's principal, gives the same split because each client is in the charge of the
        // user who sold to it.
        assertEquals("张经理=65.0;李开单=12.0;", chart(home, 3, R.id.sales_chart));
        assertEquals("张经理=65.0;李开单=12.0;", chart(home, 4, R.id.sales_chart));

        page(charts, 1).findViewById(R.id.tv_big_sheet_more).performClick();
        Activity goods = open(nextStarted(home));
        RecyclerView products = goods.findViewById(R.id.rv_list);
        waitUntil("the bulk goods sold", () -> rows(products) == 2);
        // 雪纺: 32 米 over 2 lines, 520 + 324 = 844.
        assertEquals("雪纺||数量|32||合计|2||金额|844||", rowText(products, 0));
        // Totals across products: 77 米, 1676.5 and 3 lines.
        assertEquals("77|1676.5|3", text(goods, R.id.totalRice) + "|" + text(goods, R.id.totalPrice) + "|" + text(goods, R.id.totalAll));
        layout(products);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(goods));
        waitUntil("the colours sold", () -> text(colours, R.id.tv_money).length() > 0);
        // The colour detail repeats 雪纺's single colour with the same 32, 844 and 2.
        assertEquals("32|844|2", text(colours, R.id.tv_mi) + "|" + text(colours, R.id.tv_money) + "|" + text(colours, R.id.tv_total));

        page(charts, 3).findViewById(R.id.tv_sales).performClick();
        Activity drawers = open(nextStarted(home));
        RecyclerView people = drawers.findViewById(R.id.rv_list);
        waitUntil("the drawers", () -> rows(people) == 2);
        // The manager's row sits at position 1: 65 米 over 2 lines, 832.5 + 520 = 1352.5.
        assertEquals("张经理|65|2|1352.5|", cells(people, 1, R.id.tv_first, R.id.tv_label_number, R.id.tv_total, R.id.tv_amount));
        // The manager's products are 雪纺, 20 at 26 = 520, and 莫代尔, 45 at 18.5 = 832.5.
        assertEquals("雪纺|20|1|520|莫代尔|45|1|832.5|", soldBy(drawers, people, 1));

        page(charts, 4).findViewById(R.id.tv_sales).performClick();
        Activity principals = open(nextStarted(home));
        RecyclerView charged = principals.findViewById(R.id.rv_list);
        waitUntil("the principals", () -> rows(charged) == 2);
        // The principal list puts the second user first: one line, 12 × 27 = 324.
        assertEquals("李开单|12|1|324|", cells(charged, 0, R.id.tv_first, R.id.tv_label_number, R.id.tv_total, R.id.tv_amount));
        assertEquals("雪纺|12|1|324|", soldBy(principals, charged, 0));
    }

    /** The pie of home's chart page at that position, once loaded, as "label=value;" per slice. */
    private static String chart(HomaActivity home, int position, int id) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ViewPager charts = home.findViewById(R.id.vp_data_chart);
        // Selecting the tab makes the pager build that page; its pie is read only once it holds
        // data.
        waitUntil("the chart page", () -> page(charts, position) != null);
        PieChart chart = page(charts, position).findViewById(id);
        waitUntil("the chart", () -> slices(chart).length() > 0);
        return slices(chart);
    }

    /** Opens the person's row of the sales list and answers the products of that person's detail. */
    private static String soldBy(Activity list, RecyclerView people, int position) throws Exception {
        layout(people);
        people.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity detail = open(nextStarted(list));
        RecyclerView sold = detail.findViewById(R.id.rv_list);
        // Waits for at least one row, then reads every row, each cell followed by "|".
        waitUntil("the person's products", () -> rows(sold) > 0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(sold); i++) {
            out.append(cells(sold, i, R.id.tv_product_name, R.id.tv_number, R.id.tv_total, R.id.tv_price));
        }
        return out.toString();
    }

    /** The view of the pager's page at that position, once it is made. */
    private static View page(ViewPager pager, int position) {
        // Null until the fragment's view has been made, which is why callers poll it inside
        // waitUntil.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void analysisMenuShowsTheFundsOfTodayFromOrdersBillsAndAgreedReceiptsAndExpenses() throws Exception {
        HomaActivity home = open(signInWithSales());
        receipt("300", null);
        expense("88", approver, subject);
        agree(approval(home), 2); // the receipt stays pending: no income yet, all unpaid
        AnalysisActivity analysis = button(home, R.id.rv_btn, "分析");
        waitUntil("the fund page", () -> text(analysis, R.id.tv_income).length() > 0);
        // Balance is income less expenses, 0 − 88 = −88; uncollected is the full 1676.5, shown
        // with a thousands separator.
        assertEquals("0|88|1,676.5|-88", text(analysis, R.id.tv_income) + "|" + text(analysis, R.id.tv_expenses) + "|"
                + text(analysis, R.id.tv_uncollected) + "|" + text(analysis, R.id.tv_balance));
    }

    /** Each board cell of those positions as "name number|". */
    private static String board(RecyclerView board, int... positions) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the board
        // is laid out first.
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
    public void productAnalysisChartsTheQuartersProductsAndListsThemByCustomerAndByColour() throws Exception {
        HomaActivity home = open(signInWithSales());
        ProductAnalysisActivity analysis = analysis(home, "商品分析");
        ((ViewGroup) analysis.findViewById(R.id.tab_layout)).getChildAt(2).performClick(); // 季度
        ViewPager tabs = analysis.findViewById(R.id.vp_pager);
        waitUntil("the quarter page", () -> page(tabs, 2) != null);
        View quarter = page(tabs, 2);
        PieChart chart = quarter.findViewById(R.id.chart);
        waitUntil("the chart", () -> slices(chart).length() > 0);
        // The pie values match sales less the stock-in cost of billed pieces: 雪纺 844 − 20 × 15 =
        // 544, and 莫代尔 832.5 with nothing billed yet.
        assertEquals("雪纺=544.0;莫代尔=832.5;", slices(chart));

        quarter.findViewById(R.id.tvLookProductDetail).performClick();
        ProductAnalysisDetailActivity detail = open(nextStarted(analysis));
        // The quarter begins on the first day of its first month. Month 5 steps back (5 − 1) % 3 =
        // 1 month to month 4, and the range ends the day before month 7 starts, which is the last
        // day of month 6.
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths((LocalDate.now().getMonthValue() - 1) % 3);
        assertEquals(first + " 至 " + first.plusMonths(3).minusDays(1), text(detail, R.id.tv_time));
        RecyclerView products = detail.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(products) == 2);
        // 雪纺 comes first: 32 米, 2 lines, 844 of turnover.
        assertEquals("雪纺|32|2条|844|", cells(products, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_turnover));
        waitUntil("the totals", () -> text(detail, R.id.tv_sale_num).length() > 0);
        // Totals: sales 1676.5, 3 lines, 77 米.
        assertEquals("1676.5|条数3|77", text(detail, R.id.tv_sale_num) + "|" + text(detail, R.id.tv_sale_total) + "|" + text(detail, R.id.tv_money));
        layout(products);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductInfoDetailAnalysisDetailActivity product = open(nextStarted(detail));
        assertEquals("雪纺", text(product, R.id.tv_title));
        ViewPager pages = product.findViewById(R.id.vp_analysis);
        waitUntil("the customers page", () -> page(pages, 0) != null);
        RecyclerView customers = page(pages, 0).findViewById(R.id.rvList);
        waitUntil("the customers", () -> rows(customers) == 2);
        // The second client's line is a pre-order with no cost, hence 100%.
        assertEquals("锦程服装|12|条数1|324|100%|", cells(customers, 1, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num, R.id.tv_turn_over));
        // 20 米 at 26 = 520, at a rate of (520 − 300) / 520 = 42.31%.
        assertEquals("恒隆纺织|20|条数1|520|42.31%|", cells(customers, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num, R.id.tv_turn_over));
        pages.setCurrentItem(1);
        waitUntil("the colours page", () -> page(pages, 1) != null);
        RecyclerView colours = page(pages, 1).findViewById(R.id.rvList);
        waitUntil("the colours", () -> rows(colours) == 1);
        // Both 雪纺 lines are in the one colour: 32 米, 844, and a rate of 544 / 844 = 64.45%.
        assertEquals("白色|32|条数2|844|64.45%|", cells(colours, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num, R.id.tv_turn_over));
    }

    @Test
    public void productsCustomerColoursAndTheirTotalsBothFollowANewDate() throws Exception {
        HomaActivity home = open(signInWithSales());
        ProductAnalysisActivity analysis = analysis(home, "商品分析");
        ViewPager tabs = analysis.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(tabs, 0) != null);
        page(tabs, 0).findViewById(R.id.tvLookProductDetail).performClick();
        ProductAnalysisDetailActivity detail = open(nextStarted(analysis));
        RecyclerView products = detail.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(products) == 2);
        // Only the order of the rows is checked here; the quarter test covers the figures.
        assertTrue(rowText(products, 0), rowText(products, 0).startsWith("雪纺|"));
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductInfoDetailAnalysisDetailActivity product = open(nextStarted(detail));
        ViewPager pages = product.findViewById(R.id.vp_analysis);
        waitUntil("the customers page", () -> page(pages, 0) != null);
        RecyclerView customers = page(pages, 0).findViewById(R.id.rvList);
        waitUntil("the customers", () -> rows(customers) == 2);
        assertTrue(rowText(customers, 0), rowText(customers, 0).startsWith("恒隆纺织|"));
        customers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(product));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        // The totals fill separately from the rows, so each is waited for.
        waitUntil("the totals", () -> "条数1".equals(text(colours, R.id.tv_sale_total)));
        // the sales are all today's: for yesterday both the rows and the totals are empty
        colours.findViewById(R.id.ll_date).performClick();
        popup().findViewById(R.id.tv_date_yesterday).performClick();
        waitUntil("yesterday's colours", () -> rows(colourRows) == 0);
        waitUntil("yesterday's totals", () -> "条数0".equals(text(colours, R.id.tv_sale_total)));
    }

    @Test
    public void customerAnalysisSumsTheOrdersAndBillsOfEachCustomerDownToTheirColours() throws Exception {
        HomaActivity home = open(signInWithSales());
        Activity customers = analysis(home, "客户分析");
        PieChart chart = customers.findViewById(R.id.chart);
        waitUntil("the customer chart", () -> slices(chart).length() > 0);
        // Per client, the pie shows sales less billed cost: the second client 324, the first 832.5
        // + 520 − 300 = 1052.5.
        assertEquals("锦程服装=324.0;恒隆纺织=1052.5;", slices(chart));
        customers.findViewById(R.id.tv_look_product_detail).performClick();
        Activity detail = open(nextStarted(customers));
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        waitUntil("the customers", () -> rows(rows) == 2);
        // The first client sits at position 1: 45 + 20 = 65 米, 2 lines, 1352.5 of sales.
        assertEquals("恒隆纺织|65|2条|1352.5|", cells(rows, 1, R.id.tv_drawer_name, R.id.tv_commodity_name, R.id.tv_total_num, R.id.tv_turnover));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity products = open(nextStarted(detail));
        RecyclerView bought = products.findViewById(R.id.rv_list);
        waitUntil("the customer's products", () -> rows(bought) == 2);
        // The client's two products have one line each: 莫代尔 45 × 18.5 and 雪纺 20 × 26.
        assertEquals("莫代尔|45|条数1|832.5|", cells(bought, 1, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
        assertEquals("雪纺|20|条数1|520|", cells(bought, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
        bought.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(products));
        // The title joins client and product with " - ".
        assertEquals("恒隆纺织 - 雪纺", text(colours, R.id.tv_title));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        assertEquals("白色|20|条数1|520|", cells(colourRows, 0, R.id.tv_name, R.id.tv_num, R.id.tv_item, R.id.tv_send_num));
    }

    @Test
    public void drawerAnalysisSumsEachUsersOrdersAndBillsWithTheirProfitRateDownToTheirProductsAndColours() throws Exception {
        HomaActivity home = open(signInWithSales());
        Activity salers = analysis(home, "业务员分析");
        PieChart chart = salers.findViewById(R.id.chart);
        waitUntil("the drawer chart", () -> slices(chart).length() > 0);
        // Per drawer, the same sales-less-cost split as per client: 324 for the second user and
        // 1052.5 for the manager.
        assertEquals("李开单=324.0;张经理=1052.5;", slices(chart));
        salers.findViewById(R.id.tvLookProductDetail).performClick();
        Activity detail = open(nextStarted(salers));
        RecyclerView drawers = detail.findViewById(R.id.rv_list);
        waitUntil("the drawers", () -> rows(drawers) == 2);
        waitUntil("the totals", () -> text(detail, R.id.tv_sale_num).length() > 0);
        // Overall rate (1676.5 − 300) / 1676.5 = 82.11%, since only the billed piece's 300 counts
        // as cost.
        assertEquals("盈利率82.11%|1676.5|条数3", text(detail, R.id.tv_rate) + "|" + text(detail, R.id.tv_sale_num) + "|" + text(detail, R.id.tv_sale_total));
        // The manager: (1352.5 − 300) / 1352.5 = 77.82%.
        assertEquals("张经理|65|2条|1352.5|77.82%|", cells(drawers, 1, R.id.name, R.id.number, R.id.total, R.id.turnover, R.id.rate));
        assertEquals("李开单|12|1条|324|100%|", cells(drawers, 0, R.id.name, R.id.number, R.id.total, R.id.turnover, R.id.rate));
        drawers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity products = open(nextStarted(detail));
        assertEquals("张经理", text(products, R.id.tvTitle));
        RecyclerView sold = products.findViewById(R.id.rvList);
        waitUntil("the drawer's products", () -> rows(sold) == 2);
        waitUntil("the drawer's totals", () -> text(products, R.id.tvRate).length() > 0);
        assertEquals("盈利率77.82%|1352.5|条数2", text(products, R.id.tvRate) + "|" + text(products, R.id.tvSaleNum) + "|" + text(products, R.id.tvSaleTotal));
        // The pre-order's 莫代尔 carries no cost yet, so its rate is 100%.
        assertEquals("莫代尔|45|条数1|832.5|100%|", cells(sold, 1, R.id.name, R.id.number, R.id.total, R.id.sales, R.id.rate));
        assertEquals("雪纺|20|条数1|520|42.31%|", cells(sold, 0, R.id.name, R.id.number, R.id.total, R.id.sales, R.id.rate));
        sold.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(products));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        // The colour is 雪纺's only one, so its row repeats the product's 20, 520 and 42.31%.
        assertEquals("白色|20|条数1|520|42.31%|", cells(colourRows, 0, R.id.name, R.id.number, R.id.total, R.id.sales, R.id.rate));
    }

    @Test
    public void principalAnalysisSumsTheSalesByTheCustomersPersonInChargeWithTheirRates() throws Exception {
        HomaActivity home = open(signInWithSales());
        Activity principals = analysis(home, "负责人分析");
        ViewPager pages = principals.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        PieChart chart = page(pages, 0).findViewById(R.id.chart);
        waitUntil("the principal chart", () -> slices(chart).length() > 0);
        assertEquals("李开单=324.0;张经理=1052.5;", slices(chart));
        page(pages, 0).findViewById(R.id.tv_look_product_detail).performClick();
        Activity detail = open(nextStarted(principals));
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        waitUntil("the principals", () -> rows(rows) == 2);
        // The manager's cells: 65 米, 2 lines, sales 1352.5, profit 1352.5 − 300 = 1052.5, rate
        // 77.82%.
        assertEquals("张经理|65|条数2|1352.5|1052.5|77.82%|", rowText(rows, 1));
        waitUntil("the totals", () -> text(detail, R.id.tv_sale_num).length() > 0);
        assertEquals("盈利率82.11%|1676.5|条数3", text(detail, R.id.tv_rate) + "|" + text(detail, R.id.tv_sale_num) + "|" + text(detail, R.id.tv_sale_total));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity products = open(nextStarted(detail));
        RecyclerView sold = products.findViewById(R.id.rv_list);
        waitUntil("the principal's products", () -> rows(sold) == 2);
        // For this principal, 雪纺 is the billed piece: 520 of sales, 220 of profit, 42.31%.
        assertEquals("雪纺|20|条数1|520|220|42.31%|", rowText(sold, 0));
        sold.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(products));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        assertEquals("白色|20|条数1|520|220|42.31%|", rowText(colourRows, 0));
    }

    @Test
    public void principalAnalysisColoursFollowTheTypeFilterAsTheirTotalsDo() throws Exception {
        HomaActivity home = open(signInWithSales());
        Activity principals = analysis(home, "负责人分析");
        ViewPager pages = principals.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        page(pages, 0).findViewById(R.id.tv_look_product_detail).performClick();
        Activity detail = open(nextStarted(principals));
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        waitUntil("the principals", () -> rows(rows) == 2);
        assertTrue(rowText(rows, 1), rowText(rows, 1).startsWith("张经理|"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity products = open(nextStarted(detail));
        RecyclerView sold = products.findViewById(R.id.rv_list);
        waitUntil("the principal's products", () -> rows(sold) == 2);
        assertTrue(rowText(sold, 0), rowText(sold, 0).startsWith("雪纺|"));
        sold.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity colours = open(nextStarted(products));
        RecyclerView colourRows = colours.findViewById(R.id.rv_list);
        waitUntil("the colours", () -> rows(colourRows) == 1);
        // The pattern waits for a non-zero line count, whatever text follows it.
        waitUntil("the totals", () -> text(colours, R.id.tv_sale_total).matches("条数[1-9].*"));
        // the one 雪纺 line is the 大货 bill: filtered to 板布, the totals and the rows are both empty
        colours.findViewById(R.id.tv_filter).performClick();
        View filter = popup();
        // The chosen type applies only on confirm.
        tapOption(filter.findViewById(R.id.recyclerView_type), "板布");
        filter.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the 板布 totals", () -> "条数0".equals(text(colours, R.id.tv_sale_total)));
        waitUntil("the 板布 colours", () -> rows(colourRows) == 0);
    }

    @Test
    public void kpiTargetsSavedForTheMonthAndSavedAgainAreMetByEachDrawersSales() throws Exception {
        HomaActivity home = open(signInWithSales());
        Activity kpi = analysis(home, "KPI");
        kpi.findViewById(R.id.tv_set_kpi).performClick();
        Activity set = open(nextStarted(kpi));
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // The new target is added only after the loading dialog for the month's targets has
        // closed.
        waitUntil("the month's targets", () -> !loading.isShowing());
        set.findViewById(R.id.tv_add_kpi).performClick();
        RecyclerView targets = set.findViewById(R.id.rv_kpi);
        RecyclerView members = member(targets);
        // The new target is read at position 0; tapping the first entry of its member list opens
        // the organisation picker.
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is kept so that the picker's result can be handed back against it.
        Intent picking = nextStarted(set);
        Activity picker = open(picking);
        ExpandableListView organisation = picker.findViewById(R.id.expand_list);
        waitUntil("the departments", () -> organisation.getExpandableListAdapter().getGroupCount() == 1);
        organisation.expandGroup(0);
        waitUntil("the department's members", () -> organisation.getExpandableListAdapter().getChildrenCount(0) == 1);
        // In the expandable list's flat positions, the expanded group is 0 and its one member is
        // 1, so this click selects the only member, the second user.
        organisation.performItemClick(organisation.getExpandableListAdapter().getChildView(0, 0, true, null, organisation), 1, 0);
        picker.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not route the picker's result by itself; receiveResult hands its result
        // intent back to the setting screen as RESULT_OK.
        shadowOf(set).receiveResult(picking, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        layout(targets);
        EditText target = targets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et);
        target.requestFocus();
        // 5000 goes into the new target's field while the field has focus.
        target.setText("5000");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets clicks through again after the picker's confirm
        set.findViewById(R.id.tv_save).performClick();
        waitUntil("the targets saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the setting screen from the KPI screen loads the month's saved targets, one
        // row here.
        Activity again = open(new Intent(kpi, set.getClass()));
        RecyclerView saved = again.findViewById(R.id.rv_kpi);
        waitUntil("the saved targets", () -> rows(saved) == 1);
        layout(saved);
        // The saved row keeps 5000 and its member.
        assertEquals("5000|李开单|", ((TextView) saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et)).getText() + "|" + texts(member(saved).findViewHolderForAdapterPosition(0).itemView));
        EditText changed = saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et);
        changed.requestFocus();
        changed.setText("6000");
        // Resetting the toasts makes the next wait see the second save's 保存成功 rather than the
        // first's.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_save).performClick();
        waitUntil("the month's targets saved again", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity figures = analysis(home, "KPI");
        waitUntil("the KPI figures", () -> text(figures, R.id.tv_done).length() > 0);
        // Done is all sales, 1676.5; undone is 6000 − 1676.5 = 4323.5; 1676.5 / 6000 = 27.94%,
        // shown as 27.9%.
        assertEquals("1676.5|4323.5|已完成 27.9%", text(figures, R.id.tv_done) + "|" + text(figures, R.id.tv_undone) + "|" + text(figures, R.id.tv_done_title));
        figures.findViewById(R.id.tv_store_detail).performClick();
        Activity shop = open(nextStarted(figures));
        waitUntil("the shop figures", () -> text(shop, R.id.tv_done).length() > 0);
        // The remainder: 100 − 27.9 = 72.1%.
        assertEquals("未完成 72.1%", text(shop, R.id.tv_undone_title));
        ViewPager ranks = shop.findViewById(R.id.vp_leaderboard);
        waitUntil("the done ranking", () -> page(ranks, 1) != null);
        RecyclerView staff = page(ranks, 1).findViewById(R.id.rvList);
        waitUntil("the staff", () -> rows(staff) == 2);
        // The manager ranks first on 1352.5; the second user's row also shows its target, 6,000.
        assertEquals("张经理|1,352.5|", cells(staff, 0, R.id.tv_shop_leader, R.id.tv_done));
        assertEquals("李开单|324|目标 6,000|", cells(staff, 1, R.id.tv_shop_leader, R.id.tv_done, R.id.tv_target_amount));
    }

    /** The member list of the first target, laid out. */
    private static RecyclerView member(RecyclerView targets) {
        // Both lists must be laid out before their view holders exist.
        layout(targets);
        RecyclerView members = targets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_member);
        layout(members);
        return members;
    }

    @Test
    public void colourCardConversionCountsTheCardsProductsThatTheirCustomersThenBought() throws Exception {
        HomaActivity home = open(signInWithSales());
        // One card per client: the first client gets 雪纺, which it bought, and the second 莫代尔,
        // which it did not.
        colourCard(home, "恒隆", "雪纺");
        colourCard(home, "锦程", "莫代尔");
        Activity rates = analysis(home, "色卡转化率");
        ViewPager pages = rates.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        View today = page(pages, 0);
        waitUntil("the rates", () -> ((TextView) today.findViewById(R.id.tvConversion)).getText().length() > 0);
        // 2 cards, and 1 whose client bought that product: 1 / 2 = 50.0%.
        assertEquals("2|1|50.0%", ((TextView) today.findViewById(R.id.tvClothNum)).getText() + "|"
                + ((TextView) today.findViewById(R.id.tvBigNum)).getText() + "|" + ((TextView) today.findViewById(R.id.tvConversion)).getText());
        today.findViewById(R.id.tv_look_product_detail).performClick();
        Activity products = open(nextStarted(rates));
        RecyclerView rows = products.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(rows) == 2);
        // Per product: the 雪纺 card converted, 1 of 1; the 莫代尔 card did not, 0 of 1.
        assertEquals("雪纺|1|1|100.0%|", cells(rows, 1, R.id.tv_drawer_name, R.id.tv_order_number, R.id.tv_sheet_cloth, R.id.tv_conversion_rate));
        assertEquals("莫代尔|1|0|0.0%|", cells(rows, 0, R.id.tv_drawer_name, R.id.tv_order_number, R.id.tv_sheet_cloth, R.id.tv_conversion_rate));
        waitUntil("the sum rate", () -> text(products, R.id.tv_rate).length() > 0);
        assertEquals("50.0%", text(products, R.id.tv_rate));
        PieChart chart = today.findViewById(R.id.productChart);
        waitUntil("the product chart", () -> slices(chart).length() > 0);
        // Each slice's label carries its rate, while both values are 100.0.
        assertEquals("雪纺:100.0%=100.0;莫代尔:0.0%=100.0;", slices(chart));
    }

    /** Registers a colour card of the product for the client through 色卡登记. */
    private static void colourCard(HomaActivity home, String client, String product) throws Exception {
        Activity card = button(home, "销售", R.id.rvSaesFunc, "色卡登记");
        // Same readiness wait as in preIssuedOrder.
        waitUntil("the list button", () -> card.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        suggest(card.findViewById(R.id.tv_client_name), client);
        RecyclerView products = card.findViewById(R.id.rv_produt_list);
        layout(products);
        suggest(products.getChildAt(0).findViewById(R.id.auto_text), product);
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.tv_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The intent started after saving is consumed so that it does not answer a later
        // nextStarted.
        nextStarted(card);
    }

    @Test
    public void profitListsEachBillWithItsCostAtTheStockInPriceAndOpensIt() throws Exception {
        HomaActivity home = open(signInWithSales());
        // Bills the first client's pre-order, which adds a second bill taken from stock.
        orderBill(home);
        Activity profit = analysis(home, "利润");
        RecyclerView bills = profit.findViewById(R.id.rvList);
        waitUntil("the bills", () -> rows(bills) == 2);
        // The order's bill covers both 莫代尔 pieces, 30 + 25 = 55 米: 55 × 18.5 = 1017.5 of sales
        // against 55 × 12 = 660 of cost, 357.5 of profit.
        assertEquals("恒隆纺织|55|1017.5|660|357.5|", cells(bills, 0, R.id.tv_customer_name, R.id.tv_number, R.id.tv_sale_money, R.id.tv_cost_money, R.id.tv_profit_money));
        // The direct bill: 20 × 26 = 520 against 20 × 15 = 300, 220 of profit.
        assertEquals("恒隆纺织|20|520|300|220|", cells(bills, 1, R.id.tv_customer_name, R.id.tv_number, R.id.tv_sale_money, R.id.tv_cost_money, R.id.tv_profit_money));
        // Totals are 1017.5 + 520 = 1537.5 and 660 + 300 = 960, leaving 577.5 of profit over 2
        // bills; the margin is 577.5 / 1537.5 = 37.56%.
        assertEquals("1537.5|960|577.5|2|37.56", text(profit, R.id.tvTotalPrice) + "|" + text(profit, R.id.tvTotalCost) + "|"
                + text(profit, R.id.tvTotalProfit) + "|" + text(profit, R.id.tvTotalNum) + "|" + text(profit, R.id.tvTotalProfitMargin));
        bills.findViewHolderForAdapterPosition(0).itemView.performClick();
        nextStarted(profit, CustomerBillingDetailActivity.class); // the order's bill: its number holds no zjkd
        bills.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity bill = open(nextStarted(profit, DirectBillingDetailActivity.class));
        RecyclerView products = bill.findViewById(R.id.rv_product);
        waitUntil("the bill's products", () -> rows(products) == 1);
        // Its one product line names the product with its unit in parentheses and settles 20.
        assertEquals("恒隆纺织|雪纺（米）|20|", text(bill, R.id.tv_customer) + "|" + cells(products, 0, R.id.tv_product_name, R.id.tv_settle_number));

        // the order's bill counts in sales once, as the order
        PieChart drawers = analysis(home, "业务员分析").findViewById(R.id.chart);
        waitUntil("the drawer chart", () -> slices(drawers).length() > 0);
        // Had the bill's 660 of cost been counted as well, the manager's 1052.5 would have dropped
        // to 392.5.
        assertEquals("李开单=324.0;张经理=1052.5;", slices(drawers));
    }

    @Test
    public void receivableAgingBandsEachCustomersOrdersAndBillsLessReceiptsByTheirAge() throws Exception {
        HomaActivity home = open(signInWithSales());
        // An approved receipt of 500 with a trim of 2.5.
        receipt("500", "2.5");
        agree(approval(home), 4);
        receipt("300", null); // pending: not paid yet
        Activity aging = analysis(home, "应收账龄");
        RecyclerView bands = aging.findViewById(R.id.rv_list);
        waitUntil("the age bands", () -> rows(bands) == 6);
        // Arrears are 1676.5 − 500 − 2.5 = 1174, all in this month's band; the repayment rate
        // counts the 500 alone, 500 / 1676.5 = 29.82%.
        assertEquals("1,174|1174|100%|还款率29.82%|", text(aging, R.id.tv_arrear) + "|" + cells(bands, 0, R.id.tv_money, R.id.tv_percent, R.id.tv_repayment_rate));
        // The last of the six bands holds nothing.
        assertEquals("0|0%|还款率0%|", cells(bands, 5, R.id.tv_money, R.id.tv_percent, R.id.tv_repayment_rate));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        // This month's band runs from 29 days before today through today, 30 days counted
        // inclusively.
        assertEquals("本月(" + day.format(new Date(System.currentTimeMillis() - 29 * 86400000L)) + "~" + today("yyyy-MM-dd") + ")|",
                cells(bands, 0, R.id.tv_state));
        bands.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = open(nextStarted(aging));
        RecyclerView customers = detail.findViewById(R.id.rv_list);
        waitUntil("the customers", () -> rows(customers) == 2);
        // The first client owes 1352.5 − 500 − 2.5 = 850, has repaid 500 / 1352.5 = 36.97%, and
        // holds 850 / 1174 = 72.4% of the arrears.
        assertEquals("恒隆纺织|850|1,352.5|还款率 36.97%|占总欠款 72.4%|",
                cells(customers, 0, R.id.tv_name, R.id.tv_money, R.id.tv_order_count, R.id.tv_repayment_rate, R.id.tv_total_percent));
        // The second client's 324 is untouched: 324 / 1174 = 27.6%.
        assertEquals("锦程服装|324|占总欠款 27.6%|", cells(customers, 1, R.id.tv_name, R.id.tv_money, R.id.tv_total_percent));
    }

    @Test
    public void stockCostsSumEachWarehousesStockLeftAtItsStockInPrice() throws Exception {
        HomaActivity home = open(signInWithSales());
        Activity costs = analysis(home, "库存成本");
        RecyclerView houses = costs.findViewById(R.id.rv_stock);
        waitUntil("the warehouses", () -> rows(houses) == 1);
        // Stock left is 85 − 20 = 65 米 in three pieces (30, 25 and 10), costing 1110 − 300 = 810.
        // Pre-orders take no stock, and the kg figure is 0 because every piece is in 米.
        assertEquals("810|65|0|总条数:3", text(costs, R.id.tv_cost_amount) + "|" + text(costs, R.id.tv_memters) + "|" + text(costs, R.id.tv_kg_num) + "|" + text(costs, R.id.tv_total));
        assertEquals("东仓|65|810|", cells(houses, 0, R.id.tv_house_name_text, R.id.tv_rice, R.id.tv_cb_value));
        houses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity house = open(nextStarted(costs));
        waitUntil("the warehouse's stock", () -> text(house, R.id.tv_memters).length() > 0);
        assertEquals("东仓|65", text(house, R.id.tv_title) + "|" + text(house, R.id.tv_memters));
    }

    @Test
    public void clothConversionCountsTheSampleClothBilledToEachCustomerThatTheyThenBoughtInBulk() throws Exception {
        Intent signedIn = signInWithSales();
        HomaActivity home = open(signedIn);
        // Two 板布 bills: the first client samples 雪纺, which it also bought in bulk, and the second
        // samples 莫代尔, which it did not.
        directBill(button(home, "销售", R.id.rvSaesFunc, "直接开单"), "恒隆", "雪纺", "板布", "30");
        directBill(button(home, "销售", R.id.rvSaesFunc, "直接开单"), "锦程", "莫代尔", "板布", "20");
        // The sample chart's 雪纺 10 matches the one 雪纺 piece left after the 20 was sold.
        assertEquals("雪纺=10.0;莫代尔=30.0;", chart(open(signedIn), 2, R.id.board_cloth_chart));
        Activity rates = analysis(home, "大货转化率");
        ViewPager pages = rates.findViewById(R.id.vp_pager);
        waitUntil("the today page", () -> page(pages, 0) != null);
        View today = page(pages, 0);
        waitUntil("the rates", () -> ((TextView) today.findViewById(R.id.tv_conversion)).getText().length() > 0);
        // 2 samples, 1 of them followed by a bulk purchase of the same product: 50.0%.
        assertEquals("2|1|50.0%", ((TextView) today.findViewById(R.id.tv_cloth_num)).getText() + "|"
                + ((TextView) today.findViewById(R.id.tv_big_num)).getText() + "|" + ((TextView) today.findViewById(R.id.tv_conversion)).getText());
        PieChart chart = today.findViewById(R.id.product_chart);
        waitUntil("the product chart", () -> slices(chart).length() > 0);
        assertEquals("雪纺:100.0%=100.0;莫代尔:0.0%=100.0;", slices(chart));
        today.findViewById(R.id.tv_look_product_detail).performClick();
        Activity products = open(nextStarted(rates));
        RecyclerView rows = products.findViewById(R.id.rv_list);
        waitUntil("the products", () -> rows(rows) == 2);
        assertEquals("雪纺|1|1|100.0%|", cells(rows, 1, R.id.tv_name, R.id.tv_sheet_cloth, R.id.tv_big_goods, R.id.tv_turn_over));
        assertEquals("莫代尔|1|0|0.0%|", cells(rows, 0, R.id.tv_name, R.id.tv_sheet_cloth, R.id.tv_big_goods, R.id.tv_turn_over));
        waitUntil("the sum rate", () -> text(products, R.id.tv_rate).length() > 0);
        assertEquals("50.0%", text(products, R.id.tv_rate));

        // 客户板布转化率详情 opened from the 季度 tab asks both of its routes for the quarter (dateType 3).
        List<String> requests = new CopyOnWriteArrayList<>();
        // Every Logger message is collected so the requested routes can be checked afterwards; a
        // copy-on-write list lets logging add to it while it is read.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                requests.add(message);
            }
        });
        // Tab 2 is the quarter.
        pages.setCurrentItem(2);
        waitUntil("the quarter page", () -> page(pages, 2) != null);
        page(pages, 2).findViewById(R.id.tv_look_client_detail).performClick();
        Activity customers = open(nextStarted(rates, CustomerConversionDetailActivity.class));
        RecyclerView customerRows = customers.findViewById(R.id.rv_list);
        waitUntil("the customers", () -> rows(customerRows) == 2);
        waitUntil("the customers' rate", () -> text(customers, R.id.tv_rate).length() > 0);
        // Removing the adapters after the page has loaded stops later messages being gathered.
        Logger.clearLogAdapters();
        for (String route : new String[]{"finance_rate/customer_panel_conversion_detail.do", "finance_rate/customer_detail.do"}) {
            // dateType=3 must stand on its own line of a logged request to one of the two routes,
            // so it is matched with a newline on both sides.
            assertTrue(route, requests.stream().anyMatch(sent -> sent.contains(route) && sent.contains("\ndateType=3\n")));
        }
    }

    /** Taps home's 分析 button and then the analysis button of that name. */
    private static <T extends Activity> T analysis(HomaActivity home, String name) throws Exception {
        // Home's 分析 grid button first, then the named entry in the analysis list.
        return button(home, "分析", R.id.rv_btns, name);
    }

    /** Taps home's grid button of the module, then the module's button of that name in its list of that id. */
    private static <T extends Activity> T button(HomaActivity home, String module, int list, String name) throws Exception {
        // The module's button in home's grid first, then the named button in the module's list
        // with that id.
        return button(button(home, R.id.rv_btn, module), list, name);
    }

    /** The texts of the row's views of those ids, each followed by "|". */
    private static String cells(RecyclerView list, int position, int... ids) {
        // Laid out first, since the view holder is null for an unlaid row.
        layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    private static String slices(PieChart chart) {
        // No data yet gives the empty string, which keeps a waitUntil on length polling.
        if (chart.getData() == null) {
            return "";
        }
        // Only the first data set is read; each slice becomes its label, "=", its value and ";".
        IPieDataSet set = chart.getData().getDataSets().get(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.append(((PieEntry) set.getEntryForIndex(i)).getLabel()).append('=').append(set.getEntryForIndex(i).getY()).append(';');
        }
        return out.toString();
    }
}
