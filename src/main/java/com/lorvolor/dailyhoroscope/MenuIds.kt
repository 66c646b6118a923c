/*
 * Pairs two Android resource IDs: a menu element and its badge.
 */
package com.lorvolor.dailyhoroscope

import androidx.annotation.IdRes

data class MenuIds(
    @IdRes val elementId: Int,
    @IdRes val badgeId: Int
)
