/*
 * Dagger module that binds the injected OurAppsPresenter as the MvpBasePresenter<OurAppsView> that
 * the screen requests.
 */
package com.lorvolor.dailyhoroscope.ourapps

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import dagger.Module
import dagger.Provides

@Module
class OurAppsModule {

    @Provides
    fun providePresenter(presenter: OurAppsPresenter): MvpBasePresenter<OurAppsView> {
        return presenter
    }
}
