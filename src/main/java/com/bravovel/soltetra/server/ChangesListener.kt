/*
 * Prioritized suspending consumer of Changes, given the caller's coroutine context.
 */
package com.bravovel.soltetra.server

import kotlin.coroutines.CoroutineContext

interface ChangesListener: Prioritized {
    suspend fun consume(changes: Changes, context: CoroutineContext)
}
