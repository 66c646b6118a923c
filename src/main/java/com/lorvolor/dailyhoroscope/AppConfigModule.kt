/*
 * Supplies AppConfigServiceImpl as the config source and exposes that same instance as a
 * ChangesReceiver.
 */
package com.lorvolor.dailyhoroscope

import android.app.Application
import com.bravovel.soltetra.server.ChangesReceiver

object AppConfigModule {

    internal fun provideChatReceiver(application: Application): AppConfigSource =
        AppConfigServiceImpl(application)

    /**
     * The configSource passed in must also implement ChangesReceiver, or the cast throws.
     */
    internal fun provideAppConfigReceiver(
        configSource: AppConfigSource
    ): ChangesReceiver = configSource as ChangesReceiver

}
