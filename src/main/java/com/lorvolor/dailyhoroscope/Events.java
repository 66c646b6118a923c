/*
 * Publishing point for BaseEvent instances; delivery is left to implementations.
 */
package com.lorvolor.dailyhoroscope;

public interface Events {

    void post(BaseEvent event);

}
