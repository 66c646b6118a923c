/*
 * Dagger factory that obtains an ApiConfig from a NetworkModule, calling the module's
 * provideApiConfig() anew on each get().
 */
package com.lorvolor.dailyhoroscope.server;

import com.bravovel.soltetra.server.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideApiConfigFactory implements Factory<ApiConfig> {
  private final NetworkModule module;

  public NetworkModule_ProvideApiConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiConfig get() {
    return provideApiConfig(module);
  }

  public static NetworkModule_ProvideApiConfigFactory create(NetworkModule module) {
    return new NetworkModule_ProvideApiConfigFactory(module);
  }

  public static ApiConfig provideApiConfig(NetworkModule instance) {
    // Throws NullPointerException if the module returns null, because a provides method must not
    // yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiConfig());
  }
}
