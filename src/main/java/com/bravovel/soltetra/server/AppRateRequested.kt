/*
 * Callable reference to SoltetraApi.appRateRequested. Its invoke passes the given Instant to the
 * supplied API instance and suspends until that call finishes.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlin.jvm.internal.FunctionReferenceImpl

private object AppRateRequested : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "appRateRequested",
    "appRateRequested(Ljava/time/Instant;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: Instant): Unit = p0.appRateRequested(p1)
}
