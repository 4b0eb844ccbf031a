/*
 * Checks connectivity by passing the context to PhotoUtils.isNetworkAvailable and returning its
 * answer unchanged.
 */
package com.project.buxiaosheng.util;

import android.content.Context;

public class NetworkUtil {

    /**
     * Check if there is any connectivity
     */
     public static boolean isNetworkAvailable(Context context) {
         return PhotoUtils.isNetworkAvailable(context);
     }

}
