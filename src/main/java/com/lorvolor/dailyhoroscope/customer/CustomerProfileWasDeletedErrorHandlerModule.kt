/*
 * Binds the error handler as a singleton and adds that same instance to the app's set of
 * LifecycleObserver bindings.
 */
package com.lorvolor.dailyhoroscope.customer

import androidx.lifecycle.LifecycleObserver

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CustomerProfileWasDeletedErrorHandlerModule {


    @Provides
    @Singleton
    fun provideCustomerProfileWasDeletedErrorHandler(
        soltetraApi: SoltetraApi,
        appScope: AppScope,
        customerProfileService: CustomerProfileService
    ): CustomerProfileWasDeletedErrorHandler =
        CustomerProfileWasDeletedErrorHandler(
            soltetraApi,
            appScope,
            customerProfileService
        )

    /**
     * This binding is not scoped itself, but it returns the singleton handler, so the set holds
     * that one instance.
     */
    @Provides
    @IntoSet
    fun provideLifecycleObserver(handler: CustomerProfileWasDeletedErrorHandler): LifecycleObserver =
        handler

}
