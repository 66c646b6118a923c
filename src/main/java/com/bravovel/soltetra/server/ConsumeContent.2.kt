/*
 * Callable reference to SoltetraApi.consumeContent. An object named ConsumeContent would clash
 * with the argument type of that name in this package, so this object carries a Reference suffix.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object ConsumeContentReference : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "consumeContent",
    "consumeContent(Lcom/bravovel/soltetra/server/ConsumeContent;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: com.bravovel.soltetra.server.ConsumeContent): Unit =
        p0.consumeContent(p1)
}
