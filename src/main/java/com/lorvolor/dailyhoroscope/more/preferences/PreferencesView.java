/*
 * View contract for the preferences screen. The view receives the data to show and a listener,
 * through which it reports switch and time edits and asks for the picker's starting time.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.threeten.bp.LocalTime;

interface PreferencesView extends MvpView {
    interface PreferencesListener {
        void onSetWantPush(boolean wantPush);

        void onSetTime(LocalTime time);

        LocalTime getStartTimeForPicker();
    }

    void setPreferencesListener(PreferencesListener listener);

    void setData(Preferences preferences);
}
