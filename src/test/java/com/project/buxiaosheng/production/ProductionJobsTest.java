package com.project.buxiaosheng.production;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;
import com.project.buxiaosheng.util.RoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P: each production job from sign-in, home, 仓库 and its button, on typed input. */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest extends AppTestSupport {

    @Test
    public void p8NewProgressScheduleShowsInTheScheduleList() throws Exception {
        post("factory/add.do", form("name", "华美织造"));
        post("product/add.do", form("name", "全棉布", "unitName", "米"));
        post("product_color/add.do", form("productId", "2", "name", "大红"));
        Activity schedules = openFromMenu("排产");
        schedules.findViewById(R.id.iv_add).performClick();
        pick(R.id.rv_items, "新建生产进度表");
        Intent add = shadowOf(schedules).getNextStartedActivityForResult().intent;
        Activity form = open(add);
        type(form, R.id.et_order_no, "PC001");
        form.findViewById(R.id.tv_factory).performClick();
        tapFirst(popup().findViewById(R.id.recyclerViewVertical));
        RecyclerView products = form.findViewById(R.id.rv_list);
        layout(products);
        products.getChildAt(0).findViewById(R.id.tv_Name).performClick();
        tapFirst(popup().findViewById(R.id.recyclerview));
        layout(products);
        RecyclerView colours = products.getChildAt(0).findViewById(R.id.recycle_color);
        colours.getChildAt(0).findViewById(R.id.tv_name).performClick();
        View colourPopup = popup();
        RecyclerView choices = colourPopup.findViewById(R.id.recyclerView);
        waitUntil("the colours", () -> ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData().size() > 0);
        layout(choices);
        ((android.widget.CompoundButton) choices.findViewById(R.id.cb_select_all)).setChecked(true);
        colourPopup.findViewById(R.id.tv_confirm).performClick();
        layout(products);
        View colour = ((RecyclerView) products.getChildAt(0).findViewById(R.id.recycle_color)).getChildAt(0);
        ((TextView) colour.findViewById(R.id.et_plan_input_count)).setText("500");
        layout(colour);
        ((TextView) ((RecyclerView) colour.findViewById(R.id.recl_batch)).getChildAt(0).findViewById(R.id.tv_num)).setText("B01");
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil("the schedule saved", form::isFinishing);

        shadowOf(schedules).receiveResult(add, shadowOf(form).getResultCode(), null);
        RecyclerView rows = schedules.findViewById(R.id.rv_list);
        String shown = rowText(rows, 0);
        assertTrue(shown, shown.contains("PC001") && shown.contains("华美织造") && shown.contains("全棉布") && shown.contains("500"));
    }

    /** Signs in, opens 仓库 from home and taps the button of that name. */
    private static Activity openFromMenu(String button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        if (!login.findViewById(R.id.cb_rule).isSelected()) {
            login.findViewById(R.id.cb_rule).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        HomaActivity home = open(nextStarted(login));
        waitUntil("the modules", () -> RoleManager.getInstance().hasRole("com.project.buxiaosheng.action.WARE_HOUSE"));
        home.findViewById(R.id.view_house).performClick();
        WareHouseActivity menu = open(nextStarted(home));
        RecyclerView buttons = menu.findViewById(R.id.rv_warehouse);
        waitUntil("the warehouse buttons", () -> buttons.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (button.equals(((RoleEntity) rows.get(i)).getName())) {
                layout(buttons);
                buttons.findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent intent = nextStarted(menu);
                ResolveInfo screen = menu.getPackageManager().resolveActivity(intent, 0);
                intent.setClassName(menu, screen.activityInfo.name);
                return open(intent);
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** The content of the latest popup window. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for the list's first row and taps it. */
    private static void tapFirst(RecyclerView list) throws InterruptedException {
        waitUntil("the choices", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        layout(list);
        int headers = list.getAdapter().getItemCount() - ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        list.findViewHolderForAdapterPosition(headers).itemView.performClick();
    }

    /** Taps the option of that text in the latest dialog's list. */
    private static void pick(int listId, String option) throws InterruptedException {
        waitUntil("the options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option + " in " + texts(list));
    }

    /** Waits for the list's row and returns all the texts it shows, joined by "|". */
    private static String rowText(RecyclerView list, int position) throws InterruptedException {
        waitUntil("the rows", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        layout(list);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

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

    private static String form(String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return form.toString();
    }
}
