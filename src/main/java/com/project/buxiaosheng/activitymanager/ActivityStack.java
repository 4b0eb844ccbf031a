/*
 * Keeps a process-wide stack of open activities so callers can read the top one and finish
 * activities singly, by exact class, down to the home screen, or all at once. Callers push
 * activities themselves. Entries leave either by being finished here or through remove, which does
 * not finish them. The backing stack is static and is created lazily on the first push.
 */
package com.project.buxiaosheng.activitymanager;

import android.app.Activity;

import com.project.buxiaosheng.View.activity.HomaActivity;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;

    /**
     * Null until the first push. The oldest activity sits at index 0 and the newest at the end.
     */
    private static Stack<Activity> activities;

    private ActivityStack() {
    }

    /**
     * Creates the single instance on the first call. It checks again inside the lock so that two
     * threads racing past the outer check do not both construct one.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public Activity getTopActivity() {
        if (activities == null) return null;
        try {
            // lastElement throws on an empty stack, and that is mapped to null. Callers get null
            // both before the first push and after every entry has been removed.
            return activities.lastElement();
        } catch (NoSuchElementException ignored) {
            return null;
        }
    }

    public void finishActivity(Activity activity) {
        if (activities == null) return;
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Drops a destroyed activity without finishing it, so one recreated for a configuration
     * change is not finished along with it.
     */
    public void remove(Activity activity) {
        if (activities == null) return;
        activities.remove(activity);
    }

    public void finishActivitiesByClass(Class<?> className) {
        if (activities == null) return;
        // Iterates over a copy because finishActivity removes from the live stack during the loop.
        // Classes are compared exactly, so subclasses of className stay open.
        for (Activity activity :
                new ArrayList<>(activities)) {
            if (activity.getClass().equals(className)) {
                finishActivity(activity);
            }
        }
    }

    // 停留在一级页面
    public void finishAllExceptHome() {
        // Walks from the top down and stops at the first HomaActivity or null entry, so only
        // activities above the newest home screen are finished. For example, [Home, A, B] finishes
        // B, then A, and keeps Home. Removing the visited element leaves lower indexes unchanged.
        for (int i = activities.size() - 1; i > -1; i--) {
            if (activities.get(i) == null) break;
            if(activities.get(i) instanceof HomaActivity) break;
            finishActivity(activities.get(i));
        }
    }

    public void finishAll() {
        if (activities == null) return;
        // Walks backwards so remove(i) never shifts entries that have not been visited yet. Null
        // entries are dropped without calling finish.
        for (int i = activities.size() - 1; i > -1; i--) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
                activities.remove(i);
            } else {
                activities.remove(i);
            }
        }
        if (activities != null) {
            activities.clear();
        }
    }
}
