package com.project.buxiaosheng.links;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.App;
import com.project.buxiaosheng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.sales.SalesActivity;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.RoleManager;
import com.project.buxiaosheng.View.activity.salesprogress.EditSalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.LaunchTest;
import com.project.buxiaosheng.View.activity.StartActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.util.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X1-X4: push notifications, app update, sharing and scanning. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest extends AppTestSupport {

    @Test
    public void pushOpensTheApprovalsAndSpeaksPayments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefHelper.getInstance(app, "app_sharePreference").put("isStartDialog", true);
        Robolectric.buildActivity(StartActivity.class).setup();

        JPushInterface.notify("审批", "有一张待审批的付款单", "{\"type\":\"4\"}");
        waitUntil("the receiver", () -> true);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("有一张待审批的付款单", shadowOf(shown.get(0)).getContentText().toString());
        shown.get(0).contentIntent.send();
        Intent[] opened = new Intent[1];
        waitUntil("the approvals", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && ApprovalActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        assertEquals(2, opened[0].getIntExtra("page", -1));
        assertEquals(0, opened[0].getIntExtra("status", -1));

        JPushInterface.notify("到账", "收到货款100元", "{\"type\":\"15\"}");
        waitUntil("the speech", () -> "收到货款100元".equals(shadowOf(App.tts).getLastSpokenText()));
    }

    @Test
    public void scanOpensTheScannedOrdersProgress() throws Exception {
        // Part S's records: a sale order as 预开单 creates it, a progress tag as 新增标签 saves it.
        String order = answer("settle/create_simple_order.do", "customerId=1&deposit=100&bankId=0&number=30&total=360", "orderId");
        String orderNo = answer("sale/need_detail.do", "id=" + order, "orderNo");
        String tag = answer("saleOrder/insert_sale_button.do", "name=" + URLEncoder.encode("已发货", "UTF-8") + "&color=%23409EFF&type=0", "id");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        login.findViewById(R.id.cb_rule).performClick();
        RoleManager.getInstance().setRoles(null);
        login.findViewById(R.id.tv_login).performClick();
        HomaActivity home = open(nextStarted(login));
        // The order's progress as 编辑进度 saves it: its tag and deliverer (the signed-in user).
        post("saleOrder/insert_sale_log.do", "saleButtonId=" + tag + "&orderId=" + order + "&delivererId=1&token="
                + UserManager.getInstance().getToken(home));

        waitUntil("the modules", () -> RoleManager.getInstance().hasRole("com.project.buxiaosheng.action.SALES"));
        home.findViewById(R.id.view_sale).performClick();
        SalesActivity sales = open(nextStarted(home));
        RecyclerView buttons = sales.findViewById(R.id.rvSaesFunc);
        waitUntil("the sales buttons", () -> buttons.getAdapter().getItemCount() > 0);
        layout(buttons);
        List<?> rows = ((BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if ("销售进度".equals(((RoleEntity) rows.get(i)).getName())) {
                buttons.getChildAt(i).performClick();
            }
        }
        Intent button = nextStarted(sales);
        button.setClassName(sales, sales.getPackageManager().resolveActivity(button, 0).activityInfo.name);
        SalesProgressActivity progress = open(button);
        waitUntil("the scan button", () -> progress.findViewById(R.id.ivScan).getVisibility() == View.VISIBLE);
        progress.findViewById(R.id.ivScan).performClick();
        Intent capture = nextStarted(progress);
        CaptureActivity camera = open(new Intent(capture).putExtra("codedContent", orderNo));
        shadowOf(progress).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        EditSalesProgressActivity edit = open(nextStarted(progress));
        assertEquals(orderNo, edit.getIntent().getStringExtra("orderNo"));
        waitUntil("the order's progress", () -> "张经理".equals(text(edit, R.id.tv_delivery)));
    }

    @Test
    public void updateDownloadsOnWifiAndRefusesAPackageThatIsNotThisApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefHelper.getInstance(app, "app_sharePreference").put("isStartDialog", true);
        SharedPrefHelper.getInstance(app, "GUIDE").put("isGuide", true);
        String url = upload("not an apk".getBytes("UTF-8"));
        server.setLatestVersion("2.1", url, "修复若干问题", 2);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        LaunchTest.updatePrompt("修复若干问题").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("当前不是WIFI环境，连接WIFI即可下载", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        LaunchTest.awaitPosted("the download's end", () -> ShadowToast.getTextOfLatestToast().startsWith("下载"));
        assertEquals("下载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // The download is saved under the url's last part, and deleted as it is not this app.
        File folder = new File(Environment.getExternalStorageDirectory(), "buxiaosheng/dow_bxs");
        assertTrue(folder.isDirectory());
        assertFalse(new File(folder, url.substring(url.lastIndexOf('/') + 1)).exists());
    }

    /** Posts a form to the stand-in and answers a field of the row it answers with. */
    private static String answer(String path, String form, String field) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/web-api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        String json = new String(readAll(connection.getInputStream()), "UTF-8");
        return json.replaceFirst("(?s).*\"data\":\\{.*?\"" + field + "\":\"?([^\",}]+).*", "$1");
    }

    /** Puts a file on the stand-in server as the app's uploads do, and answers the url to fetch it. */
    private static String upload(byte[] content) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/web-api/file/imageUpload.do").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"buxiaosheng.apk\"\r\n"
                    + "Content-Type: application/vnd.android.package-archive\r\n\r\n").getBytes("UTF-8"));
            out.write(content);
            out.write("\r\n--b0--\r\n".getBytes("UTF-8"));
        }
        String answer = new String(readAll(connection.getInputStream()), "UTF-8");
        return answer.replaceFirst("(?s).*\"path\":\"([^\"]+)\".*", "$1");
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
