/*
 * Robolectric tests that drive the finance, sale and warehouse screens as a signed-in user would,
 * and check what the lists, details, statements and totals show afterwards. Records are set up
 * through inherited helpers, either through the forms or by posting straight to the server. Module
 * menus are cached per test in a static map, so each test signs in only once. Static helpers fill
 * a form, answer its confirmation and approver dialogs, and wait for the toast or list data before
 * asserting. Results of screens started for a result are handed back by hand through resultTo or
 * receiveResult, and the main looper is idled before rows are read.
 */
package com.project.buxiaosheng.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Finance and distribution: each job reached from sign-in through its module menu. */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest extends AppTestSupport {

    /** The module menus this test has opened, so that a test signs in once. */
    static final java.util.Map<Integer, Activity> menus = new java.util.HashMap<>();

    /**
     * The map is static, so without this a test would reuse the menus, and the sign-in, of the
     * test run before it; JUnit runs this before every test method.
     */
    @org.junit.Before
    public void noMenus() {
        menus.clear();
    }

    /** Signs in (once a test), opens the module from home and taps its button of that name. */
    static Activity menuButton(int module, int buttons, String button) throws Exception {
        // The key is the module's view id. The first call for a module signs in and opens that
        // module from home, and later calls tap buttons on the cached menu; financeButton("收款")
        // then financeButton("审批") share one sign-in.
        if (!menus.containsKey(module)) {
            menus.put(module, module(signIn(), module));
        }
        return button(menus.get(module), buttons, button);
    }

    /**
     * Every finance job is a named button in the finance module's recycler of items.
     */
    static Activity financeButton(String button) throws Exception {
        return menuButton(R.id.view_finance, R.id.rv_finance_item, button);
    }

    /**
     * The position is a child index, so only rows that are laid out can be clicked.
     */
    static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The row at that position once the list has settled. */
    static View row(RecyclerView list, int position) {
        // Idling first lets posted callbacks, such as loaded data reaching the adapter, run before
        // layout. getChildAt counts only laid-out children, so a position past the visible rows
        // returns null and callers then fail on that null.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        return list.getChildAt(position);
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks the first entry of the list dialog that the tap opens. */
    public static void pickFirst(View opener, int listId) throws Exception {
        tap(opener);
        // The dialog may show before its entries load, so the wait needs both a dialog list and at
        // least one entry before row 0 is clicked.
        waitUntil("the choices", () -> dialogView(listId) != null && data(dialogView(listId)).size() > 0);
        click(dialogView(listId), 0);
    }

    public static void pickTime(View opener) {
        tap(opener);
        // Confirms the time dialog with 确定 and leaves the shown value as it is; the tests later
        // expect today's date in the time fields.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
    }

    /** Asks for the confirmation, then sends the order to the first approver. */
    static void saveToApprover(View save, String toast) throws Exception {
        // Clearing the toasts means the wait below can only match a toast raised by this save, not
        // one left over from an earlier step.
        ShadowToast.reset();
        tap(save);
        // Saving first asks for confirmation, and only after this confirm does the approver list
        // appear.
        tap(dialogView(R.id.tv_confirm));
        // The approver list is opened by the confirmation rather than by a view on the page, so no
        // opener is passed.
        pickFirst(null, R.id.rv_items);
        // The caller names the toast: 提交成功 for an order that is sent, or an error text such as
        // 请输入客户 when the form refuses it.
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The ids of the member 李会计, of the approver that names him and of the bank 工商银行. */
    static String member, approver, bank;

    /**
     * The approver 李会计 and the bank 工商银行 as the setting screens save them: the member of the
     * department 财务部 with the role 会计, picked as approver, and the bank with no card number (AddBankActivity).
     */
    static void setupApproverAndBank() throws Exception {
        // The order matters: the department and role exist before the member is made with them,
        // and the approver is made from the member's id. All three ids are kept in static fields
        // for later posts and assertions.
        member = member("李会计", "13700000009", department("财务部"), role("会计", ""));
        approver = approver(member);
        bank = bank("工商银行");
    }

    /** The customer 华联布行 with an opening arrear of 500 and 李会计 as 负责人, as 新增客户 saves it in the group 批发; its id. */
    static String customer() throws Exception {
        // The customer's person in charge is the member, so setupApproverAndBank must run first or
        // the member is still null.
        return client("华联布行", "批发", null, "500", member);
    }

    /** The supplier 恒丰纺织 with an opening arrear of 800; its id. */
    static String supplier() throws Exception {
        // Balances start from this opening arrear. For example, 800 plus a 1000 stock-in minus an
        // agreed 200 payment gives the 1600 that the factory test expects.
        return supplier("恒丰纺织", 0, null, null, "800");
    }

    static String today() {
        // Uses the same yyyy-MM-dd form as the dates that the screens show. Each call reads the
        // clock again.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    static View page(Activity screen) {
        // The job screens hold their form in a fragment, so views are looked up in its view.
        // get(0) throws if the screen has no fragment yet.
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** 收款 or 付款 with the customer or supplier whose name starts with the text picked on its first page. */
    static Activity picked(String button, String name) throws Exception {
        // The name field's suggestion decides which customer or supplier the page is tied to, so
        // it is filled before any amount in the callers.
        Activity screen = financeButton(button);
        suggest(page(screen).findViewById(R.id.et_name), name);
        return screen;
    }

    /** 收款: a receipt from the customer whose name starts with the text, to the first bank. */
    static Activity enterReceipt(String customer, String amount, String trim) throws Exception {
        Activity receipt = picked("收款", customer);
        // The fields are set directly, with no key events, so only listeners on text changes see
        // them.
        View page = page(receipt);
        ((TextView) page.findViewById(R.id.et_receipt_money)).setText(amount);
        ((TextView) page.findViewById(R.id.et_trim_money)).setText(trim);
        // The first entry of the type menu is taken. The trim field may be left as an empty
        // string, as the approval tests do.
        pickFirst(page.findViewById(R.id.ll_select_type), R.id.rv_menu);
        // The page has two separate time fields, a making time and a receiving time, and both are
        // confirmed.
        pickTime(page.findViewById(R.id.tv_make_time));
        pickTime(page.findViewById(R.id.tv_receive_time));
        // The receipt goes to the first approver in the list, which after setupApproverAndBank is
        // the only one.
        saveToApprover(page.findViewById(R.id.tv_save), "提交成功");
        return receipt;
    }

    /** 付款: a payment with no trim to the supplier whose name starts with the text, from the first bank. */
    static Activity enterPayment(String supplier, String amount) throws Exception {
        Activity payments = picked("付款", supplier);
        View page = page(payments);
        ((TextView) page.findViewById(R.id.et_money)).setText(amount);
        // The payment page picks its bank from a menu of the same id as the receipt page's type
        // menu.
        pickFirst(page.findViewById(R.id.ll_select_bank), R.id.rv_menu);
        // The payment page has only one time field, the tally time, unlike the receipt's two.
        pickTime(page.findViewById(R.id.tv_tally_time));
        saveToApprover(page.findViewById(R.id.tv_save), "提交成功");
        return payments;
    }

    /** 费用: an expense of the first subject, to the first approver. */
    static Activity enterExpense(String amount) throws Exception {
        // The expense form sits on the activity itself, not in a fragment, so its views are found
        // on expend.
        Activity expend = financeButton("费用");
        tap(expend.findViewById(R.id.ll_selectType));
        // Robolectric does not run the started screen or return its result by itself. The intent
        // is read here, opened as its own activity, and the result is handed back below.
        Intent pick = nextStarted(expend, com.project.buxiaosheng.View.activity.setting.SubjectActivity.class);
        Activity subjects = open(pick);
        // the subject pages are added once the screen's roles have loaded
        waitUntil("the subjects", () -> subjects.findViewById(R.id.rvSubject) != null
                && ((RecyclerView) subjects.findViewById(R.id.rvSubject)).getAdapter() != null && data(subjects.findViewById(R.id.rvSubject)).size() > 0);
        // Row 0 is the first subject, which the expense test makes before this call.
        RecyclerView rows = subjects.findViewById(R.id.rvSubject);
        click(rows, 0);
        // Delivers the subject screen's result code and intent to the expense screen, as if it had
        // finished, so the picked subject fills the form.
        shadowOf(expend).receiveResult(pick, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        type(expend, R.id.et_cost, amount);
        pickTime(expend.findViewById(R.id.ll_selectTime));
        pickFirst(expend.findViewById(R.id.ll_selectApprover), R.id.rv_items);
        // Cleared so that the 新增成功 wait cannot match an earlier toast.
        ShadowToast.reset();
        // The confirm button's id is spelled tv_comfirm in the layout, unlike the dialog's
        // tv_confirm on the next line.
        tap(expend.findViewById(R.id.tv_comfirm));
        tap(dialogView(R.id.tv_confirm));
        waitUntil("the saved expense", () -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        return expend;
    }

    /** Opens the first row of the list behind the screen's search button. */
    static Activity firstOfList(Activity screen, int button) throws Exception {
        // Each job screen has a list button that starts its record list; the button id differs,
        // iv_search on receipts and payments and iv_Right on expenses.
        tap(screen.findViewById(button));
        Activity list = open(nextStarted(screen));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the list", () -> data(rows).size() > 0);
        // Clicking the row starts the detail screen. Callers open it with nextStarted(list), so
        // the list is returned rather than the detail.
        click(rows, 0);
        return list;
    }

    @Test
    public void customerReceiptShowsInTheReceiptListAndItsDetail() throws Exception {
        // The receipt needs the approver and bank, and the customer must exist before picked can
        // suggest it.
        setupApproverAndBank();
        customer();
        Activity receipt = enterReceipt("华联", "300", "20");

        Activity list = firstOfList(receipt, R.id.iv_search);
        View row = row(list.findViewById(R.id.rv_list), 0);
        // The list row shows the amount with a sign, +300, while the detail below shows the trim
        // of 20 apart from it.
        assertEquals("客户收款单 华联布行 +300 " + today(), text(row, R.id.tv_type) + " " + text(row, R.id.tv_customer_name)
                + " " + text(row, R.id.tv_money) + " " + text(row, R.id.tv_time));
        Activity detail = open(nextStarted(list));
        waitUntil("the detail", () -> "华联布行".equals(text(detail, R.id.tv_other_name)));
        assertEquals("收款详情 工商银行 20 " + today(), text(detail, R.id.tv_title) + " " + text(detail, R.id.tv_bank)
                + " " + text(detail, R.id.tv_trim_money) + " " + text(detail, R.id.tv_tally_time));
        // A new receipt is waiting on the approver it was sent to, and the applicant is the
        // signed-in user.
        assertEquals("等待李会计审批 申请人：张经理", text(detail, R.id.tv_status) + " " + text(detail, R.id.tv_name));
    }

    @Test
    public void aReceiptWhoseCustomerNameWasRetypedAfterThePickIsNotFiledUnderThatCustomer() throws Exception {
        setupApproverAndBank();
        customer();
        // The customer is picked through the suggestion, and then the name is retyped to one with
        // no matching customer.
        View page = page(picked("收款", "华联"));
        ((TextView) page.findViewById(R.id.et_name)).setText("华联纺织");
        ((TextView) page.findViewById(R.id.et_receipt_money)).setText("300");
        pickFirst(page.findViewById(R.id.ll_select_type), R.id.rv_menu);
        pickTime(page.findViewById(R.id.tv_make_time));
        pickTime(page.findViewById(R.id.tv_receive_time));
        // Saving must fail with the 请输入客户 toast, which shows the earlier pick is dropped once the
        // name text changes.
        saveToApprover(page.findViewById(R.id.tv_save), "请输入客户");
    }

    @Test
    public void supplierPaymentShowsInThePaymentListAndItsDetail() throws Exception {
        setupApproverAndBank();
        supplier();
        Activity payments = enterPayment("恒丰", "200");

        Activity list = firstOfList(payments, R.id.iv_search);
        // The payment list row is labelled as a supplier payment.
        assertEquals("供货商付款", text(row(list.findViewById(R.id.rv_list), 0), R.id.tv_type));
        Activity detail = open(nextStarted(list));
        waitUntil("the detail", () -> "恒丰纺织".equals(text(detail, R.id.tv_other_name)));
        // Status and name are waited on separately because they may fill in after tv_other_name.
        waitUntil("the status", () -> "等待李会计审批".equals(text(detail, R.id.tv_status)));
        assertEquals("付款单详情 工商银行 " + today() + " 申请人：张经理", text(detail, R.id.tv_title) + " " + text(detail, R.id.tv_bank)
                + " " + text(detail, R.id.tv_tally_time) + " " + text(detail, R.id.tv_name));
    }

    @Test
    public void thePaymentBalanceFollowsASupplierPickedAfterTheAmount() throws Exception {
        // The form is never saved here, so no approver or bank is set up.
        supplier();
        View page = page(financeButton("付款"));
        ((TextView) page.findViewById(R.id.et_money)).setText("200");
        suggest(page.findViewById(R.id.et_name), "恒丰");
        // The amount is typed before the supplier is picked, yet the balance still uses it: 800
        // opening arrear less 200 gives +600.
        assertEquals("付款后金额：￥+600", text(page, R.id.tv_arrear_after));
    }

    @Test
    public void expenseEnteredShowsInTheExpenseListAndItsDetail() throws Exception {
        setupApproverAndBank();
        subject("房租");
        // 120.5 checks that a decimal amount keeps its fraction in the list and the detail.
        Activity expend = enterExpense("120.5");

        Activity list = firstOfList(expend, R.id.iv_Right);
        View row = row(list.findViewById(R.id.rv_list), 0);
        // The expense list shows the amount as an outgoing -120.5, while the detail below shows
        // 120.5 with no sign.
        assertEquals("房租 -120.5 " + today(), text(row, R.id.tv_total_gathering_amount) + " "
                + text(row, R.id.tv_actually_paid_amount) + " " + text(row, R.id.tv_creation_time));
        Activity detail = open(nextStarted(list));
        waitUntil("the detail", () -> "房租".equals(text(detail, R.id.tv_type)));
        assertEquals("120.5 " + today(), text(detail, R.id.tv_money) + " " + text(detail, R.id.tv_tally_time));
        assertEquals("李会计", text(detail, R.id.tv_appraver));
        assertEquals("等待李会计审批", text(detail, R.id.tv_status));
    }

    /** In 审批, agrees the one pending receipt (kind 4) or payment (kind 5), titled by its maker. */
    static void agree(int kind) throws Exception {
        // Opens 审批 again on each call and asserts the returned title, which names the applicant.
        // Callers use it when exactly one order of that kind is pending.
        assertEquals("张经理的审批", agree(financeButton("审批"), kind));
    }

    /** The mipmap that the row's mark shows, and whether the row shows a 同意 or 驳回 button. */
    static String mark(View row) {
        // An empty list here means the row offers neither 同意 nor 驳回.
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        row.findViewsWithText(buttons, "同意", View.FIND_VIEWS_WITH_TEXT);
        row.findViewsWithText(buttons, "驳回", View.FIND_VIEWS_WITH_TEXT);
        android.graphics.drawable.Drawable mark = ((android.widget.ImageView) row.findViewById(R.id.approval_item_pass_btn)).getDrawable();
        // Gives the resource entry name of the drawable the mark was made from, then the button
        // count. A finished agreed row reads is_pass 0.
        return row.getResources().getResourceEntryName(shadowOf(mark).getCreatedFromResId()) + " " + buttons.size();
    }

    @Test
    public void expensesAndReceiptsAreAgreedOrRefusedInApprovals() throws Exception {
        setupApproverAndBank();
        customer();
        subject("房租");
        // Two expenses are entered, 88 first and then 66, and one receipt with no trim.
        enterExpense("88");
        enterExpense("66");
        enterReceipt("华联", "300", "");
        Activity approval = financeButton("审批");
        // From the calls in this test, the second argument picks the pending (0) or finished (1)
        // tab, and the third picks the kind: 2 for expenses, 4 for receipts.
        RecyclerView pending = approvals(approval, 0, 2);
        waitUntil("the pending expenses", () -> data(pending).size() == 2);
        // Row 1 holds the 88 expense, the first one entered, so the pending list shows the newest
        // first.
        View row = row(pending, 1);
        assertEquals("费用明细：房租", text(row, R.id.approval_item_content1_text));
        assertEquals("88", text(row, R.id.approval_item_sum_text));

        ShadowToast.reset();
        row(pending, 1).findViewById(R.id.approval_item_agree_btn).performClick();
        // Agreeing opens a menu whose first entry is taken before the 已审核 toast appears; refusing
        // below needs no such pick.
        pickFirst(null, R.id.rv_menu);
        waitUntil("the agreement", () -> "已审核".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("one pending expense", () -> data(pending).size() == 1);
        assertEquals("66", text(row(pending, 0), R.id.approval_item_sum_text));
        row(pending, 0).findViewById(R.id.approval_item_reject_btn).performClick();
        waitUntil("the refusal", () -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // After one agree and one refusal, no expense is left pending.
        waitUntil("no pending expense", () -> data(pending).isEmpty());

        RecyclerView finished = approvals(approval, 1, 2);
        waitUntil("the finished expenses", () -> data(finished).size() == 2);
        // Both end in the finished tab: 66 refused, with the is_reject mark, and 88 agreed, with
        // is_pass. Neither row keeps its buttons.
        assertEquals("66 is_reject 0", text(row(finished, 0), R.id.approval_item_sum_text) + " " + mark(row(finished, 0)));
        assertEquals("张经理的报销 88 is_pass 0", text(row(finished, 1), R.id.approval_item_title_text) + " "
                + text(row(finished, 1), R.id.approval_item_sum_text) + " " + mark(row(finished, 1)));

        RecyclerView receipts = approvals(approval, 0, 4);
        waitUntil("the pending receipt", () -> data(receipts).size() == 1);
        assertEquals("华联布行 客户收款单", text(row(receipts, 0), R.id.tv_sign_name) + " " + text(row(receipts, 0), R.id.tv_sign_label));
        agree(4);
        // A fresh 审批 screen is opened because agree left through its own one.
        RecyclerView agreedReceipts = approvals(financeButton("审批"), 1, 4);
        waitUntil("the finished receipt", () -> data(agreedReceipts).size() == 1);
        assertEquals("张经理的审批 华联布行 300", text(row(agreedReceipts, 0), R.id.tv_name) + " "
                + text(row(agreedReceipts, 0), R.id.tv_sign_name) + " " + text(row(agreedReceipts, 0), R.id.tv_price));
    }

    @Test
    public void bankDetailListsTheAgreedReceiptsAndPaymentsOfTheBank() throws Exception {
        setupApproverAndBank();
        customer();
        supplier();
        enterReceipt("华联", "300", "");
        enterPayment("恒丰", "200");
        // Only agreed orders reach the bank detail. The last receipt of 100 is never agreed, so
        // two lines are expected, not three.
        agree(4);
        agree(5);
        enterReceipt("华联", "100", "");

        Activity bank = financeButton("银行明细");
        RecyclerView lines = bank.findViewById(R.id.rvList);
        waitUntil("the bank lines", () -> data(lines).size() == 2);
        // The newest line comes first: the 200 payment shows as -200, the 300 receipt as 300.
        assertEquals("恒丰纺织 工商银行 -200 " + today(), text(row(lines, 0), R.id.tv_title) + " "
                + text(row(lines, 0), R.id.tv_bank) + " " + text(row(lines, 0), R.id.tv_price) + " " + text(row(lines, 0), R.id.tv_time));
        assertEquals("华联布行 工商银行 300", text(row(lines, 1), R.id.tv_title) + " "
                + text(row(lines, 1), R.id.tv_bank) + " " + text(row(lines, 1), R.id.tv_price));
        // Total income 300 and total spending 200 come from the agreed lines alone.
        assertEquals("300 200", text(bank, R.id.tvTotalIncome) + " " + text(bank, R.id.tvTotalExpenditure));
        click(lines, 1);
        Activity receipt = open(nextStarted(bank));
        waitUntil("the receipt", () -> "华联布行".equals(text(receipt, R.id.tv_name)));
        assertEquals("300", text(receipt, R.id.tv_receipt));
    }

    /** Each line of a statement as its label, amount and date show them. */
    static String lines(RecyclerView bills, int label, int amount, int date) {
        StringBuilder shown = new StringBuilder();
        // Uses the data size, not the child count, so every line must be laid out or row returns
        // null. The output reads "label amount date, label amount date" in list order.
        for (int i = 0; i < data(bills).size(); i++) {
            shown.append(i == 0 ? "" : ", ").append(text(row(bills, i), label)).append(" ").append(text(row(bills, i), amount))
                    .append(" ").append(text(row(bills, i), date));
        }
        return shown.toString();
    }

    @Test
    public void customerArrearIsTheOpeningArrearPlusOrdersLessAgreedReceiptsAndReturns() throws Exception {
        setupApproverAndBank();
        String customer = customer();
        // The product and its colour are made here because the sale order and the posted return
        // both refer to them by id.
        String cloth = product("全棉府绸", "米", 0, new String[0], "白色");
        saleOrder(customer, cloth, "50", "白色", "20");
        // 20 米 back at 10 (cost 8) into 东仓, 50 paid back, as 退单 sends it for approval (ChargeBackActivity.submitApproval)
        String line = "[{\"costPrice\":\"8\",\"houseNum\":\"20\",\"itemList\":[{\"labelNumber\":\"20\",\"total\":1,\"value\":\"20\"}],\"labelNum\":\"20\","
                + "\"price\":\"10\",\"productId\":" + idIn(cloth, "id") + ",\"productColorId\":" + colourId(cloth, "白色") + ",\"storageType\":0,"
                + "\"productName\":\"全棉府绸\",\"productColor\":\"白色\",\"rateType\":0,\"refundAmount\":\"200\",\"refundyOrderItemId\":0,"
                + "\"settlementNum\":\"20\",\"shelves\":\"\",\"shelvesId\":0,\"unitBefore\":\"米\",\"unitName\":\"米\",\"expend\":true,\"customer\":-1,\"memberId\":-1}]";
        // Posts the return directly rather than through its screen. It carries the approver, bank
        // and customer ids and the 东仓 warehouse, with an amount of 200, deposit 150 and 50 paid
        // back; accountsDate is the current time as yyyyMMddHHmmss.
        post("refund/add.do", form("approverId", approver, "bankId", bank, "amount", "200.0", "customerId", customer, "copewithPrice", "200.0",
                "deposit", "150.0", "houseId", house("东仓"), "productItems", line, "realpayPrice", "50", "accountsDate",
                new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(new java.util.Date()), "singleType", "0"));
        // Besides the 300 receipt, this one carries a trim of 20, which the detail screen later
        // shows apart.
        enterReceipt("华联", "300", "20");
        agree(4);
        String silk = product("天丝棉", "米", 1, new String[0], "大红");
        // 12 of the second product are stocked in 西仓, so the direct bill at 15 can sell them; its
        // line appears as 销售单 +180, 12 × 15.
        stockIn(supplier("华达纺织", 0, null, null, "0"), house("西仓"), "0", stockLine(silk, "大红", "", "", false, "12"));
        directBill(menuButton(R.id.view_sale, R.id.rvSaesFunc, "直接开单"), "华联", "天丝", "大货", "15");

        Activity arrears = financeButton("客户欠款");
        RecyclerView rows = arrears.findViewById(R.id.rv_list);
        waitUntil("the arrears", () -> data(rows).size() == 1);
        // The list row shows the arrear with no thousands separator, 1210, while the header total
        // on the next line shows 1,210.
        assertEquals("华联布行 1210 " + today() + " 李会计", text(row(rows, 0), R.id.tv_drawer_name) + " " + text(row(rows, 0), R.id.tv_arrear)
                + " " + text(row(rows, 0), R.id.tv_time) + " " + text(row(rows, 0), R.id.tv_content));
        assertEquals("1,210", text(arrears, R.id.tv_arrear));
        click(rows, 0);
        Activity statement = open(nextStarted(arrears));
        waitUntil("the statement", () -> "华联布行".equals(text(statement, R.id.tv_company)));
        assertEquals("现欠款：1210 最后还款：" + today(), text(statement, R.id.tv_arrear_money) + " " + text(statement, R.id.tv_last_arrear));
        RecyclerView bills = statement.findViewById(R.id.rv_item);
        waitUntil("the statement lines", () -> data(bills).size() == 5);
        String day = " " + today();
        // The statement has five lines in this order, each dated today: opening arrear, return,
        // receipt, and the two sales of 180 and 1000.
        assertEquals("初始欠款 +500" + day + ", 客户退单 -200" + day + ", 客户收款单 -300" + day + ", 销售单 +180" + day + ", 销售单 +1000" + day,
                lines(bills, R.id.tv_bill_type, R.id.tv_price, R.id.tv_time));
        click(bills, 2);
        Activity receipt = open(nextStarted(statement));
        waitUntil("the receipt", () -> "华联布行".equals(text(receipt, R.id.tv_name)));
        assertEquals("客户收款单详情 300 20 工商银行", text(receipt, R.id.tv_title) + " " + text(receipt, R.id.tv_receipt) + " "
                + text(receipt, R.id.tv_trim_money) + " " + text(receipt, R.id.tv_pay));
        // The tally time carries more than the date, so only its first ten characters, yyyy-MM-dd,
        // are compared.
        assertEquals(today(), text(receipt, R.id.tv_tally_time).substring(0, 10));
        click(bills, 1);
        Activity refund = open(nextStarted(statement));
        RecyclerView products = refund.findViewById(R.id.rv_list);
        waitUntil("the return's products", () -> data(products).size() == 1);
        assertEquals("华联布行 200 150", text(refund, R.id.tv_name) + " " + text(refund, R.id.tv_payPrice) + " " + text(refund, R.id.tv_deposit));
        assertEquals("品名：全棉府绸 数量：20", text(row(products, 0), R.id.tv_product_name) + " " + text(row(products, 0), R.id.tv_number));

        // Opening a new receipt for the customer shows the same 1210 as the earlier arrear already
        // owed.
        assertEquals("前欠款：￥1210", text(page(picked("收款", "华联")), R.id.tv_arrears));
        // The aging report is reached from a fresh sign-in, through the home 分析 button.
        Activity aging = button(button(signIn(), R.id.rv_btn, "分析"), R.id.rv_btns, "应收账龄");
        waitUntil("the age bands", () -> "1,210".equals(text(aging, R.id.tv_arrear)));
    }

    @Test
    public void factoryArrearIsTheOpeningArrearPlusStockInsLessAgreedPayments() throws Exception {
        setupApproverAndBank();
        String cloth = product("全棉府绸", "米", 1, new String[0], "白色");
        // Two lines go into 东仓 with a payable of 1000. The statistics screen later reads 50 at 8
        // and 60 at 10 as 400 + 600 = 1000.
        stockIn(supplier(), house("东仓"), "1000", stockLine(cloth, "白色", "", "8", true, "50"), stockLine(cloth, "白色", "", "10", false, "60"));
        enterPayment("恒丰", "200");
        agree(5);

        Activity arrears = financeButton("工厂欠款");
        RecyclerView rows = arrears.findViewById(R.id.rv_list);
        waitUntil("the arrears", () -> data(rows).size() == 1);
        // 800 opening + 1000 stock-in − 200 agreed payment = 1,600.
        assertEquals("恒丰纺织 1,600 " + today(), text(row(rows, 0), R.id.tv_name) + " " + text(row(rows, 0), R.id.tv_amount)
                + " " + text(row(rows, 0), R.id.tv_creation_time));
        assertEquals("1,600", text(arrears, R.id.tv_arrear));
        click(rows, 0);
        Activity statement = open(nextStarted(arrears));
        waitUntil("the statement", () -> "恒丰纺织".equals(text(statement, R.id.tv_company)));
        assertEquals("累计欠款：1,600 最后付款：" + today(), text(statement, R.id.tv_arrear_money) + " " + text(statement, R.id.tv_last_arrear));
        RecyclerView bills = statement.findViewById(R.id.rv_item);
        waitUntil("the statement lines", () -> data(bills).size() == 3);
        String day = " " + today();
        // The factory statement shows amounts without a plus sign and with separators, unlike the
        // customer statement.
        assertEquals("初始欠款 800" + day + ", 付款单 -200" + day + ", 入库单 1,000" + day,
                lines(bills, R.id.tv_label, R.id.tv_unpaid, R.id.tv_creation_time));
        click(bills, 1);
        Activity payment = open(nextStarted(statement));
        waitUntil("the payment", () -> "恒丰纺织".equals(text(payment, R.id.tv_name)));
        assertEquals("200 工商银行", text(payment, R.id.tv_money) + " " + text(payment, R.id.tv_bank));
        assertEquals(today(), text(payment, R.id.tv_tally_time).substring(0, 10));
        click(bills, 2);
        // The stock-in line starts FactoryReconciliationDetailActivity, so that class is named
        // when reading the started intent.
        Activity stockIn = open(nextStarted(statement, FactoryReconciliationDetailActivity.class));
        waitUntil("the stock-in", () -> "恒丰纺织".equals(text(stockIn, R.id.tv_provide_name)));
        assertEquals("采购单详情 东仓 1000", text(stockIn, R.id.tv_title) + " " + text(stockIn, R.id.tv_house) + " " + text(stockIn, R.id.tv_copewith_price));

        assertEquals("前欠款：￥1600", text(page(picked("付款", "恒丰")), R.id.tv_arrear));

        Activity statistics = financeButton("工厂统计");
        RecyclerView lines = statistics.findViewById(R.id.rv_list);
        waitUntil("the stock-in lines", () -> data(lines).size() == 2);
        // Row 0 is the 60-unit line at 10, which totals 600.
        assertEquals("全棉府绸 恒丰纺织 60 600", text(row(lines, 0), R.id.tv_product_name) + " "
                + text(row(lines, 0), R.id.tv_factory_name) + " " + text(row(lines, 0), R.id.tv_amount)
                + " " + text(row(lines, 0), R.id.tv_total_price));
        // Header: 2 lines, 50 + 60 = 110 units, 1000 in all, lowest price 8 and highest 10.
        assertEquals("2 110 1000 8 10", text(statistics, R.id.tv_total) + " " + text(statistics, R.id.tv_total_num) + " "
                + text(statistics, R.id.tv_total_price) + " " + text(statistics, R.id.tv_min_price) + " " + text(statistics, R.id.tv_max_price));
    }

    /** The page the screen's web view loaded, as the stand-in answers it. */
    static String loadedPage(Activity screen) throws Exception {
        // The web view is not rendered; only the last URL it was asked to load is read back.
        String url = shadowOf((android.webkit.WebView) screen.findViewById(R.id.web)).getLastLoadedUrl();
        // The part of the URL before its query must be the page address from the
        // buxiaosheng.h5.url system property. A URL with no '?' gives an empty prefix and fails
        // this check.
        assertEquals(System.getProperty("buxiaosheng.h5.url") + "?", url.substring(0, url.indexOf('?') + 1));
        // The URL is fetched over the network here, so the test needs that address to answer.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void assetsAndFinancingOpenTheirPagesWithTheirParameters() throws Exception {
        String assets = loadedPage(financeButton("资产登记"));
        // With no record chosen, every id in the assets page's query is -1.
        assertEquals(true, assets.contains("&type=-1&cleanId=-1&secondType=-1&assetType=-1&operatorId=-1&approvalId=-1"));
        String financing = loadedPage(financeButton("融资管理"));
        // For a new financing entry, the amounts are the text null and the status and item type
        // are empty.
        assertEquals(true, financing.contains("&id=-1&trimAmount=null&amount=null&status=&itemType=&operatorId=-1&approvalId=-1&financingId=-1&type=-1"));
    }

    /** Answers the screen's result to the one that started it for a result. */
    static void resultTo(Activity caller, Intent started, Activity screen) {
        Intent result = shadowOf(screen).getResultIntent();
        // A screen that set no result intent passes null; otherwise the intent is first passed
        // through parceled.
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), result == null ? null : parceled(result));
        // Idling runs the work the caller posts from onActivityResult before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codesPickedForASaleOrderShowInTheDistributionListAndItsHistory() throws Exception {
        String silk = product("天丝棉", "米", 1, new String[0], "大红");
        // The one stock line holds two codes, 12 and 8, so the picker later shows 2 rows and 20 in
        // total.
        stockIn(supplier("华达纺织", 0, null, null, "0"), house("东仓"), "0", stockLine(silk, "大红", "", "", false, "12", "8"));
        saleOrder(orderCustomer("锦绣服饰"), silk, "12", "大红", "20");

        Activity progress = menuButton(R.id.view_sale, R.id.rvSaesFunc, "销售进度");
        RecyclerView orders = progress.findViewById(R.id.rvList);
        waitUntil("the sale order", () -> data(orders).size() == 1);
        click(orders, 0);
        Activity detail = open(nextStarted(progress));
        Intent[] started = new Intent[1];
        // The button is tapped again on each poll until it starts a screen, since it may do
        // nothing until the detail has loaded. The one-slot array carries the intent out of the
        // lambda.
        waitUntil("去配货", () -> {
            tap(detail.findViewById(R.id.tv_distribution_operator));
            return (started[0] = shadowOf(detail).getNextStartedActivity()) != null;
        });
        Activity add = open(started[0]);
        // The distribution form opens with the order's customer already filled in.
        assertEquals("锦绣服饰", text(add, R.id.et_name));

        Activity codes = codePicker(add);
        Intent picking = codes.getIntent();
        android.widget.ExpandableListView batches = codes.findViewById(R.id.rv_list);
        waitUntil("the batch", () -> batches.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("2 20 20", text(codes, R.id.tv_inventory_row) + " " + text(codes, R.id.tv_inventory_count) + " " + text(codes, R.id.tv_usable_count));
        // getGroupView builds a fresh view for group 0 that is not in the list, and its checkbox
        // click is what picks the batch.
        View batch = batches.getExpandableListAdapter().getGroupView(0, false, null, batches);
        // The checkbox is marked pressed before the click, as a real touch would leave it.
        batch.findViewById(R.id.cb_group).setPressed(true);
        batch.findViewById(R.id.cb_group).performClick();
        waitUntil("the picked codes", () -> "2".equals(text(codes, R.id.tv_total)));
        tap(codes.findViewById(R.id.tv_submit));
        // Code picking hands its result to the form, which then starts a scan screen that must be
        // answered in the same way.
        resultTo(add, picking, codes);
        Intent scanning = nextStarted(add);
        Activity scan = open(parceled(scanning));
        tap(scan.findViewById(R.id.tv_submit));
        resultTo(add, scanning, scan);
        // Footer totals: 2 codes, 12 + 8 = 20.
        assertEquals("2 20", footer(add, R.id.tv_total) + " " + footer(add, R.id.tv_count));
        tap(add.findViewById(R.id.tv_submit));
        // Saving finishes the form; its result is then handed to the order detail so that it shows
        // 已配货.
        waitUntil("the distribution saved", add::isFinishing);
        resultTo(detail, started[0], add);
        waitUntil("the order distributed", () -> "已配货".equals(text(detail, R.id.tv_distribution)));

        Activity list = menuButton(R.id.view_house, R.id.rv_warehouse, "配布");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the distribution", () -> data(rows).size() == 1);
        View row = row(rows, 0);
        // The distribution row repeats the order number shown on the order detail.
        assertEquals("预先开单 " + text(detail, R.id.tv_order_no) + " 锦绣服饰 20", text(row, R.id.tv_order_type) + " "
                + text(row, R.id.tv_order_no) + " " + text(row, R.id.tv_client_name) + " " + text(row, R.id.tv_entry_bill_number));
        RecyclerView lines = row.findViewById(R.id.rv_list);
        // The nested product list of the row needs its own layout before getChildAt can find its
        // line.
        layout(lines);
        assertEquals("天丝棉（米）/大红 2条 20.0米", text(lines.getChildAt(0), R.id.tv_product_name) + " "
                + text(lines.getChildAt(0), R.id.tv_total) + " " + text(lines.getChildAt(0), R.id.tv_num));

        click(rows, 0);
        Activity details = open(nextStarted(list));
        waitUntil("the distribution's detail", () -> "锦绣服饰".equals(text(details, R.id.tvCustomerName)));
        assertEquals("预先开单 2 20", text(details, R.id.tvOrderType) + " " + text(details, R.id.tvTotal) + " " + text(details, R.id.tvNumber));

        // Revoking goes through the row's more menu: the popup item, then the confirmation dialog.
        tap(row.findViewById(R.id.iv_more));
        java.util.ArrayList<View> revoke = new java.util.ArrayList<>();
        popup().findViewsWithText(revoke, "撤销本项", View.FIND_VIEWS_WITH_TEXT);
        revoke.get(0).performClick();
        tap(dialogView(R.id.tv_confirm));
        waitUntil("the revoked distribution", () -> data(rows).isEmpty());
        tap(list.findViewById(R.id.iv_history));
        Activity history = open(nextStarted(list));
        RecyclerView revoked = history.findViewById(R.id.rv_list);
        // The revoked distribution leaves the list and appears once in history with the 已撤销
        // status.
        waitUntil("the history", () -> data(revoked).size() == 1);
        assertEquals("锦绣服饰 已撤销", text(row(revoked, 0), R.id.tv_client_name) + " " + text(row(revoked, 0), R.id.tv_status));
    }

    /** On 添加配货, opens the code picker and chooses the first warehouse and the first product's first colour. */
    static Activity codePicker(Activity add) throws Exception {
        // The first entry is taken at each step, so the tests stock a single product and colour in
        // one warehouse.
        tap(add.findViewById(R.id.rl_add));
        Activity codes = open(nextStarted(add));
        pickFirst(codes.findViewById(R.id.tv_warehouse), R.id.rv_menu);
        tap(codes.findViewById(R.id.tv_product));
        RecyclerView products = popup().findViewById(R.id.recyclerview);
        waitUntil("the products", () -> data(products).size() > 0);
        click(products, 0);
        RecyclerView colours = popup().findViewById(R.id.rv_colors);
        waitUntil("the colours", () -> data(colours).size() > 0);
        click(colours, 0);
        return codes;
    }

    /** On 添加配货, picks the codes of the first product's first colour in the first warehouse, the batch group at that position, and hands them back through 报码. */
    static void pickBatch(Activity add, int batch) throws Exception {
        // Each call opens a new picker on the same form, so calling it twice adds to the form's
        // lines.
        Activity codes = codePicker(add);
        Intent picking = codes.getIntent();
        android.widget.ExpandableListView batches = codes.findViewById(R.id.rv_list);
        // Waits for two batch groups, so it suits only stock with exactly two batches of the
        // colour, as in the test below.
        waitUntil("the batches", () -> batches.getExpandableListAdapter().getGroupCount() == 2);
        View group = batches.getExpandableListAdapter().getGroupView(batch, false, null, batches);
        group.findViewById(R.id.cb_group).setPressed(true);
        group.findViewById(R.id.cb_group).performClick();
        // Any code count other than 0 shows the batch was picked.
        waitUntil("the picked codes", () -> !"0".equals(text(codes, R.id.tv_total)));
        tap(codes.findViewById(R.id.tv_submit));
        resultTo(add, picking, codes);
        Intent scanning = nextStarted(add);
        Activity scan = open(parceled(scanning));
        tap(scan.findViewById(R.id.tv_submit));
        resultTo(add, scanning, scan);
    }

    @Test
    public void aColourPickedAgainKeepsItsEarlierBatchesAndAnEditClearedOfItsCustomerMakesNoNamelessOne() throws Exception {
        String silk = product("天丝棉", "米", 1, new String[0], "大红");
        // Two batches of one colour: A1 with codes 12 and 8 (2 codes, 20) and B2 with a single 10.
        stockIn(supplier("华达纺织", 0, null, null, "0"), house("东仓"), "0",
                stockLine(silk, "大红", "A1", "", true, "12", "8"), stockLine(silk, "大红", "B2", "", false, "10"));
        saleOrder(orderCustomer("锦绣服饰"), silk, "12", "大红", "30");

        Activity progress = menuButton(R.id.view_sale, R.id.rvSaesFunc, "销售进度");
        RecyclerView orders = progress.findViewById(R.id.rvList);
        waitUntil("the sale order", () -> data(orders).size() == 1);
        click(orders, 0);
        Activity detail = open(nextStarted(progress));
        Intent[] started = new Intent[1];
        waitUntil("去配货", () -> {
            tap(detail.findViewById(R.id.tv_distribution_operator));
            return (started[0] = shadowOf(detail).getNextStartedActivity()) != null;
        });
        Activity add = open(started[0]);
        pickBatch(add, 0);
        pickBatch(add, 1);
        // 3 codes and 30 show that picking B2 kept A1's 2 codes and 20 instead of replacing them.
        assertEquals("3 30", footer(add, R.id.tv_total) + " " + footer(add, R.id.tv_count));
        tap(add.findViewById(R.id.tv_submit));
        waitUntil("the distribution saved", add::isFinishing);

        Activity list = menuButton(R.id.view_house, R.id.rv_warehouse, "配布");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil("the distribution", () -> data(rows).size() == 1);
        tap(row(rows, 0).findViewById(R.id.iv_more));
        java.util.ArrayList<View> edit = new java.util.ArrayList<>();
        popup().findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();
        Activity form = open(nextStarted(list));
        // The edit form counts as loaded once the customer name and the 3 codes are back.
        waitUntil("the distribution's lines", () -> "锦绣服饰".equals(text(form, R.id.et_name)) && footer(form, R.id.tv_total).equals("3"));
        assertEquals("one add slot", 1, data(form.findViewById(R.id.rv_imgs)).size());
        TextView name = form.findViewById(R.id.et_name);
        name.setText("");
        // The editor action is sent so that the form handles the cleared name as it would after a
        // keyboard done.
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        tap(form.findViewById(R.id.tv_submit));
        waitUntil("the edit saved", form::isFinishing);

        Activity arrears = financeButton("客户欠款");
        RecyclerView customers = arrears.findViewById(R.id.rv_list);
        waitUntil("the customers", () -> data(customers).size() > 0);
        assertEquals("锦绣服饰", text(row(customers, 0), R.id.tv_drawer_name));
        // The only customer with an arrear is still the order's customer, so saving the edit with
        // an empty name made no nameless customer.
        assertEquals(1, data(customers).size());
    }

    /** Whether the list shows that many rows and has loaded its last page (没有更多数据). */
    static boolean settled(RecyclerView list, int rows) {
        layout(list);
        // Rows are counted from the adapter data. The text check needs the list's texts to end
        // with the 没有更多数据 footer, so a list still loading further pages is not yet settled.
        return data(list).size() == rows && texts(list).endsWith("没有更多数据|");
    }

    @Test
    public void factoryStatisticsOfAnotherProductDropTheColourPickedForTheFirst() throws Exception {
        String cotton = product("全棉府绸", "米", 1, new String[0], "白色", "黑色");
        String silk = product("天丝棉", "米", 1, new String[0], "大红");
        stockIn(supplier(), house("东仓"), "0", stockLine(cotton, "白色", "", "", true, "50"), stockLine(cotton, "黑色", "", "", true, "40"),
                stockLine(silk, "大红", "", "", false, "60"));

        Activity statistics = financeButton("工厂统计");
        RecyclerView lines = statistics.findViewById(R.id.rv_list);
        // Three lines: two colours of cotton and one of silk.
        waitUntil("the stock-in lines", () -> settled(lines, 3));
        tap(statistics.findViewById(R.id.tv_product));
        RecyclerView products = popup().findViewById(R.id.recyclerview);
        waitUntil("the products", () -> data(products).size() == 2);
        tapOption(products, "全棉府绸");
        waitUntil("the cotton lines", () -> settled(lines, 2));
        tap(statistics.findViewById(R.id.tv_color));
        RecyclerView colours = popup().findViewById(R.id.rv_colors);
        waitUntil("the colours", () -> data(colours).size() == 2);
        tapOption(colours, "白色");
        // Picking white leaves one cotton line, and the colour button shows the pick.
        waitUntil("the white cotton line", () -> "白色".equals(text(statistics, R.id.tv_color)) && settled(lines, 1));
        assertEquals("全棉府绸", text(row(lines, 0), R.id.tv_product_name));

        tap(statistics.findViewById(R.id.tv_product));
        RecyclerView others = popup().findViewById(R.id.recyclerview);
        waitUntil("the products", () -> data(others).size() == 2);
        tapOption(others, "天丝棉");
        waitUntil("the silk line", () -> settled(lines, 1) && "天丝棉".equals(text(row(lines, 0), R.id.tv_product_name)));
        // The empty text between the two spaces shows that the colour picked for cotton was
        // dropped when silk was picked.
        assertEquals("天丝棉  60", text(statistics, R.id.tv_product) + " " + text(statistics, R.id.tv_color) + " " + text(row(lines, 0), R.id.tv_amount));
    }

    @Test
    public void resettingTheSaleOrderFilterDropsTheStorePickedBefore() throws Exception {
        Activity progress = menuButton(R.id.view_sale, R.id.rvSaesFunc, "销售进度");
        tap(progress.findViewById(R.id.tvFilter));
        Intent filtering = nextStarted(progress);
        Activity filter = open(filtering);
        tap(filter.findViewById(R.id.ll_select_store));
        pick(R.id.rv_menu, "城东店");
        tap(filter.findViewById(R.id.tv_confirm));
        resultTo(progress, filtering, filter);
        // The filter button shows as selected while a filter is in force.
        assertEquals(true, progress.findViewById(R.id.tvFilter).isSelected());

        tap(progress.findViewById(R.id.tvFilter));
        Intent again = nextStarted(progress);
        Activity reset = open(again);
        // Opening the filter again shows the store picked before.
        assertEquals("城东店", text(reset, R.id.tv_store));
        tap(reset.findViewById(R.id.ll_reset));
        resultTo(progress, again, reset);
        // After the reset, the filter button is no longer selected.
        assertEquals(false, progress.findViewById(R.id.tvFilter).isSelected());
    }

    /** The text of the screen's own view of that id beside 添加 (its lines hold views of the same id). */
    static String footer(Activity screen, int id) {
        // The screen's lines hold views with these same ids, so only the direct children of the
        // view that holds 添加 are searched. For example, footer(add, R.id.tv_total) reads the
        // form's code count, not a line's.
        android.view.ViewGroup form = (android.view.ViewGroup) screen.findViewById(R.id.rl_add).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == id) {
                return ((TextView) form.getChildAt(i)).getText().toString();
            }
        }
        // No direct child with that id fails the test rather than returning a line's value.
        throw new AssertionError("no footer view " + id);
    }

    static void clickButton(Dialog dialog, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches views whose text contains the label, in the dialog's whole window; found.get(0)
        // throws if none match.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** 银行明细: a type picked in the filter and then reset no longer shows as picked when the filter opens again. */
    @Test
    public void aBankDetailFilterTypeResetShowsUnpickedWhenTheFilterOpensAgain() throws Exception {
        Activity bank = financeButton("银行明细");
        tap(bank.findViewById(R.id.ivSearch));
        // The same popup view is kept and checked again after reopening, so the test sees whether
        // the reset cleared that view's state.
        View filter = popup();
        RecyclerView types = filter.findViewById(R.id.rv_filter_fl);
        tapOption(types, "销售单");
        assertEquals(true, typeShown(types, "销售单").isSelected());
        tap(filter.findViewById(R.id.tv_filter_reset));
        tap(bank.findViewById(R.id.ivSearch));
        // Reopening must show the type unpicked.
        assertEquals(false, typeShown(types, "销售单").isSelected());
    }

    /** The label of that text among the filter's laid-out types. */
    static View typeShown(RecyclerView types, String type) {
        // Only laid-out children are searched, so the type must be among the visible labels.
        layout(types);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (type.equals(text(types.getChildAt(i), R.id.tv_item))) {
                return types.getChildAt(i).findViewById(R.id.tv_item);
            }
        }
        // Fails the test when the type is not among the laid-out labels.
        throw new AssertionError("no type " + type);
    }
}
