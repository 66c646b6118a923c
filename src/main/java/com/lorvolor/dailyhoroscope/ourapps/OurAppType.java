package com.lorvolor.dailyhoroscope.ourapps;

/**
 * All "Our Apps" applications with their package names.
 */
public enum OurAppType {
    YODHAPRO("com.bravovel.soltetra.pro"),
    YODHALITE("com.bravovel.soltetra");

    private final String appPackage;

    OurAppType(final String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
