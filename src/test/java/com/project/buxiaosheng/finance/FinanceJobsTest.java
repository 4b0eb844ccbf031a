package com.project.buxiaosheng.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.util.RoleManager;
import com.project.buxiaosheng.View.activity.finance.ExpendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** F1-F9: finance and distribution screens, reached from the finance menu. */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest extends AppTestSupport {

    /** Signs in, opens the finance module as the home screen does, and taps its button at that position. */
    static Activity financeButton(int position) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        tap(login.findViewById(R.id.cb_rule));
        tap(login.findViewById(R.id.tv_login));
        Activity home = open(nextStarted(login));
        waitUntil("the modules", () -> RoleManager.getInstance().hasRole("com.project.buxiaosheng.action.FINANCE"));
        tap(home.findViewById(R.id.view_finance));
        Activity finance = open(nextStarted(home));
        RecyclerView buttons = finance.findViewById(R.id.rv_finance_item);
        waitUntil("the finance buttons", () -> data(buttons).size() > 0);
        click(buttons, position);
        return start(finance, nextStarted(finance));
    }

    /** Opens the screen an implicit intent resolves to through the manifest. */
    static Activity start(Activity from, Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo screen = from.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(from, screen.activityInfo.name);
        }
        return open(intent);
    }

    static void click(RecyclerView list, int position) {
        layout(list);
        list.getChildAt(position).performClick();
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static <T extends View> T dialogList(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void expenseEnteredShowsInTheExpenseListAndItsDetail() throws Exception {
        post("costsubject/add.do", "name=%E6%88%BF%E7%A7%9F&type=0&status=0");
        post("approver/add.do", "memberName=%E6%9D%8E%E4%BC%9A%E8%AE%A1&memberId=2");
        ExpendActivity expend = (ExpendActivity) financeButton(2);

        tap(expend.findViewById(R.id.ll_selectType));
        Intent pick = nextStarted(expend);
        Activity subjects = open(pick);
        RecyclerView rows = subjects.findViewById(R.id.rvSubject);
        waitUntil("the subjects", () -> data(rows).size() > 0);
        click(rows, 0);
        shadowOf(expend).receiveResult(pick, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        assertEquals("房租", text(expend, R.id.tv_expendType));

        type(expend, R.id.et_cost, "120.5");
        tap(expend.findViewById(R.id.ll_selectTime));
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        tap(expend.findViewById(R.id.ll_selectApprover));
        waitUntil("the approvers", () -> dialogList(R.id.rv_items) != null
                && data(dialogList(R.id.rv_items)).size() > 0);
        click(dialogList(R.id.rv_items), 0);
        assertEquals("李会计", text(expend, R.id.tv_approver));

        tap(expend.findViewById(R.id.tv_comfirm));
        tap(dialogList(R.id.tv_confirm));
        waitUntil("the saved expense", () -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(expend.findViewById(R.id.iv_Right));
        Activity list = open(nextStarted(expend));
        RecyclerView expends = list.findViewById(R.id.rv_list);
        waitUntil("the expense list", () -> data(expends).size() > 0);
        click(expends, 0);
        assertEquals("房租", text(list, R.id.tv_total_gathering_amount));
        Activity detail = open(nextStarted(list));
        waitUntil("the detail", () -> "房租".equals(text(detail, R.id.tv_type)));
        assertEquals("120.5", text(detail, R.id.tv_money));
    }

    @Test
    public void customerReceiptShowsInTheReceiptListAndItsDetail() throws Exception {
        post("customer/add.do", "name=%E5%8D%8E%E8%81%94%E5%B8%83%E8%A1%8C&arrear=500");
        post("bank/add.do", "name=%E5%B7%A5%E5%95%86%E9%93%B6%E8%A1%8C");
        post("approver/add.do", "memberName=%E6%9D%8E%E4%BC%9A%E8%AE%A1&memberId=2");
        Activity receipt = financeButton(0);
        View page = ((android.support.v4.app.FragmentActivity) receipt).getSupportFragmentManager().getFragments().get(0).getView();

        android.widget.AutoCompleteTextView name = page.findViewById(R.id.et_name);
        name.setText("华联");
        waitUntil("the customers", () -> name.getAdapter().getCount() > 0);
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("前欠款：￥500", ((android.widget.TextView) page.findViewById(R.id.tv_arrears)).getText().toString());
        ((android.widget.TextView) page.findViewById(R.id.et_receipt_money)).setText("300");
        tap(page.findViewById(R.id.ll_select_type));
        waitUntil("the accounts", () -> dialogList(R.id.rv_menu) != null);
        click(dialogList(R.id.rv_menu), 0);
        assertEquals("工商银行", ((android.widget.TextView) page.findViewById(R.id.tv_receipt_account)).getText().toString());
        tap(page.findViewById(R.id.tv_make_time));
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        tap(page.findViewById(R.id.tv_receive_time));
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        tap(page.findViewById(R.id.tv_save));
        tap(dialogList(R.id.tv_confirm));
        waitUntil("the approvers", () -> dialogList(R.id.rv_items) != null);
        click(dialogList(R.id.rv_items), 0);
        waitUntil("the saved receipt", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(receipt.findViewById(R.id.iv_search));
        Activity list = open(nextStarted(receipt));
        RecyclerView receipts = list.findViewById(R.id.rv_list);
        waitUntil("the receipt list", () -> data(receipts).size() > 0);
        click(receipts, 0);
        assertEquals("客户收款单", text(list, R.id.tv_type));
        assertEquals("+300", text(list, R.id.tv_money));
        Activity detail = open(nextStarted(list));
        waitUntil("the detail", () -> "华联布行".equals(text(detail, R.id.tv_other_name)));
        assertEquals("工商银行", text(detail, R.id.tv_bank));
    }

    @Test
    public void supplierPaymentShowsInThePaymentListAndItsDetail() throws Exception {
        post("factory/add.do", "name=%E6%81%92%E4%B8%B0%E7%BA%BA%E7%BB%87&type=0&arrear=800");
        post("bank/add.do", "name=%E5%B7%A5%E5%95%86%E9%93%B6%E8%A1%8C");
        post("approver/add.do", "memberName=%E6%9D%8E%E4%BC%9A%E8%AE%A1&memberId=2");
        Activity payments = financeButton(1);
        View page = ((android.support.v4.app.FragmentActivity) payments).getSupportFragmentManager().getFragments().get(0).getView();

        android.widget.AutoCompleteTextView name = page.findViewById(R.id.et_name);
        name.setText("恒丰");
        waitUntil("the suppliers", () -> name.getAdapter().getCount() > 0);
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("前欠款：￥800", ((android.widget.TextView) page.findViewById(R.id.tv_arrear)).getText().toString());
        ((android.widget.TextView) page.findViewById(R.id.et_money)).setText("200");
        tap(page.findViewById(R.id.ll_select_bank));
        waitUntil("the accounts", () -> dialogList(R.id.rv_menu) != null);
        click(dialogList(R.id.rv_menu), 0);
        tap(page.findViewById(R.id.tv_tally_time));
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        tap(page.findViewById(R.id.tv_save));
        tap(dialogList(R.id.tv_confirm));
        waitUntil("the approvers", () -> dialogList(R.id.rv_items) != null);
        click(dialogList(R.id.rv_items), 0);
        waitUntil("the saved payment", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(payments.findViewById(R.id.iv_search));
        Activity list = open(nextStarted(payments));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the payment list", () -> data(rows).size() > 0);
        click(rows, 0);
        assertEquals("供货商付款", text(list, R.id.tv_type));
        Activity detail = open(nextStarted(list));
        waitUntil("the detail", () -> "恒丰纺织".equals(text(detail, R.id.tv_other_name)));
    }

    @Test
    public void pendingExpenseShowsInApprovalsAndIsAgreedWithAPayAccount() throws Exception {
        post("costsubject/add.do", "name=%E6%88%BF%E7%A7%9F&type=0&status=0");
        post("bank/add.do", "name=%E5%B7%A5%E5%95%86%E9%93%B6%E8%A1%8C");
        post("finance/expend_add.do", "amount=88&costsubjectId=1&approverId=1&tallyTime=20261201090000");
        Activity approval = financeButton(3);
        android.support.v4.app.Fragment pending = ((android.support.v4.app.FragmentActivity) approval)
                .getSupportFragmentManager().getFragments().get(0);
        waitUntil("the approval kinds", () -> pending.getChildFragmentManager().getFragments().size() > 2);
        ((android.support.v4.view.ViewPager) pending.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        View expenses = pending.getChildFragmentManager().getFragments().get(2).getView();
        RecyclerView rows = expenses.findViewById(R.id.rvApproval);
        waitUntil("the pending expenses", () -> data(rows).size() > 0);
        layout(rows);
        View row = rows.getChildAt(0);
        assertEquals("费用明细：房租", ((android.widget.TextView) row.findViewById(R.id.approval_item_content1_text)).getText().toString());
        assertEquals("88", ((android.widget.TextView) row.findViewById(R.id.approval_item_sum_text)).getText().toString());

        tap(row.findViewById(R.id.approval_item_agree_btn));
        click(dialogList(R.id.rv_menu), 0);
        waitUntil("the agreement", () -> "已审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** ButterKnife takes clicks again only after its posted task has run. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void clickButton(Dialog dialog, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
