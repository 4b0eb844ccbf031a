package com.project.buxiaosheng.links;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.os.Looper;
import android.view.View;

import com.project.buxiaosheng.App;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.salesprogress.EditSalesProgressActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.View.activity.StartActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.util.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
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
        post("saleOrder/sale_log_add.do", "orderNo=20261214001&orderSaleLog="
                + URLEncoder.encode("{\"orderId\":9,\"delivererId\":3,\"delivererName\":\"王五\"}", "UTF-8"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, "13800000000");
        type(login, R.id.tv_pwd, "123456");
        login.findViewById(R.id.cb_rule).performClick();
        login.findViewById(R.id.tv_login).performClick();
        nextStarted(login);

        Intent button = new Intent("com.project.buxiaosheng.action.SALES_PROGRESS").putExtra("id", 396);
        button.setClassName(login, login.getPackageManager().resolveActivity(button, 0).activityInfo.name);
        SalesProgressActivity progress = open(button);
        waitUntil("the scan button", () -> progress.findViewById(R.id.ivScan).getVisibility() == View.VISIBLE);
        progress.findViewById(R.id.ivScan).performClick();
        Intent capture = nextStarted(progress);
        CaptureActivity camera = open(new Intent(capture).putExtra("codedContent", "20261214001"));
        shadowOf(progress).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        EditSalesProgressActivity edit = open(nextStarted(progress));
        assertEquals("20261214001", edit.getIntent().getStringExtra("orderNo"));
        waitUntil("the order's progress", () -> "王五".equals(text(edit, R.id.tv_delivery)));
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/web-api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
