/*
 * Chooses the server addresses for the test or live environment, and lets JVM system properties
 * override the API and H5 ones.
 */
package com.project.buxiaosheng.api;

public class BaseUrls {

    public static String getApiBaseUrl(boolean is_debug) {
        String url = System.getProperty("buxiaosheng.api.url");
        // A property that is set wins regardless of is_debug.
        if (url != null) return url;
        return is_debug ? "https://test.fabric-app.example/web-api/" : "https://www.fabric-app.example/web-api/";
    }

    public static String getH5BaseUrl(boolean is_debug) {
        String url = System.getProperty("buxiaosheng.h5.url");
        if (url != null) return url;
        return is_debug ? "https://test.fabric-app.example/apph5/#/" : "https://www.fabric-app.example/apph5/#/";
    }

    /**
     * Has no system-property override, so only the flag chooses.
     */
    public static String getBanknoteUrl(boolean is_debug) {
        return is_debug ? "https://test.fabric-app.example/dist/#/banknote" : "https://www.fabric-app.example/dist/#/banknote";
    }
}
