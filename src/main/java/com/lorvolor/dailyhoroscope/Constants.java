/*
 * Holds app-wide constants: age limits, default reminder and profile values, network timeouts,
 * progress-indication bounds, intent extra keys and event timing. The private constructor keeps
 * the class from being instantiated.
 */
package com.lorvolor.dailyhoroscope;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public final class Constants {

    private Constants() {}

    public static final int MIN_VALID_AGE = 14;

    // the reminder time RealmPreferencesRepository stores first (the newer DEFAULT_REMIND_TIME)
    public static final org.threeten.bp.LocalTime DEFAULT_PREFERRED_PUSH_TIME = org.threeten.bp.LocalTime.of(11, 0);

    public static final int VALID_AGE_WITH_RESTRICTED = 17;

    @SuppressWarnings({"PublicField", "NullableProblems"})
    public static final int DEFAULT_PROFILE_FILL_MODE = 1;

    @SuppressWarnings({"PublicField", "NullableProblems"})
    public static final String REST_API_BASE_PHOTO_URL = "https://ws1.dailyapp.example/web-services/api/adhg/photo/";

    public static final int CONNECTION_TIMEOUT = 60;

    public static final int READ_TIMEOUT = 60;

    public static final int WRITE_TIMEOUT = 60;

    // 1000 ms is one second; with MAX_NET_INDICATION_TIME at 1000 * 60 = 60000 ms, the two bound a
    // range of one second to one minute.
    public static final int MIN_NET_INDICATION_TIME = 1000; //ms

    public static final int MAX_NET_INDICATION_TIME = 1000 * 60; //ms

    // 3000 ms is three seconds.
    public static final long VISIBLE_CONTENT_UNREAD_TIME = 3000; //ms

    public static final String RECEIVER_EXTRA = "SoltetraReceiver";

    public static final String PUSH_LOCAL_CHANGES_ONLY_EXTRA = "PUSH_LOCAL_CHANGES_ONLY";

    public final static String SOLTETRA_SERVICE = "SOLTETRA_APP_COMPONENT";

    public static final String CONTENT_TYPE_HOROSCOPE = "Horoscope";

    public static final long CHANGE_EVENTS_ACCUMULATE_TIME = 300; //ms

}
