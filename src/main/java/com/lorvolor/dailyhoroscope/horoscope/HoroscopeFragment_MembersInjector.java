/*
 * Fills a HoroscopeFragment's bannerController field after the fragment exists, taking the
 * BannerController from the held provider each time injectMembers runs.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import com.lorvolor.dailyhoroscope.banner.BannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HoroscopeFragment_MembersInjector implements MembersInjector<HoroscopeFragment> {
  private final Provider<BannerController> bannerControllerProvider;

  public HoroscopeFragment_MembersInjector(Provider<BannerController> bannerControllerProvider) {
    this.bannerControllerProvider = bannerControllerProvider;
  }

  public static MembersInjector<HoroscopeFragment> create(
      Provider<BannerController> bannerControllerProvider) {
    return new HoroscopeFragment_MembersInjector(bannerControllerProvider);
  }

  @Override
  public void injectMembers(HoroscopeFragment instance) {
    injectBannerController(instance, bannerControllerProvider.get());
  }

  /**
   * Static form lets other code set a ready BannerController without building this injector.
   */
  public static void injectBannerController(HoroscopeFragment instance,
      BannerController bannerController) {
    // Writes the field directly, so bannerController must stay non-private and is unset until
    // injection runs.
    instance.bannerController = bannerController;
  }
}
