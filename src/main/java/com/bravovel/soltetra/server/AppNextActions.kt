/*
 * Wraps an ordered list of AppAction values, handled by AppNextActionsSerializer.
 */
package com.bravovel.soltetra.server

data class AppNextActions(val nextActions: List<AppAction>)
