package com.project.buxiaosheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.ModifyPwdActivity;
import com.project.buxiaosheng.View.activity.setting.SettingActivity;
import com.project.buxiaosheng.View.activity.setting.SwitchAccountActivity;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.RoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, sign out, switch account, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    static void signIn(Activity login, String user, String password) {
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.tv_user, user);
        type(login, R.id.tv_pwd, password);
        if (!login.findViewById(R.id.cb_rule).isSelected()) {
            login.findViewById(R.id.cb_rule).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void signInOpensHomeWithTheSignedInUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "13800000000", "123456");
        assertEquals(HomaActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("张经理", UserManager.getInstance().getUserName(login));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "13800000000", "654321");
        waitUntil("the server's answer", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo(login));
    }

    @Test
    public void changedPasswordIsTheOneThatSignsInNext() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "13900000000", "123456");
        ModifyPwdActivity modify = open(nextStarted(login));
        type(modify, R.id.et_set_new_pwd, "778899");
        type(modify, R.id.et_comfirm_pwd, "778899");
        modify.findViewById(R.id.tv_comfirm).performClick();
        assertEquals(HomaActivity.class.getName(), nextStarted(modify).getComponent().getClassName());

        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(old, "13900000000", "123456");
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity fresh = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(fresh, "13900000000", "778899");
        assertEquals(HomaActivity.class.getName(), nextStarted(fresh).getComponent().getClassName());
    }

    @Test
    public void loginChecksItsFieldsAndReportsAnUnreachableServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "13800000000", "");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        ((TextView) login.findViewById(R.id.tv_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        server.stop();
        signIn(login, "13800000000", "123456");
        waitUntil("the failure", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordChangeNeedsTwoEqualEntriesOfSixOrMore() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "13900000000", "123456");
        ModifyPwdActivity modify = open(nextStarted(login));
        type(modify, R.id.et_set_new_pwd, "77889");
        type(modify, R.id.et_comfirm_pwd, "77889");
        assertFalse(modify.findViewById(R.id.tv_comfirm).isEnabled());
        type(modify, R.id.et_set_new_pwd, "778899");
        type(modify, R.id.et_comfirm_pwd, "778890");
        modify.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("您两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void switchedAccountSignsInWithItsNewPasswordAndSignOutEndsIt() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(first, "13900000000", "123456");
        ModifyPwdActivity modify = open(nextStarted(first));
        type(modify, R.id.et_set_new_pwd, "778899");
        type(modify, R.id.et_comfirm_pwd, "778899");
        modify.findViewById(R.id.tv_comfirm).performClick();
        nextStarted(modify);
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(second, "13800000000", "123456");
        HomaActivity home = open(nextStarted(second));

        waitUntil("the modules", () -> RoleManager.getInstance().hasRole(RoleManager.SETTING_CODE));
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(nextStarted(home));
        RecyclerView groups = setting.findViewById(R.id.rv_list);
        layout(groups);
        RecyclerView system = groups.getChildAt(2).findViewById(R.id.btn_recycler);
        layout(system);
        system.getChildAt(0).performClick();
        Intent button = nextStarted(setting);
        button.setClassName(setting, setting.getPackageManager().resolveActivity(button, 0).activityInfo.name);
        SwitchAccountActivity switcher = open(button);
        RecyclerView accounts = switcher.findViewById(R.id.rv_account);
        layout(accounts);
        assertEquals(2, accounts.getChildCount());
        for (int i = 0; i < accounts.getChildCount(); i++) {
            View row = accounts.getChildAt(i);
            if (text(row, R.id.tv_phone).equals("13900000000")) {
                touch(row);
            }
        }
        HomaActivity switched = open(nextStarted(switcher));
        assertEquals("李开单", text(switched, R.id.tv_user_name));

        shadowOf(Looper.getMainLooper()).idle();
        switched.findViewById(R.id.iv_setting).performClick();
        SettingActivity signOut = open(nextStarted(switched));
        signOut.findViewById(R.id.login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(signOut).getComponent().getClassName());
        assertNull(UserManager.getInstance().getUserInfo(signOut));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
