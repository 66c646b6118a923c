/*
 * Callable reference to SoltetraApi.postRectificationAnswers. Its invoke sends the
 * RectificationAnswers to the given API instance and returns once the call finishes, with no
 * result value.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object PostRectificationAnswers : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "postRectificationAnswers",
    "postRectificationAnswers(Lcom/bravovel/soltetra/server/RectificationAnswers;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: RectificationAnswers): Unit =
        p0.postRectificationAnswers(p1)
}
