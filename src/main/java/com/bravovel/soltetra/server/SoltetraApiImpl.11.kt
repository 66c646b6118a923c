package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.reflect.KFunction
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import okhttp3.Interceptor
import retrofit2.HttpException

/**
 * Pulls remote changes under the continuation-token mutex, publishes exchange status
 * and reports server errors.
 */
internal class SoltetraApiImpl(
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi,
    private val soltetraAuthenticator: @JvmSuppressWildcards Interceptor,
) : SoltetraApi {
    private val log = KotlinLogging.logger {}

    override val exchangeStatusFlow = MutableSharedFlow<SoltetraApi.ExchangeStatus>()
    /**
     * Serializes pulls so two concurrent calls cannot both read the same token and then overwrite
     * each other's advanced token.
     */
    private val cTokenMutex = Mutex()

    override suspend fun pullChanges() {
        publishExchangeStatus(SoltetraApi::pullChanges) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Pulling changes, continuation token: $cToken" }
                // A null token is sent as the no-argument request rather than as a token value.
                val changeSet = when (cToken) {
                    null -> retrofitApi.getChangeSet()
                    else -> retrofitApi.getChangeSet(cToken)
                }
                try {
                    transactionService.withinTransaction { applyChangeSet(changeSet) }
                    log.debug { "Changes applied, next continuation token: ${changeSet.continuationToken}" }
                    // The token advances only after the transaction has applied the change set, so
                    // a failed apply never skips changes.
                    cTokenStateFlow.value = changeSet.continuationToken
                    changeSet
                } catch (err: Exception) {
                    // Restore the token so the same change set is requested again
                    log.warn(err) { "Failed to apply changes, continuation token: $cToken" }
                    cTokenStateFlow.value = cToken
                    throw err
                }
            }
        }
    }

    override fun clearInMemoryContinuationToken() {
        cTokenStateFlow.value = null
    }

    override fun clearInMemoryAuthToken() {
        (soltetraAuthenticator as SoltetraAuthenticator).clearInMemoryAuthToken()
    }

    private suspend fun <T> publishExchangeStatus(
        method: KFunction<*>,
        block: suspend () -> T
    ): T {
        // With no replay or buffer, each emit suspends until current subscribers take it and is
        // dropped when there are none.
        exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Started(method))
        return try {
            val resp = block()
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.Successful(method))
            resp
        } catch (e: CancellationException) {
            // NonCancellable lets the status emit suspend even though this coroutine is already
            // cancelled.
            withContext(NonCancellable) {
                publishCancelled(method, e)
                throw e
            }
        } catch (err: Exception) {
            // Publishes the failure status, and the rethrow still propagates the error to the
            // caller.
            handleServerError(err, method)
            throw err
        }
    }

    private suspend fun handleServerError(throwable: Throwable, method: KFunction<*>) {
        when (throwable) {
            is AuthorizationFailedException -> {
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Server auth failed.", throwable)
                )
                log.error("Server auth failed.", throwable)
            }

            is HttpException -> {
                val errMsg =
                    "Bad server response code: ${throwable.code()} ${throwable.message()}"
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, errMsg, throwable)
                )
                log.warn(errMsg, throwable)
            }

            is IOException -> {
                log.info("Server IO failed", throwable)
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Server IO failed", throwable)
                )
            }

            else -> {
                exchangeStatusFlow.emit(
                    SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Unknown API error.", throwable as? Exception)
                )
                log.error("Unknown API error.", throwable)
            }
        }
    }
}
