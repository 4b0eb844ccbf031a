package com.project.buxiaosheng;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.sales.SalesActivity;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.setting.SettingJobsTest;
import com.project.buxiaosheng.util.RoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A5: the home screen with the user, the pending counts and the module menus and their buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsUserAndPendingCountsAndOpensTheSalesMenu() throws Exception {
        // Other parts' records as their screens post them: two 预开单 orders and an expense (支出) to an approver.
        String client = client("锦绣服饰", "批发", null, "0", "1");
        String product = product("天丝棉", "米", 1, new String[0], "大红");
        for (int i = 0; i < 2; i++) {
            saleOrder(client, product, "天丝棉", "大红");
        }
        String dept = SettingJobsTest.department("财务部", SettingJobsTest.HEAD_SHOP);
        String member = SettingJobsTest.member("王小明", "13700000001", SettingJobsTest.HEAD_SHOP, dept, SettingJobsTest.role("出纳", ""));
        String subject = idIn(post("costsubject/add.do", form("companyId", "1", "name", "水电费", "status", "0", "type", "0")), "id");
        post("finance/expend_add.do", form("amount", "30", "approverId", approver(member), "costsubjectId", subject,
                "tallyTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountTest.signIn(login, "13800000000", "123456");
        HomaActivity home = open(nextStarted(login));
        waitUntil("the pending counts", () -> home.findViewById(R.id.tv_sale_upcoming).getVisibility() == View.VISIBLE);
        waitUntil("the modules", () -> RoleManager.getInstance().hasRole("com.project.buxiaosheng.action.SALES"));
        assertEquals("张经理", text(home, R.id.tv_user_name));
        assertEquals("演示纺织有限公司", text(home, R.id.tv_company_name));
        assertEquals("2 待办", text(home, R.id.tv_sale_upcoming));
        assertEquals("1 待办", text(home, R.id.tv_finance_upcoming));
        assertEquals(View.GONE, home.findViewById(R.id.tv_house_upcoming).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_guide).getVisibility());
        home.findViewById(R.id.ll_guide).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_guide).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home.getWindow().getDecorView(), "home");

        home.findViewById(R.id.view_sale).performClick();
        SalesActivity sales = open(nextStarted(home));
        RecyclerView buttons = sales.findViewById(R.id.rvSaesFunc);
        waitUntil("the sales buttons", () -> buttons.getAdapter().getItemCount() > 0);
        layout(buttons);
        assertEquals(16, buttons.getAdapter().getItemCount());
        buttons.getChildAt(0).performClick();
        assertEquals("com.project.buxiaosheng.action.CUSTOMER_BILLING", nextStarted(sales).getAction());
    }

    @Test
    public void homeGridButtonOpensItsModuleThroughTheManifest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountTest.signIn(login, "13800000000", "123456");
        HomaActivity home = open(nextStarted(login));
        RecyclerView grid = home.findViewById(R.id.rv_btn);
        waitUntil("the button grid", () -> grid.getAdapter().getItemCount() > 0);
        layout(grid);
        grid.getChildAt(0).performClick();
        Intent module = nextStarted(home);
        ResolveInfo screen = home.getPackageManager().resolveActivity(module, 0);
        assertEquals(SalesActivity.class.getName(), screen.activityInfo.name);
    }

    @Test
    public void everyMenuButtonOpensAScreenThatStarts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountTest.signIn(login, "13800000000", "123456");
        nextStarted(login);
        List<RoleEntity> rows = new ArrayList<>();
        collect(new ProductApi().getRoleList(RequestParamsBuilder.getInstance().buildParams(login, new HashMap<>()))
                .blockingFirst().getData(), rows);
        List<String> broken = new ArrayList<>();
        for (RoleEntity row : rows) {
            Intent button = new Intent(row.getRoleCode()).putExtra("id", row.getId());
            ResolveInfo screen = login.getPackageManager().resolveActivity(button, 0);
            try {
                button.setClassName(login, screen.activityInfo.name);
                open(button);
                waitUntil("the screen's first answers", () -> true);
            } catch (Throwable e) {
                broken.add(row.getName() + " (" + row.getRoleCode() + "): " + e);
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }

    /** A sale order as 预开单 saves it (VirtualOrderActivity.createOrder): one line of 30 米 at 12 of the product's colour, no deposit, contact, address or remark. */
    static void saleOrder(String clientId, String product, String productName, String colour) throws Exception {
        post("settle/create_simple_order.do", form("customerId", clientId, "contactId", "0", "deposit", "0", "bankId", "0", "number", "30",
                "total", "1", "orderNeedItems", "[{\"productName\":\"" + productName + "\",\"productId\":" + idIn(product, "id") + ",\"productColor\":\""
                + colour + "\",\"productColorId\":" + colourId(product, colour) + ",\"number\":\"30\",\"price\":\"12\",\"unitName\":\"米\"}]",
                "receivableAmount", "360", "electronicOrder", "0"));
    }

    /** An approver as 审批设置 adds the member picked (SelectMemberActivity, type 0): its id. */
    static String approver(String memberId) throws Exception {
        return idIn(post("approver/add.do", form("memberId", memberId)), "id");
    }

    private static void collect(List<RoleEntity> tree, List<RoleEntity> rows) {
        for (RoleEntity row : tree) {
            if (row.getRoleCode() != null && row.getRoleCode().startsWith("com.project.buxiaosheng.action.")) {
                rows.add(row);
            }
            if (row.getChildList() != null) {
                collect(row.getChildList(), rows);
            }
        }
    }
}
