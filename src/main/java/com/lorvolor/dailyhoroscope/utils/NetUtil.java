/*
 * Reports whether the device has an active network that is connected or still connecting, and
 * answers false when there is no ConnectivityManager or no active network.
 */
package com.lorvolor.dailyhoroscope.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.common.base.Preconditions;

public final class NetUtil {

  private NetUtil() {
  }

  public static boolean isConnected(final Context context) {
    Preconditions.checkNotNull(context, "context is mandatory");

    // Starts false so every path without a usable network falls through to a negative answer.
    boolean result = false;

    final ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // connected or connecting to a network
      if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
        result = true;
      }
    }

    return result;
  }
}
