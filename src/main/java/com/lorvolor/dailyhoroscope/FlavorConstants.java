/*
 * Environment constants: REST_API_BASE_URL is built at class initialization by appending the API
 * path to the BuildConfig prefix, so changing the prefix moves it too.
 */
package com.lorvolor.dailyhoroscope;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public final class FlavorConstants {

    private FlavorConstants() {}

    public static final String ENVIRONMENT = "PROD";

    @SuppressWarnings({"PublicField", "NullableProblems"})
    public static final String REST_API_BASE_URL = BuildConfig.API_SEARCH_CITY_URL_PREFIX + "/web-services/api/adhg/";

    public static final String SOLTETRA_EMAIL = "support@dailyapp.example";

}
