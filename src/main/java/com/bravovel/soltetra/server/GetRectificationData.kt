/*
 * Callable reference to SoltetraApi.getRectificationData. The J in the descriptor marks a
 * primitive long argument, which matches the Long that invoke takes.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.FunctionReferenceImpl

private object GetRectificationData : FunctionReferenceImpl(
    3,
    SoltetraApi::class.java,
    "getRectificationData",
    "getRectificationData(JLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
) {

    suspend operator fun invoke(p0: SoltetraApi, p1: Long): RectificationFormData =
        p0.getRectificationData(p1)
}
