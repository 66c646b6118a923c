/*
 * Turns a BannerService into the ChangesListener that BannerModule builds from it, for Dagger.
 * get() pulls a service from serviceProvider on every call and passes it through the static
 * provideChangeListener.
 */
package com.lorvolor.dailyhoroscope.banner;

import com.bravovel.soltetra.server.ChangesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerModule_ProvideChangeListenerFactory implements Factory<ChangesListener> {
  private final BannerModule module;

  private final Provider<BannerService> serviceProvider;

  public BannerModule_ProvideChangeListenerFactory(BannerModule module,
      Provider<BannerService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChangesListener get() {
    // Nothing is stored between calls. Each listener comes from whatever the service provider and
    // module return at that moment.
    return provideChangeListener(module, serviceProvider.get());
  }

  public static BannerModule_ProvideChangeListenerFactory create(BannerModule module,
      Provider<BannerService> serviceProvider) {
    return new BannerModule_ProvideChangeListenerFactory(module, serviceProvider);
  }

  public static ChangesListener provideChangeListener(BannerModule instance,
      BannerService service) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideChangeListener(service));
  }
}
