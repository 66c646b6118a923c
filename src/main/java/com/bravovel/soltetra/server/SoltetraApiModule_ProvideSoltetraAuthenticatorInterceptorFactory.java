package com.bravovel.soltetra.server;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Hand-written in the generated factory's shape: only the static method the Hilt component calls.
 */
public final class SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory {
  public static Interceptor provideSoltetraAuthenticatorInterceptor(
      SoltetraApiModule instance,
      ApiRepository apiRepository,
      Provider<DeviceMetadata> deviceMetadataProvider,
      ApiConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideSoltetraAuthenticatorInterceptor(apiRepository, deviceMetadataProvider, apiConfig));
  }
}
