/*
 * Callable reference to SoltetraApi.completeQuestion. Its invoke hands a Question to the given API
 * instance and returns the resulting Changes.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object CompleteQuestion : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "completeQuestion",
    "completeQuestion(Lcom/bravovel/soltetra/server/Question;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: Question): Changes = p0.completeQuestion(p1)
}
