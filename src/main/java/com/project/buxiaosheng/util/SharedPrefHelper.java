/*
 * Reads and writes typed values in a SharedPreferences file chosen at each call. getInstance
 * points the static preferences field at the named group and returns the one shared helper. Every
 * get or put therefore goes to the group named by the most recent getInstance call anywhere in the
 * process, so callers should chain getInstance(...) with the access rather than keep the helper.
 * put picks the editor method from the value's runtime type and saves with apply.
 */
package com.project.buxiaosheng.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefHelper {
    /**
     * Static and replaced on every getInstance call, so it is shared by all callers and groups; it
     * is null until the first call.
     */
    private static SharedPreferences preferences = null;
    private static SharedPrefHelper instance = new SharedPrefHelper();

    public static SharedPrefHelper getInstance(Context context, String group) {
        preferences = context.getSharedPreferences(group, Context.MODE_PRIVATE);
        return instance;
    }

    public int getInt(String key, int defValue) {
        String val = String.valueOf(preferences.getInt(key,defValue));
        if (TextUtils.isEmpty(val)) return 0;
        // Returns the stored int or defValue; a key that holds a value of another type makes
        // getInt throw ClassCastException.
        return preferences.getInt(key,defValue);
    }
    public long getLong(String key, long defValue) {
        return preferences.getLong(key,defValue);
    }
    public String getString(String key, String defValue) {
        return preferences.getString(key,defValue);
    }
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key,defValue);
    }

    public SharedPreferences put(String key, Object object) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only these five types are written. Any other value, including null, is only logged with
        // a stack trace, and apply then runs on an editor with no changes.
        if (object instanceof String)
            editor.putString(key, (String) object);
        else if (object instanceof Integer)
            editor.putInt(key, (Integer) object);
        else if (object instanceof Long)
            editor.putLong(key, (Long) object);
        else if (object instanceof Boolean)
            editor.putBoolean(key, (Boolean) object);
        else if (object instanceof Float)
            editor.putFloat(key, (Float) object);
        else {
            Logger.logDebug("不支持当前类型");
            new Throwable("不支持当前类型").printStackTrace();
        }
        editor.apply();
        // Returning the preferences lets callers read back at once; apply updates this in-memory
        // object immediately and writes to disk in the background.
        return preferences;
    }

}
