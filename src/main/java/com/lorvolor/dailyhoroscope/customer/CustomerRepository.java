/*
 * Stores the customer profile, merges server updates into it, and looks up birth countries by id.
 */
package com.lorvolor.dailyhoroscope.customer;

import org.threeten.bp.Instant;

public interface CustomerRepository {

    void updateFromServer(CustomerProfile customerProfile, boolean sync, Instant lastUpdateTimestamp);

    Customer get();

    Customer getUnSynced();

    boolean updateProfile(CustomerDetails profile);

    Country findCountryById(String id);

    Iterable<Country> findCountries(boolean includeAll);
}
