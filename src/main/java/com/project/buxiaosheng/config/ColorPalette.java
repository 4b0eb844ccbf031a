package com.project.buxiaosheng.config;

/**
 * App-wide settings read as static fields: which server the app talks to, and the tag colours of
 * list rows.
 */
public class ColorPalette {

    /**
     * True sends requests and opens the H5 pages on the test server, false the production server
     * (see BaseUrls); StartActivity sets it false unless the build is a debuggable one.
     */
    public static boolean environment = false;

    /**
     * Tag colours; rows take them in turn by position % 10.
     */
    public static final String[] colors = {
            "#3BB1EF", "#F77325", "#F84229", "#2EC18B", "#9B6CF0",
            "#FFB400", "#14C4C4", "#F45B8C", "#5A7BEF", "#8BC34A"
    };
}
