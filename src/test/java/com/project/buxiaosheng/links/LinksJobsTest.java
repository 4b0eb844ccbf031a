/*
 * Robolectric tests that drive the app's push, scan and update paths through real activities and
 * Android shadows. The push tests post a message with JPushInterface.notify, read the notification
 * from the shadow NotificationManager, send its content intent and look for the screen that
 * starts. The scan test creates records with HTTP helpers, walks the sales-progress editor and
 * hands each screen's result back by hand. The update test uploads bytes, switches the shadow
 * network to Wi‑Fi and checks toasts and storage. Each test that builds StartActivity first puts
 * isStartDialog into the app_sharePreference preferences.
 */
package com.project.buxiaosheng.links;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.afollestad.materialdialogs.DialogAction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.App;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.salesprogress.EditSalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.LaunchTest;
import com.project.buxiaosheng.sales.SalesJobsTest;
import com.project.buxiaosheng.View.activity.StartActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.util.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications, app update, sharing and scanning. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest extends AppTestSupport {

    @Test
    public void pushOpensTheApprovalsAndSpeaksPayments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before StartActivity is built, so its launch already sees the flag set.
        SharedPrefHelper.getInstance(app, "app_sharePreference").put("isStartDialog", true);
        Robolectric.buildActivity(StartActivity.class).setup();

        // A push whose extras carry type "4"; the assertions below expect it to open
        // ApprovalActivity with page 2 and status 0.
        JPushInterface.notify("审批", "有一张待审批的付款单", "{\"type\":\"4\"}");
        waitUntil("the receiver", () -> true);
        // Exactly one notification must be posted, so the content intent sent below belongs to
        // this push.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("有一张待审批的付款单", shadowOf(shown.get(0)).getContentText().toString());
        // Sending the content intent is how the tap on the notification is made; the screen it
        // starts lands in the shadow application's started-activity queue.
        shown.get(0).contentIntent.send();
        Intent[] opened = new Intent[1];
        // Each check pops the next started intent, so intents for other screens are passed over
        // until one names ApprovalActivity; the one-slot array carries that match out of the
        // lambda.
        waitUntil("the approvals", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && ApprovalActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        assertEquals(2, opened[0].getIntExtra("page", -1));
        assertEquals(0, opened[0].getIntExtra("status", -1));

        // A type "15" push opens no screen here: its text is expected to be spoken, so the wait
        // compares it with the last text App.tts spoke.
        JPushInterface.notify("到账", "收到货款100元", "{\"type\":\"15\"}");
        waitUntil("the speech", () -> "收到货款100元".equals(shadowOf(App.tts).getLastSpokenText()));
    }

    @Test
    public void pushOpensTheApprovalsAfterTurnedApprovalsAreLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefHelper.getInstance(app, "app_sharePreference").put("isStartDialog", true);
        Robolectric.buildActivity(StartActivity.class).setup();
        signIn();
        // The screen is built from the intent the first push opened, then recreated, left with
        // back and destroyed; the second push after that must still start ApprovalActivity, and
        // the helper's wait is this test's only check.
        ActivityController<ApprovalActivity> approvals = Robolectric.buildActivity(ApprovalActivity.class, approvalsPushOpens(app)).setup();
        // the phone turned on 审批, and 审批 then left by back
        approvals.recreate();
        approvals.get().onBackPressed();
        approvals.pause().stop().destroy();
        approvalsPushOpens(app);
    }

    /** Shows an approval push and taps it: the 审批 screen it starts. */
    private static Intent approvalsPushOpens(Application app) throws Exception {
        JPushInterface.notify("审批", "有一张待审批的付款单", "{\"type\":\"4\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) is this push's notification only because every call cancels all notifications
        // right after sending.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        // Cleared so that a later call's get(0) is not the notification already tapped here.
        manager.cancelAll();
        Intent[] opened = new Intent[1];
        waitUntil("the approvals", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && ApprovalActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        return opened[0];
    }

    @Test
    public void scanOpensTheScannedOrdersProgress() throws Exception {
        // Other screens' records: a client and a product (客户管理, 产品), a sale order as 预开单 saves it,
        // a progress tag as 编辑进度's 新增标签 saves it, a department, a role and its member 王小明 (组织架构).
        String product = product("天丝棉", "米", 1, new String[]{"shearPrice", "12"}, "大红");
        String order = saleOrder(client("锦绣服饰", "老客户", "13900000002", "0", MANAGER), product, "12", "大红", "30");
        // The regex keeps the first "orderNo" string of the detail JSON, e.g. a reply holding
        // "orderNo":"XS001" gives XS001; with no such field, replaceFirst leaves the whole reply
        // unchanged.
        String orderNo = post("sale/need_detail.do", form("id", order)).replaceFirst("(?s).*\"orderNo\":\"([^\"]+)\".*", "$1");
        post("saleOrder/insert_sale_button.do", form("name", "已发货", "color", "#3BB1EF", "type", "0"));
        member("王小明", "13700000001", department("物流部"), role("送货员", ""));
        SalesProgressActivity progress = SalesJobsTest.menuButton("销售进度");
        RecyclerView orders = progress.findViewById(R.id.rvList);
        // Exactly one order row, so the getChildAt(0) reads below are this order.
        waitUntil("the sale orders", () -> rows(orders) == 1);

        // the order's progress made on 编辑进度: its tag and the deliverer picked there
        Intent editIntent = scan(progress, orderNo);
        EditSalesProgressActivity edit = open(editIntent);
        // The scanned code must reach the editor as its orderNo extra.
        assertEquals(orderNo, edit.getIntent().getStringExtra("orderNo"));
        RecyclerView tags = edit.findViewById(R.id.rv_tab);
        waitUntil("the tags", () -> rows(tags) > 0 && edit.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE);
        layout(tags);
        // The first tag is picked; the order row is later expected to show "已发货", the one tag
        // posted above.
        tags.getChildAt(0).performClick();
        edit.findViewById(R.id.tv_delivery).performClick();
        // The deliverer field starts the organisation picker, which in turn starts a department
        // picker; neither result arrives by itself.
        Intent pick = nextStarted(edit);
        Activity organisation = open(pick);
        RecyclerView shops = organisation.findViewById(R.id.rv_list);
        waitUntil("the shops", () -> rows(shops) > 0);
        layout(shops);
        shops.getChildAt(0).performClick();
        layout(shops);
        // The department list sits inside the first shop row and fills only after that row is
        // tapped and the list laid out again.
        RecyclerView departments = shops.getChildAt(0).findViewById(R.id.recycler_view);
        layout(departments);
        departments.getChildAt(0).performClick();
        Intent members = nextStarted(organisation);
        Activity department = open(members);
        RecyclerView people = department.findViewById(R.id.member_list);
        waitUntil("the department's members", () -> rows(people) == 1);
        layout(people);
        people.getChildAt(0).performClick();
        // Results go back in reverse order of the starts, department to organisation and then
        // organisation to the editor, because each screen reads its child's result.
        shadowOf(organisation).receiveResult(members, shadowOf(department).getResultCode(), shadowOf(department).getResultIntent());
        shadowOf(edit).receiveResult(pick, shadowOf(organisation).getResultCode(), shadowOf(organisation).getResultIntent());
        assertEquals("王小明", text(edit, R.id.tv_delivery));
        edit.findViewById(R.id.tv_confirm).performClick();
        // Finishing signals that the save went through; only its result code is passed back, with
        // null data.
        waitUntil("the progress to be saved", edit::isFinishing);
        shadowOf(progress).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        // Laid out on each check, so rebound rows show the new responsible name.
        waitUntil("the order's 负责人", () -> {
            layout(orders);
            return "王小明".equals(((TextView) orders.getChildAt(0).findViewById(R.id.tv_responsible_name)).getText().toString());
        });
        assertEquals("已发货", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_button)).getText().toString());

        // A second scan reopens the editor, which must load the deliverer saved above.
        EditSalesProgressActivity again = open(scan(progress, orderNo));
        waitUntil("the order's progress", () -> "王小明".equals(text(again, R.id.tv_delivery)));
    }

    /** Taps 销售进度's scan button and hands it the code; answers the screen it then starts. */
    private static Intent scan(SalesProgressActivity progress, String code) throws Exception {
        // The click is made only once the scan button shows.
        waitUntil("the scan button", () -> progress.findViewById(R.id.ivScan).getVisibility() == View.VISIBLE);
        progress.findViewById(R.id.ivScan).performClick();
        Intent capture = nextStarted(progress);
        // The capture intent is copied with the code added as its codedContent extra, and that
        // copy is opened in place of a camera scan.
        CaptureActivity camera = open(new Intent(capture).putExtra("codedContent", code));
        // The capture screen's result goes back to the progress screen, which then starts the
        // screen returned below.
        shadowOf(progress).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return nextStarted(progress);
    }

    @Test
    public void updateDownloadsOnWifiAndRefusesAPackageThatIsNotThisApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefHelper.getInstance(app, "app_sharePreference").put("isStartDialog", true);
        SharedPrefHelper.getInstance(app, "GUIDE").put("isGuide", true);
        // Bytes that are not a package, uploaded so the update check has a URL to fetch.
        String url = upload("not an apk".getBytes("UTF-8"));
        server.setLatestVersion("2.1", url, "修复若干问题", 2);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Accepting the update before any Wi‑Fi network is set gives only the toast checked next.
        LaunchTest.updatePrompt("修复若干问题").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("当前不是WIFI环境，连接WIFI即可下载", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow connectivity manager now reports a connected Wi‑Fi network; the broadcast
        // announces the change, after which the download runs.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Waits for any toast starting with "下载", success or failure, before the exact failure
        // text is asserted.
        LaunchTest.awaitPosted("the download's end", () -> ShadowToast.getTextOfLatestToast().startsWith("下载"));
        assertEquals("下载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // The download is saved under the url's last part, and deleted as it is not this app.
        File folder = new File(Environment.getExternalStorageDirectory(), "buxiaosheng/dow_bxs");
        assertTrue(folder.isDirectory());
        assertFalse(new File(folder, url.substring(url.lastIndexOf('/') + 1)).exists());
    }

    /** Puts a file on the stand-in server as the app's uploads do, and answers the url to fetch it. */
    private static String upload(byte[] content) throws Exception {
        // A multipart POST to the upload endpoint of the local server on its own port.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/web-api/file/imageUpload.do").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = connection.getOutputStream()) {
            // One part named file, sent as buxiaosheng.apk with the Android package content type,
            // so the server stores it as an app upload.
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"buxiaosheng.apk\"\r\n"
                    + "Content-Type: application/vnd.android.package-archive\r\n\r\n").getBytes("UTF-8"));
            out.write(content);
            // Closing delimiter: the b0 boundary followed by "--".
            out.write("\r\n--b0--\r\n".getBytes("UTF-8"));
        }
        String answer = new String(readAll(connection.getInputStream()), "UTF-8");
        // Takes the first "path" string from the JSON reply; with no such field the whole reply is
        // returned.
        return answer.replaceFirst("(?s).*\"path\":\"([^\"]+)\".*", "$1");
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read answers -1 at end of stream, which ends the loop; each chunk of up to 4096 bytes is
        // appended in order.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
