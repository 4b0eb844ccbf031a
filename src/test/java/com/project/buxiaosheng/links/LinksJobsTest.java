package com.project.buxiaosheng.links;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.project.buxiaosheng.App;
import com.project.buxiaosheng.AppTestSupport;
import com.project.buxiaosheng.View.activity.StartActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.util.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
