package com.project.buxiaosheng.util;

public class Logger {
    public static void logDebug(String msg) {
        b.c.a.f_2.b(msg);
    }

    public static void logInfo(String msg) {
        b.c.a.f_2.c(msg);
    }

    public static void logError(String msg) {
        b.c.a.f_2.d(msg);
    }
}
