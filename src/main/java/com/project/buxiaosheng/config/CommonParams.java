/*
 * Builds the base map of every request. signKey holds the same value as SIGN_KEY under a second
 * name.
 */
package com.project.buxiaosheng.config;

import android.content.Context;

import com.project.buxiaosheng.util.PhotoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every request carries, and the key its signature is made with.
 */
public class CommonParams {

    public static final String SIGN_KEY = "buxiaosheng_android_sign";

    public static final String signKey = SIGN_KEY;

    public static final String APP_NAME = "buxiaosheng_android";

    /**
     * A new map each call, ready for the session fields and the caller's own data.
     */
    public static Map<String, Object> create(Context context) {
        Map<String, Object> params = new HashMap<>();
        // Milliseconds since the epoch as a string, taken fresh for each map; appVersion comes
        // from PhotoUtils.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("appName", APP_NAME);
        params.put("appVersion", PhotoUtils.getAppVersion(context));
        return params;
    }
}
