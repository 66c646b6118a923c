/*
 * Builds an app-wide coroutine scope on a SupervisorJob, so one failing child does not cancel its
 * siblings. It adds a handler that logs uncaught failures, plus any extra context.
 */
package com.bravovel.soltetra.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

public class AppScope(
    exceptionHandler: CoroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        /**
         * Logs through the internal logger declared in AppScopeKt.
         */
        override fun handleException(context: CoroutineContext, e: Throwable) {
            log.error(e) { "Unhandled exception in app coroutine scope." }
        }
    },
    extraContext: CoroutineContext = EmptyCoroutineContext
) : CoroutineScope by CoroutineScope(SupervisorJob() + exceptionHandler + extraContext)
