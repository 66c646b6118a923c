package com.lorvolor.dailyhoroscope.utils;

/**
 * Device, display and application properties behind one interface. In AndroidDeviceInfo, screen
 * values are in pixels, and getResolution joins width and height as "WIDTHxHEIGHT", using the same
 * numbers that getResolutionWidth and getResolutionHeight return. getTotalRam is in megabytes and
 * getDensity in dots per inch. The locale-related values are read from the current defaults on
 * each call.
 */
public interface DeviceInfo {
    /**
     * Will return the deviceClass type
     *
     * @return String with the type
     */
    String getDeviceClass();

    /**
     * Will return the resolution of the screen
     *
     * @return String with the number of columns (width) and rows (height) separated by x
     */
    String getResolution();

    /**
     * Returns the name of the device (in format manufacturer model)
     *
     * @return String with the obtained name
     */
    String getName();

    /**
     * Returns the device id
     *
     * @return String with the device Id
     */
    String getDeviceId();

    /**
     * Will return the resolution width
     *
     * @return int with the width of the screen
     */
    int getResolutionWidth();

    /**
     * Will return the resolution height
     *
     * @return int with the height
     */
    int getResolutionHeight();

    /**
     * Will return the display density for the Android device implementation
     *
     * @return float with the density
     */
    float getDensity();

    /**
     * Will return the manufacturer of the device
     *
     * @return String with the manufacturer identifier
     */
    String getManufacturer();

    /**
     * Will return the model of the device
     *
     * @return String the model
     */
    String getModel();

    /**
     * Will return the total RAM memory of the device
     *
     * @return int with the total RAM memory
     */
    int getTotalRam();

    /**
     * Will return the application version
     *
     * @return String with the application version
     */
    String getApplicationVersion();

    /**
     * Will return the OS version
     *
     * @return String with the OS version
     */
    String getOsVersion();

    /**
     * Will return the timezone of the device
     *
     * @return String with the timezone
     */
    String getTimeZone();

    /**
     * Will return the language for this device
     *
     * @return String with the language
     */
    String getLanguage();

    /**
     * Will return the locale for this device
     *
     * @return String with the locale
     */
    String getLocale();

    /**
     * Will return the current UI language
     *
     * @return String with the ui language
     */
    String getUiLang();

}
