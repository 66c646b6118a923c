/*
 * Hands the component's dependencies to soltetraApi on the given SoltetraApiModule instance and
 * returns the result. checkNotNullFromProvides throws if that result is null.
 */
package com.bravovel.soltetra.server;

import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.core.TransactionService;
import dagger.Lazy;
import dagger.internal.Preconditions;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory {
  public static SoltetraApi soltetraApi$apiimpl_release(
      SoltetraApiModule instance,
      Lazy<Set<ChangesReceiver>> changesReceivers,
      Lazy<Set<ChangesListener>> changesListeners,
      TransactionService transactionService,
      ApiRepository apiRepository,
      OkHttpClient okHttpClient,
      AppScope appScope,
      ApiConfig apiConfig,
      Interceptor soltetraAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.soltetraApi(changesReceivers, changesListeners, transactionService, apiRepository, okHttpClient, appScope, apiConfig, soltetraAuthenticator));
  }
}
