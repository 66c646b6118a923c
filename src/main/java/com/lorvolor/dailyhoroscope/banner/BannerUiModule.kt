/*
 * Dagger module binding BannerControllerImpl as the BannerController implementation.
 */
package com.lorvolor.dailyhoroscope.banner

import dagger.Binds
import dagger.Module

@Module
internal abstract class BannerUiModule {

    @Binds
    internal abstract fun provideBannerController(factImpl: BannerControllerImpl): BannerController
}
