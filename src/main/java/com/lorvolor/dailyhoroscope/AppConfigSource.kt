/*
 * Supplies the app configuration as a snapshot or a stream; the Flow form adapts the Rx stream.
 */
package com.lorvolor.dailyhoroscope

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

interface AppConfigSource {
    val current: AppConfig
    fun observeAppConfig(): Observable<AppConfig>
    fun appConfigFlow(): Flow<AppConfig> = observeAppConfig().asFlow()
}
