/*
 * Checks three small screens. The about page's service line opens the dialer, and the web page
 * shows the title and URL passed in its intent. The main screen's this-month choice writes the
 * current month's range from its first day to its last day.
 */
package com.project.buxiaosheng;

import android.content.Intent;
import android.widget.PopupWindow;

import com.project.buxiaosheng.View.activity.MainActivity;
import com.project.buxiaosheng.View.activity.RegisterAccountActivity;
import com.project.buxiaosheng.View.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The about and web pages, and the month picker. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTestSupport {

    @Test
    public void aboutDialsTheServiceLineAndWebShowsItsPage() throws Exception {
        RegisterAccountActivity about = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        // Tapping the phone row starts an ACTION_DIAL intent, which fills in the number without
        // placing a call.
        about.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The help page comes from the test server on its own port, so the URL differs from run to
        // run.
        String url = "http://127.0.0.1:" + server.port() + "/web-api/help";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "词典")).setup().get();
        assertEquals("词典", text(web, R.id.tv_title));
        // The shadow WebView records the URL it was last asked to load.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void monthChoiceShowsThatMonthsRange() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_date).performClick();
        // The date row opens a PopupWindow, which is found as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_date_this_month).performClick();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The expected range is built the way the screen shows it: day 1, then the month's actual
        // last day (28, 29, 30 or 31), joined by " 至 ".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String first = day.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(first + " 至 " + day.format(calendar.getTime()), text(main, R.id.tv_date));
    }
}
