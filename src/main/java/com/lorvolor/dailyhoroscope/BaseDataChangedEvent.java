/*
 * Empty abstract subtype of BaseEvent, adding no members of its own.
 */
package com.lorvolor.dailyhoroscope;

public abstract class BaseDataChangedEvent extends BaseEvent
{
	
}
