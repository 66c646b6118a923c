/*
 * Callable reference to SoltetraApi.deleteProfile. Its arity of 2 counts only the API receiver and
 * the Continuation, since the call takes no argument.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object DeleteProfile : FunctionReferenceImpl(
    2,
    SoltetraApi::class.java,
    "deleteProfile",
    "deleteProfile(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi): Unit = p0.deleteProfile()
}
