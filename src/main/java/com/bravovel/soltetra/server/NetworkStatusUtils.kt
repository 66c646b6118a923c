/*
 * Suspends until a status stream reports a connection, then runs the block, logging any failure or
 * cancellation and rethrowing it.
 */
package com.bravovel.soltetra.server

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import mu.KotlinLogging

private val log = KotlinLogging.logger {}

suspend fun <R> Flow<NetworkStatus>.doWhenConnected(block: suspend () -> R): R {
    try {
        // Enum order makes only AVAILABLE pass; a flow ending first throws NoSuchElementException.
        filter { it > NetworkStatus.NO_INTERNET }.first()
        return block()
    } catch (e: CancellationException) {
        log.debug(e) { "Network dependent  coroutine $block cancelled" }
        throw e
    } catch (e: Exception) {
        log.error(e) { "Fail to execute network dependent coroutine $block" }
        throw e
    }
}
