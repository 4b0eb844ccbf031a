package com.project.buxiaosheng.config;

/**
 * App-wide settings read as static fields: which server the app talks to, and the tag colours of
 * list rows.
 */
public class ColorPalette {

    /**
     * True while the running build is a debuggable one; StartActivity turns it off otherwise.
     */
    public static boolean supported = true;

    /**
     * True sends requests to the test server, false to the production server (see BaseUrls).
     */
    public static boolean environment = false;

    /**
     * The same choice of server for the H5 pages.
     */
    public static boolean current = environment;

    public static boolean urlType = environment;

    /**
     * Tag colours; rows take them in turn by position % 10.
     */
    public static final String[] colors = {
            "#3BB1EF", "#F77325", "#F84229", "#2EC18B", "#9B6CF0",
            "#FFB400", "#14C4C4", "#F45B8C", "#5A7BEF", "#8BC34A"
    };

    public static final String[] COLORS = colors;
}
