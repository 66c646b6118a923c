/*
 * Preference-change marker event that adds nothing to BaseDataChangedEvent.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import com.lorvolor.dailyhoroscope.BaseDataChangedEvent;

public final class PreferencesChangedEvent extends BaseDataChangedEvent {
    // marker class
}
