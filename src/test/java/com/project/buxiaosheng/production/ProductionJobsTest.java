/*
 * Robolectric tests that walk the production screens reached from the 仓库 module, typing input and
 * tapping rows, popups and dialogs, then asserting what lists and detail screens show. Tests build
 * on shared flows: stockPlanStep builds a merged stock plan up to its step screen, newStockPlan
 * finishes it, assignedInstruction assigns its step to make an instruction, and pricedReceipt and
 * receivedInstruction receive part of that instruction. A screen started for a result gets it back
 * only by hand, through receiveResult on its caller, innermost screen first. The static fields
 * material, house, planList and planForm carry ids and screens from these builders to their
 * callers, so a builder must run before its field is read.
 */
package com.project.buxiaosheng.production;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.AddQualityInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.CodeInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.SelectCodeQualityActivity;
import com.project.buxiaosheng.View.activity.weaving.AddReverseMaterialActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectCodeWeavingActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleMaterialsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each production job from sign-in, home, 仓库 and its button, on typed input. */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest extends AppTestSupport {

    @Test
    public void mergedStockPlanShowsItsProductsStepAndInputMaterialInTheListAndDetail() throws Exception {
        // A stock plan of 300 in 大红 and 300 in 藏青 merged into one group; its list row is read
        // first.
        Activity plans = newStockPlan();
        String shown = rowText(plans.findViewById(R.id.rv_list), 0);
        // One product, two colours and 300 + 300 = 600 in total, with the plan not yet finished.
        assertTrue(shown, shown.contains("备货生产") && shown.contains("天丝提花布") && shown.contains("品种：1\t颜色：2\t数量：600") && shown.contains("未完成"));
        Activity detail = planDetail(plans);
        assertEquals("备货生产", text(detail, R.id.tv_type));
        String step = rowText(detail.findViewById(R.id.rv_procedure_list), 0);
        // The step row reads 600 planned, 0 done and 600 left; after a 450 receipt the same
        // figures read 600|450|150.
        assertTrue(step, step.contains("织造") && step.contains("华美织造") && step.contains("|600|0|600|"));
        String material = rowText(detail.findViewById(R.id.rv_materials_list), 0);
        // The 1200 of input material in 本白 entered for the step in newStockPlan.
        assertTrue(material, material.contains("涤棉府绸/本白") && material.contains("1200"));
        String group = rowText(detail.findViewById(R.id.rv_group_product), 0);
        // The group card counts one product, two colours and 600, and lists both colours.
        assertTrue(group, group.contains("品名：1 颜色：2 数量：600") && group.contains("大红") && group.contains("藏青"));
    }

    @Test
    public void aStepWhoseProductIsPickedAgainAsksForItsColourAgain() throws Exception {
        // A plan with only 大红, left on its step screen with the step's product and 大红 already
        // picked.
        Activity process = stockPlanStep("大红");
        // another product for the step: 大红 was 天丝提花布's colour
        RecyclerView steps = process.findViewById(R.id.rv_process);
        // Picking a different product for the step must clear the colour chosen for the first one.
        rowView(steps, 0).findViewById(R.id.tv_product).performClick();
        row(popup().findViewById(R.id.recyclerview), "涤棉府绸").performClick();
        submitStep(process);
        // Submitting while that colour is missing is refused with this toast naming step 1.
        assertEquals("请选择工序1的产出产品颜色", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsDeletedFromAMergedGroupStayDeletedAndItsCardCountsWhatIsLeft() throws Exception {
        // The product and its five colours used for both groups below.
        product("全棉帆布", "米", 0, new String[0], "米白", "浅灰", "卡其", "墨绿", "藏蓝");
        Activity plans = warehouseButton("生产计划");
        plans.findViewById(R.id.iv_add_production).performClick();
        popup().findViewById(R.id.stock_plan_button).performClick();
        Activity form = open(nextStarted(plans));
        // The first group holds a single row: 米白, 50.
        addToPlan(form, "全棉帆布", "米白", "50");
        merge(form, 1);
        String[] colours = {"浅灰", "卡其", "墨绿", "藏蓝"};
        for (int i = 0; i < colours.length; i++) {
            // Colour i gets 100 × (i + 1): 浅灰 100, 卡其 200, 墨绿 300, 藏蓝 400; all four are then
            // merged into the second group.
            addToPlan(form, "全棉帆布", colours[i], String.valueOf(100 * (i + 1)));
        }
        merge(form, colours.length);
        RecyclerView groups = form.findViewById(R.id.rvMergeList);
        // the second group shows its first three rows: each deleted, its 藏蓝 is left
        for (int i = 0; i < 3; i++) {
            // Row 0 is deleted three times; each delete moves the next row up, so 浅灰, 卡其 and 墨绿 go
            // in that order.
            rowView(rowView(groups, 1).findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_delete).performClick();
        }
        // the first group's only row deleted takes that group away
        rowView(rowView(groups, 0).findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_delete).performClick();
        // With the emptied first group gone, the second group is the only card and sits at
        // position 0.
        assertEquals(1, rows(groups));
        View card = rowView(groups, 0);
        RecyclerView left = card.findViewById(R.id.recyclerView);
        assertEquals(1, rows(left));
        assertTrue(rowText(left, 0), rowText(left, 0).contains("全棉帆布|藏蓝|400"));
        // The card's total counts only what is left: one product, one colour, 400.
        assertEquals("(合计：品名：1  颜色：1  数量：400)", ((TextView) card.findViewById(R.id.txt_pcolor)).getText().toString());
    }

    @Test
    public void assignFromThePlanStepMakesAnInstructionOfThatStep() throws Exception {
        // An instruction assigned from the plan's 织造 step; the list it opens is read here.
        Activity list = assignedInstruction();
        String shown = rowText(list.findViewById(R.id.rvList), 0);
        assertTrue(shown, shown.contains("华美织造") && shown.contains("织造") && shown.contains("天丝提花布") && shown.contains("600")
                && shown.contains("王跟单") && shown.contains("未完成"));
        // Tapping the row opens the instruction's detail screen.
        rowView(list.findViewById(R.id.rvList), 0).performClick();
        Activity instruction = open(nextStarted(list));
        waitUntil("the instruction", () -> "华美织造".equals(text(instruction, R.id.tv_factory_name)));
        assertEquals("织造", text(instruction, R.id.tv_procedure_name));
        assertEquals("王跟单", text(instruction, R.id.tv_assign));
        assertEquals("备货生产", text(instruction, R.id.tv_order_type));
        String product = rowText(instruction.findViewById(R.id.rv_list), 0);
        // The line shows the output in 大红 at 600 米, fed after production, with the input material
        // in 本白 at 1200.
        assertTrue(product, product.contains("天丝提花布") && product.contains("大红") && product.contains("600(米)") && product.contains("产后投料")
                && product.contains("投产物料1|涤棉府绸(米)|本白|1200|"));
    }

    @Test
    public void productionTypeTappedOffOnTheInstructionFilterShowsEveryInstructionAgain() throws Exception {
        Activity list = assignedInstruction();
        RecyclerView rows = list.findViewById(R.id.rvList);
        rowText(rows, 0);
        // The instruction is a 备货生产 one, so filtering by 订单生产 leaves no rows.
        filterByProductionType(list, "订单生产");
        waitUntil("only order production", () -> rows(rows) == 0);
        // Tapping the same type again turns it off, and the list must show its one instruction
        // again.
        filterByProductionType(list, "订单生产");
        waitUntil("every instruction again", () -> rows(rows) == 1);
    }

    /** Taps that production type on the instruction filter and confirms it. */
    private static void filterByProductionType(Activity list, String type) throws Exception {
        list.findViewById(R.id.iv_search).performClick();
        // The filter is started for a result, so its intent comes from the for-result queue and is
        // kept for receiveResult.
        Intent filtering = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity filter = open(filtering);
        row(filter.findViewById(R.id.rv_production_type), type).performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(list).receiveResult(filtering, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void purchaseOfAPlanMaterialShowsInThePurchaseList() throws Exception {
        Activity plans = newStockPlan();
        // A purchasing member in a 采购部 department and role, so the member menu below has that name
        // to pick.
        member("李采购", "13700000002", department("采购部"), role("采购部", "143"));
        Activity detail = planDetail(plans);
        rowText(detail.findViewById(R.id.rv_materials_list), 0);
        // The material row's assign button opens a menu whose 采购物料 entry starts the purchase form.
        rowView(detail.findViewById(R.id.rv_materials_list), 0).findViewById(R.id.tvAssign).performClick();
        pick(R.id.rv_items, "采购物料");
        Activity purchase = open(nextStarted(detail));
        // The purchase form has loaded once it shows the material with its colour.
        waitUntil("the material", () -> "涤棉府绸/本白".equals(text(purchase, R.id.tv_product)));
        purchase.findViewById(R.id.tv_factory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        purchase.findViewById(R.id.tv_member).performClick();
        pick(R.id.rv_menu, "李采购");
        purchase.findViewById(R.id.tv_submit).performClick();
        // The purchase is saved when the form finishes; the 采购单 list is then opened fresh from 仓库.
        waitUntil("the purchase saved", purchase::isFinishing);

        Activity list = warehouseButton("采购单");
        String shown = rowText(list.findViewById(R.id.rv_list), 0);
        assertTrue(shown, shown.contains("华美织造") && shown.contains("李采购") && shown.contains("涤棉府绸"));
    }

    @Test
    public void feedingAPlanMaterialNowOffersItsStockAndLetsAPieceTakenOffGo() throws Exception {
        Activity plans = newStockPlan();
        Activity detail = planDetail(plans);
        // The factory list nested in the first step row holds the assign button for that factory.
        RecyclerView factories = rowView(detail.findViewById(R.id.rv_procedure_list), 0).findViewById(R.id.recycler_factory);
        rowView(factories, 0).findViewById(R.id.txt_assign).performClick();
        Activity order = open(nextStarted(detail));
        // The assignment screen has loaded once it shows the step's factory.
        waitUntil("the step", () -> "华美织造".equals(text(order, R.id.tv_factory)));
        RecyclerView inputs = rowView(order.findViewById(R.id.rv_product), 0).findViewById(R.id.recyclerView);
        // The first input material's house button starts the add-material screen for a result.
        rowView(inputs, 0).findViewById(R.id.textHouseConfig).performClick();
        Activity add = open(shadowOf(order).getNextStartedActivityForResult().intent);
        // none of the material in stock yet: its picker opens empty
        tap(add.findViewById(R.id.iv_query));
        Activity none = open(nextStarted(add, SelectCodeWeavingActivity.class));
        assertEquals(0, rows(none.findViewById(R.id.rv_list)));

        // Stocks the input material into a new 东仓 in batch B07; picking that batch's row below
        // brings in two pieces.
        stockIn(supplier("华达纺织", 0, null, null, "0"), house("东仓"), "0", stockLine(material, "本白", "B07", "", false, "300", "200"));
        tap(add.findViewById(R.id.iv_query));
        Intent picking = nextStarted(add, SelectCodeWeavingActivity.class);
        Activity codes = open(picking);
        rowText(codes.findViewById(R.id.rv_list), 0);
        // Ticking the row and committing gives the picked pieces as the picker's result, which the
        // add screen gets only through the receiveResult below.
        rowView(codes.findViewById(R.id.rv_list), 0).findViewById(R.id.btn_ok).performClick();
        tap(codes.findViewById(R.id.tv_commit));
        shadowOf(add).receiveResult(picking, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        RecyclerView pieces = add.findViewById(R.id.rv_list);
        // Two pieces from one pick, as stocked above.
        assertEquals(2, rows(pieces));
        // One piece is taken off the add screen's list before the picker is opened again.
        rowView(pieces, 0).findViewById(R.id.delete_tv).performClick();
        // the picker ticks only the piece still taken
        tap(add.findViewById(R.id.iv_query));
        picking = nextStarted(add, SelectCodeWeavingActivity.class);
        Activity again = open(picking);
        rowText(again.findViewById(R.id.rv_list), 0);
        // Committing without ticking anything: the picker comes back with only the piece still
        // taken, leaving one row.
        tap(again.findViewById(R.id.tv_commit));
        shadowOf(add).receiveResult(picking, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(1, rows(pieces));
    }

    /** The input material's answer (products) and the warehouse 东仓's id (receivedInstruction). */
    private static String material, house;

    /**
     * The factory 华美织造 (加工商), the output 天丝提花布 (大红, 藏青, 总码: received as a quantity in
     * rolls) and the input material 涤棉府绸 (本白, piece-managed), both in 米.
     */
    private static void products() throws Exception {
        supplier("华美织造", 2, null, null, "0");
        product("天丝提花布", "米", 0, new String[0], "大红", "藏青");
        // The input material's answer is kept in material for the stock-ins of later tests.
        material = product("涤棉府绸", "米", 1, new String[0], "本白");
    }

    /**
     * Set by stockPlanStep, which answers only the step screen, so newStockPlan can still reach
     * the plan list and form.
     */
    private static Activity planList, planForm;

    /**
     * 生产计划's new stock plan form: 300 天丝提花布 of each colour merged into one group, whose step 织造
     * makes 天丝提花布 大红; answers the step screen.
     */
    private static Activity stockPlanStep(String... colours) throws Exception {
        // Products and the factory come first so the pickers below have rows.
        products();
        planList = warehouseButton("生产计划");
        planList.findViewById(R.id.iv_add_production).performClick();
        popup().findViewById(R.id.stock_plan_button).performClick();
        // The form is kept in planForm as well as used here.
        Activity form = planForm = open(nextStarted(planList));
        // The begin and end dates each take whatever the date picker shows when opened.
        form.findViewById(R.id.tvBeginPlan).performClick();
        confirmDate();
        form.findViewById(R.id.tvEndPlan).performClick();
        confirmDate();
        // The demand text 密度均匀 is what planDetail waits for on the detail screen.
        type(form, R.id.etProductionDemand, "密度均匀");
        for (String colour : colours) {
            addToPlan(form, "天丝提花布", colour, "300");
        }
        // Every colour added is merged into one group, so the group holds as many rows as colours
        // were given.
        merge(form, colours.length);

        // The first group's plan button starts the step screen for a result; that result reaches
        // the form only in newStockPlan.
        rowView(form.findViewById(R.id.rvMergeList), 0).findViewById(R.id.iv_plan).performClick();
        Activity process = open(shadowOf(form).getNextStartedActivityForResult().intent);
        RecyclerView steps = process.findViewById(R.id.rv_process);
        rowView(steps, 0).findViewById(R.id.tv_procedure).performClick();
        View procedures = popup();
        ((TextView) procedures.findViewById(R.id.ppf_category_name)).setText("织造");
        // The step name typed into the category search is submitted, and the first match tapped.
        procedures.findViewById(R.id.ppf_category_submit).performClick();
        tapFirst(procedures.findViewById(R.id.ppf_category_recycler));
        rowView(steps, 0).findViewById(R.id.tv_product).performClick();
        // A colour can be chosen only after the product; 大红 is set here whatever colours the plan
        // has.
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        rowView(steps, 0).findViewById(R.id.tv_color).performClick();
        row(popup().findViewById(R.id.rv_colors), "大红").performClick();
        // The step screen is returned open and not yet submitted.
        return process;
    }

    /** Adds that many of the product in that colour to the plan form's products not merged yet. */
    private static void addToPlan(Activity form, String name, String colour, String number) throws InterruptedException {
        // The add button opens a product popup whose product and colour fields each open a further
        // popup; the outer popup's view is kept so its fields stay reachable.
        tap(form.findViewById(R.id.ivAddProduction));
        View product = popup();
        product.findViewById(R.id.tvProductName).performClick();
        row(popup().findViewById(R.id.recyclerview), name).performClick();
        product.findViewById(R.id.tvColor).performClick();
        row(popup().findViewById(R.id.rv_colors), colour).performClick();
        ((TextView) product.findViewById(R.id.etNumber)).setText(number);
        // The quantity is set straight on the field before confirming.
        product.findViewById(R.id.tvConfirm).performClick();
    }

    /** Merges the first products not merged yet, that many, into one group of the plan form. */
    private static void merge(Activity form, int count) {
        // Ticks rows 0 to count − 1 of the merge popup, so which products merge depends on their
        // order there; e.g. count 4 after one earlier merge takes the four rows added since.
        tap(form.findViewById(R.id.ivCreateOrderNo));
        View merge = popup();
        for (int i = 0; i < count; i++) {
            ((CompoundButton) rowView(merge.findViewById(R.id.recycleview), i).findViewById(R.id.checkBox_checkBox)).setChecked(true);
        }
        merge.findViewById(R.id.tv_confirm).performClick();
    }

    /** Gives the first step 华美织造 at a ratio of 3 and submits the step screen. */
    private static void submitStep(Activity process) throws InterruptedException {
        // The first factory row nested in the first step row.
        View factory = rowView(rowView(process.findViewById(R.id.rv_process), 0).findViewById(R.id.rv_factory), 0);
        factory.findViewById(R.id.ll_select_factory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        ((TextView) factory.findViewById(R.id.et_ratio)).setText("3");
        // The ratio goes in as the text 3 before submitting; on success the step screen starts a
        // material list for a result, as newStockPlan expects, and with input missing it shows a
        // toast instead, as the colour test checks.
        process.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * 生产计划's new stock plan: 300 天丝提花布 大红 and 300 藏青 merged into one group, whose step 织造 at
     * 华美织造 makes 天丝提花布 大红 from 1200 涤棉府绸 本白; answers the plan list.
     */
    private static Activity newStockPlan() throws Exception {
        // Two colours of 300 each give the plan's 600 total.
        Activity process = stockPlanStep("大红", "藏青");
        // The list and form come from the static fields stockPlanStep has just set.
        Activity plans = planList, form = planForm;
        // The step screen's own intent is what the form receives its result for at the end.
        Intent processIntent = process.getIntent();
        submitStep(process);

        Intent listIntent = shadowOf(process).getNextStartedActivityForResult().intent;
        Activity materials = open(listIntent);
        // The first row's planning button starts the material plan screen for a result.
        rowView(materials.findViewById(R.id.rv_list), 0).findViewById(R.id.item_tv_planning).performClick();
        Intent planIntent = shadowOf(materials).getNextStartedActivityForResult().intent;
        Activity plan = open(planIntent);
        // tv_add adds a material row nested in the first plan row; that new row is filled next.
        rowView(plan.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_add).performClick();
        View material = rowView(rowView(plan.findViewById(R.id.rv_list), 0).findViewById(R.id.item_rv_material), 0);
        material.findViewById(R.id.tv_select_product_name).performClick();
        row(popup().findViewById(R.id.recyclerview), "涤棉府绸").performClick();
        material.findViewById(R.id.tv_color).performClick();
        tapFirst(popup().findViewById(R.id.rv_colors));
        ((TextView) material.findViewById(R.id.et_planned)).setText("1200");
        // The 1200 entry is confirmed, then results go back innermost first: plan screen to
        // material list, list to step screen, step screen to form; the main looper is idled so
        // work the screens post runs before the next tap.
        plan.findViewById(R.id.tv_comfirm).performClick();
        shadowOf(materials).receiveResult(planIntent, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        materials.findViewById(R.id.tv_confirm).performClick();
        shadowOf(process).receiveResult(listIntent, shadowOf(materials).getResultCode(), shadowOf(materials).getResultIntent());
        shadowOf(form).receiveResult(processIntent, shadowOf(process).getResultCode(), shadowOf(process).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the form saves the plan, and the form finishing is the sign.
        form.findViewById(R.id.tvComfirm).performClick();
        waitUntil("the plan saved", form::isFinishing);
        // The plan list is answered rather than the finished form, so callers can open the new
        // plan.
        return plans;
    }

    /** Taps the first plan of the list and waits for its detail. */
    private static Activity planDetail(Activity plans) throws Exception {
        // The first row is read before it is tapped; the detail counts as loaded once it shows the
        // demand typed in stockPlanStep.
        rowText(plans.findViewById(R.id.rv_list), 0);
        rowView(plans.findViewById(R.id.rv_list), 0).performClick();
        Activity detail = open(nextStarted(plans));
        waitUntil("the plan", () -> "密度均匀".equals(text(detail, R.id.tv_demand)));
        return detail;
    }

    @Test
    public void newProgressScheduleShowsItsCountsDateAndBatch() throws Exception {
        products();
        Activity schedules = warehouseButton("排产");
        schedules.findViewById(R.id.iv_add).performClick();
        pick(R.id.rv_items, "新建生产进度表");
        Intent add = shadowOf(schedules).getNextStartedActivityForResult().intent;
        Activity form = open(add);
        type(form, R.id.et_order_no, "PC001");
        // A factory, the output product and 大红 are picked; the colour row is returned to take its
        // counts.
        View colour = scheduleColour(form);
        ((TextView) colour.findViewById(R.id.et_plan_input_count)).setText("500");
        ((TextView) rowView(colour.findViewById(R.id.recl_batch), 0).findViewById(R.id.tv_num)).setText("B01");
        // A planned input of 500 and batch B01 on the first batch row are submitted.
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil("the schedule saved", form::isFinishing);

        // Only the result code goes back, with null data.
        shadowOf(schedules).receiveResult(add, shadowOf(form).getResultCode(), null);
        RecyclerView rows = schedules.findViewById(R.id.rv_list);
        String shown = rowText(rows, 0);
        // The row's date is today's, from LocalDate.now() on the same clock the app reads.
        assertTrue(shown, shown.contains("PC001") && shown.contains("华美织造") && shown.contains("天丝提花布") && shown.contains(LocalDate.now().toString()));
        View schedule = rowView(rows, 0);
        // Each texts call ends every text with "|", so one product, one colour and 500 give
        // "1|1|500|".
        assertEquals("1|1|500|", texts(schedule.findViewById(R.id.total_pro)) + texts(schedule.findViewById(R.id.total_color)) + texts(schedule.findViewById(R.id.count)));
        schedule.performClick();
        Activity detail = open(nextStarted(schedules));
        waitUntil("the schedule", () -> "华美织造".equals(text(detail, R.id.tv_factory_name)));
        assertEquals("天丝提花布", text(detail, R.id.tv_productName));
        assertEquals("大红", text(detail, R.id.tv_color_name));
        assertEquals("500", text(detail, R.id.tv_plan_num));
        assertEquals("B01", text(detail, R.id.tv_batchName));
    }

    /** On 新建生产进度表, picks the first factory and 天丝提花布 in 大红, and gives that colour's row. */
    private static View scheduleColour(Activity form) throws Exception {
        form.findViewById(R.id.tv_factory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        RecyclerView products = form.findViewById(R.id.rv_list);
        rowView(products, 0).findViewById(R.id.tv_Name).performClick();
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        rowView(rowView(products, 0).findViewById(R.id.recycle_color), 0).findViewById(R.id.tv_name).performClick();
        // The colour popup is multi-select: 大红's checkbox is ticked, then the popup confirmed.
        row(popup().findViewById(R.id.recyclerView), "大红").findViewById(R.id.cb_select).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        // The colour row is looked up again after confirming rather than kept from before.
        View colour = rowView(rowView(products, 0).findViewById(R.id.recycle_color), 0);
        return colour;
    }

    @Test
    public void progressTrackingOfABatchKeepsTheMaterialPickedOnAnEarlierRow() throws Exception {
        products();
        Activity schedules = warehouseButton("排产");
        schedules.findViewById(R.id.iv_add).performClick();
        pick(R.id.rv_items, "新建生产进度表");
        Activity form = open(shadowOf(schedules).getNextStartedActivityForResult().intent);
        View colour = scheduleColour(form);
        // The first batch row's process button starts progress tracking for a result.
        rowView(colour.findViewById(R.id.recl_batch), 0).findViewById(R.id.tv_process).performClick();
        Activity track = open(shadowOf(form).getNextStartedActivityForResult().intent);
        // Two tracking rows are added before the first one is filled.
        tap(track.findViewById(R.id.iv_add_item));
        tap(track.findViewById(R.id.iv_add_item));
        RecyclerView materials = track.findViewById(R.id.rvList);
        // The first row's product field opens a popup with product, colour and quantity fields,
        // filled as in addToPlan.
        rowView(materials, 0).findViewById(R.id.tv_product_name).performClick();
        View material = popup();
        material.findViewById(R.id.tvProductName).performClick();
        row(popup().findViewById(R.id.recyclerview), "涤棉府绸").performClick();
        material.findViewById(R.id.tvColor).performClick();
        row(popup().findViewById(R.id.rv_colors), "本白").performClick();
        ((TextView) material.findViewById(R.id.etNumber)).setText("1200");
        // The quantity 1200 is confirmed for that first row.
        material.findViewById(R.id.tvConfirm).performClick();
        // Filling the first row must neither add nor drop a row, and that row keeps its material
        // and 本白.
        assertEquals(2, rows(materials));
        String first = rowText(materials, 0);
        assertTrue(first, first.contains("涤棉府绸") && first.contains("本白"));
    }

    @Test
    public void newProductionIndicationShowsItsAssigneeMakerAndDate() throws Exception {
        products();
        // A member for the assign menu, in a 生产部 department and role.
        member("王跟单", "13700000001", department("生产部"), role("生产部", "143"));
        Activity schedules = warehouseButton("排产");
        schedules.findViewById(R.id.iv_add).performClick();
        pick(R.id.rv_items, "新建生产指示单");
        Intent add = shadowOf(schedules).getNextStartedActivityForResult().intent;
        Activity form = open(add);
        type(form, R.id.et_order_no, "ZS001");
        form.findViewById(R.id.tv_factory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        // The assign field opens a member menu, from which the new member is picked.
        form.findViewById(R.id.tv_assign).performClick();
        pick(R.id.rv_menu, "王跟单");
        RecyclerView products = form.findViewById(R.id.rv_list);
        rowView(products, 0).findViewById(R.id.tv_search_product).performClick();
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        // The colour field of the first colour row, nested under the first product, opens a
        // multi-select colour popup.
        rowView(rowView(products, 0).findViewById(R.id.rv_color), 0).findViewById(R.id.tv_product_color).performClick();
        row(popup().findViewById(R.id.recyclerView), "藏青").findViewById(R.id.cb_select).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        form.findViewById(R.id.btn_save).performClick();
        waitUntil("the indication saved", form::isFinishing);

        // Only the result code goes back; the list then shows the new indication.
        shadowOf(schedules).receiveResult(add, shadowOf(form).getResultCode(), null);
        RecyclerView rows = schedules.findViewById(R.id.rv_list);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("ZS001") && shown.contains("华美织造") && shown.contains("天丝提花布"));
        rowView(rows, 0).performClick();
        Activity detail = open(nextStarted(schedules));
        waitUntil("the indication", () -> "ZS001".equals(text(detail, R.id.tv_order_name)));
        assertEquals("华美织造", text(detail, R.id.tv_factory_name));
        assertEquals("王跟单", text(detail, R.id.tv_to_people));
        // The created date is today's, after the 创建时间： label.
        assertEquals("创建时间：" + LocalDate.now(), text(detail, R.id.tv_time));
        assertEquals("制单人：张经理", text(detail, R.id.tv_create_name));
    }

    @Test
    public void newProductionPlanningShowsItsColoursStepsAndInputs() throws Exception {
        products();
        Activity plannings = warehouseButton("生产规划");
        plannings.findViewById(R.id.tvNewPlanning).performClick();
        Activity form = open(nextStarted(plannings));
        type(form, R.id.et_planning_name, "春季全棉");
        form.findViewById(R.id.tv_select_product).performClick();
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        form.findViewById(R.id.tv_select_color).performClick();
        View colours = popup();
        RecyclerView colourRows = colours.findViewById(R.id.rv_multi_colors);
        // Select-all is ticked only once the colour list has rows, so every colour of the product
        // is included.
        waitUntil("the colours", () -> colourRows.getAdapter().getItemCount() > 0);
        ((CompoundButton) colours.findViewById(R.id.cb_select_all)).setChecked(true);
        colours.findViewById(R.id.tv_confirm).performClick();

        RecyclerView steps = form.findViewById(R.id.rv_list);
        // The step's name, product and colour fields each open their own popup, filled in that
        // order.
        rowView(steps, 0).findViewById(R.id.iv_addProcedureName).performClick();
        View procedures = popup();
        ((TextView) procedures.findViewById(R.id.ppf_category_name)).setText("织造");
        procedures.findViewById(R.id.ppf_category_submit).performClick();
        tapFirst(procedures.findViewById(R.id.ppf_category_recycler));
        rowView(steps, 0).findViewById(R.id.iv_addProductName).performClick();
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        rowView(steps, 0).findViewById(R.id.iv_addProductColor).performClick();
        row(popup().findViewById(R.id.rv_colors), "大红").performClick();
        // The factory row nested in the first step row; its loss is set to 3.
        View factory = rowView(rowView(steps, 0).findViewById(R.id.recycleView), 0);
        factory.findViewById(R.id.iv_addproductFactory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        ((TextView) factory.findViewById(R.id.et_loss)).setText("3");
        // Next opens the planning's materials screen.
        form.findViewById(R.id.btn_next).performClick();

        Activity materials = open(nextStarted(form));
        rowView(materials.findViewById(R.id.rv_list), 0).findViewById(R.id.item_des_iv).performClick();
        Intent plan = shadowOf(materials).getNextStartedActivityForResult().intent;
        Activity info = open(plan);
        RecyclerView factories = info.findViewById(R.id.rv_list);
        // The material and colour fields of the first factory row inside the first factory group.
        rowView(rowView(factories, 0).findViewById(R.id.item_factory_recycler), 0).findViewById(R.id.tv_choose_material).performClick();
        row(popup().findViewById(R.id.recyclerview), "涤棉府绸").performClick();
        rowView(rowView(factories, 0).findViewById(R.id.item_factory_recycler), 0).findViewById(R.id.tv_choose_color).performClick();
        tapFirst(popup().findViewById(R.id.rv_colors));
        info.findViewById(R.id.tv_submit).performClick();
        // The material info goes back to the materials screen, and the looper is idled before
        // submitting.
        shadowOf(materials).receiveResult(plan, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        materials.findViewById(R.id.tv_submit).performClick();
        // The planning is saved when the materials screen finishes; the planning list is then read
        // with no result handed to it.
        waitUntil("the planning saved", materials::isFinishing);

        RecyclerView rows = plannings.findViewById(R.id.rvList);
        String shown = rowText(rows, 0);
        // 共2色 counts the two colours that select-all picked.
        assertTrue(shown, shown.contains("春季全棉") && shown.contains("天丝提花布") && shown.contains("共2色"));
        rowView(rows, 0).performClick();
        Activity detail = open(nextStarted(plannings));
        waitUntil("the planning", () -> "春季全棉".equals(text(detail, R.id.tv_plan_name)));
        assertEquals("天丝提花布 (米)", text(detail, R.id.tv_product_name));
        String step = rowText(detail.findViewById(R.id.rv_list), 0);
        assertTrue(step, step.contains("织造") && step.contains("天丝提花布") && step.contains("华美织造") && step.contains("涤棉府绸"));
    }

    @Test
    public void pricingPlanWithItsMaterialsShowsInThePricingListAndDetail() throws Exception {
        products();
        Activity plans = warehouseButton("核价");
        plans.findViewById(R.id.iv_search).performClick();
        // The search button offers modes; the simple mode opens this form, and the professional
        // mode opens the form of the next test.
        popup().findViewById(R.id.tv_pop_mode_simple).performClick();
        Activity form = open(nextStarted(plans));
        type(form, R.id.etScheduleNo, "HJ001");
        pricedProductInAllColours(form, R.id.tvProductName, R.id.tvProductColor);
        // 800 planned goods, read back on the detail as its plan number.
        type(form, R.id.etPlanGoods, "800");

        RecyclerView steps = form.findViewById(R.id.rvList);
        rowView(steps, 0).findViewById(R.id.tv_type).performClick();
        View procedures = popup();
        ((TextView) procedures.findViewById(R.id.ppf_category_name)).setText("织造");
        procedures.findViewById(R.id.ppf_category_submit).performClick();
        tapFirst(procedures.findViewById(R.id.ppf_category_recycler));
        rowView(steps, 0).findViewById(R.id.rl_add_factory).performClick();
        // Adding a factory starts the step setting screen for a result.
        Intent setting = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity step = open(setting);
        step.findViewById(R.id.tvFactory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        step.findViewById(R.id.tvProduct).performClick();
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        // The colour popup opens straight after the product is picked, with no colour field
        // tapped.
        row(popup().findViewById(R.id.rv_colors), "大红").performClick();
        type(step, R.id.etAttrition, "3");
        type(step, R.id.etUnitPrice, "2.5");
        step.findViewById(R.id.tvSubmit).performClick();
        shadowOf(form).receiveResult(setting, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        // With a step set, the button reads 下一步 and goes on to materials once its dialog is
        // confirmed.
        assertEquals("下一步", text(form, R.id.tvAddFile));
        form.findViewById(R.id.tvAddFile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // nextStarted with a class picks the SimpleMaterialsActivity start out of those queued.
        Activity materials = open(nextStarted(form, SimpleMaterialsActivity.class));
        rowView(materials.findViewById(R.id.rvList), 0).findViewById(R.id.add).performClick();
        Intent adding = shadowOf(materials).getNextStartedActivityForResult().intent;
        Activity add = open(adding);
        View material = rowView(add.findViewById(R.id.rv_materials), 0);
        material.findViewById(R.id.product_name).performClick();
        row(popup().findViewById(R.id.recyclerview), "涤棉府绸").performClick();
        material.findViewById(R.id.color_name).performClick();
        tapFirst(popup().findViewById(R.id.rv_colors));
        ((TextView) material.findViewById(R.id.number)).setText("850");
        // 850 of the material in its first colour is confirmed.
        tap(add.findViewById(R.id.tv_confirm));
        shadowOf(materials).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        tap(materials.findViewById(R.id.tvSubmit));
        // Submitting asks for confirmation in a dialog before saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the materials saved", materials::isFinishing);

        // No result is handed to the plan list, so it is resumed by hand, as returning to it
        // would.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(plans);
        RecyclerView rows = plans.findViewById(R.id.rv_list);
        String shown = rowText(rows, 0);
        // Both colours show joined by "、", 藏青 first.
        assertTrue(shown, shown.contains("HJ001") && shown.contains("天丝提花布") && shown.contains("藏青、大红"));
        rowView(rows, 0).performClick();
        Activity detail = open(nextStarted(plans));
        waitUntil("the plan", () -> "HJ001".equals(text(detail, R.id.tvNo)));
        assertEquals("藏青、大红", text(detail, R.id.tvProductColor));
        assertEquals("800", text(detail, R.id.tvPlanNum));
        assertTrue(rowText(detail.findViewById(R.id.rvProcedure), 0).contains("织造"));
        String materiel = rowText(detail.findViewById(R.id.rvMaterials), 0);
        assertTrue(materiel, materiel.contains("织造") && materiel.contains("天丝提花布") && materiel.contains("涤棉府绸") && materiel.contains("本白")
                && materiel.contains("850"));
    }

    @Test
    public void coloursPickedOnTheProfessionalPricingPlanShowOnIt() throws Exception {
        products();
        Activity plans = warehouseButton("核价");
        plans.findViewById(R.id.iv_search).performClick();
        popup().findViewById(R.id.tv_pop_mode_profession).performClick();
        Activity form = open(nextStarted(plans));
        pricedProductInAllColours(form, R.id.tv_product_name, R.id.tv_product_color);
        // The professional form shows the picked colours joined the same way.
        assertEquals("藏青、大红", text(form, R.id.tv_product_color));
    }

    /** On a 核价 form, picks 天丝提花布 and then all its colours. */
    private static void pricedProductInAllColours(Activity form, int product, int colour) throws InterruptedException {
        form.findViewById(product).performClick();
        row(popup().findViewById(R.id.recyclerview), "天丝提花布").performClick();
        form.findViewById(colour).performClick();
        View colours = popup();
        RecyclerView colourRows = colours.findViewById(R.id.rv_multi_colors);
        // Select-all is ticked only after the colour rows have loaded.
        waitUntil("the colours", () -> colourRows.getAdapter().getItemCount() > 0);
        ((CompoundButton) colours.findViewById(R.id.cb_select_all)).setChecked(true);
        colours.findViewById(R.id.tv_confirm).performClick();
    }

    /** Confirms the date the latest date picker shows. */
    private static void confirmDate() throws InterruptedException {
        // Waits for the latest dialog to be a showing one, so a dialog from an earlier step is not
        // confirmed.
        waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm button is found by its text anywhere in the dialog's window.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static boolean clickText(View view, String text) {
        // A TextView whose text equals the wanted text is clicked, and performClick's answer
        // returned: false when no click listener ran, so the search goes on with the parent's next
        // child.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Children are searched depth first and in order; the first click that reports true ends
        // the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out and returns the row at that adapter position. */
    private static View rowView(RecyclerView list, int position) {
        // Laid out first so view holders are bound.
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // With no bound holder at that adapter position, the child at that index is used; the two
        // coincide only while the list shows its rows from position 0.
        return row != null ? row.itemView : list.getChildAt(position);
    }

    /** Waits for the list's first row and taps it. */
    private static void tapFirst(RecyclerView list) throws InterruptedException {
        // Waits for a row before laying out, so the holder at position 0 exists when tapped.
        waitUntil("the choices", () -> rows(list) > 0);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Waits for the list's row that shows that text and returns it. */
    private static View row(RecyclerView list, String text) throws InterruptedException {
        // One-slot array so the lambda can hand its match out.
        View[] found = new View[1];
        waitUntil(text, () -> {
            // Laying out on each check turns newly loaded rows into children.
            layout(list);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                // A row matches when any of its texts contains the wanted text, so a substring is
                // enough; the loop stops at the first match.
                found[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void qualityInspectionOfStockedPiecesShowsInTheListAndDetail() throws Exception {
        // A new 东仓 and a piece-managed cloth in 大红.
        String warehouse = house("东仓"), cloth = product("全棉布", "米", 1, new String[0], "大红");
        stockIn(supplier("华达纺织", 0, null, null, "0"), warehouse, "0", stockLine(cloth, "大红", "B01", "", false, "30", "25.5"));
        Activity list = warehouseButton("质检");
        // The piece is inspected at 29.5 and saved with 完成.
        inspect(list, R.id.tv_finish);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("东仓") && shown.contains("全棉布") && shown.contains("大红") && shown.contains("已完成"));
        rowView(rows, 0).performClick();
        Activity detail = open(nextStarted(list));
        waitUntil("the inspection", () -> "全棉布".equals(text(detail, R.id.tv_productName)));
        assertEquals("东仓", text(detail, R.id.tv_qualityHouse));
        assertEquals("短码0.5米", text(detail, R.id.tv_remark));
        String colour = rowText(detail.findViewById(R.id.rv_detail), 0);
        // 30 stocked and 29.5 measured give 29.5 − 30 = −0.5.
        assertTrue(colour, colour.contains("大红") && colour.contains("B01") && colour.contains("30") && colour.contains("29.5") && colour.contains("-0.5"));
    }

    @Test
    public void inspectionFinishedAfterOneSavedForLaterOffersNoContinuing() throws Exception {
        String warehouse = house("东仓"), cloth = product("全棉布", "米", 1, new String[0], "大红");
        stockIn(supplier("华达纺织", 0, null, null, "0"), warehouse, "0", stockLine(cloth, "大红", "B01", "", false, "30"));
        Activity list = warehouseButton("质检");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Saved with 暂存 first; its row then offers 继续质检.
        inspect(list, R.id.tv_temporary);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("继续质检"));
        // The same piece is then inspected again and finished.
        inspect(list, R.id.tv_finish);
        waitUntil("the finished inspection", () -> texts(rowView(rows, 0)).contains("已完成"));
        // the finished inspection's status does not continue the one saved for later
        rowView(rows, 0).findViewById(R.id.tv_query_status).performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /**
     * On 质检, inspects the one piece of 全棉布 in 东仓 at 29.5 with the result 短码0.5米 and saves it with
     * that button (暂存 or 完成).
     */
    private static void inspect(Activity list, int save) throws Exception {
        // The add button starts the inspection form for a result.
        list.findViewById(R.id.ic_add_quality).performClick();
        Intent add = nextStarted(list, AddQualityInspectionActivity.class);
        Activity form = open(add);
        form.findViewById(R.id.ll_select_house).performClick();
        // The house menu entry 东仓 is picked by name.
        pick(R.id.rv_items, "东仓");
        form.findViewById(R.id.ll_select_product).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        RecyclerView colours = form.findViewById(R.id.rv_color);
        rowView(colours, 0).findViewById(R.id.ll_add_color_no).performClick();
        // The colour popup lists choices, and its first is taken.
        tapFirst(popup().findViewById(R.id.recyclerView));
        rowView(rowView(colours, 0).findViewById(R.id.rv_batch), 0).findViewById(R.id.tv_select).performClick();
        // The batch popup is used once its list view can be found.
        waitUntil("the batches", () -> popup().findViewById(R.id.recycler_view) != null);
        tapFirst(popup().findViewById(R.id.recycler_view));
        // Choosing a batch starts the piece selector.
        Intent select = nextStarted(form, SelectCodeQualityActivity.class);
        Activity codes = open(select);
        // The first piece tag, nested in the first row, starts that piece's code inspection.
        rowView(rowView(codes.findViewById(R.id.rv_list), 0).findViewById(R.id.rv_tag), 0).findViewById(R.id.layout_code).performClick();
        Intent inspect = nextStarted(codes, CodeInspectionActivity.class);
        Activity code = open(inspect);
        type(code, R.id.et_actual_code, "29.5");
        code.findViewById(R.id.tv_comfirm).performClick();
        // Results go back from code inspection to the piece selector, then from the selector to
        // the form, with the looper idled after each.
        shadowOf(codes).receiveResult(inspect, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        codes.findViewById(R.id.tv_confirm).performClick();
        shadowOf(form).receiveResult(select, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.et_quality_result, "短码0.5米");
        form.findViewById(save).performClick();
        // Saving asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the inspection saved", form::isFinishing);
        // The list gets only the result code.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
    }

    // Progress, receipts and back-flush of the instruction that a plan step's 指派 makes.

    @Test
    public void progressAndCompletionOfAnInstructionShowInItsRowAndProgressDetail() throws Exception {
        Activity list = assignedInstruction();
        // the tag as 添加标签 saves it from 编辑生产进度 (AddSalesOrderTagActivity.save, type 1, its first colour)
        post("saleOrder/insert_sale_button.do", form("name", "织造中", "color", "#3BB1EF", "type", "1"));
        // The row menu's action starts the progress editor for a result.
        rowAction(list, "编辑生产进度");
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity progress = open(edit);
        RecyclerView tags = progress.findViewById(R.id.rv_tab);
        waitUntil("the tags", () -> tags.getAdapter().getItemCount() > 1);
        // The first tag is picked; the row is later expected to show 织造中.
        rowView(tags, 0).performClick();
        // The remark is typed and submitted only once the plan dates have loaded.
        waitUntil("the plan dates", () -> !text(progress, R.id.tv_start_time).isEmpty());
        type(progress, R.id.et_remark, "已上机");
        progress.findViewById(R.id.submit).performClick();
        waitUntil("the progress saved", progress::isFinishing);
        shadowOf(list).receiveResult(edit, shadowOf(progress).getResultCode(), shadowOf(progress).getResultIntent());
        String shown = rowText(list.findViewById(R.id.rvList), 0);
        // The row shows the tag while the instruction stays 未完成.
        assertTrue(shown, shown.contains("织造中") && shown.contains("未完成"));

        rowAction(list, "完成生产进度");
        Intent finish = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity done = open(finish);
        waitUntil("the plan dates", () -> !text(done, R.id.tv_start_time).isEmpty());
        type(done, R.id.et_remark, "织造完成");
        tap(done.findViewById(R.id.btn_confirm));
        waitUntil("the completion saved", done::isFinishing);
        shadowOf(list).receiveResult(finish, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shown = rowText(list.findViewById(R.id.rvList), 0);
        // Completing the step shows 工序完工, yet the instruction stays 未完成.
        assertTrue(shown, shown.contains("工序完工") && shown.contains("未完成"));

        rowAction(list, "生产进度详情");
        Activity detail = open(nextStarted(list));
        waitUntil("the progress", () -> "华美织造".equals(text(detail, R.id.tvFactory)));
        assertEquals("未完成", text(detail, R.id.tvStatus));
        // The detail's plan start equals the start the editor showed.
        assertEquals(text(progress, R.id.tv_start_time), text(detail, R.id.tvPlanStart));
        // The first log row's text plus the text of the whole log list, so an entry in any row can
        // match.
        String log = rowText(detail.findViewById(R.id.rvProgress), 0) + texts(detail.findViewById(R.id.rvProgress));
        assertTrue(log, log.contains("织造中") && log.contains("已上机") && log.contains("织造完成"));
        View completion = row(detail.findViewById(R.id.rvProgress), "工序完工");
        // The completion entry's end time is the completion date with the "|" that texts adds.
        assertEquals(text(done, R.id.tv_finishDate) + "|", texts(completion.findViewById(R.id.tv_end_time)));
        assertEquals(View.VISIBLE, completion.findViewById(R.id.nsv_time).getVisibility());
    }

    @Test
    public void receiptOfAnInstructionShowsInItsReceiptListDetailApprovalAndStock() throws Exception {
        Activity list = receivedInstruction();
        // The reloaded row shows 600 demanded and 450 received.
        waitUntil("the list reloaded", () -> texts(rowView(list.findViewById(R.id.rvList), 0)).contains("天丝提花布|600|450|"));
        rowAction(list, "收货退货列表");
        Activity receipts = open(nextStarted(list));
        RecyclerView rows = receipts.findViewById(R.id.rv_list);
        String shown = rowText(rows, 0);
        // The receipt row carries the factory, 东仓, 9 rolls and 450.
        assertTrue(shown, shown.contains("华美织造|东仓|天丝提花布|1|9|450|"));
        rowView(rows, 0).performClick();
        Activity detail = open(nextStarted(receipts));
        waitUntil("the receipt", () -> "华美织造".equals(text(detail, R.id.tv_factory_name)));
        assertEquals("东仓", text(detail, R.id.tv_house_name));
        assertEquals("织造", text(detail, R.id.tv_procedure_name));
        String line = rowText(detail.findViewById(R.id.rv_product), 0);
        // 450 at 2 a metre gives 900.
        assertTrue(line, line.contains("天丝提花布/大红/米") && line.contains("数量450") && line.contains("900"));
        rowAction(list, "生产收货");
        // Reopening 生产收货 shows 600 needed, 450 done and 600 − 450 = 150 left.
        assertEquals("600|450|150", figures(open(shadowOf(list).getNextStartedActivityForResult().intent)));
        String step = rowText(planDetail(warehouseButton("生产计划")).findViewById(R.id.rv_procedure_list), 0);
        // The plan's step shows the same 450 received and 150 left.
        assertTrue(step, step.contains("华美织造") && step.contains("|600|450|150|"));

        Activity approval = button(module(signIn(), R.id.view_finance), R.id.rv_finance_item, "审批");
        // The pending receipt is read from the approvals list the helper answers.
        RecyclerView pending = approvals(approval, 0, 1);
        String row = rowText(pending, 0);
        assertTrue(row, row.contains("织染生产收货") && row.contains("品名：天丝提花布|入库量：450|"));
        rowView(pending, 0).findViewById(R.id.btn_check).performClick();
        Activity agreeing = open(nextStarted(approval));
        // The approval screen shows the same three figures.
        assertEquals("600|450|150", figures(agreeing));
        agreeing.findViewById(R.id.tv_comfirm).performClick();
        waitUntil("the receipt agreed", agreeing::isFinishing);
        Activity stock = warehouseButton("库存查询");
        waitUntil("the stock totals", () -> text(stock, R.id.tv_count_num).matches("总条数：.+"));
        // After approval the stock holds 450 in 9 rows.
        assertEquals("450|总条数：9", text(stock, R.id.tv_memters) + "|" + text(stock, R.id.tv_count_num));
    }

    @Test
    public void trimOnAReceiptLowersItsArrears() throws Exception {
        // A receipt of 450 at 2 a metre, left open and not saved.
        Activity receipt = pricedReceipt(assignedInstruction());
        waitUntil("the receivable", () -> "900".equals(text(receipt, R.id.tv_receivableAmount)));
        type(receipt, R.id.et_paidPrice, "600");
        type(receipt, R.id.et_trimPrice, "50");
        // 900 receivable − 600 paid − 50 trimmed = 250 in arrears.
        assertEquals("250", text(receipt, R.id.tv_arrearsPrice));
    }

    @Test
    public void backFlushOfAReceiptShowsAsDoneInTheReverseListAndDetail() throws Exception {
        receivedInstruction();
        // Stocks 300 of the input material in batch B07 into the 东仓 that receivedInstruction made.
        stockIn(supplier("华达纺织", 0, null, null, "0"), house, "0", stockLine(material, "本白", "B07", "", false, "300"));
        Activity reverses = warehouseButton("反冲");
        RecyclerView rows = reverses.findViewById(R.id.rvList);
        String shown = rowText(rows, 0);
        // The receipt back-flushes 120 of the material, not yet done (未倒冲).
        assertTrue(shown, shown.contains("华美织造") && shown.contains("涤棉府绸") && shown.contains("120") && shown.contains("未倒冲"));
        ((CompoundButton) rowView(rows, 0).findViewById(R.id.checkbox)).setChecked(true);
        // Submitting the ticked row starts the back-flush screen for a result.
        reverses.findViewById(R.id.btnSubmit).performClick();
        Intent reverse = shadowOf(reverses).getNextStartedActivityForResult().intent;
        Activity flush = open(reverse);
        RecyclerView materials = flush.findViewById(R.id.rv_list);
        rowText(materials, 0);
        // The material row's back-flush button starts the add-material screen for a result.
        rowView(materials, 0).findViewById(R.id.item_reverse_backflush).performClick();
        Intent adding = shadowOf(flush).getNextStartedActivityForResult().intent;
        Activity add = open(adding);
        tap(add.findViewById(R.id.iv_add));
        Intent picking = nextStarted(add, SelectCodeWeavingActivity.class);
        Activity codes = open(picking);
        RecyclerView stock = codes.findViewById(R.id.rv_list);
        String piece = rowText(stock, 0);
        // The 300 stocked above is offered.
        assertTrue(piece, piece.contains("300"));
        rowView(stock, 0).findViewById(R.id.btn_ok).performClick();
        tap(codes.findViewById(R.id.tv_commit));
        shadowOf(add).receiveResult(picking, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        // Results go back from the piece picker to the add screen and from there to the back-flush
        // screen, whose save is then confirmed in a dialog.
        tap(add.findViewById(R.id.tv_comfirm));
        shadowOf(flush).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        tap(flush.findViewById(R.id.tv_comfirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the back-flush saved", flush::isFinishing);

        shadowOf(reverses).receiveResult(reverse, shadowOf(flush).getResultCode(), null);
        // After the save the row reads 已倒冲.
        waitUntil("the row done", () -> texts(rowView(rows, 0)).contains("已倒冲"));
        rowView(rows, 0).findViewById(R.id.tv_revoked).performClick();
        Activity detail = open(nextStarted(reverses));
        waitUntil("the back-flush", () -> "东仓".equals(text(detail, R.id.tv_house)));
        String material = rowText(detail.findViewById(R.id.rv_materials), 0);
        // The detail lists the B07 piece of 300 and a total of one piece, 300.
        assertTrue(material, material.contains("B07|300|") && material.contains("涤棉府绸(米)|本白|总条数 1  总数量 300|"));
        // The output in 大红 back-flushed 120 of the material in 本白.
        assertEquals("天丝提花布(米)|大红|涤棉府绸|本白|120|", rowText(detail.findViewById(R.id.rv_product), 0));
    }

    @Test
    public void backFlushMaterialPickerOpensWithNoStockAndTakesAPieceTakenOffAgain() throws Exception {
        receivedInstruction();
        Activity reverses = warehouseButton("反冲");
        RecyclerView rows = reverses.findViewById(R.id.rvList);
        rowText(rows, 0);
        ((CompoundButton) rowView(rows, 0).findViewById(R.id.checkbox)).setChecked(true);
        reverses.findViewById(R.id.btnSubmit).performClick();
        Activity flush = open(shadowOf(reverses).getNextStartedActivityForResult().intent);
        RecyclerView materials = flush.findViewById(R.id.rv_list);
        rowText(materials, 0);
        rowView(materials, 0).findViewById(R.id.item_reverse_backflush).performClick();
        // none of the material in stock yet: 库存量小于待倒冲量 asks first, and its picker opens empty
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity add = open(nextStarted(flush, AddReverseMaterialActivity.class));
        tap(add.findViewById(R.id.iv_add));
        Activity none = open(nextStarted(add, SelectCodeWeavingActivity.class));
        // With no stock yet the picker is empty.
        assertEquals(0, rows(none.findViewById(R.id.rv_list)));

        stockIn(supplier("华达纺织", 0, null, null, "0"), house, "0", stockLine(material, "本白", "B07", "", false, "300"));
        RecyclerView pieces = add.findViewById(R.id.rv_list);
        // Pass 0 picks the stocked piece; pass 1 first takes it off the list and then picks it
        // again; each pass ends with one row.
        for (int taken = 0; taken < 2; taken++) {
            if (taken == 1) {
                // the piece taken off again can be picked again
                rowView(pieces, 0).findViewById(R.id.tv_item_add_out_house_delete).performClick();
                assertEquals(0, rows(pieces));
            }
            tap(add.findViewById(R.id.iv_add));
            Intent picking = nextStarted(add, SelectCodeWeavingActivity.class);
            Activity codes = open(picking);
            rowText(codes.findViewById(R.id.rv_list), 0);
            rowView(codes.findViewById(R.id.rv_list), 0).findViewById(R.id.btn_ok).performClick();
            tap(codes.findViewById(R.id.tv_commit));
            shadowOf(add).receiveResult(picking, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
            assertEquals(1, rows(pieces));
        }
    }

    /**
     * 生产收货 of the assigned instruction: 450 of its 600 米 in 9 rolls into 东仓 at 2 a metre, back-flushing
     * 120 of the plan's material (产后倒冲); answers the instruction list.
     */
    private static Activity receivedInstruction() throws Exception {
        Activity list = assignedInstruction();
        // house is set here for the back-flush tests' stock-ins.
        house = house("东仓");
        // A finance member as approver, picked by name when the receipt is confirmed.
        approver(member("李会计", "13700000003", department("财务部"), role("财务部", "143")));
        Activity receipt = pricedReceipt(list);
        Intent receiving = receipt.getIntent();
        RecyclerView lines = receipt.findViewById(R.id.rv_list);
        // The line's execution mode is set to 产后倒冲 before its deduction info is given.
        rowView(lines, 0).findViewById(R.id.tv_exection_mode).performClick();
        pick(R.id.rv_menu, "产后倒冲");
        rowView(lines, 0).findViewById(R.id.tv_deouction_information).performClick();
        Intent flush = shadowOf(receipt).getNextStartedActivityForResult().intent;
        Activity materials = open(flush);
        rowText(materials.findViewById(R.id.rv_list), 0);
        View material = rowView(materials.findViewById(R.id.rv_list), 0);
        ((TextView) material.findViewById(R.id.et_quantity)).setText("120");
        ((CompoundButton) material.findViewById(R.id.cb_select)).setChecked(true);
        // 120 of the first material is entered and ticked before committing; it is the back-flush
        // quantity later shown as 120.
        materials.findViewById(R.id.tv_commit).performClick();
        shadowOf(receipt).receiveResult(flush, shadowOf(materials).getResultCode(), shadowOf(materials).getResultIntent());
        loaded(receipt, "houseDialog");
        receipt.findViewById(R.id.tv_house).performClick();
        pick(R.id.rv_menu, "东仓");
        // Confirming opens a member menu, where the approver is chosen.
        receipt.findViewById(R.id.tv_comfirm).performClick();
        pick(R.id.rv_menu, "李会计");
        waitUntil("the receipt saved", receipt::isFinishing);
        // Only the result code returns to the list.
        shadowOf(list).receiveResult(receiving, shadowOf(receipt).getResultCode(), null);
        return list;
    }

    /** Opens 生产收货 of the list's first instruction and receives 450 in 9 pieces at 2 a metre; answers the form. */
    private static Activity pricedReceipt(Activity list) throws Exception {
        rowAction(list, "生产收货");
        Activity receipt = open(shadowOf(list).getNextStartedActivityForResult().intent);
        RecyclerView lines = receipt.findViewById(R.id.rv_list);
        rowText(lines, 0);
        assertEquals("天丝提花布/大红/米", text(receipt, R.id.tv_product));
        // 600 needed, none done and 600 left before any receipt.
        assertEquals("600|0|600", figures(receipt));
        rowView(lines, 0).findViewById(R.id.tv_charge).performClick();
        Intent codes = shadowOf(receipt).getNextStartedActivityForResult().intent;
        Activity code = open(codes);
        // 450 received in 9 rolls.
        type(code, R.id.et_number, "450");
        type(code, R.id.et_total, "9");
        code.findViewById(R.id.tv_save).performClick();
        shadowOf(receipt).receiveResult(codes, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        // After the code screen's result: 600 needed, 450 done, 150 left.
        assertEquals("600|450|150", figures(receipt));
        rowView(lines, 0).findViewById(R.id.tv_price).performClick();
        Intent costs = shadowOf(receipt).getNextStartedActivityForResult().intent;
        Activity cost = open(costs);
        // The cost screen has loaded once its settle unit shows 米.
        waitUntil("the settle unit", () -> "米".equals(text(cost, R.id.tv_settle_unit)));
        // 2 a metre; with 450 received that gives the 900 checked in the receipt tests.
        type(cost, R.id.et_unit_price, "2");
        cost.findViewById(R.id.tv_confirm).performClick();
        shadowOf(receipt).receiveResult(costs, shadowOf(cost).getResultCode(), shadowOf(cost).getResultIntent());
        return receipt;
    }

    /** The 生产收货 form's 需求, 已完成 and 未完成, once loaded. */
    private static String figures(Activity receipt) throws InterruptedException {
        // Waits until the demand shows, then joins the three figures with "|", e.g. "600|450|150".
        waitUntil("the figures", () -> !text(receipt, R.id.tv_demand).isEmpty());
        return text(receipt, R.id.tv_demand) + "|" + text(receipt, R.id.tv_compelete) + "|" + text(receipt, R.id.tv_uncompelete);
    }

    /**
     * A stock plan's 织造 step assigned (指派) to 王跟单, its line showing the step's output and input
     * material, fed after production (产后倒冲); answers the instruction list it opens.
     */
    private static Activity assignedInstruction() throws Exception {
        Activity plans = newStockPlan();
        // The member picked as designator below.
        member("王跟单", "13700000001", department("生产部"), role("生产部", "143"));
        Activity detail = planDetail(plans);
        RecyclerView factories = rowView(detail.findViewById(R.id.rv_procedure_list), 0).findViewById(R.id.recycler_factory);
        rowView(factories, 0).findViewById(R.id.txt_assign).performClick();
        Activity order = open(nextStarted(detail));
        waitUntil("the step", () -> "华美织造".equals(text(order, R.id.tv_factory)));
        String line = rowText(order.findViewById(R.id.rv_product), 0);
        // The step line shows the output in 大红, its 600 and the material in 本白 at 1200.
        assertTrue(line, line.contains("天丝提花布/大红") && line.contains("|600|") && line.contains("涤棉府绸/本白/米|1200|"));
        // The feed type is set to 产后倒冲.
        rowView(order.findViewById(R.id.rv_product), 0).findViewById(R.id.tv_feedType).performClick();
        pick(R.id.rv_items, "产后倒冲");
        loaded(order, "memberPopup");
        order.findViewById(R.id.tv_designator).performClick();
        pick(R.id.rv_menu, "王跟单");
        // Committing saves the instruction; the screen it then starts is the instruction list,
        // which is opened and answered.
        order.findViewById(R.id.btn_commit).performClick();
        waitUntil("the instruction saved", order::isFinishing);
        return open(nextStarted(order));
    }

    /** Taps the action of that name in the first instruction row's menu. */
    private static void rowAction(Activity list, String action) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rvList);
        rowText(rows, 0);
        // The row's settings button opens a menu popup, and the action is tapped by name.
        rowView(rows, 0).findViewById(R.id.tv_setting).performClick();
        tapOption(popup().findViewById(R.id.recycler_view), action);
    }
}
