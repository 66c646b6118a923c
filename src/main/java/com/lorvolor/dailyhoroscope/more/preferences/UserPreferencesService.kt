package com.lorvolor.dailyhoroscope.more.preferences

/**
 * This is master level interface to deal with preferences.
 * It handles both network operations, and local operations.
 */
interface UserPreferencesService {
    /**
     * Updates user preferences on remote server and locally.
     */
    suspend fun update(details: PreferencesDetails)

    /**
     * Reads latest preferences.
     *
     * @return Latest known preferences
     */
    suspend fun getCurrent(): PreferencesDetails
}
