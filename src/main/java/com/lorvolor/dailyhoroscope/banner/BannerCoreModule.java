package com.lorvolor.dailyhoroscope.banner;

public abstract class BannerCoreModule {
    /**
     * Maps BannerRepository requests to RealmBannerRepository.
     */
    abstract BannerRepository provideBannerRepository(final RealmBannerRepository repository);

}
