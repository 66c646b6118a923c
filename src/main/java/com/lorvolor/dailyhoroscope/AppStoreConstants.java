/*
 * Holds string constants, and the private constructor keeps the class from being instantiated.
 */
package com.lorvolor.dailyhoroscope;

public final class AppStoreConstants {

    private AppStoreConstants() {}

    public static final String SERVER_API_SUFFIX = "adhg";
    /**
     * Both links are prefixes that need an application id appended after id=.
     */
    public static final String APP_MARKET_LINK = "market://details?id=";
    public static final String APP_WEB_LINK = "https://play.google.com/store/apps/details?id=";

}
