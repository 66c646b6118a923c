package com.bravovel.soltetra.server

import java.util.concurrent.CancellationException
import kotlin.reflect.KFunction

/** Publishes a cancelled status for the method on the exchange status flow, then rethrows the cancellation. */
internal suspend fun SoltetraApiImpl.publishCancelled(method: KFunction<*>, ce: CancellationException) {
    // Emitting before rethrowing lets collectors see Cancel; the rethrow keeps cancellation
    // propagating.
    exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.Cancel(method))
    throw ce
}
