/*
 * Marker event, carrying only what BaseDataChangedEvent defines, for customer data changes.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.BaseDataChangedEvent;

public final class CustomerChangedEvent extends BaseDataChangedEvent {
}
