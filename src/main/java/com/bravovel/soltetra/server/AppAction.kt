/*
 * Serializable sealed hierarchy of actions, holding only ShowPaywall with an id.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
sealed class AppAction {
    @Serializable
    data class ShowPaywall(val id: Long): AppAction()
}
