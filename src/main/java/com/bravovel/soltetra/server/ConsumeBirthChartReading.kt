/*
 * Callable reference to SoltetraApi.consumeBirthChartReading. Its invoke passes a whole set of
 * reading ids in one call, and the descriptor records that set as java.util.Set.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object ConsumeBirthChartReading : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "consumeBirthChartReading",
    "consumeBirthChartReading(Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: Set<BirthChartReadingId>): Unit = p0.consumeBirthChartReading(p1)
}
