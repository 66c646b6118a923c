/*
 * Closed set of profile fill modes, each a singleton object.
 */
package com.lorvolor.dailyhoroscope

sealed class ProfileFillMode {
    /**
     * Each mode returns a fixed, distinct integer: 1, 2 or 3.
     */
    abstract val id: Int

    object AllFieldsRequired : ProfileFillMode() {
        override val id: Int
            get() = 1
    }

    object Reminder : ProfileFillMode() {
        override val id: Int
            get() = 2
    }

    object AllRequiredExceptTime : ProfileFillMode() {
        override val id: Int
            get() = 3
    }
}
