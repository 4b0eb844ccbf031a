/*
 * Drives the warehouse screens under Robolectric by tapping their views, then checks what lists,
 * totals, toasts and detail screens show. Each test first saves its data through shared steps such
 * as warehouseAndProduct, directStorage, saleOrder or stockDemand, and later screens read what
 * those steps saved. A screen opens a picker activity or popup, and the test picks rows in a
 * RecyclerView it lays out by hand. The picker's result is then handed back to the calling screen
 * with Robolectric's receiveResult. The static picking intent carries the transfer picker's start
 * intent from transferPicker to the test that answers it.
 */
package com.project.buxiaosheng.warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageListActivity;
import com.project.buxiaosheng.View.activity.warehouse.OutBoundActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.SelectProductActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandListActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The warehouse module's jobs, each reached from sign-in through the warehouse menu. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest extends AppTestSupport {

    /** Opens the first batch of the popup's batch list (ids of the list, a batch's header and its pieces); its pieces. */
    private static RecyclerView firstBatch(View popup, int list, int header, int pieces) throws InterruptedException {
        // getChildAt(0) returns null until the list has items and has had a layout pass, so the
        // wait for a non-empty adapter must come before the first layout.
        RecyclerView batches = popup.findViewById(list);
        waitUntil("the pieces", () -> batches.getAdapter() != null && batches.getAdapter().getItemCount() > 0);
        layout(batches);
        // Tapping the header opens the first batch. The next layout pass brings its nested pieces
        // list into the row, and the third lays out that nested list so its own children exist to
        // be tapped.
        batches.getChildAt(0).findViewById(header).performClick();
        layout(batches);
        RecyclerView values = batches.getChildAt(0).findViewById(pieces);
        layout(values);
        return values;
    }

    /** In the stock popup just opened, opens the first batch, picks its piece at that place and confirms. */
    private static void pickPiece(int piece) throws Exception {
        // The piece argument counts from zero within the first batch. pickPiece(1) takes the
        // second stored piece, which after directStorage is the 25.5 米 one that follows the 30 米
        // one.
        View stock = popup();
        RecyclerView pieces = firstBatch(stock, R.id.ry_pop_stock_house_detail, R.id.ll_item_top, R.id.rv_item_value);
        pieces.getChildAt(piece).findViewById(R.id.tvValue).performClick();
        stock.findViewById(R.id.tv_comfirm).performClick();
        // Idling the main looper runs the tasks the confirm tap queued on the main thread, so
        // callers see the pick on their line before they lay it out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has not been laid out, so
     * the layout must come first. A position past the last row throws a NullPointerException on
     * itemView.
     */
    private static void tapRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Start intent of the SelectProductActivity that transferPicker last opened. Callers pass it
     * to receiveResult so the transfer screen gets the result against its own request. Each call
     * of transferPicker replaces it, so it must be used before the next call.
     */
    private static Intent picking;

    /** Opens 库存调拨 from the out warehouse to the in warehouse and the stock picker of its first line. */
    private static Activity[] transferPicker(String out, String in) throws Exception {
        // The out warehouse is chosen first and the in warehouse second. Each choice opens a menu
        // popup that pick answers through rv_menu.
        Activity exchange = warehouseButton("库存调拨");
        exchange.findViewById(R.id.tv_out).performClick();
        pick(R.id.rv_menu, out);
        exchange.findViewById(R.id.tv_in).performClick();
        pick(R.id.rv_menu, in);
        RecyclerView lines = exchange.findViewById(R.id.rv_list);
        layout(lines);
        // The transfer screen already shows one line without add_item, and its product name opens
        // the product picker.
        lines.getChildAt(0).findViewById(R.id.tv_product_name).performClick();
        picking = nextStarted(exchange, SelectProductActivity.class);
        // The picker is opened from the intent after parceled, the same treatment its result
        // intent gets when callers hand it back.
        Activity products = open(parceled(picking));
        RecyclerView found = products.findViewById(R.id.rv_list);
        // The rows list products in stock in the out warehouse, so the caller must store something
        // there before calling.
        waitUntil("the stocked products", () -> rows(found) > 0);
        // Index 0 is the transfer screen and index 1 the product picker, whose result code and
        // intent callers read.
        return new Activity[]{exchange, products};
    }

    /**
     * Moves both 藏青 pieces from 东仓 to 西仓 in one transfer, then checks the transfer list and what
     * 西仓 now offers for a transfer back.
     */
    @Test
    public void transferBetweenWarehousesShowsInTheTransferList() throws Exception {
        // After setup, 东仓 holds two 藏青 pieces of 30 and 25.5 米, and 西仓 exists empty as the
        // destination.
        warehouseAndProduct();
        directStorage();
        house("西仓");
        Activity[] screens = transferPicker("东仓", "西仓");
        Activity exchange = screens[0];
        RecyclerView found = screens[1].findViewById(R.id.rv_list);
        tapRow(found, 0);
        View popup = popup();
        // This picker's batch list is rv_value with header rlHeader and pieces rlvVal, which are
        // other ids than the stock popup that pickPiece reads.
        RecyclerView pieces = firstBatch(popup, R.id.rv_value, R.id.rlHeader, R.id.rlvVal);
        pieces.getChildAt(0).findViewById(R.id.tvValue).performClick();
        // Both pieces are picked: 30 + 25.5 = 55.5 米 over 2 pieces, the figures checked at the end
        // in 西仓.
        pieces.getChildAt(1).findViewById(R.id.tvValue).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        // The picker's result code and parceled result intent reach the transfer screen against
        // the picking intent it started with.
        shadowOf(exchange).receiveResult(picking, shadowOf(screens[1]).getResultCode(), parceled(shadowOf(screens[1]).getResultIntent()));
        exchange.findViewById(R.id.tv_comfirm).performClick();
        // The test treats the screen finishing after confirm as the transfer being saved.
        waitUntil("the transfer saved", exchange::isFinishing);

        // The search icon opens the transfer list. Its first row must name the product and both
        // warehouses.
        exchange.findViewById(R.id.iv_search).performClick();
        StockExchangeListActivity list = open(nextStarted(exchange));
        RecyclerView rows = list.findViewById(R.id.rvList);
        waitUntil("the transfers", () -> rows(rows) > 0);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("全棉汗布") && shown.contains("东仓") && shown.contains("西仓"));

        // A new transfer from 西仓 back to 东仓 lists what arrived: 全棉汗布 with 55.5 米 in 2 pieces, the
        // stock that left 东仓.
        String moved = rowText(transferPicker("西仓", "东仓")[1].findViewById(R.id.rv_list), 0);
        assertTrue(moved, moved.contains("全棉汗布") && moved.contains("55.5") && moved.contains("2"));
    }

    /**
     * On 库存调拨, opens the product picker of the line at that place, picks 全棉汗布 in that colour, its first
     * pieces (count of them), confirms and hands the pick back to the screen.
     */
    private static void pickForLine(Activity exchange, int line, String colour, int count) throws Exception {
        // line indexes the transfer screen's lines from zero. After add_item there are two lines,
        // 0 and 1.
        RecyclerView lines = exchange.findViewById(R.id.rv_list);
        layout(lines);
        lines.getChildAt(line).findViewById(R.id.tv_product_name).performClick();
        Intent choose = nextStarted(exchange, SelectProductActivity.class);
        Activity products = open(parceled(choose));
        RecyclerView found = products.findViewById(R.id.rv_list);
        waitUntil("the stocked products", () -> rows(found) > 0);
        tapRow(found, 0);
        View popup = popup();
        RecyclerView values = popup.findViewById(R.id.rv_value);
        // The first colour's pieces load when the popup opens. Its adapter is kept so the next
        // wait can tell when tapOption has swapped in the chosen colour's adapter.
        waitUntil("the first colour's pieces", () -> values.getAdapter() != null);
        RecyclerView.Adapter<?> first = values.getAdapter();
        tapOption(popup.findViewById(R.id.rv_stock), colour);
        // The wait compares adapter identity, not row count, because every colour here has pieces
        // and a count alone cannot show the switch.
        waitUntil("the pieces of " + colour, () -> values.getAdapter() != first);
        RecyclerView pieces = firstBatch(popup, R.id.rv_value, R.id.rlHeader, R.id.rlvVal);
        // count pieces are taken from the start of the first batch. For example, count 2 of 白色
        // takes 20 and 18 米.
        for (int i = 0; i < count; i++) {
            pieces.getChildAt(i).findViewById(R.id.tvValue).performClick();
        }
        popup.findViewById(R.id.tv_ok).performClick();
        // The result is delivered against choose, the intent this call's line started.
        shadowOf(exchange).receiveResult(choose, shadowOf(products).getResultCode(), parceled(shadowOf(products).getResultIntent()));
    }

    /**
     * 库存调拨: confirming before the warehouses are chosen only asks for them (no waiting dialog left over the
     * screen); a line picked while a second line is still blank adds up; picking another colour with two pieces
     * for the filled line replaces it.
     */
    @Test
    public void transferLinesAddUpBesideABlankLineAndARepickReplacesTheLine() throws Exception {
        // Stock after setup, all in 东仓: 藏青 30 and 25.5 米, and 白色 20 and 18 米. 西仓 is the
        // destination.
        warehouseAndProduct();
        directStorage();
        directStorage(warehouseButton("直接入库"), "全棉汗布", "白色", null, "20", "18");
        house("西仓");
        Activity exchange = warehouseButton("库存调拨");
        // Clearing the toasts first means the next read sees only the toast from the early
        // confirm.
        ShadowToast.reset();
        tap(exchange.findViewById(R.id.tv_comfirm));
        assertEquals("请选择出库仓", ShadowToast.getTextOfLatestToast());
        // Every dialog shown so far must be closed again. A dialog the early confirm opened and
        // left up fails here.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a dialog left showing over 库存调拨", shown.isShowing());
        }

        tap(exchange.findViewById(R.id.tv_out));
        pick(R.id.rv_menu, "东仓");
        tap(exchange.findViewById(R.id.tv_in));
        pick(R.id.rv_menu, "西仓");
        tap(exchange.findViewById(R.id.add_item));
        pickForLine(exchange, 0, "藏青", 1);
        // One 藏青 piece of 30 米 gives 1 piece and 30.
        assertEquals("1|30", text(exchange, R.id.tv_total) + "|" + text(exchange, R.id.tv_number));

        pickForLine(exchange, 0, "白色", 2);
        assertEquals("2|38", text(exchange, R.id.tv_total) + "|" + text(exchange, R.id.tv_number));
        // The line's text must show the new colour and no trace of the old one.
        String line = rowText(exchange.findViewById(R.id.rv_list), 0);
        assertTrue(line, line.contains("白色") && !line.contains("藏青"));
    }

    /** 库存调拨: deleting a line leaves the line below it showing its own remark, the one saved with it. */
    @Test
    public void transferLineKeepsItsRemarkWhenTheLineAboveIsDeleted() throws Exception {
        warehouseAndProduct();
        directStorage();
        directStorage(warehouseButton("直接入库"), "全棉汗布", "白色", null, "20", "18");
        house("西仓");
        Activity exchange = warehouseButton("库存调拨");
        tap(exchange.findViewById(R.id.tv_out));
        pick(R.id.rv_menu, "东仓");
        tap(exchange.findViewById(R.id.tv_in));
        pick(R.id.rv_menu, "西仓");
        tap(exchange.findViewById(R.id.add_item));
        RecyclerView lines = exchange.findViewById(R.id.rv_list);
        // The lines are laid out before the remarks are typed, because both rows must exist as
        // children.
        layout(lines);
        ((TextView) lines.getChildAt(0).findViewById(R.id.et_remark)).setText("先调");
        ((TextView) lines.getChildAt(1).findViewById(R.id.et_remark)).setText("后调");
        pickForLine(exchange, 1, "藏青", 1);
        layout(lines);
        tap(lines.getChildAt(0).findViewById(R.id.tv_operate));
        // A new layout pass is needed so child 0 is the view bound to the moved line.
        layout(lines);
        assertEquals("后调", ((TextView) lines.getChildAt(0).findViewById(R.id.et_remark)).getText().toString());
        // Only the picked line is left, so the confirm can save it. The screen finishing is the
        // check.
        tap(exchange.findViewById(R.id.tv_comfirm));
        waitUntil("the transfer saved", exchange::isFinishing);
    }

    /** 库存调拨: a piece on one line stays locked in the next line's picker (its colour picked again), so it is not moved twice. */
    @Test
    public void pieceOnATransferLineIsNotPickedAgainForTheNext() throws Exception {
        warehouseAndProduct();
        directStorage();
        house("西仓");
        Activity[] screens = transferPicker("东仓", "西仓");
        tapRow(screens[1].findViewById(R.id.rv_list), 0);
        View popup = popup();
        // The first line takes the piece at index 1 of the first batch, the 25.5 米 one.
        firstBatch(popup, R.id.rv_value, R.id.rlHeader, R.id.rlvVal).getChildAt(1).findViewById(R.id.tvValue).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        shadowOf(screens[0]).receiveResult(picking, shadowOf(screens[1]).getResultCode(), parceled(shadowOf(screens[1]).getResultIntent()));
        // A second line is added and filled through pickForLine, whose tapOption picks 藏青 again
        // and reloads its pieces.
        tap(screens[0].findViewById(R.id.add_item));
        pickForLine(screens[0], 1, "藏青", 1);
        assertEquals("2|55.5", text(screens[0], R.id.tv_total) + "|" + text(screens[0], R.id.tv_number));
    }

    /** 织染库存's 织造入库: tapping 入库明细 hides its detail, tapping it again shows it. */
    @Test
    public void weavingStorageDetailHidesAndShowsAgain() throws Exception {
        // No data is saved first. The rows come from the first fragment of the 织染库存 screen.
        FragmentActivity weaving = warehouseButton("织染库存");
        RecyclerView rows = weaving.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvList);
        layout(rows);
        tap(rows.getChildAt(0).findViewById(R.id.tv_in_storage));
        RecyclerView list = open(nextStarted(weaving)).findViewById(R.id.rvList);
        layout(list);
        // view_file is held before the taps, so both visibility checks read the same view.
        View detail = list.getChildAt(0).findViewById(R.id.view_file);
        tap(list.getChildAt(0).findViewById(R.id.ll_detail_expand));
        assertEquals(View.GONE, detail.getVisibility());
        // A second tap on the same ll_detail_expand must bring the detail back to VISIBLE.
        tap(list.getChildAt(0).findViewById(R.id.ll_detail_expand));
        assertEquals(View.VISIBLE, detail.getVisibility());
    }

    /**
     * Asks 华达纺织 for 120 of 全棉汗布 藏青 and 80 of 涤纶布 白色 (both kept by the piece) through the
     * stock demand screen, with 李采购 as purchaser.
     */
    private static StockDemandActivity stockDemand() throws Exception {
        // The supplier, both products and the purchaser are saved before the demand screen opens,
        // so its suggestions and member list can find them.
        supplier("华达纺织", 0, null, "13700000000", "0");
        product("全棉汗布", "米", 1, new String[0], "藏青");
        member("李采购", "13700000001", department("采购部"), role("采购部", ""));
        product("涤纶布", "公斤", 1, new String[0], "白色");
        StockDemandActivity demand = warehouseButton("备货需求");
        View form = demand.getSupportFragmentManager().getFragments().get(0).getView();
        // The company field is filled from the partial name 华达, which matches 华达纺织 here.
        suggest(form.findViewById(R.id.et_company_name), "华达");

        form.findViewById(R.id.ll_select_designated).performClick();
        // getNextStartedActivityForResult keeps the request intent, so the member screen's result
        // can be answered against it.
        Intent choose = shadowOf(demand).getNextStartedActivityForResult().intent;
        SelectMemberActivity members = open(choose);
        ExpandableListView groups = members.findViewById(R.id.expand_member);
        waitUntil("the members", () -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
        // In an ExpandableListView, flat positions count group headers. With group 0 expanded,
        // position 0 is the header and position 1 its first member.
        groups.expandGroup(0);
        groups.performItemClick(null, 1, 0);
        // This result is handed back as it stands, without parceled, unlike the product pickers'
        // results.
        shadowOf(demand).receiveResult(choose, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals("李采购", ((TextView) form.findViewById(R.id.tv_designated)).getText().toString());

        // iv_add_product adds a second product line, giving rows 0 and 1.
        form.findViewById(R.id.iv_add_product).performClick();
        RecyclerView rows = form.findViewById(R.id.rv_list);
        layout(rows);
        demandLine(rows.getChildAt(0), "全棉", "全棉汗布", "120");
        demandLine(rows.getChildAt(1), "涤纶", "涤纶布", "80");

        form.findViewById(R.id.tv_comfirm).performClick();
        // The latest dialog asks for confirmation, and its tv_confirm sends the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the demand saved", demand::isFinishing);

        // The finished demand screen is returned so tests can still tap its search icon.
        return demand;
    }

    /** Types the product into a line of the demand form, picks it and its first colour, and types the number. */
    private static void demandLine(View line, String typed, String product, String number) throws Exception {
        AutoCompleteTextView name = line.findViewById(R.id.tv_product_name);
        // Typing part of the name fills the suggestions. The wait needs exactly one suggestion
        // equal to the product, so 全棉 and 涤纶 must each match only their own product.
        name.setText(typed);
        waitUntil(product, () -> name.getAdapter().getCount() == 1 && product.equals(name.getAdapter().getItem(0)));
        // The item listener is called directly for position 0 with null views, which picks the one
        // suggestion without tapping a dropdown.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        line.findViewById(R.id.tv_color_name).performClick();
        RecyclerView colors = popup().findViewById(R.id.rv_colors);
        waitUntil("the colours", () -> rows(colors) > 0);
        // The first colour is taken, and each of these products was saved with a single colour.
        tapRow(colors, 0);
        ((TextView) line.findViewById(R.id.tv_stock_number)).setText(number);
    }

    /**
     * A saved stock demand shows in the demand list, its detail and 备货跟踪.
     */
    @Test
    public void purchaseDemandShowsInTheDemandList() throws Exception {
        StockDemandActivity demand = stockDemand();
        demand.findViewById(R.id.iv_search).performClick();
        StockDemandListActivity list = open(nextStarted(demand));
        RecyclerView needs = list.findViewById(R.id.rv_list);
        // There are two demand rows, one per product line. Row 0 is 涤纶布 80 and row 1 is 全棉汗布 120,
        // so the later line is listed first.
        waitUntil("the demands", () -> rows(needs) == 2);
        assertTrue(rowText(needs, 0), rowText(needs, 0).contains("华达纺织") && rowText(needs, 0).contains("涤纶布") && rowText(needs, 0).contains("80"));
        String shown = rowText(needs, 1);
        assertTrue(shown, shown.contains("华达纺织") && shown.contains("全棉汗布") && shown.contains("120"));
        tapRow(needs, 1);
        Activity detail = open(nextStarted(list));
        // The product label gets its 品名： prefix once the detail has loaded, so the wait watches
        // for the prefix before exact values are compared.
        waitUntil("the demand detail", () -> text(detail, R.id.tv_product_name).startsWith("品名："));
        assertEquals("品名：全棉汗布", text(detail, R.id.tv_product_name));
        assertEquals("120", text(detail, R.id.tv_total_demand));
        assertEquals("李采购", text(detail, R.id.tv_designate));
        // The colour row holds colour and number with an empty field after them.
        assertEquals("藏青|120|", rowText(detail.findViewById(R.id.rv_product), 0));

        // 备货跟踪 lists the same two demands in the same order, with 全棉汗布 at row 1.
        Activity track = warehouseButton("备货跟踪");
        RecyclerView tracked = track.findViewById(R.id.rvTrack);
        waitUntil("the tracked demands", () -> rows(tracked) == 2);
        shown = rowText(tracked, 1);
        assertTrue(shown, shown.contains("品名：全棉汗布") && shown.contains("需求量：120"));
    }

    /**
     * 东仓, the supplier 华达纺织 (contact 王经理) and 全棉汗布 in 米, kept by the piece, in 藏青 and 白色,
     * as their settings screens save them: the product's answer.
     */
    private static String warehouseAndProduct() throws Exception {
        // The warehouse and supplier come first, because the product and later storage screens
        // pick from them.
        house("东仓");
        supplier("华达纺织", 0, "王经理", "13700000000", "0");
        return product("全棉汗布", "米", 1, new String[0], "藏青", "白色");
    }

    /** The member 李会计 of 财务部 (a role of the same name) made approver in 审批管理. */
    private static void approver() throws Exception {
        approver(member("李会计", "13700000002", department("财务部"), role("财务部", "")));
    }

    /** Stores 30 + 25.5 米 of 全棉汗布 藏青 from 华达纺织 into 东仓 through the direct storage screen. */
    private static DirectStorageActivity directStorage() throws Exception {
        // Pieces are stored as 30 then 25.5 米, so later picks find 30 at piece 0 and 25.5 at piece
        // 1.
        return directStorage(warehouseButton("直接入库"), "全棉汗布", "藏青", null, "30", "25.5");
    }

    /** 直接入库: its product-list button opens 添加产品资料. */
    @Test
    public void directStorageProductListButtonOpensTheNewProductScreen() throws Exception {
        DirectStorageActivity storage = warehouseButton("直接入库");
        View form = storage.getSupportFragmentManager().getFragments().get(0).getView();
        // The product-list button lives in the form of the storage screen's first fragment.
        tap(form.findViewById(R.id.ic_to_product_list));
        assertEquals(AddProductActivity.class.getName(), nextStarted(storage).getComponent().getClassName());
    }

    /**
     * A direct storage shows in the storage history and in its detail with supplier, contact and
     * warehouse.
     */
    @Test
    public void directStorageShowsInTheStorageHistory() throws Exception {
        warehouseAndProduct();
        DirectStorageActivity storage = directStorage();

        storage.findViewById(R.id.iv_search).performClick();
        DirectStorageListActivity list = open(nextStarted(storage));
        RecyclerView history = list.findViewById(R.id.rv_list);
        waitUntil("the storage history", () -> rows(history) > 0);
        String shown = rowText(history, 0);
        // The row shows 55.5, which is 30 + 25.5, and 东仓 as the warehouse.
        assertTrue(shown, shown.contains("全棉汗布") && shown.contains("入库数：55.5") && shown.contains("入库仓：东仓"));

        tapRow(history, 0);
        Activity detail = open(nextStarted(list));
        RecyclerView products = detail.findViewById(R.id.rv_list);
        waitUntil("the stored products", () -> rows(products) > 0);
        // Supplier, contact and phone come from warehouseAndProduct's supplier, and 东仓 is the
        // warehouse directStorage stored into.
        assertEquals("华达纺织", text(detail, R.id.tv_provide_name));
        assertEquals("王经理", text(detail, R.id.tv_contact));
        assertEquals("13700000000", text(detail, R.id.tv_phone));
        assertEquals("东仓", text(detail, R.id.tv_house));
        shown = rowText(products, 0);
        // 入库条数合计：2 counts the two pieces.
        assertTrue(shown, shown.contains("品名：全棉汗布") && shown.contains("入库数量：55.5") && shown.contains("入库条数合计：2"));
    }

    /**
     * 库存查询 shows the stored 55.5 米 in 2 pieces over all warehouses, per warehouse and per product.
     */
    @Test
    public void stockQueryShowsWhatWasStored() throws Exception {
        warehouseAndProduct();
        directStorage();
        // The all-warehouse totals are 55.5 米 and 2 pieces.
        StockActivity stock = assertStockTotals("55.5", "总条数：2");
        RecyclerView houses = stock.findViewById(R.id.rv_stock);
        waitUntil("the warehouses", () -> rows(houses) > 0);
        String shown = rowText(houses, 0);
        assertTrue(shown, shown.contains("东仓") && shown.contains("55.5"));

        tapRow(houses, 0);
        Activity detail = open(nextStarted(stock));
        RecyclerView products = detail.findViewById(R.id.rv_list);
        waitUntil("the stocked products", () -> rows(products) > 0);
        // The warehouse's own totals load apart from its product rows, so a second wait watches
        // the count field.
        waitUntil("the warehouse totals", () -> text(detail, R.id.tv_count_num).matches("总条数：.+"));
        assertEquals("55.5", text(detail, R.id.tv_memters));
        shown = rowText(products, 0);
        // 2|55.5|米 is the product's pieces, metres and unit in its row.
        assertTrue(shown, shown.contains("全棉汗布") && shown.contains("2|55.5|米"));
    }

    /**
     * 仓库统计 sums stock in and out and lists each bill, here a storage, a 减空 and a sale sent out.
     */
    @Test
    public void warehouseStatisticsListEachBillAndItsDetail() throws Exception {
        String product = warehouseAndProduct();
        directStorage();
        // 减空 takes 2 off the first piece, so 30 becomes 28.
        less(firstPiece(), "2");
        saleOrder(product);
        takeOut(warehouseButton("客户需求"));
        Activity statistics = statistics(3);
        RecyclerView bills = statistics.findViewById(R.id.rvList);
        // The sums load apart from the bills, so the wait is for the out total to be filled.
        waitUntil("the sums", () -> !text(statistics, R.id.tvOutTotal).isEmpty());
        // In: 55.5 over 2 pieces. Out: 25.5 over 1, the piece takeOut sent. The 减空 of 2 changes
        // neither sum.
        assertEquals("55.5|2|25.5|1", text(statistics, R.id.tvInNum) + "|" + text(statistics, R.id.tvInTotal) + "|"
                + text(statistics, R.id.tvOutNum) + "|" + text(statistics, R.id.tvOutTotal));
        // Bills are listed newest first: the sale at row 0, the 减空 at row 1, and the storage at
        // row 2.
        assertTrue(rowText(bills, 0), rowText(bills, 0).contains("销售出库") && rowText(bills, 0).contains("张经理"));
        assertTrue(rowText(bills, 1), rowText(bills, 1).contains("减空"));
        assertTrue(rowText(bills, 2), rowText(bills, 2).contains("直接入库-采购"));

        // The 减空 detail shows the original 30, the 2 taken off, and the 28 left.
        assertEquals("减空详情|东仓|全棉汗布|藏青|米|30|2|28", billDetail(statistics, 1));
    }

    /** Opens 仓库统计 and waits for that many bills. */
    private static Activity statistics(int count) throws Exception {
        Activity statistics = warehouseButton("仓库统计");
        RecyclerView bills = statistics.findViewById(R.id.rvList);
        // count must equal the bills the test has made, because the wait is for exactly that many
        // rows.
        waitUntil("the bills", () -> rows(bills) == count);
        return statistics;
    }

    /** Taps the bill of that row in 仓库统计: its detail's title, warehouse, product, colour, unit, original number and two figures. */
    private static String billDetail(Activity statistics, int row) throws Exception {
        tapRow(statistics.findViewById(R.id.rvList), row);
        Activity detail = open(nextStarted(statistics));
        // The eight texts are joined with |, so an empty field shows as two bars side by side.
        return String.join("|", text(detail, R.id.tv_title), text(detail, R.id.tv_housename), text(detail, R.id.tv_productname),
                text(detail, R.id.tv_productcolor), text(detail, R.id.tv_unitname), text(detail, R.id.tv_originalnumber),
                text(detail, R.id.tv_data_one), text(detail, R.id.tv_data_two));
    }

    /**
     * Each piece operation changes the stock totals: 减空, split, 折损 and match, and 仓库统计 records
     * each one.
     */
    @Test
    public void lessOnAStoredPieceLowersTheStock() throws Exception {
        warehouseAndProduct();
        directStorage();
        Activity piece = firstPiece();
        // 减空 of 2 on the 30 米 piece gives 55.5 - 2 = 53.5 米, still in 2 pieces.
        less(piece, "2");
        assertStockTotals("53.5", "总条数：2");
        // Splitting 5 off the same piece keeps 53.5 米 but makes 3 pieces: 28 becomes 23 and 5.
        confirm(operation(piece, R.id.ll_split, R.id.et_befornum, "5"));
        assertStockTotals("53.5", "总条数：3");
        // A 折损 of 1.5 on 1 piece gives 53.5 - 1.5 = 52 米, and the count stays 3.
        confirm(operation(piece, R.id.ll_damaged, R.id.et_num, "1.5", R.id.et_total, "1"));
        assertStockTotals("52", "总条数：3");
        Activity match = operation(piece, R.id.ll_match);
        match.findViewById(R.id.ll_select_match).performClick();
        // The wait needs both a popup window and one holding rv_house, the match popup's warehouse
        // list.
        waitUntil("the warehouses to match from", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.rv_house) != null);
        View matchPopup = popup();
        tapRow((RecyclerView) matchPopup.findViewById(R.id.rv_house), 0);
        RecyclerView matchPieces = firstBatch(matchPopup, R.id.rv_batch, R.id.lin_productionPlan_title, R.id.rev_productionPlanItem);
        // The batch offers the piece's two other pieces, 25.5 and the 5.0 split off. The blank
        // fields come from the empty texts of each row.
        assertEquals("2|25.5||5.0||", matchPieces.getAdapter().getItemCount() + "|" + texts(matchPieces.getChildAt(0)) + texts(matchPieces.getChildAt(1)));
        // Tapping the 25.5 row picks it, so the match list holds the current piece and the chosen
        // one, 2 entries.
        matchPieces.getChildAt(0).performClick();
        matchPopup.findViewById(R.id.tv_confirm).performClick();
        RecyclerView chosen = match.findViewById(R.id.rv_list);
        waitUntil("the piece to match", () -> chosen.getAdapter().getItemCount() == 2);
        confirm(match);
        // Matching joins the pieces: metres stay at 52 and 3 pieces become 2.
        assertStockTotals("52", "总条数：2");
        // Five bills are listed newest first: storage, 减空, split, 折损 and match. Row 1 is therefore
        // the 折损.
        Activity statistics = statistics(5);
        assertTrue(rowText(statistics.findViewById(R.id.rvList), 1), rowText(statistics.findViewById(R.id.rvList), 1).contains("折损"));
        // The 折损 detail: the 28 米 piece split to 23, and 1.5 off leaves 21.5.
        assertEquals("折损详情|东仓|全棉汗布|藏青|米|23|1.5|21.5", billDetail(statistics, 1));
    }

    /** Opens the first stored piece from 库存查询: its warehouse, its product, its first batch. */
    private static Activity firstPiece() throws Exception {
        // The untouched totals of 55.5 and 2 are asserted here, so this step only works on the
        // stock directStorage leaves, before any change.
        Activity house = firstProduct(assertStockTotals("55.5", "总条数：2"));
        View popup = popup();
        // The stock query's popup uses rvDetails for batches, with ll_item_top and rv_item_value
        // inside each batch.
        RecyclerView pieces = firstBatch(popup, R.id.rvDetails, R.id.ll_item_top, R.id.rv_item_value);
        pieces.getChildAt(0).findViewById(R.id.tvValue).performClick();
        // tvView opens the picked piece's own screen, which every operation starts from.
        popup.findViewById(R.id.tvView).performClick();
        Activity piece = open(nextStarted(house));
        // The piece screen has loaded once its product name reads 全棉汗布.
        waitUntil("the piece", () -> text(piece, R.id.tv_product_name).equals("全棉汗布"));
        return piece;
    }

    /** From 库存查询, opens the first warehouse and taps its first product; returns the warehouse's screen. */
    private static Activity firstProduct(StockActivity stock) throws Exception {
        RecyclerView houses = stock.findViewById(R.id.rv_stock);
        waitUntil("the warehouses", () -> rows(houses) > 0);
        // The first warehouse row opens that warehouse's screen, and the first product row there
        // opens the pieces popup the caller reads.
        tapRow(houses, 0);
        Activity house = open(nextStarted(stock));
        RecyclerView products = house.findViewById(R.id.rv_list);
        waitUntil("the stocked products", () -> rows(products) > 0);
        tapRow(products, 0);
        return house;
    }

    /** From a piece's screen, takes that much off it through 减空. */
    private static void less(Activity piece, String number) throws Exception {
        // The number is typed into et_empty before rb_less is tapped. The idle lets that tap's
        // queued work run before confirm.
        Activity less = operation(piece, R.id.ll_add_empty, R.id.et_empty, number);
        less.findViewById(R.id.rb_less).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(less);
    }

    /** From a piece's screen, opens the operation of that button and types each text into the field of the id before it. */
    private static Activity operation(Activity piece, int button, Object... fields) throws Exception {
        piece.findViewById(button).performClick();
        Activity operation = open(nextStarted(piece));
        // fields alternates an Integer view id with the String to type. An odd count throws
        // ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException. An empty
        // array just opens the screen.
        for (int i = 0; i < fields.length; i += 2) {
            type(operation, (Integer) fields[i], (String) fields[i + 1]);
        }
        return operation;
    }

    private static void confirm(Activity operation) throws InterruptedException {
        // Each operation screen finishes after its change is saved, which is what the wait takes
        // as the stock changed.
        operation.findViewById(R.id.tv_comfirm).performClick();
        waitUntil("the stock changed", operation::isFinishing);
    }

    /** 库存查询 shows these metres and pieces in stock over all warehouses. */
    private static StockActivity assertStockTotals(String metres, String pieces) throws Exception {
        StockActivity stock = warehouseButton("库存查询");
        // The count field matching 总条数： followed by text is taken as the totals having loaded.
        // Only then are both fields compared exactly.
        waitUntil("the stock totals", () -> text(stock, R.id.tv_count_num).matches("总条数：.+"));
        assertEquals(metres, text(stock, R.id.tv_memters));
        assertEquals(pieces, text(stock, R.id.tv_count_num));
        return stock;
    }

    /** Opens 出库 on the first order of 客户需求, once its lines show. */
    private static Activity outbound(Activity demands) throws Exception {
        RecyclerView waiting = demands.findViewById(R.id.rv_demand);
        waitUntil("the customer demands", () -> rows(waiting) > 0);
        layout(waiting);
        // The outbound button of the first demand row starts OutBoundActivity.
        waiting.getChildAt(0).findViewById(R.id.outbound).performClick();
        Activity outbound = open(nextStarted(demands, OutBoundActivity.class));
        RecyclerView lines = outbound.findViewById(R.id.rv_outbound);
        waitUntil("the order lines", () -> rows(lines) > 0);
        // The lines are laid out before return, so callers can read child 0 at once.
        layout(lines);
        return outbound;
    }

    /** Sends the first order of 客户需求 out with the second stored piece, through 出库. */
    private static void takeOut(Activity demands) throws Exception {
        Activity outbound = outbound(demands);
        RecyclerView lines = outbound.findViewById(R.id.rv_outbound);
        String line = rowText(lines, 0);
        assertTrue(line, line.contains("品名：全棉汗布") && line.contains("颜色：藏青") && line.contains("需求量：25.5"));
        assertTrue(rowText(lines, 1), rowText(lines, 1).contains("颜色：白色"));
        lines.getChildAt(0).findViewById(R.id.stock_item_add_stock_btn).performClick();
        // pickPiece(1) takes the 25.5 米 piece, just what the 藏青 line asks for.
        pickPiece(1);
        tapRow(lines, 0);
        outbound.findViewById(R.id.tv_comfirm).performClick();
        // The latest dialog is the confirm prompt, and tapping its tv_confirm saves the outbound.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the outbound saved", outbound::isFinishing);
    }

    /**
     * As 预开单 saves them, signed in as 张经理: the new customer 宏达服饰, then its order for 25.5 米 of 全棉汗布 藏青 and 32 米 of
     * 全棉汗布 白色 at 12.
     */
    private static void saleOrder(String product) throws Exception {
        // The order totals 25.5 + 32 = 57.5 米, the 需求量 that later lists show.
        saleOrder(orderCustomer("宏达服饰"), product, "12", "藏青", "25.5", "白色", "32");
    }

    /**
     * An order sent out appears in 配送分配, leaves it once a driver is picked, and shows in the
     * assigned list under that driver.
     */
    @Test
    public void orderSentOutIsAssignedADeliverer() throws Exception {
        String product = warehouseAndProduct();
        directStorage();
        saleOrder(product);
        // The driver is saved before takeOut, so 配送分配 has a member to offer.
        member("王司机", "13700000003", department("配送部"), role("配送部", ""));
        takeOut(warehouseButton("客户需求"));
        Activity assign = warehouseButton("配送分配");
        RecyclerView sent = assign.findViewById(R.id.rvList);
        waitUntil("the orders sent out", () -> rows(sent) > 0);
        String shown = rowText(sent, 0);
        // 需求量 57.5 is the whole order, and 出库数 25.5 is only the 藏青 piece sent out.
        assertTrue(shown, shown.contains("张经理") && shown.contains("客户：宏达服饰") && shown.contains("全棉汗布")
                && shown.contains("需求量：57.5") && shown.contains("出库数：25.5"));
        tapRow(sent, 0);
        loaded(assign, "approverPopup");
        assign.findViewById(R.id.tvComfirm).performClick();
        pick(R.id.rv_menu, "王司机");
        // Once assigned, the order leaves the waiting list, so the wait is for zero rows.
        waitUntil("the order assigned", () -> rows(sent) == 0);

        assign.findViewById(R.id.ivSearch).performClick();
        Activity list = open(nextStarted(assign));
        RecyclerView rows = list.findViewById(R.id.rvList);
        waitUntil("the assigned orders", () -> rows(rows) > 0);
        shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("指派人：王司机") && shown.contains("客户：宏达服饰") && shown.contains("全棉汗布") && shown.contains("出库数：25.5"));
    }

    /**
     * A sale order shows in 客户出库 and 客户需求, and sending it out lowers the stock.
     */
    @Test
    public void saleOrderGoesOutOfStock() throws Exception {
        String product = warehouseAndProduct();
        directStorage();
        saleOrder(product);
        Activity orders = warehouseButton("客户出库");
        RecyclerView rows = orders.findViewById(R.id.rv_list);
        waitUntil("the orders", () -> rows(rows) > 0);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("宏达服饰") && shown.contains("全棉汗布") && shown.contains("57.5") && shown.contains("张经理"));

        Activity demands = warehouseButton("客户需求");
        RecyclerView waiting = demands.findViewById(R.id.rv_demand);
        waitUntil("the customer demands", () -> rows(waiting) > 0);
        shown = rowText(waiting, 0);
        assertTrue(shown, shown.contains("客户：宏达服饰") && shown.contains("全棉汗布") && shown.contains("需求量：57.5"));

        takeOut(demands);
        // After sending out the 25.5 piece, 55.5 - 25.5 = 30 米 is left in 1 piece.
        assertStockTotals("30", "总条数：1");
    }

    /** 出库: on a line of six pieces switched from 米 to 码, a label typed on the sixth piece counts in the line's total. */
    @Test
    public void labelTypedOnTheSixthPieceAfterAUnitSwitchCounts() throws Exception {
        String product = warehouseAndProduct();
        // Six 藏青 pieces of 1 to 6 米 are stored, 21 米 in all.
        directStorage(warehouseButton("直接入库"), "全棉汗布", "藏青", null, "1", "2", "3", "4", "5", "6");
        saleOrder(product);
        RecyclerView lines = outbound(warehouseButton("客户需求")).findViewById(R.id.rv_outbound);
        lines.getChildAt(0).findViewById(R.id.stock_item_add_stock_btn).performClick();
        View stock = popup();
        RecyclerView pieces = firstBatch(stock, R.id.ry_pop_stock_house_detail, R.id.ll_item_top, R.id.rv_item_value);
        // All six pieces of the first batch are picked in stored order, so lot position 5 is the 6
        // 米 piece.
        for (int i = 0; i < 6; i++) {
            pieces.getChildAt(i).findViewById(R.id.tvValue).performClick();
        }
        stock.findViewById(R.id.tv_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(lines);
        RecyclerView lots = lines.getChildAt(0).findViewById(R.id.delivery_delivered_list_view);
        // The unit is switched on the first lot only, and the expected total needs all six lots
        // counted in 码.
        lots.getChildAt(0).findViewById(R.id.tv_unit).performClick();
        pick(R.id.rv_menu, "码");
        layout(lines);
        ((TextView) lots.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.et_label)).setText("10");
        // 1 to 6 米 are 22.97 码; the sixth piece's 6.56 码 typed over as 10 makes 26.4.
        assertEquals("26.4", ((TextView) lines.getChildAt(0).findViewById(R.id.delivery_delivered_total)).getText().toString());
    }

    /** 出库: a piece picked after the line's first pick switches unit with the first piece. */
    @Test
    public void piecePickedAgainSwitchesUnitWithTheFirst() throws Exception {
        String product = warehouseAndProduct();
        directStorage();
        saleOrder(product);
        RecyclerView lines = outbound(warehouseButton("客户需求")).findViewById(R.id.rv_outbound);
        lines.getChildAt(0).findViewById(R.id.stock_item_add_stock_btn).performClick();
        // Two separate picks go onto the same line: first the 30 米 piece, then the 25.5 米 one.
        pickPiece(0);
        lines.getChildAt(0).findViewById(R.id.stock_item_add_stock_btn).performClick();
        pickPiece(1);
        layout(lines);
        RecyclerView lots = lines.getChildAt(0).findViewById(R.id.delivery_delivered_list_view);
        // The switch is made on lot 0, the piece picked first.
        lots.getChildAt(0).findViewById(R.id.tv_unit).performClick();
        pick(R.id.rv_menu, "码");
        layout(lines);
        // 30 and 25.5 米 are 60.69 码.
        assertEquals("60.7", ((TextView) lines.getChildAt(0).findViewById(R.id.delivery_delivered_total)).getText().toString());
    }

    /** 出库: a 条数 typed with a fraction on a picked piece counts its whole part. */
    @Test
    public void piecesTypedWithAFractionOnAnOutboundCountTheirWholePart() throws Exception {
        String product = warehouseAndProduct();
        directStorage();
        saleOrder(product);
        Activity outbound = outbound(warehouseButton("客户需求"));
        RecyclerView lines = outbound.findViewById(R.id.rv_outbound);
        lines.getChildAt(0).findViewById(R.id.stock_item_add_stock_btn).performClick();
        pickPiece(1);
        tapRow(lines, 0);
        layout(lines);
        // et_total of the first lot holds its piece count, and it must be enabled before the text
        // is typed.
        TextView pieces = ((RecyclerView) lines.getChildAt(0).findViewById(R.id.delivery_delivered_list_view)).getChildAt(0).findViewById(R.id.et_total);
        assertTrue(pieces.isEnabled());
        // 3.5 is typed, and once the looper idles the total reads 3, the whole part. This colon is
        // half-width, unlike the stock screen's.
        pieces.setText("3.5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总条数:3", text(outbound, R.id.tv_totalCount));
    }

    /** Opens 采购收货 for the 全棉汗布 demand from 采购进度's second page, once its product line shows. */
    private static Activity purchaseReceipt() throws Exception {
        Activity process = warehouseButton("采购进度");
        ViewPager pages = process.findViewById(R.id.vp_pager);
        // Page 1 of the pager is the fragment at index 1. Idling lets the page change run before
        // its list is read.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment boss = ((FragmentActivity) process).getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = boss.getView().findViewById(R.id.rvProcurement);
        // The two demands come from stockDemand, with 全棉汗布 120 at row 1.
        waitUntil("the demands", () -> rows(rows) == 2);
        assertTrue(rowText(rows, 0), rowText(rows, 0).contains("涤纶布") && rowText(rows, 0).contains("需求量：80"));
        String shown = rowText(rows, 1);
        assertTrue(shown, shown.contains("华达纺织") && shown.contains("全棉汗布") && shown.contains("需求量：120"));

        layout(rows);
        rows.getChildAt(1).findViewById(R.id.tv_receipt).performClick();
        Intent receive = nextStarted(process, PurchaseReceiptActivity.class);
        // The receipt screen is opened from the intent after parceled.
        Activity receipt = open(parceled(receive));
        RecyclerView lines = receipt.findViewById(R.id.rv_list);
        waitUntil("the demanded products", () -> rows(lines) > 0);
        shown = rowText(lines, 0);
        // The product line begins with product, colour and unit, which come from the demand.
        assertTrue(shown, shown.startsWith("全棉汗布|藏青|米|"));
        return receipt;
    }

    /**
     * A stock demand received through 采购收货 into 东仓 adds its codes to the stock.
     */
    @Test
    public void purchaseDemandIsReceivedIntoStock() throws Exception {
        stockDemand();
        // 东仓 and the approver are saved after stockDemand, because only the receipt needs them.
        house("东仓");
        approver();
        Activity receipt = purchaseReceipt();
        RecyclerView lines = receipt.findViewById(R.id.rv_list);
        // Units are read straight from the activity, and the unit picker is opened only once the
        // list is not empty.
        waitUntil("the units", () -> !((PurchaseReceiptActivity) receipt).getUnitList().isEmpty());
        lines.getChildAt(0).findViewById(R.id.layout_unit).performClick();
        pick(R.id.rv_menu, "米");
        // Two codes, 60 and 58.5, make 118.5 米 in 2 pieces, the stock checked at the end.
        addCodes(receipt, lines.getChildAt(0).findViewById(R.id.iv_add), "60", "58.5");
        receipt.findViewById(R.id.ll_que_provide).performClick();
        pick(R.id.rv_menu, "东仓");
        receipt.findViewById(R.id.tv_comfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the confirm dialog, a menu asks for the approver, and picking 李会计 lets the save
        // finish.
        pick(R.id.rv_menu, "李会计");
        waitUntil("the receipt saved", receipt::isFinishing);
        assertStockTotals("118.5", "总条数：2");
    }

    /** 采购收货: a settlement number typed after adding codes stays when a code is then corrected. */
    @Test
    public void settlementTypedAfterAddingCodesStaysWhenACodeIsCorrected() throws Exception {
        stockDemand();
        Activity receipt = purchaseReceipt();
        RecyclerView lines = receipt.findViewById(R.id.rv_list);
        addCodes(receipt, lines.getChildAt(0).findViewById(R.id.iv_add), "60", "58.5");
        layout(lines);
        TextView settlement = lines.getChildAt(0).findViewById(R.id.et_pay_roll);
        // The settlement field starts at 60 + 58.5 = 118.5.
        assertEquals("118.5", settlement.getText().toString());
        settlement.setText("110");
        lines.getChildAt(0).findViewById(R.id.layout_hide).performClick();
        RecyclerView codes = lines.getChildAt(0).findViewById(R.id.rv_edit);
        layout(codes);
        // The second code row, 58.5, is changed to 58. That would make the sum 118, but the typed
        // 110 must stay.
        addCodes(receipt, codes.getChildAt(1), "58");
        layout(lines);
        assertEquals("110", ((TextView) lines.getChildAt(0).findViewById(R.id.et_pay_roll)).getText().toString());
    }

    /**
     * A factory return of a stored piece shows in the return list and takes the piece out of
     * stock.
     */
    @Test
    public void factoryReturnTakesStoredPiecesBack() throws Exception {
        warehouseAndProduct();
        directStorage();
        approver();
        Activity refund = warehouseButton("工厂退货");
        // The supplier 华达纺织 is found by typing 华达.
        suggest(refund.findViewById(R.id.tv_factory), "华达");
        RecyclerView lines = refund.findViewById(R.id.rv_list);
        layout(lines);
        lines.getChildAt(0).findViewById(R.id.text_product_name).performClick();
        RecyclerView products = popup().findViewById(R.id.recyclerview);
        waitUntil("the products", () -> rows(products) > 0);
        // The first product in the popup is 全棉汗布, the only product saved here.
        tapRow(products, 0);
        layout(lines);
        lines.getChildAt(0).findViewById(R.id.text_color).performClick();
        RecyclerView colors = popup().findViewById(R.id.rv_colors);
        waitUntil("the colours", () -> rows(colors) > 0);
        tapOption(colors, "藏青");
        layout(lines);
        lines.getChildAt(0).findViewById(R.id.img_add).performClick();
        // pickPiece(1) takes the 25.5 米 piece back to the factory.
        pickPiece(1);
        // The lines' price × settlement number is summed to the cent: 25.5 米 at 10.25 is 261.38, owed in full;
        // a trim of 1.38 is written off what is owed.
        layout(lines);
        ((TextView) lines.getChildAt(0).findViewById(R.id.edit_price_input)).setText("10.25");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("261.38|261.38", text(refund, R.id.tv_total_price) + "|" + text(refund, R.id.tv_arrear));
        type(refund, R.id.et_trim, "1.38");
        assertEquals("261.38|260.00", text(refund, R.id.tv_total_price) + "|" + text(refund, R.id.tv_arrear));
        refund.findViewById(R.id.tv_comfirm).performClick();
        // Confirming asks for an approver through a menu, and 李会计 is picked.
        pick(R.id.rv_menu, "李会计");
        waitUntil("the return saved", refund::isFinishing);

        refund.findViewById(R.id.iv_search).performClick();
        Activity list = open(nextStarted(refund));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the returns", () -> rows(rows) > 0);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("张经理") && shown.contains("华达纺织") && shown.contains("全棉汗布") && shown.contains("总出库量：25.5"));
        // 30 米 in 1 piece is left after the 25.5 piece went back.
        assertStockTotals("30", "总条数：1");
    }

    /**
     * 库存查询: when a colour's pieces cannot be fetched (the server stopped answering) while the phone is online, the
     * failure is reported instead of the request being sent again and again.
     */
    @Test
    public void piecesThatCannotBeFetchedAreReportedNotRequestedAgainAndAgain() throws Exception {
        warehouseAndProduct();
        directStorage();
        directStorage(warehouseButton("直接入库"), "全棉汗布", "白色", null, "20", "18");
        firstProduct(warehouseButton("库存查询"));
        View popup = popup();
        RecyclerView colours = popup.findViewById(R.id.rvColors);
        RecyclerView details = popup.findViewById(R.id.rvDetails);
        // Both colours are listed and the first colour's pieces have loaded before the server
        // stops, so only the second colour's request meets the stopped server.
        waitUntil("the first colour's pieces", () -> rows(colours) == 2 && details.getAdapter() != null);
        server.stop();
        ShadowToast.reset();
        // Tapping colour 1 sends its pieces request, and the toast must carry the network-failure
        // text.
        tapRow(colours, 1);
        waitUntil("the failure reported", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 库存调拨's stock picker: picking another colour and going back to the first before the other's pieces arrive
     * keeps showing the first colour's pieces.
     */
    @Test
    public void piecesOfAColourLeftBeforeTheyArriveDoNotReplaceTheColourPicked() throws Exception {
        warehouseAndProduct();
        directStorage();
        directStorage(warehouseButton("直接入库"), "全棉汗布", "白色", null, "20", "18");
        house("西仓");
        RecyclerView found = transferPicker("东仓", "西仓")[1].findViewById(R.id.rv_list);
        tapRow(found, 0);
        View popup = popup();
        RecyclerView colours = popup.findViewById(R.id.rv_stock);
        RecyclerView values = popup.findViewById(R.id.rv_value);
        waitUntil("the first colour's pieces", () -> rows(colours) == 2 && rows(values) > 0);
        // The colour entities are read from the adapter's data, so the test can tell which colour
        // comes first whatever order the server returns.
        HouseColorListEntity first = (HouseColorListEntity) data(colours).get(0);
        HouseColorListEntity other = (HouseColorListEntity) data(colours).get(1);
        tapRow(colours, 1);
        // Going back to colour 0 right after colour 1 leaves colour 1's request still pending.
        tapRow(colours, 0);
        // The wait is for colour 1's pieces to reach its entity. Only after that could a late
        // answer have replaced the list shown.
        waitUntil("the other colour's pieces", () -> other.getValList() != null && !other.getValList().isEmpty());
        String shown = rowText(values, 0);
        // 藏青 is 30 + 25.5 = 55.5 米 in 2 pieces, and 白色 is 20 + 18 = 38 米 in 2 pieces.
        assertTrue(shown, shown.contains("藏青".equals(first.getColorName()) ? "2条/55.5米" : "2条/38米"));
    }

    /** 直接入库's 加工 tab: a base cloth whose product is picked but not its colour is not stored. */
    @Test
    public void processingStorageAsksForTheColourOfABaseClothWhoseProductWasPicked() throws Exception {
        warehouseAndProduct();
        DirectStorageActivity storage = warehouseButton("直接入库");
        ((ViewPager) storage.findViewById(R.id.vp_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View form = storage.getSupportFragmentManager().getFragments().get(1).getView();
        suggest(form.findViewById(R.id.etFactoryName), "华达");
        RecyclerView rows = form.findViewById(R.id.rvProduct);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.product_tv).performClick();
        pickProduct(storage, "全棉汗布");
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.color_tv).performClick();
        RecyclerView colors = popup().findViewById(R.id.rv_colors);
        waitUntil("the colours", () -> rows(colors) > 0);
        tapOption(colors, "藏青");
        layout(rows);
        // The line gets one code of 30.
        addCodes(storage, rows.getChildAt(0).findViewById(R.id.code_add_iv), "30");
        layout(rows);
        // add_iv adds a base cloth under the line. Its tv_code then picks the product, and no
        // colour is ever set for it.
        rows.getChildAt(0).findViewById(R.id.add_iv).performClick();
        layout(rows);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.cloth_rv)).getChildAt(0).findViewById(R.id.tv_code).performClick();
        pickProduct(storage, "全棉汗布");
        tap(form.findViewById(R.id.llSelectHouse));
        pick(R.id.rv_menu, "东仓");
        // The confirm dialog's tv_confirm is tapped, and the check of the form then shows its
        // toast.
        form.findViewById(R.id.tvComfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the storage checked", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择第1条品名的第1条底布颜色", ShadowToast.getTextOfLatestToast());
    }
}
