/*
 * Names the four lifecycle transitions passed from the lifecycle stream to ScopedConsumer, which
 * acts only on Resume and Pause.
 */
package com.lorvolor.dailyhoroscope.oneoffevents

internal sealed class LifecycleOwnerEvents {
    object Start : LifecycleOwnerEvents()
    object Resume : LifecycleOwnerEvents()
    object Pause : LifecycleOwnerEvents()
    object Stop : LifecycleOwnerEvents()
}
