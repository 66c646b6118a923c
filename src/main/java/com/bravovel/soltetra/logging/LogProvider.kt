/*
 * Contract for a source that gathers the log as raw bytes, suspending while it does so.
 */
package com.bravovel.soltetra.logging

interface LogProvider {
    suspend fun collectLog(): ByteArray
}
