package com.project.buxiaosheng.sales;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.RoleManager;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.sales.SalesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Part S: the sales menu's jobs, run from sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest extends AppTestSupport {

    /** Signs in, opens the sales menu and taps the button named so; answers the screen it opens. */
    private static <T extends Activity> T menuButton(String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        if (!login.findViewById(R.id.cb_rule).isSelected()) {
            login.findViewById(R.id.cb_rule).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        HomaActivity home = open(nextStarted(login));
        waitUntil("the modules", () -> RoleManager.getInstance().hasRole("com.project.buxiaosheng.action.SALES"));
        home.findViewById(R.id.view_sale).performClick();
        SalesActivity sales = open(nextStarted(home));
        RecyclerView buttons = sales.findViewById(R.id.rvSaesFunc);
        waitUntil("the sales buttons", () -> buttons.getAdapter().getItemCount() > 0);
        buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        buttons.layout(0, 0, 1080, buttons.getMeasuredHeight());
        List<?> rows = ((BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
        int at = 0;
        while (!name.equals(((RoleEntity) rows.get(at)).getName())) {
            at++;
        }
        buttons.getChildAt(at).performClick();
        Intent button = nextStarted(sales);
        ResolveInfo screen = sales.getPackageManager().resolveActivity(button, 0);
        button.setClassName(sales, screen.activityInfo.name);
        return open(button);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void s6AddedClientShowsInTheClientList() throws Exception {
        ClientManageActivity manage = menuButton("客户管理");
        waitUntil("the add button", () -> manage.findViewById(R.id.iv_add_client).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.iv_add_client).performClick();
        AddClientActivity add = open(nextStarted(manage));
        type(add, R.id.et_name, "华美布行");
        type(add, R.id.et_phone, "13900000001");
        type(add, R.id.et_arrear, "120");
        add.findViewById(R.id.tv_group).performClick();
        View groups = latestPopup().getContentView();
        ((TextView) groups.findViewById(R.id.et_group_name)).setText("老客户");
        groups.findViewById(R.id.tv_add).performClick();
        RecyclerView groupList = groups.findViewById(R.id.rv_group);
        waitUntil("the new group", () -> groupList.getAdapter().getItemCount() == 1);
        layout(groups);
        groupList.getChildAt(0).performClick();
        assertEquals("老客户", text(add, R.id.tv_group));
        add.findViewById(R.id.tv_comfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the add to finish", add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());

        shadowOf(manage).receiveResult(new Intent(manage, AddClientActivity.class), 1, null);
        RecyclerView list = manage.findViewById(R.id.rv_client_list);
        waitUntil("the client list", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertEquals("华美布行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_customer_name)).getText().toString());
        assertEquals("老客户", ((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
    }
}
