/*
 * Builds the HTTP stack the server API runs on, and the API object over it. OkHttp runs
 * application interceptors in the order they are added, so in okHttpClient the authenticator runs
 * first. Next comes the step that reports each response's Date to ServerTime and asks for an
 * Internet recheck on I/O failure. Last, in debug configurations only, comes body logging from
 * placeSuggestOkHttpClientModifier. Requests the authenticator sends itself, such as its device
 * authorisation, also pass through those later steps. soltetraApi puts Retrofit over that client,
 * with soltetraJson for bodies and RxJava 2 call adapters.
 */
package com.bravovel.soltetra.server

import app.soltetra.android.yodhaplacesuggester.PlaceSuggestOkHttpClientModifier
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Lazy
import java.io.IOException
import javax.inject.Provider
import mu.KotlinLogging
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds the server API: the Retrofit interface over the shared OkHttp client, the authenticator,
 * and the place suggester's client settings.
 */
class SoltetraApiModule {
    /**
     * Receives the HTTP logger's lines at debug level.
     */
    private val log = KotlinLogging.logger {}

    /**
     * The receiver and listener sets are read through dagger Lazy inside lambdas, so they are
     * built only when SoltetraApiImpl first asks for them. Retrofit's builder throws on a base URL
     * whose path doesn't end in a slash.
     */
    fun soltetraApi(
        changesReceivers: Lazy<Set<@JvmSuppressWildcards ChangesReceiver>>,
        changesListeners: Lazy<Set<@JvmSuppressWildcards ChangesListener>>,
        transactionService: TransactionService,
        apiRepository: ApiRepository,
        okHttpClient: OkHttpClient,
        appScope: AppScope,
        apiConfig: ApiConfig,
        soltetraAuthenticator: Interceptor,
    ): SoltetraApi = SoltetraApiImpl(
        getListeners = { changesListeners.get() },
        getReceivers = { changesReceivers.get() },
        transactionService = transactionService,
        apiRepository = apiRepository,
        retrofitApi = Retrofit.Builder()
            .baseUrl(apiConfig.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(soltetraJson.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RetrofitSoltetraApi::class.java),
        appScope = appScope,
        soltetraAuthenticator = soltetraAuthenticator,
    )

    /**
     * Each response's Date goes to ServerTime; a failed exchange has the watcher check the Internet.
     */
    fun okHttpClient(
        networkStatusWatcher: NetworkStatusWatcher,
        apiConfig: ApiConfig,
        serverTime: ServerTime,
        soltetraAuthenticator: Interceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(soltetraAuthenticator)
        .addInterceptor { chain ->
            try {
                // A response of any status counts, errors included. getInstant yields null when
                // Date is absent or not an HTTP date, and then ServerTime isn't called.
                chain.proceed(chain.request()).also { response ->
                    response.headers.getInstant("Date")?.let(serverTime::applyServerTimestamp)
                }
            } catch (e: IOException) {
                // Only I/O failures prompt the recheck, and rethrowing keeps the failure visible
                // to the caller.
                networkStatusWatcher.recheckInternetAvailability()
                throw e
            }
        }
        .let { placeSuggestOkHttpClientModifier(apiConfig).modify(it) }
        .build()

    /**
     * A debug configuration logs the exchanges.
     */
    fun placeSuggestOkHttpClientModifier(apiConfig: ApiConfig) = PlaceSuggestOkHttpClientModifier { builder ->
        if (apiConfig.debug) {
            // This is added after the two interceptors above, so it is the innermost of them and
            // logs the headers and full bodies as they go to and come from the network.
            builder.addInterceptor(HttpLoggingInterceptor { log.debug { it } }.setLevel(HttpLoggingInterceptor.Level.BODY))
        } else {
            // Non-debug configurations get the builder back unchanged.
            builder
        }
    }

    /**
     * DeviceMetadata comes as a Provider, so it is read only when an authorisation request is
     * built.
     */
    fun provideSoltetraAuthenticatorInterceptor(
        apiRepository: ApiRepository,
        deviceMetadata: Provider<DeviceMetadata>,
        apiConfig: ApiConfig,
    ): Interceptor = SoltetraAuthenticator(apiRepository, deviceMetadata, apiConfig)
}
