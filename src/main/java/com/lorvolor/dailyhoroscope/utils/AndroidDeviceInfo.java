/*
 * Collects device, display, memory, locale and app-version facts for the DeviceInfo contract. Most
 * hardware values are computed together by fillDeviceInfo the first time any of their getters
 * finds its own field unset (null or 0), and are then kept in fields for later calls on the same
 * instance. The device ID is stored through SharedPreferencesUtil so it survives new instances: a
 * stored value wins, else ANDROID_ID, else Build.SERIAL, else a random UUID. Version, OS, time
 * zone and locale getters read fresh values on every call.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import timber.log.Timber;

/**
 * The HardwareIds lint is suppressed because computingDeviceId reads ANDROID_ID and Build.SERIAL
 * directly.
 */
@SuppressLint({"HardwareIds"})
public final class AndroidDeviceInfo implements DeviceInfo {
    // An ANDROID_ID equal to this string, ignoring case, is handled exactly like a missing or
    // blank ID.
    private static final String KNOWN_DUPLICATE_ANDROID_ID = "9774d56d682e549c";

    private final Context context;

    // Cached values filled by fillDeviceInfo; each getter treats null (strings) or 0 (numbers) as
    // not yet filled.
    private String deviceClass;
    private String name;
    private String resolution;
    private String deviceId;
    private int resolutionWidth;
    private int resolutionHeight;
    private float density;
    private String manufacturer;
    private String model;
    private int totalRam;

    public AndroidDeviceInfo(Context context) {
        // Fails at construction with NullPointerException, so the getters can rely on a non-null
        // context.
        Preconditions.checkNotNull(context, "context is mandatory");
        this.context = context;
    }


    /**
     * Returns the consumer-visible name of the device.
     */
    @SuppressFBWarnings("STT_STRING_PARSING_A_FIELD")
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already starts with it: manufacturer "abc"
        // with model "abc x1" gives "Abc x1", and with model "x1" also gives "Abc x1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer + " " + model);
        }
    }


    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character is changed; "aBC" becomes "ABC" and the rest is left as is.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Method that fills all the device info at once. Called when any method that requires device info is called
     */
    @SuppressFBWarnings("STT_TOSTRING_STORED_IN_FIELD")
    private void fillDeviceInfo() {
        this.deviceClass = isTablet() ? "Tablet" : "Phone";
        this.name = getDeviceName();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Display size is in pixels; 1080 by 1920 gives the string "1080x1920", and Locale.ENGLISH
        // keeps ASCII digits whatever the default locale is.
        display.getSize(size);
        this.resolutionWidth = size.x;
        this.resolutionHeight = size.y;
        this.resolution = String.format(Locale.ENGLISH, "%dx%d", resolutionWidth, resolutionHeight);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            // Converts the scale factor to dots per inch, so a scale of 2.0 gives 320; if metrics
            // are null the field keeps its previous value.
            this.density = 160.f * metrics.density;
        }
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.totalRam = (int) totalRamMemorySize();
        // Runs last because it may read and write shared preferences.
        this.deviceId = computingDeviceId();
    }

    /**
     * Method that will return the device total RAM count.
     *
     * @return the total memory size in megabytes
     */
    private long totalRamMemorySize() {
        ActivityManager actManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // Without an ActivityManager the MemoryInfo keeps its default totalMem of 0, so the result
        // is 0.
        if (actManager != null) {
            actManager.getMemoryInfo(memInfo);
        }
        // Divides bytes by 1024 * 1024; 4294967296 bytes gives 4096 megabytes.
        return memInfo.totalMem / 1048576L;
    }

    /**
     * Will return the device Id or the serial number if the device does not have a
     * unique device id (on some roms the Id of the device is a known dummy)
     * <p>
     * This method also stores the deviceId to the SharedPreferences
     * so that later calls return the same value.
     *
     * @return the obtained device Id
     */
    private String computingDeviceId() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        // The stored value is checked first so every later call, even from a new instance, returns
        // the same ID.
        String deviceId = sharedPreferencesUtil.getCurrentDeviceId();

        if (deviceId == null) {
            //This is called once, and then stored to shared preferences
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null, all-whitespace or rejected ANDROID_ID falls back to a non-blank serial, and
            // to a random UUID otherwise.
            if (deviceId == null || CharMatcher.whitespace().matchesAllOf(deviceId) ||
                    KNOWN_DUPLICATE_ANDROID_ID.equalsIgnoreCase(deviceId)) {
                if (Build.SERIAL != null && !CharMatcher.whitespace().matchesAllOf(Build.SERIAL)) {
                    deviceId = Build.SERIAL;
                } else {
                    deviceId = UUID.randomUUID().toString();
                }
            }
            // Catches "unknown" whether it came from ANDROID_ID or from the serial chosen above;
            // here the serial must also not be "unknown".
            if ("unknown".equals(deviceId)) {
                if (Build.SERIAL != null && !CharMatcher.whitespace().matchesAllOf(Build.SERIAL)
                        && !"unknown".equals(Build.SERIAL)) {
                    deviceId = Build.SERIAL;
                } else {
                    deviceId = UUID.randomUUID().toString();
                }
            }
            // Whichever source won is persisted, so even a random UUID stays stable across
            // launches.
            sharedPreferencesUtil.setCurrentDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * Will return true of the layout is for a tablet
     *
     * @return boolean, true is this is a tablet device class
     */
    private boolean isTablet() {
        // Masks out the size bits of screenLayout; large and xlarge layouts count as tablets,
        // small and normal as phones.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public String getDeviceClass() {
        // Any getter with an unset field refills every cached field, not only its own.
        if (this.deviceClass == null) {
            fillDeviceInfo();
        }
        return this.deviceClass;
    }

    @Override
    public String getResolution() {
        if (this.resolution == null) {
            fillDeviceInfo();
        }
        return this.resolution;
    }

    @Override
    public String getName() {
        if (this.name == null) {
            fillDeviceInfo();
        }
        return this.name;
    }

    @Override
    public String getDeviceId() {
        if (this.deviceId == null) {
            fillDeviceInfo();
        }
        return this.deviceId;
    }

    @Override
    public int getResolutionWidth() {
        if (this.resolutionWidth == 0) {
            fillDeviceInfo();
        }
        return this.resolutionWidth;
    }

    @Override
    public int getResolutionHeight() {
        if (this.resolutionHeight == 0) {
            fillDeviceInfo();
        }
        return this.resolutionHeight;
    }

    @Override
    public float getDensity() {
        if (this.density == 0) {
            fillDeviceInfo();
        }
        return this.density;
    }

    @Override
    public String getManufacturer() {
        if (this.manufacturer == null) {
            fillDeviceInfo();
        }
        return this.manufacturer;
    }

    @Override
    public String getModel() {
        if (this.model == null) {
            fillDeviceInfo();
        }
        return this.model;
    }

    @Override
    public int getTotalRam() {
        if (this.totalRam == 0) {
            fillDeviceInfo();
        }
        return this.totalRam;
    }

    @Override
    public String getApplicationVersion() {
        // Returned as is when the package lookup fails; the failure is only logged.
        String ret = "unknown";
        try {
            ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.w(e, "Can't get app version");
        }
        return ret;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getTimeZone() {
        // Read on every call, so a time zone change is picked up without a new instance.
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getLocale() {
        // Includes the country when set, for example "en_US".
        return Locale.getDefault().toString();
    }

    @Override
    public String getUiLang() {
        Locale locale = UiUtil.getUiLocale();
        // Locale.ENGLISH gives the same upper-casing on every device, so "en" always becomes "EN".
        return locale.getLanguage().toUpperCase(Locale.ENGLISH);
    }
}
