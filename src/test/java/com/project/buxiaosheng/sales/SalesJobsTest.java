/*
 * Drives the sales menu's screens end to end under Robolectric and checks the text they show. Each
 * test first builds its data with inherited setup helpers: clients, products with one colour,
 * warehouses, stock taken in, approvers and banks. It then signs in, taps through activities,
 * popups, dialogs and recycler rows, and opens each next screen from the intent its predecessor
 * started. Where a caller must react to a child screen, the child's result is handed back by hand
 * with receiveResult. Recyclers are laid out at a fixed size before their rows are read. Values
 * that appear only after loading are awaited with waitUntil, which takes a description and a
 * condition.
 */
package com.project.buxiaosheng.sales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.AddDeliveryAddressActivity;
import com.project.buxiaosheng.View.activity.sales.DeliveryAddressManageActivity;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardListActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderTrackActivity;
import com.project.buxiaosheng.View.activity.sales.SalesActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingCompeleteActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.PrintSelectActivity;
import com.project.buxiaosheng.View.activity.sales.PrintSuccessActivity;
import com.project.buxiaosheng.View.activity.sales.ChargeBackActivity;
import com.project.buxiaosheng.View.activity.sales.ChargeBackListActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderInfoActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.warehouse.CompeleteOutOrderActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerOutOrderActivity;
import com.project.buxiaosheng.View.activity.salesprogress.AddSalesOrderTagActivity;
import com.project.buxiaosheng.View.activity.salesprogress.EditSalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressDetailActivity;
import com.project.buxiaosheng.View.activity.sales.SaleDailyActivity;
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.activity.sales.OrderSaleListActivity;
import com.project.buxiaosheng.View.activity.sales.SalesDemandActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderActivity;
import com.project.buxiaosheng.finance.FinanceJobsTest;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The sales menu's jobs, run from sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest extends AppTestSupport {

    /** Signs in, opens the sales menu and taps the button named so; answers the screen it opens. */
    public static <T extends Activity> T menuButton(String name) throws Exception {
        return button(salesMenu(), name);
    }

    /** Signs in and opens the sales menu. */
    private static SalesActivity salesMenu() throws Exception {
        return module(signIn(), R.id.view_sale);
    }

    /** Taps the sales menu's button named so; answers the screen it opens. */
    private static <T extends Activity> T button(SalesActivity sales, String name) throws Exception {
        // The generic T is inferred from the variable the caller assigns to, so asking for the
        // wrong screen class fails with a ClassCastException at that assignment and not inside the
        // helper.
        return button(sales, R.id.rvSaesFunc, name);
    }

    /**
     * Gives the view an exact 1080 by 1920 size and lays it out at the origin. RecyclerView
     * creates and binds its row views only during a layout pass, so getChildAt returns null on a
     * list that holds data but was never laid out. Callers run this again after anything that adds
     * rows, such as a new product row or a reloaded list.
     */
    private static void layoutScreen(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void addedClientShowsInTheClientList() throws Exception {
        ClientManageActivity manage = menuButton("客户管理");
        // A tap on the add icon before it is visible could start nothing, and nextStarted would
        // then have no intent to open.
        waitUntil("the add button", () -> manage.findViewById(R.id.iv_add_client).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.iv_add_client).performClick();
        // The add screen is opened from the intent the manage screen started, so it gets the same
        // extras the app passed.
        AddClientActivity add = open(nextStarted(manage));
        type(add, R.id.et_name, "华美布行");
        type(add, R.id.et_phone, "13900000001");
        type(add, R.id.et_arrear, "120");
        add.findViewById(R.id.tv_group).performClick();
        // The group picker is a popup, not a new screen. Its name field and add button create the
        // group 老客户, and the list must show it as its single row before it is laid out and picked.
        View groups = popup();
        ((TextView) groups.findViewById(R.id.et_group_name)).setText("老客户");
        groups.findViewById(R.id.tv_add).performClick();
        RecyclerView groupList = groups.findViewById(R.id.rv_group);
        waitUntil("the new group", () -> groupList.getAdapter().getItemCount() == 1);
        layoutScreen(groups);
        // Tapping the only group row picks it for the client; the next line checks this through
        // the add screen's group field.
        groupList.getChildAt(0).performClick();
        assertEquals("老客户", text(add, R.id.tv_group));
        add.findViewById(R.id.tv_comfirm).performClick();
        // Saving asks for confirmation first. Only the tap on the dialog's confirm button sends
        // the client, and after that the screen finishes with result code 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the add to finish", add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());

        // Passes result code 1, with no data, to the manage screen as the answer to its add-client
        // request, so its result handling runs before the list is checked. The test opened the add
        // screen itself, so nothing else carries this result back.
        shadowOf(manage).receiveResult(new Intent(manage, AddClientActivity.class), 1, null);
        RecyclerView list = manage.findViewById(R.id.rv_client_list);
        waitUntil("the client list", () -> rows(list) > 0);
        layoutScreen(list);
        // The new client is expected in the first row, with the picked group shown as its label.
        assertEquals("华美布行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("老客户", ((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void deliveryAddressAddedToAClientShowsInItsAddressList() throws Exception {
        // The client exists before the menu opens, so the list has a row to tap. Here the third
        // argument is null; other tests pass a phone number in that place.
        client("华美布行", "老客户", null, "0", MANAGER);
        ClientManageActivity manage = menuButton("客户管理");
        // The list is its fragment's, which the screen may not have attached yet.
        waitUntil("the client list", () -> manage.findViewById(R.id.rv_client_list) != null && rows(manage.findViewById(R.id.rv_client_list)) > 0);
        RecyclerView clients = manage.findViewById(R.id.rv_client_list);
        layoutScreen(clients);
        // Tapping the client row opens AddClientActivity again, this time for the existing client.
        // The wait below holds until its name field shows 华美布行.
        clients.getChildAt(0).performClick();
        AddClientActivity client = open(nextStarted(manage));
        waitUntil("the client", () -> "华美布行".equals(text(client, R.id.et_name)));
        client.findViewById(R.id.tv_address).performClick();
        DeliveryAddressManageActivity addresses = open(nextStarted(client));
        // Runs the tasks queued on the main looper so the address screen finishes setting up
        // before its add button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        addresses.findViewById(R.id.tv_addAddress).performClick();
        // The intent is kept so the address result can later be handed back against this same
        // request.
        Intent addIntent = nextStarted(addresses);
        AddDeliveryAddressActivity add = open(addIntent);
        type(add, R.id.et_name, "王仓管");
        type(add, R.id.et_phone, "13900000003");
        type(add, R.id.et_address, "柯桥轻纺城12号");
        // Idles the main looper so any work posted by the typing finishes before the confirm tap
        // reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the address to be saved", add::isFinishing);

        // Hands the add screen's own result code and data back to the address list, so the list's
        // result handling sees exactly what the add screen set.
        shadowOf(addresses).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = addresses.findViewById(R.id.rv_list);
        waitUntil("the address list", () -> rows(list) > 0);
        layoutScreen(list);
        assertEquals("柯桥轻纺城12号", ((TextView) list.getChildAt(0).findViewById(R.id.item_address_tv_value)).getText().toString());
        // The name line joins the contact's name and phone with one space.
        assertEquals("王仓管 13900000003", ((TextView) list.getChildAt(0).findViewById(R.id.item_address_tv_name)).getText().toString());
    }

    @Test
    public void visitRecordShowsInTheListAndItsDetail() throws Exception {
        client("华美布行", "老客户", null, "0", MANAGER);
        VisitingActivity visit = menuButton("客户拜访");
        waitUntil("the list button", () -> visit.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        // Typing part of a name makes the field offer matching customers. The wait needs exactly
        // one suggestion before suggest picks 华美布行 by its full name.
        AutoCompleteTextView target = visit.findViewById(R.id.et_target);
        target.setText("华美");
        waitUntil("the customer suggestions", () -> target.getAdapter().getCount() == 1);
        suggest(target, "华美布行");
        visit.findViewById(R.id.tv_visit_way).performClick();
        // The visit-way choices show as a menu list in the newest dialog. The list is laid out
        // first so its rows exist.
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        layoutScreen(ways);
        // The second option is 电话拜访, as the next assertion on the visit-way field confirms.
        ways.getChildAt(1).performClick();
        assertEquals("电话拜访", text(visit, R.id.tv_visit_way));
        type(visit, R.id.et_issues, "春季新色");
        type(visit, R.id.et_result, "下周下单");
        shadowOf(Looper.getMainLooper()).idle();
        visit.findViewById(R.id.tv_comfirm).performClick();
        // Confirming the save dialog sends the visit, and the screen then starts the visit list,
        // which is opened from that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        VisitingListActivity list = open(nextStarted(visit));
        RecyclerView rows = list.findViewById(R.id.rv_visiting);
        waitUntil("the visit list", () -> rows(rows) > 0);
        layoutScreen(rows);
        View row = rows.getChildAt(0);
        assertEquals("华美布行", ((TextView) row.findViewById(R.id.tv_sign_person)).getText().toString());
        assertEquals("电话拜访", ((TextView) row.findViewById(R.id.tv_visiting_way)).getText().toString());
        // tv_name shows 张经理, the same name the other tests expect as the creator on bills,
        // statistics and progress logs.
        assertEquals("张经理", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        VisitingDetailActivity detail = open(nextStarted(list));
        // Waits on the visit result field; once it shows 下周下单, the customer and issue fields are
        // read without waiting.
        waitUntil("the visit detail", () -> "下周下单".equals(text(detail, R.id.tv_visit_result)));
        assertEquals("华美布行", text(detail, R.id.tv_coustomer));
        assertEquals("春季新色", text(detail, R.id.tv_issue));
    }

    @Test
    public void colourCardOfTwoProductsShowsInTheListAndItsDetail() throws Exception {
        // Two products with one colour each. Their names begin with 天丝 and 雪纺, so each typed
        // prefix matches only one of them.
        client("华美布行", "老客户", "13900000001", "0", MANAGER);
        product("天丝棉", "米", 1, new String[0], "大红");
        product("雪纺纱", "米", 1, new String[0], "月白");
        ColorCardActivity card = menuButton("色卡登记");
        waitUntil("the list button", () -> card.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        AutoCompleteTextView client = card.findViewById(R.id.tv_client_name);
        suggest(client, "华美布行");
        // Picking the client from the suggestions fills in its phone field, 13900000001.
        assertEquals("13900000001", text(card, R.id.tv_phone));
        RecyclerView products = card.findViewById(R.id.rv_produt_list);
        // both rows first, the second filled first: the rows share one suggestion list, and the
        // first row, bound twice, searches twice for what is typed into it, so its later answer
        // would replace the second row's suggestions
        card.findViewById(R.id.iv_add_product).performClick();
        // The second row exists only after the add-product tap. cardProduct lays the list out
        // again, so the new row has a view to type into.
        cardProduct(products, 1, "雪纺");
        cardProduct(products, 0, "天丝");
        type(card, R.id.et_remark, "要红色系");
        shadowOf(Looper.getMainLooper()).idle();
        // tv_bottom saves the card. Its confirm dialog sends it, and the screen then starts the
        // card list opened below.
        card.findViewById(R.id.tv_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        ColorCardListActivity list = open(nextStarted(card));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the colour card list", () -> rows(rows) > 0);
        layoutScreen(rows);
        View row = rows.getChildAt(0);
        assertEquals("华美布行", ((TextView) row.findViewById(R.id.tv_customer)).getText().toString());
        assertEquals("要红色系", ((TextView) row.findViewById(R.id.tv_remark)).getText().toString());
        // A card's product names are joined with 、 in row order, 天丝棉 then 雪纺纱, and the detail
        // lists them in that same order.
        assertEquals("天丝棉、雪纺纱", ((TextView) row.findViewById(R.id.tv_p_name)).getText().toString());
        row.performClick();
        ColorCardDetailActivity detail = open(nextStarted(list));
        waitUntil("the colour card detail", () -> "华美布行".equals(text(detail, R.id.tv_client)));
        assertEquals("13900000001", text(detail, R.id.tv_phone));
        RecyclerView cardProducts = detail.findViewById(R.id.rv_product);
        // The detail's products are awaited at exactly two rows, so neither is read before both
        // are bound.
        waitUntil("the card's products", () -> rows(cardProducts) == 2);
        layoutScreen(cardProducts);
        assertEquals("天丝棉", ((TextView) cardProducts.getChildAt(0).findViewById(R.id.auto_text)).getText().toString());
        assertEquals("雪纺纱", ((TextView) cardProducts.getChildAt(1).findViewById(R.id.auto_text)).getText().toString());
        assertEquals("要红色系", text(detail, R.id.tv_remark));
    }


    @Test
    public void colourCardListSearchedByATypedNameShowsOnlyThatClientsCards() throws Exception {
        client("华美布行", "老客户", "13900000001", "0", MANAGER);
        product("天丝棉", "米", 1, new String[0], "大红");
        ColorCardActivity card = menuButton("色卡登记");
        waitUntil("the list button", () -> card.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        suggest(card.findViewById(R.id.tv_client_name), "华美布行");
        // With a single product, only row 0 is filled and no second row is added.
        cardProduct(card.findViewById(R.id.rv_produt_list), 0, "天丝");
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.tv_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        ColorCardListActivity list = open(nextStarted(card));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Waits for exactly one card, so the later counts start from a known number.
        waitUntil("the colour card list", () -> rows(rows) == 1);
        AutoCompleteTextView search = list.findViewById(R.id.et_search);
        search.setText("锦绣");
        // The search runs on the keyboard's search action rather than a button, so onEditorAction
        // is called directly with IME_ACTION_SEARCH after the text is set.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A name that matches no client must empty the list. The second search, for 华美, must then
        // bring the one card back.
        waitUntil("no card of 锦绣", () -> rows(rows) == 0);
        search.setText("华美");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the card of 华美布行", () -> rows(rows) == 1);
    }

    /** Types the start of a product name into the colour card's product row at and picks the suggestion. */
    private static void cardProduct(RecyclerView products, int at, String typed) throws Exception {
        // Lays the list out first, because the row at the given index may have been added since
        // the last layout.
        layoutScreen(products);
        AutoCompleteTextView product = products.getChildAt(at).findViewById(R.id.auto_text);
        product.setText(typed);
        // The adapter may be unset until the row is bound, hence the null check. Requiring the
        // first suggestion to start with the typed text stops an answer meant for another row from
        // satisfying the wait.
        waitUntil("the product suggestions", () -> product.getAdapter() != null && product.getAdapter().getCount() == 1
                && product.getAdapter().getItem(0).toString().startsWith(typed));
        // Calls the field's item click listener directly with position 0 and null views instead of
        // tapping a dropdown row. This works only as long as the listener reads nothing but the
        // position.
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /**
     * The client 锦绣服饰 in the group 老客户 in 张经理's charge (新增客户's default 负责人), and a piece-managed
     * product 天丝棉 (米, 散剪价 12) of one colour 大红: the product's answer.
     */
    private static String productAndClient() throws Exception {
        client("锦绣服饰", "老客户", "13900000002", "0", MANAGER);
        return product("天丝棉", "米", 1, new String[]{"shearPrice", "12"}, "大红");
    }

    /**
     * As productAndClient, with a warehouse 东仓 that took in two pieces (12 and 8 米) of the colour
     * from the factory 华达纺织 through 仓库 > 直接入库.
     */
    private static void productClientAndStock() throws Exception {
        // The product's and the warehouse's answers are kept and passed to stockIn, so the stock
        // lands on that product in that warehouse.
        String product = productAndClient(), house = house("东仓");
        // The stock line takes the colour 大红 and two piece lengths, 12 and 8. The direct-bill test
        // later sees them as 2条/20米, and after one 12 piece is billed, as 1条/8米.
        stockIn(supplier("华达纺织", 0, null, null, "0"), house, "0", stockLine(product, "大红", "", "", false, "12", "8"));
    }

    /** Fills 预开单 for the client picked from the suggestions with the product, its colour and the number, and saves it. */
    private static void preIssuedOrder(VirtualOrderActivity order, String number) throws Exception {
        // The visible search icon is taken as the sign that the screen has loaded, before anything
        // is typed.
        waitUntil("the list button", () -> order.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        AutoCompleteTextView client = order.findViewById(R.id.et_name);
        suggest(client, "锦绣");
        RecyclerView items = order.findViewById(R.id.rv_list);
        // The order starts with one product row, which must be laid out before its product field
        // can be found.
        layoutScreen(items);
        AutoCompleteTextView product = items.getChildAt(0).findViewById(R.id.et_product);
        suggest(product, "天丝");
        // Opens the colour picker and takes its only colour. The quantity is then written straight
        // into the row's number field.
        items.getChildAt(0).findViewById(R.id.tv_color).performClick();
        pickOnly(R.id.rv_colors);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_number)).setText(number);
        // Idles so any work posted by the text change runs before the save tap reads the row.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Saving finishes the screen, and callers rely on that: they reopen it from its intent to
        // reach the list.
        waitUntil("the order to be saved", order::isFinishing);
    }

    @Test
    public void preIssuedOrderShowsInTheOrderListAndItsDetail() throws Exception {
        // Only the data matters here, so productAndClient's answer is ignored.
        productAndClient();
        VirtualOrderActivity order = menuButton("预开单");
        // The quantity 30 is what the list and the detail are expected to show.
        preIssuedOrder(order, "30");

        VirtualOrderListActivity list = preIssuedOrderList(order);
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        assertEquals("锦绣服饰", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock_name)).getText().toString());
        rows.getChildAt(0).performClick();
        VirtualOrderDetailActivity detail = open(nextStarted(list));
        RecyclerView products = detail.findViewById(R.id.rv_list);
        waitUntil("the order's products", () -> rows(products) > 0);
        layoutScreen(products);
        assertEquals("锦绣服饰", text(detail, R.id.tv_customer));
        assertEquals("13900000002", text(detail, R.id.tv_phone));
        // The detail prefixes its labels, so the product line reads 品名：天丝棉 and the quantity line
        // 数量：30.
        assertEquals("品名：天丝棉", ((TextView) products.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("数量：30", ((TextView) products.getChildAt(0).findViewById(R.id.tv_color_num)).getText().toString());
        // The order total equals its one row's quantity of 30.
        assertEquals("30", text(detail, R.id.tv_number));
    }

    /** Opens 预开单 again and its order list through the search button, once the screen's roles have loaded, and waits for the rows. */
    private VirtualOrderListActivity preIssuedOrderList(VirtualOrderActivity order) throws Exception {
        // The order screen finished after saving, so its original intent is opened again to reach
        // the list.
        VirtualOrderActivity again = open(order.getIntent());
        // A one-slot array lets the lambda store the intent it sees, since locals used inside a
        // lambda must be effectively final.
        Intent[] listIntent = new Intent[1];
        // Each pass taps search and takes the intent that tap started. The wait ends once the
        // roles extra is anything but the exact text "[]". An absent extra gives null from
        // getStringExtra, and that also ends the wait.
        waitUntil("the list to get the screen's roles", () -> {
            again.findViewById(R.id.iv_search).performClick();
            listIntent[0] = shadowOf(again).getNextStartedActivity();
            return !"[]".equals(listIntent[0].getStringExtra("roles"));
        });
        // The list opens from the last intent taken, the first one whose roles were filled.
        VirtualOrderListActivity list = open(listIntent[0]);
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        waitUntil("the order list", () -> rows(rows) > 0);
        layoutScreen(rows);
        return list;
    }

    @Test
    public void theOlderOfTwoOrdersShowsInTrackingAndItsDetail() throws Exception {
        productAndClient();
        // One sales menu serves every button in this test, so the menu is not rebuilt between
        // orders.
        SalesActivity sales = salesMenu();
        // Two orders for the same client and product, of 30 and then of 50.
        preIssuedOrder(button(sales, "预开单"), "30");
        preIssuedOrder(button(sales, "预开单"), "50");
        OrderTrackActivity track = button(sales, "订单跟踪");
        RecyclerView rows = track.findViewById(R.id.rv_order_list);
        // Both orders are awaited before reading, so the row order is settled.
        waitUntil("the orders awaiting outbound", () -> rows(rows) == 2);
        layoutScreen(rows);
        // The order of 30, saved first, is expected in the second row, so the list puts the newer
        // order on top.
        View older = rows.getChildAt(1);
        assertEquals("锦绣服饰", ((TextView) older.findViewById(R.id.out_storage_customer_name)).getText().toString());
        assertEquals("天丝棉", ((TextView) older.findViewById(R.id.item_product_name)).getText().toString());
        // The demand label reads 需求量： followed by the order's quantity.
        assertEquals("需求量：30", ((TextView) older.findViewById(R.id.out_storage_demand)).getText().toString());
        older.performClick();
        OrderDetailActivity detail = open(nextStarted(track));
        RecyclerView items = detail.findViewById(R.id.rv_list);
        waitUntil("the order's goods", () -> rows(items) > 0);
        layoutScreen(items);
        assertEquals("锦绣服饰", text(detail, R.id.tv_customer));
        assertEquals("天丝棉", ((TextView) items.getChildAt(0).findViewById(R.id.desc_text_view)).getText().toString());
        assertEquals("大红", ((TextView) items.getChildAt(0).findViewById(R.id.color_text_view)).getText().toString());
        assertEquals("30", ((TextView) items.getChildAt(0).findViewById(R.id.tv_total_num)).getText().toString());
    }

    @Test
    public void demandShowsInItsHistoryAndTheBillInTheStatisticsAndDailyReport() throws Exception {
        // The menu is opened before the data exists. The buttons tapped later still find the
        // client, product and stock created after it.
        SalesActivity sales = salesMenu();
        productClientAndStock();
        SalesDemandActivity demand = button(sales, "销售需求");
        AutoCompleteTextView client = demand.findViewById(R.id.et_name);
        suggest(client, "锦绣");
        RecyclerView items = demand.findViewById(R.id.rvSales);
        layoutScreen(items);
        AutoCompleteTextView product = items.getChildAt(0).findViewById(R.id.name);
        suggest(product, "天丝");
        items.getChildAt(0).findViewById(R.id.color).performClick();
        pickOnly(R.id.rv_colors);
        ((TextView) items.getChildAt(0).findViewById(R.id.count)).setText("30");
        shadowOf(Looper.getMainLooper()).idle();
        demand.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The saved demand starts another screen. This check pops that intent off the started
        // queue, so the nextStarted below gets the one the search button starts.
        waitUntil("the demand to be saved", () -> shadowOf(demand).getNextStartedActivity() != null);

        demand.findViewById(R.id.iv_search).performClick();
        OrderSaleListActivity history = open(nextStarted(demand));
        RecyclerView rows = history.findViewById(R.id.rv_order_list);
        waitUntil("the demand history", () -> rows(rows) > 0);
        layoutScreen(rows);
        assertEquals("锦绣服饰", ((TextView) rows.getChildAt(0).findViewById(R.id.customer_text_view)).getText().toString());
        assertEquals("天丝棉", ((TextView) rows.getChildAt(0).findViewById(R.id.desc_text_view)).getText().toString());
        // The history row shows the demand's quantity as 总数量:30, although no bill has been made
        // yet.
        assertEquals("总数量:30", ((TextView) rows.getChildAt(0).findViewById(R.id.total_text_view)).getText().toString());

        // directBillingColour picks the client, product and colour. pickStock(1) then takes the
        // stock, which the direct-bill tests show as a count of 12 for the row.
        DirectBillingActivity bill = button(sales, "直接开单");
        directBillingColour(bill);
        pickStock(1);
        // Takes the first bill type, which the customer-bill detail shows as 大货.
        pickFirstOption(bill.findViewById(R.id.tv_bill_type));
        bill.findViewById(R.id.tv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the bill to be saved", bill::isFinishing);

        // the bill of one piece of 12 米 at 12 (大货) counts; the demand, no bill, does not
        SalesStatisticalActivity statistics = button(sales, "销售统计");
        RecyclerView lines = statistics.findViewById(R.id.rv_list);
        // Waits for both the quantity 12 and one line before reading amounts: 12 米 at the 散剪价 of
        // 12 gives 144, over one piece.
        waitUntil("the sales totals", () -> "12".equals(text(statistics, R.id.tv_number)) && rows(lines) == 1);
        assertEquals("144", text(statistics, R.id.tv_price));
        assertEquals("1", text(statistics, R.id.tv_total));
        layoutScreen(lines);
        View line = lines.getChildAt(0);
        assertEquals("天丝棉", ((TextView) line.findViewById(R.id.tv_product)).getText().toString());
        assertEquals("锦绣服饰", ((TextView) line.findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("12", ((TextView) line.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("1", ((TextView) line.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("144", ((TextView) line.findViewById(R.id.tv_unit_price)).getText().toString());
        // The line shows 张经理 both as the person in charge and as the creator of the bill.
        assertEquals("张经理", ((TextView) line.findViewById(R.id.tv_pos_info)).getText().toString());
        assertEquals("张经理", ((TextView) line.findViewById(R.id.tv_create_name)).getText().toString());
        // Switches the type filter to the second option, 板布. The only bill was 大货, so the quantity
        // falls to 0 and no lines remain.
        pickOption(statistics.findViewById(R.id.tv_type), 1);
        assertEquals("板布", text(statistics, R.id.tv_type));
        waitUntil("no 板布 sold", () -> "0".equals(text(statistics, R.id.tv_number)) && rows(lines) == 0);

        SaleDailyActivity daily = button(sales, "销售日报");
        // The daily receivable is the bill's 144, and since nothing was paid the day's arrears are
        // also 144.
        waitUntil("the daily report", () -> "144".equals(text(daily, R.id.tv_receivable)));
        assertEquals("12", text(daily, R.id.tv_saleVolume));
        RecyclerView days = daily.findViewById(R.id.rvList);
        waitUntil("the daily list", () -> rows(days) == 1);
        layoutScreen(days);
        View day = days.getChildAt(0);
        // The day label is today's day of the month followed by 号, so the bill is counted on the
        // day the test runs.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) + "号",
                ((TextView) day.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("144", ((TextView) day.findViewById(R.id.tv_receivable)).getText().toString());
        assertEquals("144", ((TextView) day.findViewById(R.id.tv_arrears)).getText().toString());
        assertEquals("12", ((TextView) day.findViewById(R.id.tv_label_number)).getText().toString());
        assertEquals("1", ((TextView) day.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void progressTagSetOnASaleOrderShowsInTheProgressList() throws Exception {
        productAndClient();
        SalesActivity sales = salesMenu();
        preIssuedOrder(button(sales, "预开单"), "30");
        SalesProgressActivity progress = button(sales, "销售进度");
        RecyclerView orders = progress.findViewById(R.id.rvList);
        waitUntil("the sale orders", () -> rows(orders) == 1);
        layoutScreen(orders);
        assertEquals("锦绣服饰", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_customer_name)).getText().toString());
        // The progress row shows the order's quantity 30 and one product.
        assertEquals("30", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_number_value)).getText().toString());
        assertEquals("1", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_product_count)).getText().toString());
        // The more icon opens a popup. Its container's first entry starts the progress editor,
        // whose intent is kept for handing back the result.
        orders.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ((ViewGroup) popup().findViewById(R.id.container)).getChildAt(0).performClick();
        Intent editIntent = nextStarted(progress);
        EditSalesProgressActivity edit = open(editIntent);
        RecyclerView tags = edit.findViewById(R.id.rv_tab);
        // Before any tag exists, the tag list holds one row: the entry that opens the add-tag
        // screen.
        waitUntil("the add-tag entry", () -> rows(tags) == 1);
        layoutScreen(tags);
        tags.getChildAt(0).performClick();
        Intent addIntent = nextStarted(edit);
        AddSalesOrderTagActivity add = open(addIntent);
        type(add, R.id.et_tag_name, "已打样");
        add.findViewById(R.id.tv_save).performClick();
        waitUntil("the tag to be saved", add::isFinishing);
        // Hands the tag screen's result back to the editor. After that the editor shows two rows,
        // with the new tag first.
        shadowOf(edit).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil("the new tag", () -> rows(tags) == 2);
        layoutScreen(tags);
        assertEquals("已打样", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());
        // Taps the new tag to select it before confirming the progress.
        tags.getChildAt(0).performClick();
        edit.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the progress to be saved", edit::isFinishing);

        // Returns the editor's result code without data to the progress list, so the list can
        // refresh the order's status.
        shadowOf(progress).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitUntil("the order's progress", () -> {
            // Lays out inside the wait, because the row's text changes after the refresh and an
            // old layout would still show the old text.
            layoutScreen(orders);
            return "已打样".equals(((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_button)).getText().toString());
        });
        assertEquals("预先开单-未开单-未配货", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_create_type)).getText().toString());
        orders.getChildAt(0).performClick();
        // Here nextStarted is also given the screen class the tap should have started.
        SalesProgressDetailActivity detail = open(nextStarted(progress, SalesProgressDetailActivity.class));
        RecyclerView logs = detail.findViewById(R.id.rv_list);
        waitUntil("the order's progress log", () -> rows(logs) == 1);
        layoutScreen(logs);
        assertEquals("锦绣服饰", text(detail, R.id.tv_customer_name));
        assertEquals("已打样", ((TextView) logs.getChildAt(0).findViewById(R.id.tv_status_name)).getText().toString());
        assertEquals("张经理", ((TextView) logs.getChildAt(0).findViewById(R.id.tv_status_create_name)).getText().toString());
        // The log's date is today's date in ISO form, as LocalDate.toString writes it.
        assertEquals(java.time.LocalDate.now().toString(), ((TextView) logs.getChildAt(0).findViewById(R.id.tv_create_time)).getText().toString());
    }

    @Test
    public void pendingSaleOrderBilledFromItsStockShowsInTheCustomerBills() throws Exception {
        productClientAndStock();
        SalesActivity sales = salesMenu();
        // The order asks for 30 米, while the stock holds only the two pieces of 12 and 8.
        preIssuedOrder(button(sales, "预开单"), "30");
        CustomerOutOrderActivity orders = button(sales, "客户开单");
        RecyclerView rows = orders.findViewById(R.id.rv_list);
        waitUntil("the pending sale orders", () -> rows(rows) == 1);
        layoutScreen(rows);
        View row = rows.getChildAt(0);
        assertEquals("锦绣服饰", ((TextView) row.findViewById(R.id.tv_customer)).getText().toString());
        assertEquals("天丝棉", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_quantity)).getText().toString());
        // The bill button inside the row, not the row itself, opens customer billing for that
        // order.
        row.findViewById(R.id.btn_bill).performClick();
        CustomerBillingActivity bill = open(nextStarted(orders));
        waitUntil("the order's customer", () -> "锦绣服饰".equals(text(bill, R.id.tv_custom_name)));
        assertEquals("13900000002", text(bill, R.id.tv_phone));
        RecyclerView billRows = bill.findViewById(R.id.rv_list);
        layoutScreen(billRows);
        // Each bill row holds its own product list, found inside the first bill row and laid out
        // separately.
        RecyclerView items = billRows.getChildAt(0).findViewById(R.id.viewId_recyclerView);
        layoutScreen(items);
        AutoCompleteTextView product = items.getChildAt(0).findViewById(R.id.edt_product_name);
        suggest(product, "天丝");
        items.getChildAt(0).findViewById(R.id.tv_color).performClick();
        pickOnly(R.id.rcv_color);
        // Takes both pieces of stock: 2 pieces, 12 + 8 = 20 米, which the finished bill shows
        // below.
        pickStock(2);
        layoutScreen(billRows);
        // A deposit of 50 and a trim of -10 feed the amounts checked in the bill's detail.
        type(bill, R.id.et_deposit, "50");
        type(bill, R.id.et_trim_price, "-10");
        type(bill, R.id.et_remark, "周五送货");
        pickFirstOption(bill.findViewById(R.id.tv_billType));
        bill.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the bill to be saved", bill::isFinishing);

        // Finished customer bills are reached from the warehouse menu's 客户出库 screen, through its
        // search icon.
        CustomerOutOrderActivity outbound = warehouseButton("客户出库");
        waitUntil("客户完结出单", () -> outbound.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        outbound.findViewById(R.id.iv_search).performClick();
        CompeleteOutOrderActivity billed = open(nextStarted(outbound));
        RecyclerView bills = billed.findViewById(R.id.rv_list);
        waitUntil("the customer bills", () -> rows(bills) > 0);
        layoutScreen(bills);
        View done = bills.getChildAt(0);
        assertEquals("锦绣服饰", ((TextView) done.findViewById(R.id.tv_custom_name)).getText().toString());
        assertEquals("天丝棉", ((TextView) done.findViewById(R.id.tv_product_name)).getText().toString());
        // The quantity is the 20 米 taken from stock rather than the 30 ordered; 20 × 12 gives the
        // ￥240 price.
        assertEquals("总数量:20", ((TextView) done.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("￥240", ((TextView) done.findViewById(R.id.tv_price)).getText().toString());
        done.performClick();
        // The detail is opened from an intent that must be a CustomerBillingDetailActivity.
        CustomerBillingDetailActivity detail = open(nextStarted(billed, CustomerBillingDetailActivity.class));
        RecyclerView products = detail.findViewById(R.id.rv_product);
        waitUntil("the bill's products", () -> rows(products) == 1);
        layoutScreen(products);
        // as typed: 2 pieces, 20 米 at 12, deposit 50, trim -10, no payment: to receive 230, arrears 180
        int[] fields = {R.id.tv_customer, R.id.tv_order_no, R.id.tv_order_time, R.id.tv_money, R.id.tv_trim_money, R.id.tv_will_receive,
            R.id.tv_deposit, R.id.tv_receive_money, R.id.tv_arrears, R.id.tv_drawer_name, R.id.tv_type, R.id.tv_remark,
            R.id.tv_total, R.id.tv_out_num, R.id.tv_label_num, R.id.tv_settle_num};
        // The order number is generated, so it is read from the finished-bill row. The other
        // values follow the amounts worked out above, and the order time is today's date.
        String[] shown = {"锦绣服饰", ((TextView) done.findViewById(R.id.tv_order)).getText().toString(), java.time.LocalDate.now().toString(),
            "240", "-10", "230", "50", "0", "180", "张经理", "大货", "周五送货", "2", "20", "20", "20"};
        // Pairs each field id with its expected text by index, so the two arrays must keep the
        // same order and the same length.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], text(detail, fields[i]));
        }
        View line = products.getChildAt(0);
        assertEquals("天丝棉（米）", ((TextView) line.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("240", ((TextView) line.findViewById(R.id.tv_duty_money)).getText().toString());
        RecyclerView colours = line.findViewById(R.id.rv_customer_billing_detail_color);
        layoutScreen(colours);
        View colour = colours.getChildAt(0);
        assertEquals("大红", ((TextView) colour.findViewById(R.id.tv_color)).getText().toString());
        // The colour line names its settlement unit, 米, the product's unit.
        assertEquals("结算单位 米", ((TextView) colour.findViewById(R.id.tv_settlement)).getText().toString());
        assertEquals("20", ((TextView) colour.findViewById(R.id.tv_duty)).getText().toString());
        assertEquals("￥12", ((TextView) colour.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void electronicPreIssuedOrderShowsInItsList() throws Exception {
        productAndClient();
        ElectronicVirtualOrderActivity order = menuButton("电子预开单");
        waitUntil("the list button", () -> order.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        AutoCompleteTextView client = order.findViewById(R.id.et_name);
        suggest(client, "锦绣");
        RecyclerView items = order.findViewById(R.id.rv_list);
        layoutScreen(items);
        AutoCompleteTextView product = items.getChildAt(0).findViewById(R.id.productName);
        product.setText("天丝");
        waitUntil("the product suggestions", () -> product.getAdapter().getCount() == 1);
        // Builds the first suggestion's view from the adapter, to check that it renders the
        // product name in tvName.
        View suggestion = product.getAdapter().getView(0, null, items);
        assertEquals("天丝棉", ((TextView) suggestion.findViewById(R.id.tvName)).getText().toString());
        product.getOnItemClickListener().onItemClick(null, null, 0, 0);
        items.getChildAt(0).findViewById(R.id.color).performClick();
        pickOnly(R.id.rv_colors);
        ((TextView) items.getChildAt(0).findViewById(R.id.number)).setText("30");
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the order to be saved", order::isFinishing);

        // The order screen finished after saving, so it is reopened from its intent before its
        // search icon is tapped.
        ElectronicVirtualOrderActivity again = open(order.getIntent());
        waitUntil("the list button", () -> again.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.iv_search).performClick();
        ElectronicVirtualOrderListActivity list = open(nextStarted(again));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the electronic order list", () -> rows(rows) > 0);
        layoutScreen(rows);
        View row = rows.getChildAt(0);
        assertEquals("锦绣服饰", ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("天丝棉", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_order_count)).getText().toString());
    }

    @Test
    public void electronicCodeOrderFromThePickedStockShowsInItsList() throws Exception {
        productClientAndStock();
        ElectronicOrderActivity order = menuButton("电子码单");
        AutoCompleteTextView client = order.findViewById(R.id.tv_customer);
        suggest(client, "锦绣");
        RecyclerView bills = order.findViewById(R.id.rv_list);
        layoutScreen(bills);
        // The code order nests a product list inside its first bill row, and each list is laid out
        // in turn.
        RecyclerView items = bills.getChildAt(0).findViewById(R.id.rv);
        layoutScreen(items);
        AutoCompleteTextView product = items.getChildAt(0).findViewById(R.id.et_order_name);
        suggest(product, "天丝");
        items.getChildAt(0).findViewById(R.id.tv_order_color).performClick();
        pickOnly(R.id.rcv_color);
        // One piece is taken: the list then shows 出库数：12 and ￥144, which is 12 × 12.
        pickStock(1);
        layoutScreen(bills);
        pickFirstOption(order.findViewById(R.id.tvBillType));
        order.findViewById(R.id.tvNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the code order to be saved", order::isFinishing);

        ElectronicOrderActivity again = open(order.getIntent());
        again.findViewById(R.id.ivSearch).performClick();
        ElectronicOrderListActivity list = open(nextStarted(again));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the code order list", () -> rows(rows) > 0);
        layoutScreen(rows);
        View row = rows.getChildAt(0);
        assertEquals("锦绣服饰", ((TextView) row.findViewById(R.id.tvCustomerName)).getText().toString());
        assertEquals("天丝棉", ((TextView) row.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("出库数：12", ((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("￥144", ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void electronicOrderReceiptToAShortNamedBankShowsInItsDetail() throws Exception {
        // An approver, 李会计 of 财务部, and a bank named 现金 are created. The receipt screen is expected
        // to preselect that bank.
        approver(member("李会计", "13700000002", department("财务部"), role("会计", "")));
        bank("现金");
        ElectronicOrderActivity order = menuButton("电子码单");
        order.findViewById(R.id.ivSearch).performClick();
        ElectronicOrderListActivity list = open(nextStarted(order));
        // tv_order_info is tapped on the list screen itself, not on a row, to open the order
        // information screen.
        list.findViewById(R.id.tv_order_info).performClick();
        ElectronicOrderInfoActivity info = open(nextStarted(list));
        info.findViewById(R.id.tv_receive).performClick();
        ElectronicOrderReceiveActivity receive = open(nextStarted(info));
        waitUntil("the bank", () -> "现金".equals(text(receive, R.id.tv_bank)));
        type(receive, R.id.et_receive, "100");
        // Uses the finance tests' static helpers for the time picker and for the choice made after
        // confirming.
        FinanceJobsTest.pickTime(receive.findViewById(R.id.tv_tally_time));
        tap(receive.findViewById(R.id.tv_confirm));
        // The confirm button is handed to pickFirst with the id of the list it brings up, so its
        // first item is chosen.
        FinanceJobsTest.pickFirst(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm), R.id.rv_items);
        waitUntil("the receipt to be saved", receive::isFinishing);

        // The info screen is reopened, and its list now holds the receipt as an arrival.
        ElectronicOrderInfoActivity again = open(info.getIntent());
        RecyclerView rows = again.findViewById(R.id.rv_list);
        waitUntil("the receipt in the arrivals", () -> rows(rows) > 0);
        layoutScreen(rows);
        rows.getChildAt(0).performClick();
        ElectronicOrderReceiveDetailActivity detail = open(nextStarted(again));
        waitUntil("the receipt detail", () -> "现金".equals(text(detail, R.id.tv_bank)));
        assertEquals("", text(detail, R.id.tv_customer_name));
    }

    /** Taps the view, waits for the option dialog it opens and picks the first option. */
    private static void pickFirstOption(View opener) throws Exception {
        pickOption(opener, 0);
    }

    /** Taps the view, waits for the option dialog it opens and picks the option at that place. */
    private static void pickOption(View opener, int at) throws Exception {
        // Keeps the dialog shown before the tap, so the wait accepts only a newer dialog. An
        // earlier menu dialog that still holds rv_menu would otherwise satisfy the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        waitUntil("the options", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu) != null);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        // The dialog's rows do not exist until the list is laid out.
        layoutScreen(options);
        options.getChildAt(at).performClick();
    }

    @Test
    public void customerReturnShowsInTheReturnList() throws Exception {
        client("锦绣服饰", "老客户", "13900000002", "0", MANAGER);
        product("天丝棉", "米", 0, new String[]{"shearPrice", "12"}, "大红");
        house("东仓");
        approver(member("李会计", "13700000002", department("财务部"), role("会计", "")));
        ChargeBackActivity refund = menuButton("客户退货");
        RecyclerView rows = refund.findViewById(R.id.rv_sales);
        layoutScreen(rows);
        AutoCompleteTextView client = refund.findViewById(R.id.customer_name_input);
        suggest(client, "锦绣");
        // The product fields are taken from the list's second child, where the select button that
        // opens the product popup sits.
        View row = rows.getChildAt(1);
        row.findViewById(R.id.btn_select).performClick();
        RecyclerView products = popup().findViewById(R.id.recyclerview);
        waitUntil("the products", () -> rows(products) == 1);
        layoutScreen(products);
        // Tapping the only product row in the popup puts that product in the return row. The list
        // is laid out again so the row shows it.
        products.getChildAt(0).performClick();
        layoutScreen(rows);
        rows.getChildAt(1).findViewById(R.id.ll_color).performClick();
        pickOnly(R.id.rv_colors);
        layoutScreen(rows);
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_value)).setText("20");
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_total)).setText("2");
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_margin)).setText("10");
        layout(rows);
        // The warehouse and confirm views are found anywhere inside the list by findViewById, not
        // through a particular row.
        View house = rows.findViewById(R.id.house_layout);
        View confirm = rows.findViewById(R.id.confirm_button);
        pickFirstOption(rows.findViewById(R.id.single_type_view));
        pickFirstOption(house);
        shadowOf(Looper.getMainLooper()).idle();
        confirm.performClick();
        // Here the confirm dialog's button opens an option menu, and its first option is taken
        // before the return is saved.
        pickFirstOption(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil("the return to be saved", refund::isFinishing);

        ChargeBackActivity again = open(refund.getIntent());
        // The return screen, reopened from its intent, leads through its search icon to the return
        // list.
        again.findViewById(R.id.iv_search).performClick();
        ChargeBackListActivity list = open(nextStarted(again));
        RecyclerView returns = list.findViewById(R.id.rvList);
        waitUntil("the return list", () -> rows(returns) > 0);
        layoutScreen(returns);
        assertEquals("天丝棉", ((TextView) returns.getChildAt(0).findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("总数量:20", ((TextView) returns.getChildAt(0).findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void clearingTheQuantityOfAReturnRowClearsItsSettlementCount() throws Exception {
        client("锦绣服饰", "老客户", "13900000002", "0", MANAGER);
        product("天丝棉", "米", 0, new String[]{"shearPrice", "12"}, "大红");
        ChargeBackActivity refund = menuButton("客户退货");
        RecyclerView rows = refund.findViewById(R.id.rv_sales);
        layoutScreen(rows);
        suggest(refund.findViewById(R.id.customer_name_input), "锦绣");
        rows.getChildAt(1).findViewById(R.id.btn_select).performClick();
        RecyclerView products = popup().findViewById(R.id.recyclerview);
        waitUntil("the products", () -> rows(products) == 1);
        layoutScreen(products);
        products.getChildAt(0).performClick();
        layoutScreen(rows);
        TextView value = rows.getChildAt(1).findViewById(R.id.et_value);
        value.setText("20");
        // Typing a quantity and then clearing it must bring the settlement count back to 0, rather
        // than keep 20 or fail on the empty text.
        value.setText("");
        assertEquals("0", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_sales_number)).getText().toString());
    }

    @Test
    public void printingASavedOrderFromItsPreviewReachesThePrinter() throws Exception {
        productAndClient();
        SalesActivity sales = salesMenu();
        VirtualOrderActivity order = button(sales, "预开单");
        preIssuedOrder(order, "30");
        // Saving the order starts a print preview, which is opened from that intent.
        PrintPerviewActivity preview = open(nextStarted(order));
        Dialog before = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.iv_search).performClick();
        // Waits for a dialog newer than the one before the tap that carries a confirm button.
        // Confirming it prints, and the toast 打印成功 confirms the printer answered.
        waitUntil("the printer", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the printer's answer", () -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));

        PrintSelectActivity select = button(sales, "打印机");
        // The printer menu's confirm button leads to the success screen, titled 打印完成.
        select.findViewById(R.id.tv_comfirm_print).performClick();
        PrintSuccessActivity done = open(nextStarted(select));
        assertEquals("打印完成", text(done, R.id.tv_title));
    }

    @Test
    public void directBillFromThePickedStockShowsInItsListAndTakesTheStock() throws Exception {
        productClientAndStock();
        DirectBillingActivity bill = menuButton("直接开单");
        RecyclerView orders = bill.findViewById(R.id.rvList);
        RecyclerView items = directBillingColour(bill);
        // Picking the colour brings up the stock popup, with warehouses in one list and their
        // stock in another.
        View stock = popup();
        RecyclerView houses = stock.findViewById(R.id.product_recycler);
        RecyclerView values = stock.findViewById(R.id.detail_recycler);
        waitUntil("the stock of the colour", () -> values.getAdapter() != null && rows(values) == 1);
        layoutScreen(stock);
        assertEquals("东仓", ((TextView) houses.getChildAt(0).findViewById(R.id.tv_house)).getText().toString());
        // The colour's only batch in 东仓 holds the two pieces taken in: 2条, 12 + 8 = 20米.
        assertEquals("2条/20米", ((TextView) values.getChildAt(0).findViewById(R.id.tv_batch_info)).getText().toString());
        RecyclerView pieces = values.getChildAt(0).findViewById(R.id.rv_item_value);
        // Takes the first piece, the 12 米 one, and confirms. The row then shows a count of 12 and
        // a size of 1.
        pieces.getChildAt(0).findViewById(R.id.tvValue).performClick();
        stock.findViewById(R.id.confirm).performClick();
        layoutScreen(orders);
        assertEquals("12", ((TextView) items.getChildAt(0).findViewById(R.id.count_directbilling)).getText().toString());
        assertEquals("1", ((TextView) items.getChildAt(0).findViewById(R.id.tv_size)).getText().toString());
        pickFirstOption(bill.findViewById(R.id.tv_bill_type));
        bill.findViewById(R.id.tv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the bill to be saved", bill::isFinishing);

        DirectBillingActivity again = open(bill.getIntent());
        // Reads the private roles field by reflection, because the bill list opened through the
        // draft button gets that list. The button is tapped only once the field is non-empty.
        java.lang.reflect.Field roles = DirectBillingActivity.class.getDeclaredField("roles");
        roles.setAccessible(true);
        waitUntil("the roles the bill list gets", () -> {
            try {
                return !((List<?>) roles.get(again)).isEmpty();
            } catch (IllegalAccessException e) {
                // A failed read is rethrown as an AssertionError, so it fails the test instead of
                // passing silently.
                throw new AssertionError(e);
            }
        });
        again.findViewById(R.id.tv_draft).performClick();
        DirectBillingCompeleteActivity bills = open(nextStarted(again, DirectBillingCompeleteActivity.class));
        RecyclerView rows = bills.findViewById(R.id.rv_order_list);
        waitUntil("the bill list", () -> rows(rows) > 0);
        layoutScreen(rows);
        View row = rows.getChildAt(0);
        assertEquals("锦绣服饰", ((TextView) row.findViewById(R.id.tv_customer)).getText().toString());
        assertEquals("天丝棉", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("出库数：12", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("￥144", ((TextView) row.findViewById(R.id.tv_dan_price)).getText().toString());
        row.performClick();
        DirectBillingDetailActivity detail = open(nextStarted(bills, DirectBillingDetailActivity.class));
        RecyclerView products = detail.findViewById(R.id.rv_product);
        waitUntil("the bill's products", () -> rows(products) == 1);
        layoutScreen(products);
        assertEquals("锦绣服饰", text(detail, R.id.tv_customer));
        assertEquals("天丝棉（米）", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("12", ((TextView) products.getChildAt(0).findViewById(R.id.tv_settle_number)).getText().toString());
        RecyclerView colours = products.getChildAt(0).findViewById(R.id.rv_color);
        layoutScreen(colours);
        assertEquals("大红", ((TextView) colours.getChildAt(0).findViewById(R.id.tv_color)).getText().toString());
        // Choosing the colour again on the reopened screen shows what stock is left: one piece of
        // 8 米, so the billed 12 piece is gone.
        directBillingColour(again);
        RecyclerView left = popup().findViewById(R.id.detail_recycler);
        waitUntil("the stock left", () -> left.getAdapter() != null && rows(left) == 1);
        layoutScreen(left);
        assertEquals("1条/8米", ((TextView) left.getChildAt(0).findViewById(R.id.tv_batch_info)).getText().toString());
    }


    /** 直接开单's 定量 of a product whose 条数 is typed: a 条数 typed with a fraction counts its whole part. */
    @Test
    public void piecesTypedWithAFractionOnADirectBillCountTheirWholePart() throws Exception {
        client("锦绣服饰", "老客户", "13900000002", "0", MANAGER);
        String product = product("天丝棉", "米", 0, new String[]{"shearPrice", "12"}, "大红");
        stockIn(supplier("华达纺织", 0, null, null, "0"), house("东仓"), "0", stockLine(product, "大红", "", "", false, "12", "8"));
        DirectBillingActivity bill = menuButton("直接开单");
        RecyclerView items = directBillingColour(bill);
        pickStock(1);
        layoutScreen(bill.findViewById(R.id.rvList));
        // Tapping the row's stock unit opens a quantity screen, opened here only as a plain
        // Activity.
        items.getChildAt(0).findViewById(R.id.stock_unit_name_tv).performClick();
        Activity quantity = open(nextStarted(bill));
        RecyclerView rows = quantity.findViewById(R.id.rv_list);
        layoutScreen(rows);
        // In this row, the field with the id et_price holds the 条数, and it must be editable.
        TextView pieces = rows.getChildAt(0).findViewById(R.id.et_price);
        assertEquals(true, pieces.isEnabled());
        pieces.setText("3.5");
        // Typing 3.5 pieces must give a count of 3, the whole part.
        waitUntil("the count", () -> "3".equals(text(quantity, R.id.tv_count)));
    }

    @Test
    public void preIssuedOrderRefusesARowWithoutAQuantity() throws Exception {
        productAndClient();
        VirtualOrderActivity order = menuButton("预开单");
        waitUntil("the list button", () -> order.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        suggest(order.findViewById(R.id.et_name), "锦绣");
        RecyclerView items = order.findViewById(R.id.rv_list);
        layoutScreen(items);
        suggest(items.getChildAt(0).findViewById(R.id.et_product), "天丝");
        items.getChildAt(0).findViewById(R.id.tv_color).performClick();
        pickOnly(R.id.rv_colors);
        // Only the total is filled; the row's own quantity field is left empty.
        type(order, R.id.et_total, "2");
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save is refused with a toast naming row 1, and the screen stays open.
        assertEquals("请输入第1条产品数量", ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());
    }

    @Test
    public void preIssuedOrderForAClientNameTypedOverThePickedOneGoesToThatNewClient() throws Exception {
        productAndClient();
        VirtualOrderActivity order = menuButton("预开单");
        waitUntil("the list button", () -> order.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        AutoCompleteTextView client = order.findViewById(R.id.et_name);
        suggest(client, "锦绣");
        // Overwrites the picked client's name after picking it. The saved order must then list
        // 锦绣童装 rather than 锦绣服饰.
        client.setText("锦绣童装");
        RecyclerView items = order.findViewById(R.id.rv_list);
        layoutScreen(items);
        suggest(items.getChildAt(0).findViewById(R.id.et_product), "天丝");
        items.getChildAt(0).findViewById(R.id.tv_color).performClick();
        pickOnly(R.id.rv_colors);
        ((TextView) items.getChildAt(0).findViewById(R.id.et_number)).setText("30");
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.tv_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the order to be saved", order::isFinishing);

        VirtualOrderListActivity list = preIssuedOrderList(order);
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        assertEquals("锦绣童装", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock_name)).getText().toString());
    }

    @Test
    public void returnForATypedButUnpickedClientNameIsRefused() throws Exception {
        client("锦绣服饰", "老客户", "13900000002", "0", MANAGER);
        ChargeBackActivity refund = menuButton("客户退货");
        RecyclerView rows = refund.findViewById(R.id.rv_sales);
        layoutScreen(rows);
        ((TextView) refund.findViewById(R.id.customer_name_input)).setText("锦绣服饰");
        shadowOf(Looper.getMainLooper()).idle();
        layout(rows);
        rows.findViewById(R.id.confirm_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入选择客户名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingThePriceOfASecondProductBeforeItsStockIsPickedKeepsTheBill() throws Exception {
        productClientAndStock();
        DirectBillingActivity bill = menuButton("直接开单");
        RecyclerView orders = bill.findViewById(R.id.rvList);
        RecyclerView items = directBillingColour(bill);
        pickStock(1);
        layoutScreen(orders);
        // The add icon in the first order row adds a second product row, for which no stock has
        // been picked.
        orders.getChildAt(0).findViewById(R.id.item_direct_billing_planning_tv_add).performClick();
        layoutScreen(orders);
        TextView price = items.getChildAt(1).findViewById(R.id.price_et);
        // The second row's price field is focused before typing, as a user would.
        price.requestFocus();
        price.setText("15");
        shadowOf(Looper.getMainLooper()).idle();
        layoutScreen(orders);
        // The second row keeps its typed 15, and the first row keeps its count of 12.
        assertEquals("15", ((TextView) items.getChildAt(1).findViewById(R.id.price_et)).getText().toString());
        assertEquals("12", ((TextView) items.getChildAt(0).findViewById(R.id.count_directbilling)).getText().toString());
    }

    @Test
    public void leavingTheElectronicOrderListRightAfterTypingASearchKeepsTheApp() throws Exception {
        ElectronicVirtualOrderActivity order = menuButton("电子预开单");
        waitUntil("the list button", () -> order.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.iv_search).performClick();
        ActivityController<ElectronicVirtualOrderListActivity> list =
                Robolectric.buildActivity(ElectronicVirtualOrderListActivity.class, nextStarted(order)).setup();
        type(list.get(), R.id.et_search, "锦绣");
        // The screen is left right after the search text is typed.
        list.pause().stop().destroy();
        // Advances the main looper clock by one second, so work delayed by the typing runs after
        // the screen is destroyed. An exception there fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(true, list.get().isDestroyed());
    }

    /** In 直接开单, picks the client 锦绣服饰, the product 天丝棉 and its colour; answers the product rows. */
    private static RecyclerView directBillingColour(DirectBillingActivity bill) throws Exception {
        AutoCompleteTextView client = bill.findViewById(R.id.tvCustomer);
        suggest(client, "锦绣");
        // The first order row holds its own product list, which is laid out before its product
        // field is found.
        RecyclerView orders = bill.findViewById(R.id.rvList);
        layoutScreen(orders);
        RecyclerView items = orders.getChildAt(0).findViewById(R.id.item_direct_billing_planning_rv_product);
        layoutScreen(items);
        AutoCompleteTextView product = items.getChildAt(0).findViewById(R.id.serchet);
        suggest(product, "天丝");
        items.getChildAt(0).findViewById(R.id.item_produce_color).performClick();
        // Takes the only colour. The caller then gets the product rows, whose first row now has
        // the product and colour set.
        pickOnly(R.id.rcv_color);
        return items;
    }
}
