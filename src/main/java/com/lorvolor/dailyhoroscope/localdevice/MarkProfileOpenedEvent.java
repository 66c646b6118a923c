/*
 * Event class with no fields of its own; only its type carries meaning.
 */
package com.lorvolor.dailyhoroscope.localdevice;

import com.lorvolor.dailyhoroscope.BaseEvent;

public final class MarkProfileOpenedEvent extends BaseEvent {}
