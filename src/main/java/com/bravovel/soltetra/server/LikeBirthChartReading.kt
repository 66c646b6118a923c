/*
 * Callable reference to SoltetraApi.likeBirthChartReading. Its invoke sends a set of
 * LikeBirthChartReadingId values in one call and returns the resulting Changes.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object LikeBirthChartReading : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "likeBirthChartReading",
    "likeBirthChartReading(Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: Set<LikeBirthChartReadingId>): Changes =
        p0.likeBirthChartReading(p1)
}
