/*
 * Storage contract for preferences: read them, replace them, or stamp the sync time.
 */
package com.lorvolor.dailyhoroscope.more.preferences;

import org.threeten.bp.Instant;

public interface PreferencesRepository {
    void update(Preferences preferences);
    Preferences get();
    void markSynced(Instant instant);
}
