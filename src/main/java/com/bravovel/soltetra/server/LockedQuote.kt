/*
 * A serializable Quote subtype that is a singleton and holds no state of its own.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
object LockedQuote : Quote()
