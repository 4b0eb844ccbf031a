/*
 * Copies ColorPalette.environment once, when this class is first initialised. A later change to
 * environment does not reach this field.
 */
package com.project.buxiaosheng.config;

/**
 * Which host the printed-order preview pages are loaded from: true the test host, false the
 * production host (see BaseUrls.getBanknoteUrl). It follows the API server choice.
 */
public class HostConfig {

    public static boolean NEW_BUYER_RELEASE_HOST = ColorPalette.environment;
}
