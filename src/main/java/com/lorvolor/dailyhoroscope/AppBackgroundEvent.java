/*
 * Fieldless BaseEvent subtype, so anything it signals comes from its type alone.
 */
package com.lorvolor.dailyhoroscope;

public final class AppBackgroundEvent extends BaseEvent {
}
