package com.bravovel.soltetra.server;

import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory {
  public static OkHttpClient okHttpClient$apiimpl_release(
      SoltetraApiModule instance,
      NetworkStatusWatcher networkStatusWatcher,
      ApiConfig apiConfig,
      ServerTime serverTime,
      Interceptor soltetraAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(networkStatusWatcher, apiConfig, serverTime, soltetraAuthenticator));
  }
}
