package com.project.buxiaosheng.production;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Part P: production plans, instructions, pricing, receipts, back-flush, rework, schedule, quality. */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest extends AppTestSupport {

    @Test
    public void planListShowsAPlanAndItsDetail() throws Exception {
        post("productionPlan/insertProductionPlan.do", "type", "1", "productionType", "0", "planNo", "JH001",
                "makingName", "李四", "productName", "全棉布", "productCount", "1", "colorCount", "2", "number", "300",
                "productionPlan", "{\"type\":1,\"planNo\":\"JH001\",\"requirement\":\"加急\",\"productCount\":\"1\",\"colorCount\":\"2\",\"number\":\"300\"}");
        Activity list = menu("com.project.buxiaosheng.action.PRODUCTION_PLAN_LIST");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        View row = row(rows, 0);
        assertEquals("JH001", text(row, R.id.txt_order));
        assertEquals("全棉布", text(row, R.id.tv_product_name));
        assertEquals("备货生产", text(row, R.id.txt_type));
        assertEquals("未完成", text(row, R.id.tv_status));
        row.performClick();
        Activity detail = open(nextStarted(list));
        waitUntil("the plan", () -> "JH001".equals(text(detail, R.id.tv_order_no)));
        assertEquals("备货生产", text(detail, R.id.tv_type));
        assertEquals("加急", text(detail, R.id.tv_demand));
    }

    @Test
    public void qualityListOpensAFinishedInspectionAndContinuesAnOpenOne() throws Exception {
        post("qualityTesting/insertQualityTesting.do", "qualityType", "1", "houseName", "一号仓", "productName", "全棉布",
                "productColorName", "大红", "realName", "张经理", "results", "合格",
                "qualityTesting", "{\"houseName\":\"一号仓\",\"productName\":\"全棉布\",\"results\":\"合格\",\"qualityType\":1}");
        post("qualityTesting/insertQualityTesting.do", "qualityType", "0", "houseName", "二号仓", "productName", "涤纶布",
                "productColorName", "藏青", "qualityTesting", "{\"houseId\":7,\"houseName\":\"二号仓\",\"productName\":\"涤纶布\",\"qualityType\":0}");
        Activity list = menu("com.project.buxiaosheng.action.QUALITY_INSPECTION");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        View done = row(rows, 1);
        View open = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("涤纶布", text(open, R.id.tv_product_name));
        assertEquals("继续质检", text(open, R.id.tv_query_status));
        assertEquals("已完成", text(done, R.id.tv_query_status));

        done.performClick();
        Activity detail = open(nextStarted(list));
        waitUntil("the inspection", () -> "全棉布".equals(text(detail, R.id.tv_productName)));
        assertEquals("一号仓", text(detail, R.id.tv_qualityHouse));

        open.findViewById(R.id.tv_query_status).performClick();
        Activity edit = open(nextStarted(list));
        waitUntil("the open inspection", () -> "涤纶布".equals(text(edit, R.id.tv_product_name)));
        assertEquals("二号仓", text(edit, R.id.tv_house));
    }

    @Test
    public void scheduleListOpensTheScheduleDetail() throws Exception {
        post("productionSchedule/insertSchedule.do", "scheduleType", "0", "orderNo", "PC001", "factoryName", "华美织造",
                "productName", "全棉布", "productColorName", "大红", "batchNumber", "B01", "planned", "500");
        Activity list = menu("com.project.buxiaosheng.action.PRODUCTION_SCHEDULE");
        View row = row(list.findViewById(R.id.rv_list), 0);
        assertEquals("PC001", text(row, R.id.order_no));
        assertEquals("华美织造", text(row, R.id.factory_name));
        assertEquals("500", text(row, R.id.count));
        row.performClick();
        Activity detail = open(nextStarted(list));
        waitUntil("the schedule", () -> "华美织造".equals(text(detail, R.id.tv_factory_name)));
        assertEquals("全棉布", text(detail, R.id.tv_productName));
        assertEquals("B01", text(detail, R.id.tv_batchName));
        assertEquals("500", text(detail, R.id.tv_plan_num));
    }

    @Test
    public void backFlushTakesTheCheckedCollectionToTheBackFlushScreen() throws Exception {
        post("production/insertReverse.do", "status", "0", "orderNo", "LL001", "factoryName", "华美织造", "procedureCollectMaterielList", "[]");
        post("production/reverseInit_add.do", "collectProductList", "[{\"productName\":\"涤纶丝\",\"numberBefore\":\"100\",\"pcmArray\":[]}]",
                "productionProcedureCollects", "[{\"factoryId\":3}]");
        Activity list = menu("com.project.buxiaosheng.action.REVERSE_LIST");
        View row = row(list.findViewById(R.id.rvList), 0);
        assertEquals("LL001", text(row, R.id.tv_order_no));
        assertEquals("未倒冲", text(row, R.id.tv_state));
        row.findViewById(R.id.checkbox).performClick();
        list.findViewById(R.id.btnSubmit).performClick();
        Activity reverse = open(nextStarted(list));
        View material = row(reverse.findViewById(R.id.rv_list), 0);
        assertEquals("涤纶丝", text(material, R.id.tv_name));
        assertEquals("100", text(material, R.id.item_reverse_complete));
        reverse.findViewById(R.id.tv_comfirm).performClick();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        assertEquals("请添加第1项倒冲物料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assigningAPlanStepMakesAnInstructionThatTheListShows() throws Exception {
        post("factory/add.do", "name", "华美织造");
        post("member/add.do", "deptName", "生产部", "itemList", "[{\"id\":21,\"name\":\"王跟单\"}]");
        post("productionPlan/insertProductionPlan.do", "planNo", "JH002", "productionPlan", "{\"id\":3,\"planNo\":\"JH002\"}",
                "procedureJson", "[{\"procedureId\":5,\"procedureName\":\"织造\",\"factoryJson\":[{\"factoryId\":1,\"factoryName\":\"华美织造\"}]}]");
        post("production/appointInit_add.do", "planNo", "JH002", "procedureName", "织造", "factoryName", "华美织造", "proJson", "[]");
        Activity plans = menu("com.project.buxiaosheng.action.PRODUCTION_PLAN_LIST");
        row(plans.findViewById(R.id.rv_list), 0).performClick();
        Activity detail = open(nextStarted(plans));
        View step = row(detail.findViewById(R.id.rv_procedure_list), 0);
        row(step.findViewById(R.id.recycler_factory), 0).findViewById(R.id.txt_assign).performClick();

        Activity order = open(nextStarted(detail));
        waitUntil("the plan's step", () -> "JH002".equals(text(order, R.id.tv_order_no)));
        assertEquals("华美织造", text(order, R.id.tv_factory));
        order.findViewById(R.id.tv_designator).performClick();
        android.app.Dialog members = ShadowDialog.getLatestDialog();
        row(members.findViewById(R.id.rv_menu), 0).performClick();
        assertEquals("王跟单", text(order, R.id.tv_designator));
        order.findViewById(R.id.btn_commit).performClick();

        Activity list = open(nextStarted(order));
        View instruction = row(list.findViewById(R.id.rvList), 0);
        assertEquals("华美织造", text(instruction, R.id.tv_company_name));
        assertEquals("未完成", text(instruction, R.id.tv_order_status));
    }

    @Test
    public void pricingPlanListOpensAHeldPlan() throws Exception {
        post("pricingPlan/pricingPlan_add.do", "status", "0", "planNo", "HJ001", "productName", "全棉布", "colorName", "大红",
                "pricingPlan", "{\"planNo\":\"HJ001\",\"productName\":\"全棉布\",\"plannedOutput\":\"800\",\"wastageRate\":\"3\"}");
        Activity list = menu("com.project.buxiaosheng.action.CHECK_PRICE_SCHEDULE");
        View row = row(list.findViewById(R.id.rv_list), 0);
        assertEquals("HJ001", text(row, R.id.tvPriceCode));
        assertEquals("大红", text(row, R.id.color));
        row.performClick();
        Intent next = nextStarted(list);
        assertEquals(true, next.getBooleanExtra("isTemporary", false));
        Activity detail = open(next);
        waitUntil("the plan", () -> "HJ001".equals(text(detail, R.id.tvNo)));
        assertEquals("800", text(detail, R.id.tvPlanNum));
        assertEquals("3%", text(detail, R.id.tvArrition));
    }

    @Test
    public void purchaseOrderListShowsOnlyPurchases() throws Exception {
        post("production/insertAppoint.do", "type", "1", "purchaserName", "王采购", "factoryName", "恒力化纤",
                "productName", "涤纶丝", "demand", "200", "completed", "50", "unCompleted", "150");
        post("production/insertAppoint.do", "type", "0", "factoryName", "华美织造", "productName", "全棉布");
        Activity list = menu("com.project.buxiaosheng.action.PURCHASE_ORDER");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        View row = row(rows, 0);
        assertEquals("恒力化纤", text(row, R.id.item_name));
        assertEquals("王采购", text(row, R.id.item_manager));
        assertEquals("150", text(row, R.id.item_grey_yellow));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void planningListOpensThePlanningDetail() throws Exception {
        post("pricingPlanImport/insertPricingPlanImport.do", "planName", "春季全棉", "productName", "全棉布",
                "productColorName", "大红", "productColorTotal", "1", "pricingPlan",
                "{\"planName\":\"春季全棉\",\"productName\":\"全棉布\",\"unitName\":\"米\",\"demand\":\"1000\",\"productColorName\":\"大红\"}");
        Activity list = menu("com.project.buxiaosheng.action.PRODUCTION_PLANNING");
        View row = row(list.findViewById(R.id.rvList), 0);
        assertEquals("春季全棉", text(row, R.id.txt_product));
        assertEquals("共1色", text(row, R.id.plan_color_nums));
        row.performClick();
        Activity detail = open(nextStarted(list));
        waitUntil("the planning", () -> "春季全棉".equals(text(detail, R.id.tv_plan_name)));
        assertEquals("全棉布 (米)", text(detail, R.id.tv_product_name));
        assertEquals("1000 米", text(detail, R.id.tv_demand_num));
    }

    @Test
    public void reworkOrderForAnInstructionIsSaved() throws Exception {
        Activity login = signIn();
        Intent intent = new Intent(login, ReworkActivity.class).putExtra("paId", 9L).putExtra("factoryId", 3L)
                .putExtra("factoryName", "华美织造").putExtra("time", "2026-12-01").putExtra("orderNo", "JH003");
        Activity rework = open(intent);
        assertEquals("华美织造", text(rework, R.id.tv_factory));
        assertEquals("JH003", text(rework, R.id.tv_plan_no));
        type(rework, R.id.et_remark, "边有破洞");
        rework.findViewById(R.id.tv_submit).performClick();
        waitUntil("the saved rework", () -> "新增返修单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, rework.isFinishing());
    }

    static Activity menu(String action) throws Exception {
        Activity login = signIn();
        Intent button = new Intent(action);
        ResolveInfo screen = login.getPackageManager().resolveActivity(button, 0);
        button.setClassName(login, screen.activityInfo.name);
        return open(button);
    }

    static Activity signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        if (!login.findViewById(R.id.cb_rule).isSelected()) {
            login.findViewById(R.id.cb_rule).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        nextStarted(login);
        return login;
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        waitUntil("the list", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        AppTestSupport.post(path, form.toString());
    }
}
