/*
 * Robolectric tests that seed records through inherited helpers, sign in and check the home
 * screen: user and company names, pending counts per module, the guide overlay, and that menu
 * buttons start activities. Activities are reached by taking each started intent with nextStarted
 * and passing it to open. The last test walks the server's role tree instead of the visible grid.
 * It collects every failing screen into one list, so one run reports them all.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen with the user, the pending counts and the module menus and their buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsUserAndPendingCountsAndOpensTheSalesMenu() throws Exception {
        // Other parts' records as their screens post them: two 预开单 orders and an expense (支出) to an approver.
        String client = client("锦绣服饰", "批发", null, "0", MANAGER);
        String product = product("天丝棉", "米", 1, new String[0], "大红");
        // Two sale orders, so the sales badge below reads "2 待办".
        for (int i = 0; i < 2; i++) {
            saleOrder(client, product, "12", "大红", "30");
        }
        String member = member("王小明", "13700000001", department("财务部"), role("出纳", ""));
        // One expense to an approver is what makes the finance badge read "1 待办".
        expense("30", approver(member), subject("水电费"));

        HomaActivity home = signIn();
        // The asserts wait for the sales badge to become visible, so they don't read views that
        // are not yet filled.
        waitUntil("the pending counts", () -> home.findViewById(R.id.tv_sale_upcoming).getVisibility() == View.VISIBLE);
        assertEquals("张经理", text(home, R.id.tv_user_name));
        assertEquals("演示纺织有限公司", text(home, R.id.tv_company_name));
        assertEquals("2 待办", text(home, R.id.tv_sale_upcoming));
        assertEquals("1 待办", text(home, R.id.tv_finance_upcoming));
        // No warehouse records were seeded, so that badge stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_house_upcoming).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_guide).getVisibility());
        home.findViewById(R.id.ll_guide).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_guide).getVisibility());
        // Runs the main looper's queued work, so the screenshot shows the screen after the guide
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home.getWindow().getDecorView(), "home");

        home.findViewById(R.id.view_sale).performClick();
        SalesActivity sales = open(nextStarted(home));
        RecyclerView buttons = sales.findViewById(R.id.rvSaesFunc);
        waitUntil("the sales buttons", () -> buttons.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child views until laid out, so getChildAt(0) would return null
        // without this.
        layout(buttons);
        assertEquals(16, buttons.getAdapter().getItemCount());
        buttons.getChildAt(0).performClick();
        // The first of the 16 buttons starts its screen by action string, not by class.
        assertEquals("com.project.buxiaosheng.action.CUSTOMER_BILLING", nextStarted(sales).getAction());
    }

    @Test
    public void homeGridButtonOpensItsModuleThroughTheManifest() throws Exception {
        HomaActivity home = signIn();
        RecyclerView grid = home.findViewById(R.id.rv_btn);
        waitUntil("the button grid", () -> grid.getAdapter().getItemCount() > 0);
        layout(grid);
        grid.getChildAt(0).performClick();
        Intent module = nextStarted(home);
        // Resolving through the package manager proves the manifest's intent filter maps the
        // grid's action to SalesActivity.
        ResolveInfo screen = home.getPackageManager().resolveActivity(module, 0);
        assertEquals(SalesActivity.class.getName(), screen.activityInfo.name);
    }

    @Test
    public void everyMenuButtonOpensAScreenThatStarts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountTest.signIn(login, "13800000000", "123456");
        nextStarted(login);
        List<RoleEntity> rows = new ArrayList<>();
        // blockingFirst waits for the first role-list response, and collect flattens its tree into
        // rows.
        collect(new ProductApi().getRoleList(RequestParamsBuilder.getInstance().buildParams(login, new HashMap<>()))
                .blockingFirst().getData(), rows);
        List<String> broken = new ArrayList<>();
        for (RoleEntity row : rows) {
            // Each role code is used as the intent action, with the role's id as the "id" extra.
            Intent button = new Intent(row.getRoleCode()).putExtra("id", row.getId());
            ResolveInfo screen = login.getPackageManager().resolveActivity(button, 0);
            // Throwable is caught so a missing filter (null ResolveInfo) or a crash on start is
            // recorded and the loop goes on.
            try {
                button.setClassName(login, screen.activityInfo.name);
                open(button);
                waitUntil("the screen's first answers", () -> true);
            } catch (Throwable e) {
                broken.add(row.getName() + " (" + row.getRoleCode() + "): " + e);
            }
        }
        // Comparing with an empty list makes a failure print every broken name and code.
        assertEquals(new ArrayList<String>(), broken);
    }

    /**
     * Depth first, parents before children, keeping only codes with the action prefix: a parent
     * coded "x" with two prefixed children adds just the two children.
     */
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
