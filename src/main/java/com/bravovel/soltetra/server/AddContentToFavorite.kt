/*
 * Callable reference to SoltetraApi.addContentToFavorite. Its invoke takes the API instance as
 * receiver plus a ContentId, and suspends until the call returns.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object AddContentToFavorite : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "addContentToFavorite",
    "addContentToFavorite(Lcom/bravovel/soltetra/server/ContentId;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: ContentId): Unit = p0.addContentToFavorite(p1)
}
