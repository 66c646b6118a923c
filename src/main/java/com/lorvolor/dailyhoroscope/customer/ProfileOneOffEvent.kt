/*
 * Sealed base for single-delivery events that ProfileFragment handles in its event subscription.
 */
package com.lorvolor.dailyhoroscope.customer

sealed class ProfileOneOffEvent
