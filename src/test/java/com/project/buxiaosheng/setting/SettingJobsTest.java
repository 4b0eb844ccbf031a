/*
 * Drives the setting module's screens end to end under Robolectric, acting as a signed-in user
 * would. Each test reaches its screen through setting or settingButton, which sign in, open the
 * module from the home screen and tap a button in one of its groups. The tests then fill forms,
 * pick from dialogs and lists, and check what the lists show after saving and reopening.
 * Robolectric does not launch the activities another one starts, so each child screen is built
 * from the intent its parent recorded. When a child finishes, its result is handed back by hand
 * through returns, so a child must finish before its parent is checked.
 */
package com.project.buxiaosheng.setting;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.RoleMultiListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.api2.OptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The setting screens, reached from the setting module's groups of buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends AppTestSupport {

    /** Signs in, opens the setting module as the home screen does, and taps the button of that group. */
    static Activity settingButton(int group, int button) throws Exception {
        // Every call builds a fresh setting module, which means signing in again. Tests that visit
        // several buttons instead keep one setting activity and call the overload that takes it.
        return settingButton(setting(), group, button);
    }

    /** Signs in and opens the setting module as the home screen does. */
    static Activity setting() throws Exception {
        Activity home = signIn();
        tap(home.findViewById(R.id.iv_setting));
        // The tap on the home screen only records a started intent. The setting screen is built
        // from that intent.
        Activity setting = open(nextStarted(home));
        RecyclerView groups = setting.findViewById(R.id.rv_list);
        // The groups arrive asynchronously. Without this wait, getChildAt on the group list would
        // find no rows.
        waitUntil("the setting groups", () -> groups.getAdapter().getItemCount() > 0);
        return setting;
    }

    /** Taps the button of that group in the setting module. */
    static Activity settingButton(Activity setting, int group, int button) throws Exception {
        // The group list is laid out first so its rows exist as children. The code then takes row
        // number group, finds its inner button list btn_recycler, and clicks entry number button.
        // For example, group 1 and button 4 open the login-hours screen. Both numbers are child
        // indices, so they can reach only rows that are currently laid out.
        RecyclerView groups = setting.findViewById(R.id.rv_list);
        layout(groups);
        click((RecyclerView) groups.getChildAt(group).findViewById(R.id.btn_recycler), button);
        return openResolved(setting, nextStarted(setting));
    }

    static void click(RecyclerView list, int position) {
        // Position is a child index, not an adapter position. Laying out first makes the rows
        // exist, and only rows that are attached can be clicked.
        layout(list);
        list.getChildAt(position).performClick();
    }

    /** Opens the screen the activity started, and hands its result back when it finishes. */
    static void returns(Activity from, Activity screen, Intent started) {
        // The screen must already have finished. Its result code and data are read from its shadow
        // and delivered to the starting activity together with the original started intent, which
        // lets Robolectric match the request code.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static View page(Activity activity, int index) {
        // Returns the root view of the fragment at that index in the support fragment manager's
        // list. The tests treat index 0 and 1 as the first and second page of the screen's pager.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(index).getView();
    }

    static String rowText(RecyclerView list, int position, int id) {
        layout(list);
        // The list is laid out so the row exists, then the text of the view with that id inside
        // the row is read. The cast fails if that view is not a TextView.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void vendorAddedShowsInItsTypesList() throws Exception {
        // Group 0, button 1 opens the vendor list. Its add button, iv_search, is only used once it
        // is visible.
        Activity vendors = settingButton(0, 1);
        waitUntil("the add button", () -> vendors.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        tap(vendors.findViewById(R.id.iv_search));
        Intent started = nextStarted(vendors);
        Activity add = open(started);
        type(add, R.id.et_name, "恒丰纺织");
        tap(add.findViewById(R.id.ll_select_type));
        // Option 1 of the type menu must read 生产商. That type decides which pager page lists the
        // vendor.
        click(dialogView(R.id.rv_menu), 1);
        assertEquals("生产商", text(add, R.id.tv_type));
        tap(add.findViewById(R.id.tv_comfirm));
        waitUntil("the saved vendor", add::isFinishing);
        returns(vendors, add, started);
        ((ViewPager) vendors.findViewById(R.id.vp_vendor)).setCurrentItem(1);

        // The new vendor appears on page 1 only, while page 0 stays empty. This shows the chosen
        // type decides the list.
        RecyclerView makers = page(vendors, 1).findViewById(R.id.rvVendor);
        waitUntil("the makers", () -> data(makers).size() > 0);
        assertEquals("恒丰纺织", rowText(makers, 0, R.id.tv_vendor_name));
        RecyclerView suppliers = page(vendors, 0).findViewById(R.id.rvVendor);
        assertEquals(0, data(suppliers).size());

        // The saved row is reopened and renamed. It must change in place, so the makers list still
        // holds exactly one vendor afterwards.
        click(makers, 0);
        Intent editing = nextStarted(vendors);
        Activity edit = open(editing);
        waitUntil("the vendor", () -> "恒丰纺织".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "恒丰织造");
        tap(edit.findViewById(R.id.tv_comfirm));
        waitUntil("the renamed vendor", edit::isFinishing);
        returns(vendors, edit, editing);
        waitUntil("the new name", () -> "恒丰织造".equals(rowText(makers, 0, R.id.tv_vendor_name)));
        assertEquals(1, data(makers).size());
    }

    @Test
    public void expenseSubjectAddedShowsInItsGroup() throws Exception {
        // Group 0, button 4 opens the expense subjects, which follow the same add-then-return
        // pattern as the vendors.
        Activity subjects = settingButton(0, 4);
        waitUntil("the add button", () -> subjects.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        tap(subjects.findViewById(R.id.iv_search));
        Intent started = nextStarted(subjects);
        Activity add = open(started);
        type(add, R.id.et_name, "水电费");
        tap(add.findViewById(R.id.ll_select_group));
        click(dialogView(R.id.rv_menu), 1);
        assertEquals("销售费用", text(add, R.id.tv_group));
        tap(add.findViewById(R.id.tv_save));
        waitUntil("the saved subject", add::isFinishing);
        returns(subjects, add, started);

        // Choosing group index 1 (销售费用) sends the subject to page 1, and page 0 must stay empty.
        RecyclerView sales = page(subjects, 1).findViewById(R.id.rvSubject);
        waitUntil("the sales expense subjects", () -> data(sales).size() > 0);
        assertEquals("水电费", rowText(sales, 0, R.id.tv_name));
        assertEquals(0, data(page(subjects, 0).findViewById(R.id.rvSubject)).size());
    }

    @Test
    public void warehouseAddedShowsInTheWarehouseList() throws Exception {
        // Group 0, button 2 opens the warehouse list.
        Activity houses = settingButton(0, 2);
        waitUntil("the add button", () -> houses.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        tap(houses.findViewById(R.id.iv_search));
        Intent started = nextStarted(houses);
        Activity add = open(started);
        type(add, R.id.et_name, "二号仓");
        tap(add.findViewById(R.id.tv_save));
        waitUntil("the saved warehouse", add::isFinishing);
        returns(houses, add, started);

        RecyclerView list = houses.findViewById(R.id.rv_warehouse);
        waitUntil("the warehouses", () -> data(list).size() > 0);
        assertEquals("二号仓", rowText(list, 0, R.id.tv_ware_house));

        // The warehouse is reopened to reach its shelves screen. There one area with one shelf is
        // typed in and submitted.
        Activity house = openWarehouse(houses, list);
        tap(house.findViewById(R.id.ll_shelves));
        Activity shelves = open(nextStarted(house));
        waitUntil("the warehouse's areas", () -> "二号仓".equals(text(shelves, R.id.tv_warehouse)));
        tap(shelves.findViewById(R.id.tv_add_partition));
        RecyclerView areas = shelves.findViewById(R.id.rv_list);
        // Tapping tv_add_partition adds the area row at child 0. Its add button then adds a shelf
        // field, so the list is laid out again before shelf_name_edit is looked up.
        layout(areas);
        ((TextView) areas.getChildAt(0).findViewById(R.id.name_edit)).setText("A区");
        tap(areas.getChildAt(0).findViewById(R.id.add));
        layout(areas);
        ((TextView) areas.getChildAt(0).findViewById(R.id.shelf_name_edit)).setText("A-01");
        tap(shelves.findViewById(R.id.tv_submit));
        // The shelves screen is not handed back with returns. Instead the warehouse is opened
        // afresh from the list to read the stored shelf count.
        waitUntil("the saved shelves", shelves::isFinishing);

        Activity again = openWarehouse(houses, list);
        // The text 货架号：1 shows the saved shelf was counted for this warehouse.
        waitUntil("the shelf count", () -> "货架号：1".equals(text(again, R.id.tv_shelves)));
        tap(again.findViewById(R.id.ll_shelves));
        Activity saved = open(nextStarted(again));
        RecyclerView savedAreas = saved.findViewById(R.id.rv_list);
        // A fresh shelves screen loads the saved data. One area must come back, holding the names
        // typed before.
        waitUntil("the saved areas", () -> data(savedAreas).size() == 1);
        assertEquals("A区", rowText(savedAreas, 0, R.id.name_edit));
        assertEquals("A-01", rowText(savedAreas, 0, R.id.shelf_name_edit));
    }

    static Activity openWarehouse(Activity houses, RecyclerView list) throws Exception {
        // Clicks the first row of the warehouse list and waits until the detail screen shows 二号仓.
        // The name is fixed, so this helper fits only the warehouse test.
        click(list, 0);
        Activity house = open(nextStarted(houses));
        waitUntil("the warehouse", () -> "二号仓".equals(text(house, R.id.et_name)));
        return house;
    }

    @Test
    public void loginHoursSavedAreShownNextTime() throws Exception {
        // Group 1, button 4 opens the login-hours screen.
        Activity hours = settingButton(1, 4);
        // the screen fills in the hours saved before once its waiting dialog closes, over any picked earlier
        waitUntil("the hours loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Monday and Wednesday are toggled on, then 08:30 and 18:00 are picked. The start field
        // shows the hour zero-padded.
        tap(hours.findViewById(R.id.tv_monday));
        tap(hours.findViewById(R.id.tv_wednesday));
        tap(hours.findViewById(R.id.ll_select_start_time));
        pickTime(8, 30);
        tap(hours.findViewById(R.id.ll_select_end_time));
        pickTime(18, 0);
        assertEquals("08:30", text(hours, R.id.tv_start_time));
        tap(hours.findViewById(R.id.tv_save));
        // Success is judged by the toast 修改成功, since the screen stays open after saving.
        waitUntil("the saved hours", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second instance is built from the same intent and must load the hours from storage.
        // What it shows therefore proves the save, not just the first screen's fields. Tuesday,
        // never tapped, must stay unselected.
        Activity again = Robolectric.buildActivity(hours.getClass(), hours.getIntent()).setup().get();
        waitUntil("the hours", () -> "08:30".equals(text(again, R.id.tv_start_time)));
        assertEquals("18:00", text(again, R.id.tv_end_time));
        assertTrue(again.findViewById(R.id.tv_monday).isSelected());
        assertTrue(again.findViewById(R.id.tv_wednesday).isSelected());
        assertFalse(again.findViewById(R.id.tv_tuesday).isSelected());
    }

    /** Sets the time picker dialog's hour and minute and presses its submit button. */
    static void pickTime(int hour, int minute) {
        // The dialog is the one created most recently, so this must be called straight after
        // tapping a time field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The picker is found without an id. The search starts from the button labelled 确定: its
        // parent is the button bar, and the bar's parent holds the TimePicker.
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        ViewGroup bar = (ViewGroup) found.get(0).getParent();
        TimePicker picker = find((ViewGroup) bar.getParent(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        // Pressing 确定 hands the picked time to the screen, which then writes it into its start or
        // end field.
        found.get(0).performClick();
    }

    static <T extends View> T find(ViewGroup group, Class<T> type) {
        // This is a depth-first search in child order. Each child is checked before the search
        // descends into it, and the first view of the requested type wins. The group passed in is
        // never checked itself, only its descendants.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T inner = find((ViewGroup) child, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // The caller gets null when nothing matches. pickTime would then fail on setHour.
        return null;
    }

    @Test
    public void roleSavedWithAPermissionIsCopiedWithItAndDeleted() throws Exception {
        // One setting activity is kept so the role list can be opened twice from the same module.
        Activity setting = setting();
        Activity roles = settingButton(setting, 1, 1);
        // The role 仓管 is saved with one permission, 切换账号, under 设置 - 系统.
        RecyclerView list = addRole(roles, "仓管", "管理仓库", "切换账号");
        // Copying puts the copy at position 0, named with the suffix 副本 and keeping the remark.
        // This pushes the original to position 1.
        tap(list.getChildAt(0).findViewById(R.id.block_copy));
        waitUntil("the copy", () -> data(list).size() == 2);
        assertEquals("仓管 副本", rowText(list, 0, R.id.tv_name));
        assertEquals("管理仓库", rowText(list, 0, R.id.tv_remark));
        assertEquals("仓管", rowText(list, 1, R.id.tv_name));

        Activity copy = openRole(roles, list, 0);
        assertEquals(Collections.singletonList("切换账号"), ticked(copy));
        tickPermission(copy, "检查更新");
        tap(copy.findViewById(R.id.tv_finish));
        waitUntil("the saved copy", copy::isFinishing);
        returns(roles, copy, copy.getIntent());
        // After the copy is handed back, the roles reload behind a dialog. Waiting for it to close
        // makes sure row 1 is read from the reloaded list.
        waitUntil("the roles reloaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Collections.singletonList("切换账号"), ticked(openRole(roles, list, 1)));

        // Deleting the original at position 1 must leave only the copy. A fresh role list opened
        // from the same module confirms this, with both permissions in list order.
        tap(list.getChildAt(1).findViewById(R.id.block_delete));
        waitUntil("the original deleted", () -> data(list).size() == 1);
        Activity again = settingButton(setting, 1, 1);
        RecyclerView left = again.findViewById(R.id.rv_role);
        waitUntil("the roles", () -> data(left).size() > 0);
        assertEquals(1, data(left).size());
        assertEquals("仓管 副本", rowText(left, 0, R.id.tv_name));
        assertEquals(Arrays.asList("切换账号", "检查更新"), ticked(openRole(again, left, 0)));
    }

    /** Opens the role at that position of the role list by touching its row. */
    static Activity openRole(Activity roles, RecyclerView list, int position) throws Exception {
        // Role rows are driven by touch events, not performClick. A down event and then an up
        // event at point (10, 10) go straight to the laid-out row at that child position.
        layout(list);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.getChildAt(position).onTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        // The role screen opened this way is not handed back. Callers that change it call returns
        // themselves, as the copy does.
        return open(nextStarted(roles));
    }

    /** The names of the permissions that the role's screen shows ticked under 设置 - 系统. */
    static List<String> ticked(Activity role) throws Exception {
        // Walks the permission tree: first 设置 in rv_phone on the role screen, then 系统 in rv_role
        // on the next screen. The leaves of the 系统 screen are read from its adapter data in list
        // order.
        RecyclerView leaves = openPermission(openPermission(role, R.id.rv_phone, "设置"), R.id.rv_role, "系统").findViewById(R.id.rv_role);
        List<String> names = new ArrayList<>();
        for (Object item : data(leaves)) {
            if (((RoleMultiListEntity) item).isSelect()) {
                names.add(((RoleMultiListEntity) item).getName());
            }
        }
        return names;
    }

    /** Ticks the permission of that name under 设置 - 系统 on the role's screen, and goes back to it. */
    static void tickPermission(Activity role, String permission) throws Exception {
        // Each level of the permission tree is its own activity, opened from the level above.
        Activity setting = openPermission(role, R.id.rv_phone, "设置");
        Activity system = openPermission(setting, R.id.rv_role, "系统");
        RecyclerView leaves = system.findViewById(R.id.rv_role);
        // The entry's adapter index is used as a child index, so the named permission must be
        // among the rows laid out.
        click(leaves, data(leaves).indexOf(permission(leaves, permission)));
        // Each level is confirmed with tv_finish and handed back to its parent, innermost first,
        // so the tick travels up to the role screen.
        tap(system.findViewById(R.id.tv_finish));
        returns(setting, system, system.getIntent());
        tap(setting.findViewById(R.id.tv_finish));
        returns(role, setting, setting.getIntent());
    }

    /** Taps the permission of that name, which opens the screen of its children. */
    static Activity openPermission(Activity screen, int listId, String name) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // The permissions load asynchronously. Without this wait, indexOf would search an empty
        // list.
        waitUntil("the permissions", () -> data(list).size() > 0);
        click(list, data(list).indexOf(permission(list, name)));
        return open(nextStarted(screen));
    }

    static RoleMultiListEntity permission(RecyclerView list, String name) {
        // A linear search by exact name over the adapter data. It returns the first match, or null
        // if there is none.
        for (Object item : data(list)) {
            if (name.equals(((RoleMultiListEntity) item).getName())) {
                return (RoleMultiListEntity) item;
            }
        }
        return null;
    }

    /** Adds a role (with the permission of that name under 设置 - 系统, if any), and answers the role list once it shows the role. */
    static RecyclerView addRole(Activity roles, String name, String remark, String permission) throws Exception {
        // The role form is started for a result and handed back, like the other add screens.
        tap(roles.findViewById(R.id.tv_add_role));
        Intent started = nextStarted(roles);
        Activity add = open(started);
        type(add, R.id.et_name, name);
        type(add, R.id.et_remark, remark);
        // A null permission saves the role without visiting the permission tree.
        if (permission != null) {
            tickPermission(add, permission);
        }
        tap(add.findViewById(R.id.tv_finish));
        waitUntil("the saved role", add::isFinishing);
        returns(roles, add, started);
        RecyclerView list = roles.findViewById(R.id.rv_role);
        // Returns once the list has any row. For the first role added, that row is the role just
        // saved.
        waitUntil("the roles", () -> data(list).size() > 0);
        return list;
    }

    @Test
    public void memberAddedShowsUnderItsDepartment() throws Exception {
        Activity setting = setting();
        // A role must exist first, because the member form later waits for exactly one role to
        // tick.
        addRole(settingButton(setting, 1, 1), "开单员", "开销售单", null);
        Activity organisation = settingButton(setting, 1, 0);
        // The quota line must read 0/20 before any member is added.
        waitUntil("the member quota", () -> "现有成员名额0/20".equals(text(organisation, R.id.tv_member_num)));
        assertEquals(View.VISIBLE, organisation.findViewById(R.id.tv_add_member).getVisibility());
        RecyclerView shops = organisation.findViewById(R.id.rv_list);
        assertEquals("总店", rowText(shops, 0, R.id.store_name));
        assertEquals("城东店", rowText(shops, 1, R.id.store_name));
        // Shop row 0 (总店) is clicked before its add_department button and inner recycler_view are
        // used. The same is done again after the member is saved.
        click(shops, 0);
        tap(shops.getChildAt(0).findViewById(R.id.add_department));
        ((TextView) dialogView(R.id.et_input)).setText("销售部");
        dialogView(R.id.alt_button).performClick();
        // A one-element array lets the lambda hand the inner list out of the wait. The list is
        // looked up on every try because layout can rebind the shop row.
        RecyclerView[] departments = new RecyclerView[1];
        waitUntil("the new department", () -> {
            layout(shops);
            departments[0] = shops.getChildAt(0).findViewById(R.id.recycler_view);
            return departments[0].getChildCount() == 1;
        });
        assertEquals("销售部", rowText(departments[0], 0, R.id.item_table_title));
        tap(organisation.findViewById(R.id.tv_add_member));
        Intent started = nextStarted(organisation);
        Activity add = open(started);
        type(add, R.id.et_member_name, "王小明");
        type(add, R.id.et_login, "13700000001");
        type(add, R.id.et_loginPwd, "123456");
        tap(add.findViewById(R.id.tv_shop));
        // The shop and department fields each open an option list. pickOption waits until the
        // wanted text is offered.
        pickOption("总店");
        tap(add.findViewById(R.id.tv_department));
        pickOption("销售部");
        RecyclerView roles = add.findViewById(R.id.rv_roles);
        waitUntil("the roles", () -> data(roles).size() == 1);
        layout(roles);
        tap(roles.getChildAt(0).findViewById(R.id.img_check));
        tap(add.findViewById(R.id.tv_finish));
        waitUntil("the saved member", add::isFinishing);
        returns(organisation, add, started);

        // Saving must move the quota to 1/20 and the department's count to 1人.
        waitUntil("the new quota", () -> "现有成员名额1/20".equals(text(organisation, R.id.tv_member_num)));
        click(shops, 0);
        layout(shops);
        RecyclerView counted = shops.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals("1人", rowText(counted, 0, R.id.item_renshu));
        // Opening the department lists its members, where the new member must be the only one.
        click(counted, 0);
        Activity department = open(nextStarted(organisation));
        RecyclerView members = department.findViewById(R.id.member_list);
        waitUntil("the department's members", () -> data(members).size() == 1);
        assertEquals("销售部", text(department, R.id.tv_title));
        assertEquals("王小明", rowText(members, 0, R.id.department_content_iv_save));
    }

    /** A department renamed on 部门详情 and then renamed back keeps the name saved last. */
    @Test
    public void departmentRenamedAndRenamedBackKeepsItsFirstName() throws Exception {
        // The department is created beforehand through the support class rather than through this
        // screen.
        department("销售部");
        Activity organisation = settingButton(1, 0);
        RecyclerView shops = organisation.findViewById(R.id.rv_list);
        waitUntil("the shops", () -> data(shops).size() > 0);
        click(shops, 0);
        layout(shops);
        RecyclerView departments = shops.getChildAt(0).findViewById(R.id.recycler_view);
        click(departments, 0);
        Intent started = nextStarted(organisation);
        Activity department = open(started);
        waitUntil("the department", () -> "销售部".equals(text(department, R.id.et_department)));
        // Each pass taps tv_edit, types the name, taps tv_edit again and waits for the dialog to
        // close. The name goes to 销售一部 and then back to 销售部.
        for (String name : new String[] {"销售一部", "销售部"}) {
            tap(department.findViewById(R.id.tv_edit));
            type(department, R.id.et_department, name);
            tap(department.findViewById(R.id.tv_edit));
            waitUntil("the rename saved", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        tap(department.findViewById(R.id.iv_back));
        returns(organisation, department, started);

        click(departments, 0);
        Activity again = open(nextStarted(organisation));
        // The reopened detail screen fills its title asynchronously. The wait is for any non-empty
        // title, and the comparison comes after it.
        waitUntil("the department again", () -> !text(again, R.id.tv_title).isEmpty());
        assertEquals("销售部", text(again, R.id.tv_title));
    }

    /** Picks the option of that text in the option list the screen shows. */
    static void pickOption(String text) throws Exception {
        // The matching index is kept in a one-element array. The click after the wait therefore
        // uses the index from the last, successful try.
        int[] at = new int[1];
        waitUntil("the option " + text, () -> {
            RecyclerView menu = dialogView(R.id.rv_menu);
            // A missing menu, or a menu without the text, makes the check answer false so it is
            // tried again. On a match, the loop returns before at[0] moves on.
            for (at[0] = 0; menu != null && at[0] < data(menu).size(); at[0]++) {
                if (text.equals(((OptionItem) data(menu).get(at[0])).getText())) {
                    return true;
                }
            }
            return false;
        });
        click(dialogView(R.id.rv_menu), at[0]);
    }

    @Test
    public void approversAndDoorNoticesEachListTheMembersPicked() throws Exception {
        // A role, a department and two members are set up beforehand, so both member pickers list
        // the same department.
        String role = role("开单员", "");
        String dept = department("销售部");
        member("王小明", "13700000001", dept, role);
        member("李四", "13700000002", dept, role);

        Activity setting = setting();
        // Group 1, button 3 opens the door notices, and button 2 below opens the approvers. Both
        // come from the one setting module.
        Activity doors = settingButton(setting, 1, 3);
        tap(doors.findViewById(R.id.iv_search));
        pickMember(doors, "李四");
        RecyclerView notified = doors.findViewById(R.id.rv_list);
        waitUntil("the door notice", () -> data(notified).size() == 1);
        assertEquals("李四", rowText(notified, 0, R.id.tv_name));

        Activity approvals = settingButton(setting, 1, 2);
        waitUntil("the add button", () -> approvals.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        tap(approvals.findViewById(R.id.iv_search));
        pickMember(approvals, "王小明");
        RecyclerView approvers = approvals.findViewById(R.id.rv_approval);
        waitUntil("the approver", () -> data(approvers).size() == 1);
        assertEquals("王小明", rowText(approvers, 0, R.id.tv_name));
        // Deleting the only approver empties the approver list. The door notice list must still
        // hold 李四, which shows the two lists are stored apart.
        tap(approvers.getChildAt(0).findViewById(R.id.tv_deletes));
        waitUntil("no approver", () -> data(approvers).isEmpty());
        assertEquals(1, data(notified).size());
    }

    /** Taps the member of that name in the member picker the activity started, and hands its result back. */
    static void pickMember(Activity from, String name) throws Exception {
        Intent started = nextStarted(from);
        Activity select = open(started);
        ExpandableListView list = select.findViewById(R.id.expand_member);
        // Only group 0 of the expandable member list is waited for, expanded and searched.
        waitUntil("the departments", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.expandGroup(0);
        List<MemberListEntity.ItemListBean> members = ((MemberListEntity) list.getExpandableListAdapter().getGroup(0)).getItemList();
        for (int i = 0; i < members.size(); i++) {
            if (name.equals(members.get(i).getName())) {
                // Every member with a matching name is clicked. The child index becomes a flat
                // position for performItemClick, and the row view passed is null.
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, i)), i);
            }
        }
        waitUntil("the picked member", select::isFinishing);
        returns(from, select, started);
    }

    @Test
    public void productAddedWithGroupUnitAndColoursShowsInTheProductList() throws Exception {
        Activity products = settingButton(0, 0);
        waitUntil("the add button", () -> products.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        tap(products.findViewById(R.id.iv_search));
        Intent started = nextStarted(products);
        Activity add = open(started);
        type(add, R.id.et_name, "全棉府绸");

        // The group is created on its own picker screen. Clicking its first row finishes the
        // picker, which is then handed back to the form.
        tap(add.findViewById(R.id.ll_group));
        Intent groupPick = nextStarted(add);
        Activity groups = open(groupPick);
        type(groups, R.id.et_group_name, "棉布");
        tap(groups.findViewById(R.id.tv_add_group));
        RecyclerView groupRows = groups.findViewById(R.id.rv_list);
        waitUntil("the new group", () -> data(groupRows).size() > 0);
        click(groupRows, 0);
        returns(add, groups, groupPick);
        assertEquals("棉布", text(add, R.id.tv_group));

        tap(add.findViewById(R.id.ll_select_unit));
        // The unit is added in a popup. Its list has no id to look up, so find takes the first
        // RecyclerView inside the popup.
        View units = popup();
        ((TextView) units.findViewById(R.id.et_input)).setText("米");
        tap(units.findViewById(R.id.tv_add));
        RecyclerView unitRows = find((ViewGroup) units, RecyclerView.class);
        waitUntil("the new unit", () -> data(unitRows).size() > 0);
        click(unitRows, 0);
        assertEquals("米", text(add, R.id.tv_unit));

        tap(add.findViewById(R.id.ll_add_color));
        Intent colorPick = nextStarted(add);
        Activity colours = open(colorPick);
        // Entering 2 and tapping tv_add_color creates the colours. The saved product later reports
        // them as 共2色 and lists them as 1# and 2#.
        type(colours, R.id.et_num, "2");
        tap(colours.findViewById(R.id.tv_add_color));
        tap(colours.findViewById(R.id.tv_comfirm));
        returns(add, colours, colorPick);

        tap(add.findViewById(R.id.tv_comfirm));
        waitUntil("the saved product", add::isFinishing);
        returns(products, add, started);
        RecyclerView list = products.findViewById(R.id.product_list);
        waitUntil("the products", () -> data(list).size() > 0);
        assertEquals("全棉府绸", rowText(list, 0, R.id.tv_name));
        assertEquals("米", rowText(list, 0, R.id.tv_unit));
        assertEquals("棉布", rowText(list, 0, R.id.tv_group_name));

        click(list, 0);
        Activity again = open(nextStarted(products));
        waitUntil("the product's colours", () -> "共2色".equals(text(again, R.id.tv_color_size)));
        tap(again.findViewById(R.id.ll_add_color));
        Activity saved = open(nextStarted(again));
        List<String> names = new ArrayList<>();
        for (Object colour : data(saved.findViewById(R.id.rv_list))) {
            names.add(((ProductColorListEntity) colour).getName());
        }
        // The names are sorted so the check does not depend on the order the colour list returns
        // them.
        Collections.sort(names);
        assertEquals(Arrays.asList("1#", "2#"), names);
    }

    /**
     * A product's help video is set by the company's back office, which no screen of the app
     * reaches, so the product made as 新增产品 saves it carries the video's address as the server would.
     */
    @Test
    public void helpVideoOfAProductPlays() throws Exception {
        String url = "http://video.example/help/product.mp4";
        // The video address is passed to product under the key videoUrl, beside the name, the unit
        // and the colour 本白.
        product("全棉府绸", "米", 1, new String[] {"videoUrl", url}, "本白");
        MediaPlayer[] created = new MediaPlayer[1];
        // The create listener captures the MediaPlayer the player view makes. addMediaInfo
        // registers a clip of 60000 ms with no preparation delay for the address, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity products = settingButton(0, 0);
        RecyclerView list = products.findViewById(R.id.product_list);
        waitUntil("the products", () -> data(list).size() > 0);
        click(list, 0);
        Activity product = open(nextStarted(products));
        waitUntil("the video cover", () -> product.findViewById(R.id.ll_video_cover).getVisibility() == View.VISIBLE);
        tap(product.findViewById(R.id.iv_video_cover));
        Activity video = open(nextStarted(product));
        ArrayList<View> play = new ArrayList<>();
        // The play control is found by its text, Play, inside the player view.
        video.findViewById(R.id.player).findViewsWithText(play, "Play", View.FIND_VIEWS_WITH_TEXT);
        tap(play.get(0));
        // The test passes once the captured player reports that it is playing.
        waitUntil("the video playing", () -> created[0].isPlaying());
    }

    /** A photo picked for a product and then deleted from the phone before saving is reported, not a crash or a stuck screen. */
    @Test
    public void productPhotoGoneBeforeSavingIsReported() throws Exception {
        product("全棉府绸", "米", 1, new String[0], "本白");
        Activity products = settingButton(0, 0);
        RecyclerView list = products.findViewById(R.id.product_list);
        waitUntil("the products", () -> data(list).size() > 0);
        click(list, 0);
        Activity product = open(nextStarted(products));
        RecyclerView photos = product.findViewById(R.id.rv_imgs);
        waitUntil("the product", () -> "全棉府绸".equals(text(product, R.id.et_name)) && rows(photos) > 0);
        // Tapping the first photo slot opens a dialog. Choosing the album starts an activity for a
        // result, and its intent is kept so the result can be delivered.
        click(photos, 0);
        tap(dialogView(R.id.rl_select_from_album));
        Intent album = shadowOf(product).getNextStartedActivityForResult().intent;
        // A three-byte file in the cache is returned as the picked photo, then deleted before
        // saving. The save therefore meets a file that no longer exists.
        File photo = new File(product.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(product).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(photo.delete());
        // Toasts are reset so the wait sees only a toast produced by the save.
        ShadowToast.reset();
        tap(product.findViewById(R.id.tv_comfirm));
        waitUntil("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs any pending posts. After that, the waiting dialog must be
        // closed and the product screen must still be open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(product.isFinishing());
    }

    @Test
    public void shopsScreenOpensTheAddShopForm() throws Exception {
        // Group 0, button 3 opens 分点设置. Its add form is only opened here, not filled.
        Activity shops = settingButton(0, 3);
        assertEquals("分点设置", text(shops, R.id.tv_title));
        tap(shops.findViewById(R.id.iv_search));
        Activity add = open(nextStarted(shops));
        assertEquals("添加分店", text(add, R.id.tv_title));
        tap(add.findViewById(R.id.tv_save));
        // Tapping save on the empty form shows a toast whose text is 保存.
        assertEquals("保存", ShadowToast.getTextOfLatestToast());
    }

    /** 关于我们 on the sign-in screen asks for the phone; 添加产品资料 afterwards asks only for the camera and the photos. */
    @Test
    public void addProductAsksOnlyForItsOwnPermissionsAfterAbout() throws Exception {
        // The sign-in screen is built directly, without signing in, so ll_go_register can open
        // 关于我们.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.ll_go_register));
        Activity about = open(nextStarted(login));
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(about).getLastRequestedPermission().requestedPermissions));
        // settingButton then signs in and opens 添加产品资料. That screen's last permission request must
        // list exactly CAMERA and READ_EXTERNAL_STORAGE, in that order.
        Activity products = settingButton(0, 0);
        waitUntil("the add button", () -> products.findViewById(R.id.iv_search).getVisibility() == View.VISIBLE);
        tap(products.findViewById(R.id.iv_search));
        Activity add = open(nextStarted(products));
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(add).getLastRequestedPermission().requestedPermissions));
    }
}
