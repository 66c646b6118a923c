/*
 * Retrofit endpoint declarations for the horoscope backend, each returning a Call whose body is
 * read as a JSONObject. Calls other than authorize identify the device through the auth key
 * header. Every PUT and every POST except authorize also sends the continuation token header.
 * Write calls fix a versioned vendor Content-Type, which tells the server which payload format the
 * JSON body follows.
 */
package com.lorvolor.dailyhoroscope.server;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SoltetraRestService {
    /**
     * Header carrying the key that identifies an authorized device; authorize is the one call that
     * sends no such header.
     */
    String HEADER_AUTH_KEY = "X-SoltetraAuthKey";
    /**
     * Header carrying the continuation token, which write calls send alongside their JSON body.
     */
    String HEADER_CONTINUATION_TOKEN = "X-ContinuationToken";

    @GET("changes/{continuationToken}")
    Call<JSONObject> getChangeSet(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Path("continuationToken") String continuationToken);

    /**
     * Same request without a token segment, so it hits "changes" itself rather than a
     * token-specific path.
     */
    @GET("changes")
    Call<JSONObject> getChangeSet(
        @Header(HEADER_AUTH_KEY) String authKey);

    /**
     * Takes no auth key, which lets a device call it before it holds one.
     */
    @POST("device")
    @Headers("Content-Type: application/vnd.AuthorizeDeviceV2+json")
    Call<JSONObject> authorize(
        @Body JSONObject postData);

    @PUT("profile")
    @Headers("Content-Type: application/vnd.UpdateProfileV2+json")
    Call<JSONObject> updateCustomerProfile(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);

    @PUT("device")
    @Headers("Content-Type: application/vnd.DeviceDescriptionV2+json")
    Call<JSONObject> updateDevice(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);

    @PUT("preferences")
    @Headers("Content-Type: application/vnd.CustomerPreferencesV1+json")
    Call<JSONObject> updateCustomerPreferences(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);

    @POST("application/rate")
    @Headers("Content-Type: application/vnd.RateApplicationV1+json")
    Call<JSONObject> rateApplication(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);

    /**
     * The body parameter is named putData here and in dislikeHoroscope, matching their PUT method.
     */
    @PUT("inbox/read")
    @Headers("Content-Type: application/vnd.ReadInboxMessagesV1+json")
    Call<JSONObject> consumeInboxMessages(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject putData);

    @POST("content/read")
    @Headers("Content-Type: application/vnd.ConsumeContentV1+json")
    Call<JSONObject> consumeHoroscope(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);

    @PUT("content/dislike")
    @Headers("Content-Type: application/vnd.DislikeContentV1+json")
    Call<JSONObject> dislikeHoroscope(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject putData);

    @PUT("content/like")
    @Headers("Content-Type: application/vnd.LikeContentV1+json")
    Call<JSONObject> likeHoroscope(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);

    /**
     * The content id goes into the path, and the JSON body carries the rest of the share data.
     */
    @POST("content/share/{contentId}")
    @Headers("Content-Type: application/vnd.ShareContentV1+json")
    Call<JSONObject> shareContent(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Path("contentId") String contentId,
        @Body JSONObject postData);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL, unlike the relative paths above.
     */
    @POST("/web-services/api/adhg/banner/redirect")
    @Headers("Content-Type: application/vnd.RedirectFromBannerV1+json")
    Call<JSONObject> redirectBanner(
        @Header(HEADER_AUTH_KEY) String authKey,
        @Header(HEADER_CONTINUATION_TOKEN) String continuationToken,
        @Body JSONObject postData);
}
