/*
 * Thin static front over the com.orhanobut.logger library that forwards each message unchanged at
 * debug, info or error level.
 */
package com.project.buxiaosheng.util;

public class Logger {
    public static void logDebug(String msg) {
        com.orhanobut.logger.Logger.d(msg);
    }

    public static void logInfo(String msg) {
        com.orhanobut.logger.Logger.i(msg);
    }

    public static void logError(String msg) {
        com.orhanobut.logger.Logger.e(msg);
    }
}
