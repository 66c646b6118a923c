/*
 * Turns a BannerService into the SuspendableNetworkJobSource that BannerModule builds from it, for
 * Dagger. get() fetches the service from its provider each time and delegates to the static
 * provideNetworkJobSource, which create-built factories and direct callers share.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.bravovel.soltetra.server.SuspendableNetworkJobSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerModule_ProvideNetworkJobSourceFactory implements Factory<SuspendableNetworkJobSource> {
  private final BannerModule module;

  private final Provider<BannerService> serviceProvider;

  public BannerModule_ProvideNetworkJobSourceFactory(BannerModule module,
      Provider<BannerService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SuspendableNetworkJobSource get() {
    // No caching here, so repeated calls repeat both the provider lookup and the module call.
    return provideNetworkJobSource(module, serviceProvider.get());
  }

  public static BannerModule_ProvideNetworkJobSourceFactory create(BannerModule module,
      Provider<BannerService> serviceProvider) {
    return new BannerModule_ProvideNetworkJobSourceFactory(module, serviceProvider);
  }

  public static SuspendableNetworkJobSource provideNetworkJobSource(BannerModule instance,
      BannerService service) {
    // A null from the module method causes checkNotNullFromProvides to throw rather than be handed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkJobSource(service));
  }
}
