/*
 * Holds string message keys, each paired with the instant it was read.
 */
package com.bravovel.soltetra.server

import java.time.Instant

data class ReadMessagesEvent(val readMessages: List<Pair<String, Instant>>) {

}
