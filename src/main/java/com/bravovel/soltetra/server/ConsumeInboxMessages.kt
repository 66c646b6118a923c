/*
 * Callable reference to SoltetraApi.consumeInboxMessages. Its invoke passes a ReadInboxMessages
 * value to the given API instance and suspends until the call returns.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object ConsumeInboxMessages : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "consumeInboxMessages",
    "consumeInboxMessages(Lcom/bravovel/soltetra/server/ReadInboxMessages;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: ReadInboxMessages): Unit = p0.consumeInboxMessages(p1)
}
