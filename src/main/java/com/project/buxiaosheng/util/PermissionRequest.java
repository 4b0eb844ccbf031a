/*
 * Helps request runtime permissions. with wraps an Activity in a Builder, and permission calls
 * collect distinct names. request then checks each name, asks the system only for those not yet
 * granted, under request code 1, and returns that list. The answer arrives later in the activity's
 * permission result callback under that code; an empty returned list means everything was already
 * granted.
 */
package com.project.buxiaosheng.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private List<String> permissions;
        private Activity activity;

        {
            permissions = new ArrayList<>();
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder permission(String permission) {
            // Duplicates are skipped, so each permission is checked and requested at most once per
            // request call.
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
            return this;
        }

        public List<String> request() {
            List<String> needRequestPermissions = new ArrayList<>();
            for (String permission : permissions) {
                int permissionResult = ContextCompat.checkSelfPermission(activity.getBaseContext(), permission);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissions.add(permission);
                }
            }
            // The system request is skipped when nothing is missing, so no result callback follows
            // in that case.
            if (needRequestPermissions.size() > 0) {
                ActivityCompat.requestPermissions(activity, needRequestPermissions.toArray(new String[0]), 1);
            }
            return needRequestPermissions;
        }
    }
}
