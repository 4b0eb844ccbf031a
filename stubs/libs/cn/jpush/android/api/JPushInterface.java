// Stand-in for the JPush push SDK (cn.jpush.android.api), which Maven Central does not serve. The real SDK receives
// notifications from JPush's servers; here a notification is handed in through notify(), after which it is shown
// and broadcast to the app's receivers the way the SDK broadcasts one: received at once, opened when tapped.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String CHANNEL_ID = "push";
    private static Context appContext;
    private static int nextId = 1;

    private JPushInterface() {
    }

    /** Starts the push service for the app; notifications handed in before this are dropped. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** A notification arriving: its title, its text and its extra JSON. */
    public static void notify(String title, String alert, String extra) {
        if (appContext == null) {
            return;
        }
        int id = nextId++;
        appContext.sendBroadcast(pushIntent(ACTION_NOTIFICATION_RECEIVED, title, alert, extra));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent opened = PendingIntent.getBroadcast(appContext, id,
                pushIntent(ACTION_NOTIFICATION_OPENED, title, alert, extra), flags);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(appContext, CHANNEL_ID)
                : new Notification.Builder(appContext);
        int icon = appContext.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(alert)
                .setContentIntent(opened)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    private static Intent pushIntent(String action, String title, String alert, String extra) {
        return new Intent(action)
                .setPackage(appContext.getPackageName())
                .addCategory(appContext.getPackageName())
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ALERT, alert)
                .putExtra(EXTRA_EXTRA, extra);
    }
}
