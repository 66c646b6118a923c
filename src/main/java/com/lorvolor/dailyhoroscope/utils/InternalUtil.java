/*
 * Static helpers for dealing with other apps through the package manager: checking whether a
 * package is installed, launching its main activity, and sending the user to its store page. On a
 * null context, a missing package manager or a missing launch target the methods log a Timber
 * warning and return instead of throwing.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorvolor.dailyhoroscope.Block;

import timber.log.Timber;

public final class InternalUtil {
    /**
     * Private so the class cannot be instantiated.
     */
    private InternalUtil() {

    }

    /**
     * A null context or an unknown package gives false, and
     * the miss is only logged.
     */
    public static boolean appInstalledOrNot(String packageName, Context context) {
        boolean app_installed = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // Only whether the lookup succeeds matters; the returned package info is ignored.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                Timber.w("Package not installed: %s", packageName);
            }
        }
        return app_installed;
    }

    /**
     * Try to open app with packageName
     *
     * @param packageName pkg to open
     */
    public static void startApp(String packageName, Context context, Block<Intent> intentHandler) {
        if (context == null) {
            Timber.w("Can't open app %s : no context", packageName);
            return;
        }

        PackageManager manager = context.getPackageManager();
        if (manager == null) {
            Timber.w("Can't open app %s : no package manager", packageName);
            return;
        }

        // Null when the package is not installed or declares no launcher activity.
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            Timber.w("Can't open app %s : target app not found", packageName);
            return;
        }
        // Optional hook that can change the intent, such as its flags, before it is started.
        if (intentHandler != null) {
            intentHandler.apply(i);
        }
        context.startActivity(i);
    }

    public static void requestInstallApp(Context context, String packageName) {
        if (context == null) {
            Timber.w("Can't request install app %s - no context", packageName);
            return;
        }
        try {
            // The market: URI is tried first; if no activity handles it, the https store page is
            // opened instead, and if that also fails only a warning is logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                Timber.w("Can't request install app %s - no store or browser", packageName);
            }
        }
    }
}
