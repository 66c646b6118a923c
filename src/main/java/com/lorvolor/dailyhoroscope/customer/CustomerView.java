/*
 * Contract between the customer presenter and its screen. The presenter pushes data, warnings and
 * loading state through CustomerView. The screen reports edits, save, close and cancel back
 * through UserInteractionListener.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.lorvolor.dailyhoroscope.R;

import java.util.Collection;

// View for MVP
interface CustomerView extends MvpView {
    void changeBirthPlaceSearchMode(boolean on);

    void clearBirthLocation();

    void updateCustomer(CustomerDetails customer, Country country);

    void setUserInteractionListener(UserInteractionListener listener);

    /**
     * Returns a Builder holding the screen's current input; the presenter validates it and keeps
     * it as its saved state.
     */
    CustomerDetails.Builder getDataFromView();

    void warnNotFilled(Collection<Fields> notFilled);

    void warnAgeInvalid(int age);

    void warnAgeValidWithRestriction();

    void showLoading();

    void hideLoading();

    void closeProfileScreen();

    // Listener for User Interaction with view
    interface UserInteractionListener {
        void onChangeProfile(CustomerDetails.Builder builder);

        void onSave();

        void onClose();

        String getUserTypedTextOnCancel();
    }

    /**
     * Required profile fields; each holds the string resource id of its label, used when
     * warnNotFilled lists the missing fields.
     */
    enum Fields {
        GENDER(R.string.gender),
        BIRTH_DATE(R.string.date_of_birth),
        BIRTH_TIME(R.string.time_of_birth),
        COUNTRY(R.string.country_of_birth),
        CITY_AND_STATE(R.string.city_and_state_of_birth);

        Fields(int textResource) {
            this.textResource = textResource;
        }

        int getTextResource() {
            return textResource;
        }

        private final int textResource;
    }
}
