/*
 * Prioritized, non-suspending consumer of Changes; as a fun interface it can be written as a
 * lambda.
 */
package com.bravovel.soltetra.server

fun interface ChangesReceiver: Prioritized {
    fun consume(changes: Changes)
}
