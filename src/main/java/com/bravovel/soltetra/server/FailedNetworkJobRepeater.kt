/*
 * Single-method functional interface, so a lambda can implement repeat() directly.
 */
package com.bravovel.soltetra.server

fun interface FailedNetworkJobRepeater {
    fun repeat()
}
