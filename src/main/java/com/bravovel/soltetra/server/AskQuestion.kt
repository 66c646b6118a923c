/*
 * Callable reference to SoltetraApi.askQuestion. Its invoke forwards a Question to the given API
 * instance and returns the Changes that the call produces.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object AskQuestion : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "askQuestion",
    "askQuestion(Lcom/bravovel/soltetra/server/Question;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: Question): Changes = p0.askQuestion(p1)
}
