/*
 * Drives the launch screen end to end under Robolectric. A first run shows the agreement dialog
 * and then the guide pager. A later run checks for a newer version a second after opening, and a
 * signed-in user is sent home unless the server no longer accepts the stored token. Tests that
 * must skip the agreement and guide first set the two preference flags through agreedAndGuided.
 * updatePrompt and awaitPosted are public and static so other test classes can reuse the same
 * looper-driven wait.
 */
package com.project.buxiaosheng;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.View.activity.GuideActivity;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.View.activity.StartActivity;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen, its agreement, the version check and where it leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestSupport {

    @Test
    public void firstLaunchAsksForAgreementThenShowsGuideThenLogin() throws Exception {
        // Nothing has set the agreement flag yet, so the newest dialog after setup() is expected
        // to be the agreement.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        screenshot(agreement.getWindow().getDecorView(), "start");

        // Accepting the agreement moves the first run on to the guide, whose started intent is
        // opened next.
        agreement.findViewById(R.id.tvDetermine).performClick();
        GuideActivity guide = open(nextStarted(start));
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        // Jumping to the third page without smoothing still leaves its views to be attached, so
        // the test polls for a visible go button instead of reading it at once.
        waitUntil("the last guide page", () -> visibleGo(guide) != null);
        visibleGo(guide).performClick();
        // The guide's last page leads to login, not home, because nobody has signed in yet.
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndCanBeSkipped() throws Exception {
        // With both flags set, the start screen goes straight to the version check with no
        // agreement dialog or guide.
        agreedAndGuided();
        // The last argument 0 makes the update optional; the forced case below passes 1.
        server.setLatestVersion("2.1", "http://127.0.0.1:1/buxiaosheng.apk", "修复若干问题", 0);
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The prompt is matched by its content text, so an older dialog cannot be mistaken for
            // it.
            MaterialDialog prompt = updatePrompt("修复若干问题");
            // Skipping the optional update continues to login, since no user is stored.
            prompt.getActionButton(DialogAction.NEGATIVE).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        } finally {
            // Cleared in finally so the newer version does not outlast this test, even when an
            // assertion fails.
            server.setLatestVersion(null, null, null, 0);
        }
    }

    @Test
    public void forcedUpdateCannotBeSkipped() throws Exception {
        agreedAndGuided();
        server.setLatestVersion("2.1", "http://127.0.0.1:1/buxiaosheng.apk", "必须更新", 1);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            MaterialDialog prompt = updatePrompt("必须更新");
            // A forced update hides the skip button and cannot be cancelled, so updating is the
            // only way on.
            assertEquals(View.GONE, prompt.getActionButton(DialogAction.NEGATIVE).getVisibility());
            assertFalse(shadowOf(prompt).isCancelable());
        } finally {
            server.setLatestVersion(null, null, null, 0);
        }
    }

    @Test
    public void signedInUserGoesHomeUntilTheServerEndsTheSession() throws Exception {
        agreedAndGuided();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signing in stores the user and a token; the start of home it causes is consumed so later
        // nextStarted calls see only new intents.
        AccountTest.signIn(login, "13800000000", "123456");
        nextStarted(login);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A stored session sends the start screen to home.
        assertEquals(HomaActivity.class.getName(), nextStarted(start).getComponent().getClassName());

        // Signing in elsewhere replaces the token, so the next start is sent back to login.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reads the token from the first sign-in before a second sign-in replaces it.
        String firstToken = UserManager.getInstance().getToken(other);
        AccountTest.signIn(other, "13800000000", "123456");
        nextStarted(other);
        assertTrue(!firstToken.equals(UserManager.getInstance().getToken(other)));
        // Writing the old token back into the stored user info leaves this device holding a token
        // the server has since replaced.
        UserManager.getInstance().getUserInfo(other).getData().setToken(firstToken);
        UserManager.getInstance().saveUserInfo(other, UserManager.getInstance().getUserInfo(other));

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextStarted(again);
        // The rejected token ends the session: the start screen goes to login, shows the
        // signed-in-elsewhere toast and clears the stored user info.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getInstance().getUserInfo(again));
    }

    /**
     * The start screen checks the version a second after it opens: runs that second, then waits
     * for the prompt that the stand-in's answer brings.
     */
    public static MaterialDialog updatePrompt(String content) {
        // idleFor moves the paused looper's clock on by one second, which runs the version check
        // that the start screen delays by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The check's answer comes from background work, so this waits for it to be posted rather
        // than moving the clock further.
        awaitPosted("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && content.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Runs the main looper until done, between runs sleeping until the app's background work (a
     * server's answer, a download) posts to it. The app's clock stands still meanwhile, so none of
     * its delayed tasks (the start screen's five-second way on) overtakes that work however slow
     * the machine is; the two minutes only end a wait for something that never comes.
     */
    public static void awaitPosted(String what, BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // Wall-clock deadline, taken from nanoTime so the looper's frozen clock does not affect
        // it.
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(2);
        // A first idle runs whatever is already due, so a condition that is already met costs no
        // sleep.
        main.idle();
        while (!done.getAsBoolean()) {
            assertTrue("nothing came for " + what, System.nanoTime() < end);
            // poll blocks for up to 1000 ms until another thread posts a message; the idle that
            // follows runs it without moving the clock.
            main.poll(1000);
            main.idle();
        }
    }

    static void agreedAndGuided() {
        // Marks the agreement as accepted in the app's shared preferences file.
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication(), "app_sharePreference").put("isStartDialog", true);
        // Marks the guide as seen in its own preferences file, so the start screen no longer opens
        // GuideActivity.
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication(), "GUIDE").put("isGuide", true);
    }

    private static View visibleGo(GuideActivity guide) {
        // Only pages the pager has attached are searched; a page beyond its offscreen limit has no
        // child view yet.
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View go = pager.getChildAt(i).findViewById(R.id.tv_go);
            if (go != null && go.getVisibility() == View.VISIBLE) {
                return go;
            }
        }
        // Null keeps the caller's waitUntil polling.
        return null;
    }
}
