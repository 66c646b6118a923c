/*
 * Declares the server's HTTP endpoints for Retrofit to implement at runtime, with each call
 * choosing its request and response schema through vendor media types. Nearly every call is a
 * suspend function that sends one change and gets back a Changes change set; those calls pass the
 * caller's current continuation token in X-ContinuationToken. getChangeSet reads change sets
 * directly, either from the start or from a given token. deleteProfile and
 * uploadHistoricalPurchases instead return an RxJava Completable and send no token, so no change
 * set comes back from them. The rectification-questions and astrologers reads return their own
 * response types.
 */
package com.bravovel.soltetra.server

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation; a suspend function returning a body type throws
 * HttpException on a non-2xx status and rethrows network errors, so callers get either a parsed
 * body or an exception.
 */
interface RetrofitSoltetraApi {

    /**
     * The vendor media types pick the schema version: Content-Type names the request payload, and
     * Accept asks for a ChangesetV1 response parsed as Changes. Mutating calls pass the current
     * continuation token in X-ContinuationToken; before the first change set the token is null and
     * Retrofit leaves the header out.
     */
    @Headers("Content-Type: application/vnd.FavoriteContentV1+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("content/favorite")
    suspend fun addContentToFavorite(@Header("X-ContinuationToken") continuationToken: String?, @Body data: ContentId): Changes

    @Headers("Content-Type: application/vnd.AddCUIDsRequestV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("profile/cuids")
    suspend fun addCuids(@Header("X-ContinuationToken") continuationToken: String?, @Body data: AddCuidsRequest): Changes

    /**
     * No body, so no Content-Type is sent; rateAsked travels as a path segment, e.g. 5 gives
     * application/rate/ask/5.
     */
    @Headers("Accept: application/vnd.ChangesetV1+json")
    @POST("application/rate/ask/{rateAsked}")
    suspend fun appRateRequested(
            @Header("X-ContinuationToken") continuationToken: String?,
            @Path("rateAsked") rateAsked: Long): Changes

    /**
     * askQuestion labels its Question body QuestionV3, while completeQuestion labels the same
     * Kotlin type QuestionV2, so the two requests declare different schema versions for one class.
     */
    @Headers("Content-Type: application/vnd.QuestionV3+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("question")
    suspend fun askQuestion(@Header("X-ContinuationToken") continuationToken: String?, @Body data: Question): Changes

    @Headers("Content-Type: application/vnd.QuestionV2+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("question/complete")
    suspend fun completeQuestion(@Header("X-ContinuationToken") continuationToken: String?, @Body data: Question): Changes

    /**
     * Marks birth chart readings as read; liking and unliking them use birthchart/like with PUT
     * and DELETE respectively.
     */
    @Headers("Content-Type: application/vnd.ReadBirthChartReadingsV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("birthchart/read")
    suspend fun consumeBirthChartReading(@Header("X-ContinuationToken") continuationToken: String?, @Body data: BirthChartReadings): Changes

    /**
     * ConsumeContent goes as a POST, unlike the PUT used by the inbox, message and offer read
     * calls.
     */
    @Headers("Content-Type: application/vnd.ConsumeContentV1+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("content/read")
    suspend fun consumeContent(@Header("X-ContinuationToken") continuationToken: String?, @Body data: ConsumeContent): Changes

    @Headers("Content-Type: application/vnd.ReadInboxMessagesV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("inbox/read")
    suspend fun consumeInboxMessages(
            @Header("X-ContinuationToken") continuationToken: String?,
            @Body data: ReadInboxMessages
    ): Changes

    @DELETE("content/favorite/{id}")
    @Headers("Accept: application/vnd.ChangesetV1+json")
    suspend fun deleteContentFromFavorite(@Header("X-ContinuationToken") continuationToken: String?, @Path("id") id: Long, @Query("type") type: String): Changes

    /**
     * Sends no continuation token and no Accept header, so the caller learns only success or
     * failure, never a change set.
     */
    @DELETE("profile")
    fun deleteProfile(): Completable

    @Headers("Content-Type: application/vnd.DislikeContentV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("content/dislike")
    suspend fun dislikeContent(@Header("X-ContinuationToken") continuationToken: String?, @Body data: ContentId): Changes

    /**
     * Without a token the server starts from the beginning; the overload below resumes from a
     * token. That overload takes a non-null String, so a caller holding a nullable token must
     * branch between the two.
     */
    @Headers("Accept: application/vnd.ChangesetV1+json")
    @GET("changes")
    suspend fun getChangeSet(): Changes

    /**
     * Retrofit URL-encodes the path value, so characters such as slashes in the token do not split
     * the path.
     */
    @Headers("Accept: application/vnd.ChangesetV1+json")
    @GET("changes/{continuationToken}")
    suspend fun getChangeSet(@Path("continuationToken") continuationToken: String): Changes

    /**
     * Read-only lookup keyed by form id that returns RectificationFormData rather than a change
     * set; the answers go back through rectificationFormAnswersRequest.
     */
    @Headers("Accept: application/vnd.RectificationFormQuestionsV1+json")
    @GET("rectificationform/{id}/questions")
    suspend fun getRectificationData(@Path("id") formId: Long): RectificationFormData

    @Headers("Content-Type: application/vnd.BirthChartReadingsLikeV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("birthchart/like")
    suspend fun likeBirthChartReading(@Header("X-ContinuationToken") continuationToken: String?, @Body data: LikeBirthChartReadings): Changes

    @Headers("Content-Type: application/vnd.LikeContentV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("content/like")
    suspend fun likeContent(@Header("X-ContinuationToken") continuationToken: String?, @Body data: ContentId): Changes

    @Headers("Content-Type: application/vnd.RateApplicationV1+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("application/rate")
    suspend fun rateApplication(@Header("X-ContinuationToken") continuationToken: String?, @Body data: AppRateDto): Changes

    /**
     * Marks messages as read; ReadMessageFacts is the ReadMessagesV1 body.
     */
    @Headers("Content-Type: application/vnd.ReadMessagesV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("message/read")
    suspend fun readMessages(
            @Header("X-ContinuationToken") continuationToken: String?,
            @Body data: ReadMessageFacts
    ): Changes

    @Headers("Content-Type: application/vnd.ReadPurchaseOfferV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("purchase/readOffer")
    suspend fun readPurchaseOffers(
            @Header("X-ContinuationToken") continuationToken: String?,
            @Body data: ReadPurchaseOffer
    ): Changes

    @Headers("Content-Type: application/vnd.RectificationFormAnswersV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("rectificationform")
    suspend fun rectificationFormAnswersRequest(@Header("X-ContinuationToken") continuationToken: String?, @Body data: RectificationAnswers): Changes

    @Headers("Content-Type: application/vnd.RedirectFromBannerV1+json")
    @POST("banner/redirect")
    suspend fun redirectBanner(@Header("X-ContinuationToken") continuationToken: String?, @Body data: RedirectBanner): Changes

    @HTTP(method = "DELETE", path = "birthchart/like", hasBody = true)
    @Headers("Content-Type: application/vnd.BirthChartReadingsLikeRemoveV1+json", "Accept: application/vnd.ChangesetV1+json")
    suspend fun removeLikeBirthChartReading(@Header("X-ContinuationToken") continuationToken: String?, @Body data: RemoveLikeBirthChartReadings): Changes

    /**
     * Same DELETE-with-body form as removeLikeBirthChartReading; RemoveMark carries id, type and
     * the removal Instant.
     */
    @HTTP(method = "DELETE", path = "content/mark", hasBody = true)
    @Headers("Content-Type: application/vnd.RemoveMarkFromContentV1+json", "Accept: application/vnd.ChangesetV1+json")
    suspend fun removeMarkFromContent(@Header("X-ContinuationToken") continuationToken: String?, @Body data: RemoveMark): Changes

    /**
     * Read-only: no token header and no change set; the reply parses as AstrologersResponse.
     */
    @Headers("Accept: application/vnd.AstrologersResponseV1+json")
    @GET("astrologers")
    suspend fun requestAstrologers(): AstrologersResponse

    /**
     * The rated message is named in the path, and the rating itself goes as the RateMessageV1
     * body.
     */
    @Headers("Content-Type: application/vnd.RateMessageV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("message/rate/{messageId}")
    suspend fun scoreMessage(
            @Header("X-ContinuationToken") continuationToken: String?,
            @Path("messageId") messageId: Long,
            @Body data: RateDataDto
    ): Changes

    /**
     * readingId is a String while shareContent's contentId is a Long; both land in the path, and
     * the sharing details go in the body.
     */
    @Headers("Content-Type: application/vnd.ShareBirthChartReadingV1+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("birthchart/share/{readingId}")
    suspend fun shareBirthChartReading(@Header("X-ContinuationToken") continuationToken: String?, @Path("readingId") readingId: String, @Body data: SharingTypeReadings): Changes

    @Headers("Content-Type: application/vnd.ShareContentV1+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("content/share/{contentId}")
    suspend fun shareContent(@Header("X-ContinuationToken") continuationToken: String?, @Path("contentId") contentId: Long, @Body data: ShareContentDto): Changes

    /**
     * Multipart form with one part per field; RequestBody parts are sent as given, while
     * isConfirmed is turned into a part body by the configured converter. No Content-Type is fixed
     * here because Retrofit sets multipart/form-data with its own boundary.
     */
    @Headers("Accept: application/vnd.ChangesetV1+json")
    @Multipart
    @POST("support")
    suspend fun supportRequest(@Header("X-ContinuationToken") continuationToken: String?,
                               @Part("isConfirmed") isConfirmed: Boolean,
                               @Part("customerEmail") customerEmail: RequestBody,
                               @Part("supportEmail") supportEmail: RequestBody,
                               @Part("emailBody") emailBody: RequestBody,
                               @Part("emailSubject") emailSubject: RequestBody,
                               @Part("log") log: RequestBody): Changes

    @Headers("Content-Type: application/vnd.CustomerPreferencesV1+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("preferences")
    suspend fun updateCustomerPreferences(@Header("X-ContinuationToken") continuationToken: String?, @Body data: CustomerPreferences): Changes

    @Headers("Content-Type: application/vnd.UpdateProfileV2+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("profile")
    suspend fun updateCustomerProfile(@Header("X-ContinuationToken") continuationToken: String?, @Body data: UpdateProfileRequest): Changes

    /**
     * Sends the device description under schema DeviceDescriptionV2 and returns the resulting
     * change set.
     */
    @Headers("Content-Type: application/vnd.DeviceDescriptionV2+json", "Accept: application/vnd.ChangesetV1+json")
    @PUT("device")
    suspend fun updateDevice(@Header("X-ContinuationToken") continuationToken: String?, @Body data: DeviceMetadata): Changes

    /**
     * Like deleteProfile, returns a Completable and sends no continuation token, so the upload
     * yields no change set.
     */
    @Headers("Content-Type: application/vnd.HistoricalPurchasesV1+json")
    @POST("purchase/historical")
    fun uploadHistoricalPurchases(@Body historicalPurchases: HistoricalPurchases): Completable

    /**
     * The photo bytes form one multipart part; category is turned into its path segment by
     * Retrofit's string converter, toString() by default, so the URL carries whatever that
     * conversion yields.
     */
    @Headers("Accept: application/vnd.ChangesetV1+json")
    @Multipart
    @POST("profile/photo/{category}")
    suspend fun uploadPhoto(
            @Header("X-ContinuationToken") continuationToken: String?,
            @Part("photo") data: RequestBody,
            @Path("category") category: PhotoType
    ): Changes

    /**
     * Sends one Google Play purchase under GooglePlayPurchaseV1; uploadHistoricalPurchases sends a
     * batch of earlier purchases instead.
     */
    @Headers("Content-Type: application/vnd.GooglePlayPurchaseV1+json", "Accept: application/vnd.ChangesetV1+json")
    @POST("purchase")
    suspend fun uploadPurchase(@Header("X-ContinuationToken") continuationToken: String?, @Body data: NewPurchase): Changes
}
