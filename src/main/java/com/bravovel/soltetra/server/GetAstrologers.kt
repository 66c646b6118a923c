/*
 * Callable reference to SoltetraApi.getAstrologers. Arity 2 means there is no argument beyond the
 * receiver, and invoke returns the list of AstrologerProfile values.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object GetAstrologers : FunctionReferenceImpl(
    2,
    SoltetraApi::class.java,
    "getAstrologers",
    "getAstrologers(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi): List<AstrologerProfile> = p0.getAstrologers()
}
