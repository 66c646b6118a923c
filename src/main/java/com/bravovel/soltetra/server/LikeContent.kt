/*
 * Callable reference to SoltetraApi.likeContent. Its invoke forwards a ContentId to the given API
 * instance and suspends until the call completes.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object LikeContent : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "likeContent",
    "likeContent(Lcom/bravovel/soltetra/server/ContentId;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: ContentId): Unit = p0.likeContent(p1)
}
