/*
 * Provides CustomerRepository as a RealmCustomerRepository built from the given RealmTemplate and
 * Events.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.Events;
import com.lorvolor.dailyhoroscope.realm.RealmTemplate;

public final class CustomerRepoModule {
    CustomerRepository customerRepository(RealmTemplate template, Events events) {
        return new RealmCustomerRepository(template, events);
    }
}
