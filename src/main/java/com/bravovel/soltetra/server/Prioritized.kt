package com.bravovel.soltetra.server

/**
 * Base interface for entities (forecasts, for example), which could have priorities.
 * Has default implementation, and everything can be prioritized, if needed.
 */
interface Prioritized {
    /**
     * Priority for an entity. Defaults to 0, which means no priority.
     */
    val priority: Short
        get() = 0
}
