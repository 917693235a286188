/*
 * Declares the main server's REST endpoints as a Retrofit interface; RestManager builds the
 * implementation with ApiProvider and hands it out through api(). Most methods return an RxJava 1
 * Observable that sends its request when subscribed, so callers pick threads with subscribeOn and
 * observeOn, as setupServerSettings does. searchPexel is the only suspend method and returns the
 * parsed body directly. It shares /medias/search with searchIgMedias, and the declared return type
 * decides how that response is parsed. Observable<Void> marks calls whose response body is not
 * read. With @QueryMap, each map entry becomes one query parameter, so the keys the caller adds
 * decide what the server receives.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.AccountPaidFeature
import am.planogr.corelib.model.Announcement
import am.planogr.corelib.model.AuthResponse
import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.CopyrightIgMedia
import am.planogr.corelib.model.Device
import am.planogr.corelib.model.Diagnostics
import am.planogr.corelib.model.Draft
import am.planogr.corelib.model.DraftItemPublish
import am.planogr.corelib.model.DraftList
import am.planogr.corelib.model.FacebookTokenStatus
import am.planogr.corelib.model.HistorySearchResult
import am.planogr.corelib.model.IgCommentList
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.IgMediaList
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.LocationResultResponse
import am.planogr.corelib.model.Merge
import am.planogr.corelib.model.NotificationDelete
import am.planogr.corelib.model.NotificationList
import am.planogr.corelib.model.NotificationUpdate
import am.planogr.corelib.model.PaymentToken
import am.planogr.corelib.model.Plan
import am.planogr.corelib.model.PlanStatus
import am.planogr.corelib.model.Product
import am.planogr.corelib.model.ProductCategorySet
import am.planogr.corelib.model.ProductLink
import am.planogr.corelib.model.ProductSet
import am.planogr.corelib.model.QuickScheduleRecommendedToggleRequest
import am.planogr.corelib.model.QuickScheduleResult
import am.planogr.corelib.model.QuickScheduleSaveRequest
import am.planogr.corelib.model.RecentSearch
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.ScheduleAutoPostResult
import am.planogr.corelib.model.ScheduleLight
import am.planogr.corelib.model.ScheduleReelPatch
import am.planogr.corelib.model.ScheduleSet
import am.planogr.corelib.model.Settings
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.SortOrder
import am.planogr.corelib.model.Statistics
import am.planogr.corelib.model.TopPosts
import am.planogr.corelib.model.User
import am.planogr.corelib.model.UserSearchResult
import am.planogr.corelib.model.UserUpdateResponse

import com.talsalio.shared.data.PexelMediaList

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import rx.Observable

/**
 * Specifies rest calls to talsalio server
 */
interface TalsalioRestApi {

    @GET("/users/info")
    fun getUser(): Observable<User>

    /**
     * The map is serialized as the body, so only the keys the caller puts in are sent.
     */
    @PATCH("/users")
    fun updateUser(@Body body: HashMap<String, Any>): Observable<UserUpdateResponse>

    /**
     * Shares the UserUpdateResponse result type with updateUser.
     */
    @POST("/users/change-password")
    fun changePassword(@Body body: HashMap<String, Any>): Observable<UserUpdateResponse>

    /**
     * Each map entry becomes a query parameter; an empty map sends the bare path.
     */
    @GET("/users/expiration-status")
    fun getPlanStatus(@QueryMap options: HashMap<String, Any>): Observable<PlanStatus>

    /**
     * POST without a body; the token comes back parsed as PaymentToken.
     */
    @POST("/users/payment-token")
    fun getPaymentToken(): Observable<PaymentToken>

    //===========media start=================//
    @GET("/medias/search")
    fun searchIgMedias(@QueryMap options: HashMap<String, Any>): Observable<IgMediaList>

    /**
     * Takes a String-valued map, unlike searchIgMedias, which accepts Any, so callers convert
     * values to strings first.
     */
    @GET("/medias")
    fun getIgPosts(@QueryMap options: HashMap<String, String>): Observable<IgMediaList>

    @GET("/medias/stats")
    fun getStatistics(@QueryMap options: HashMap<String, String>): Observable<Statistics>

    /**
     * getStatistics and getTopPosts take the same String map shape as getIgPosts, and each reply
     * is parsed into its own result type.
     */
    @GET("/medias/top")
    fun getTopPosts(@QueryMap options: HashMap<String, String>): Observable<TopPosts>

    @POST("/copyrighted-schedule")
    fun importCopyrightedSchedule(
        @QueryMap options: HashMap<String, Any>,
        @Body media: CopyrightIgMedia,
    ): Observable<IgMedia>
    //===========media end=================//

    //===========comments start=================//
    @POST("/medias/{mediaId}/comments/{commentId}/star")
    fun starComment(@Path("mediaId") mediaId: String, @Path("commentId") commentId: String): Observable<Void>

    /**
     * Both ids fill path segments. Retrofit URL-encodes them, so an id containing '/' or spaces
     * stays inside one segment.
     */
    @POST("/medias/{mediaId}/comments/{commentId}/unstar")
    fun unstarComment(@Path("mediaId") mediaId: String, @Path("commentId") commentId: String): Observable<Void>

    /**
     * A Retrofit DELETE carries no body, so the comment is named only by the two path ids.
     */
    @DELETE("/medias/{mediaId}/comments/{commentId}")
    fun deleteComment(@Path("mediaId") mediaId: String, @Path("commentId") commentId: String): Observable<Void>

    /**
     * The media id stays in the path, while paging or filters come from the options map.
     */
    @GET("/medias/{id}/comments")
    fun getCommentsForIgPost(@Path("id") mediaId: String, @QueryMap options: HashMap<String, String>): Observable<IgCommentList>

    /**
     * Unlike the star and delete calls, this one sends the comment fields as a map body.
     */
    @POST("/medias/{mediaId}/comments")
    fun postComment(@Path("mediaId") mediaId: String, @Body body: HashMap<String, Any>): Observable<Void>
    //===========comments end=================//

    //===========speedboost start=================//
    @GET("quick-schedules")
    fun getQuickSchedules(
        @Query("ig") id: String,
        @Query("date") date: String,
        @Query("type") type: Int,
        @Query("tz") tz: String?,
    ): Observable<QuickScheduleResult>

    /**
     * The relative paths (quick-schedules, ig-schedules, drafts/{draftId}) resolve against the
     * base URL's path, while a leading '/' resolves from the host root. With the host-only base
     * URL set in RestManager, both forms reach the same place. This call PATCHes the toggle in
     * request and returns the resulting AccountPaidFeature. A null tz leaves the parameter out of
     * the URL.
     */
    @PATCH("quick-schedules-status/{ig}")
    fun setRecommendationsEnabled(
        @Path("ig") id: String,
        @Query("tz") tz: String?,
        @Body request: QuickScheduleRecommendedToggleRequest,
    ): Observable<AccountPaidFeature>

    /**
     * tz is non-null here, so the parameter is always sent, unlike getQuickSchedules and
     * setRecommendationsEnabled, which may leave it out.
     */
    @POST("quick-schedules/{ig}")
    fun saveQuickSchedules(
        @Path("ig") id: String,
        @Query("tz") tz: String,
        @Body request: QuickScheduleSaveRequest,
    ): Observable<Boolean>
    //===========speedboost end=================//

    //===========instagram account start=================//
    @POST("/users/link-account")
    fun linkInstagramAccount(@QueryMap options: HashMap<String, Any>): Observable<InstagramUser>

    /**
     * Fetches one linked account by id. The switch and refresh calls below use the same account
     * path with an action suffix.
     */
    @GET("/users/account/{id}")
    fun getAccount(@Path("id") id: String): Observable<SocialAccount>

    /**
     * POST with no body; which account is switched depends only on the path id.
     */
    @POST("/users/account/{id}/switch")
    fun markUserAsActive(@Path("id") id: String): Observable<SocialAccount>

    /**
     * Sends the map as the body and parses the reply as InstagramUser, the same type
     * linkInstagramAccount returns.
     */
    @POST("/users/account/{id}/refresh")
    fun reAuthorizeInstagramAccount(@Path("id") id: String, @Body body: HashMap<String, Any>): Observable<InstagramUser>

    @DELETE("/users/account/{id}")
    fun deleteAccount(@Path("id") id: String): Observable<Void>
    //===========instagram account end=================//

    //===========users start=================//
    @POST("/users/authenticate")
    fun authenticate(@Body body: HashMap<String, Any>): Observable<AuthResponse>

    /**
     * Returns AuthResponse like authenticate and testUser, so one handler can consume all three.
     */
    @POST("/users/register")
    fun registerAccount(@Body body: HashMap<String, Any>): Observable<AuthResponse>

    /**
     * track is sent as a plain integer query value next to the username.
     */
    @GET("/instagram/search-instagram-user")
    fun validateInstagramProfile(@Query("username") userName: String, @Query("track") track: Int): Observable<UserSearchResult>

    @POST("/ig_auth/skip")
    fun skipIgAuth(): Observable<Void>

    /**
     * Sends the Diagnostics object as the request body and does not read the reply.
     */
    @POST("/slack/debug")
    fun sendPingToSlack(@Body diagnostics: Diagnostics): Observable<Void>
    //===========users end=================//

    //========== debugging tools start===========//
    @POST("/users/{userId}/impersonate")
    fun testUser(@Path("userId") userId: String): Observable<AuthResponse>
    //===========debugging tools end===========//

    //===========recent search start=================//
    @GET("/recent-search")
    fun getSearchHistory(@Query("filter") type: String, @Query("limit") limit: Int): Observable<List<HistorySearchResult>>

    /**
     * Posts one result and gets a HistorySearchResult back; getSearchHistory reads the list,
     * filtered by type and capped by limit.
     */
    @POST("/recent-search")
    fun addSearchToHistory(@Body result: HistorySearchResult): Observable<HistorySearchResult>
    //===========recent search end=================//

    //===========getSettings start=================//
    @GET("/settings")
    fun getSettings(): Observable<Settings>

    /**
     * Posts the map to the forgot-password path; the reply body is not read.
     */
    @POST("/users/forgot-password")
    fun resetPassword(@Body body: HashMap<String, Any>): Observable<Void>
    //===========getSettings end=================//

    //===========instagram schedules start=================//
    @GET("ig-schedules")
    fun getInstagramSchedules(
        @Query("limit") limit: Int,
        @Query("posted") posted: Boolean,
        @Query("tz") timezone: String,
    ): Observable<ScheduleSet>
    //===========instagram schedules end=================//

    //===========schedules start=================//
    @PATCH("/schedules/{id}")
    fun markSchedulePosted(@Path("id") id: String, @Body body: HashMap<String, Any>): Observable<Schedule>
    //===========schedules end=================//

    //===========schedules start=================//
    @GET("/schedules/{id}")
    fun getSchedule(@Path("id") id: String): Observable<Schedule>

    /**
     * Lists schedules with filters from the options map; getSchedule above fetches a single
     * schedule from the same base path by id.
     */
    @GET("/schedules")
    fun getScheduleList(@QueryMap options: HashMap<String, String>): Observable<ScheduleSet>

    /**
     * A single delete returns the deleted Schedule, while batchDeleteSchedules below returns
     * nothing to parse.
     */
    @DELETE("/schedules/{id}")
    fun deleteSchedule(@Path("id") id: String): Observable<Schedule>

    @DELETE("/schedules")
    fun batchDeleteSchedules(@QueryMap params: HashMap<String, String>): Observable<Void>

    /**
     * Same query-parameter pattern for drafts; an empty map sends DELETE /drafts with no query
     * string.
     */
    @DELETE("/drafts")
    fun batchDeleteDrafts(@QueryMap options: HashMap<String, String>): Observable<Void>

    /**
     * The whole reordered list goes out in one PATCH, and the server replies with a ScheduleSet.
     */
    @PATCH("/schedules")
    fun batchUpdateSortOrder(@Body updatedSet: ArrayList<SortOrder>): Observable<ScheduleSet>

    @POST("/schedules/merge")
    fun mergeSchedules(@Body merge: Merge): Observable<Schedule>

    @POST("/batch/schedules")
    fun batchCreateSchedules(
        @Query("ig") userId: String,
        @Body scheduleSet: List<@JvmSuppressWildcards ScheduleLight>,
    ): Observable<ArrayList<Schedule>>

    /**
     * Addresses the asset path by tag rather than by schedule id, and returns the patched
     * ScheduleAsset.
     */
    @PATCH("/assets/{assetTag}")
    fun patchCloudinaryId(
        @Path("assetTag") assetTag: String,
        @Body body: HashMap<String, Any>,
    ): Observable<ScheduleAsset>

    /**
     * markSchedulePosted, this method and updateSchedule all PATCH /schedules/{id}. They differ
     * only in body type and, for updateSchedule, one extra header.
     */
    @PATCH("/schedules/{id}")
    fun patchScheduleForReelCoverPhoto(@Path("id") id: String, @Body body: ScheduleReelPatch): Observable<Schedule>

    /**
     * The static header is added to every updateSchedule request, whatever the Schedule contains.
     */
    @PATCH("/schedules/{id}")
    @Headers("X-Video-AutoPost: true")
    fun updateSchedule(@Path("id") id: String, @Body schedule: Schedule): Observable<Schedule>

    /**
     * POST whose parameters travel only in the query string; the reply is parsed as
     * ScheduleAutoPostResult.
     */
    @POST("/schedules/auto-post-now")
    fun autoPost(@QueryMap options: HashMap<String, Any>): Observable<ScheduleAutoPostResult>
    //===========schedule end=================//

    //===========drafts start=================//
    @GET("/drafts")
    fun getDrafts(@QueryMap options: HashMap<String, String>): Observable<DraftList>

    @POST("/drafts")
    fun createDraft(@Body body: HashMap<String, Any>): Observable<Draft>

    /**
     * updateDraft and moveSchedulesToDraft PATCH the same draft path. The first sends a full Draft
     * and parses one back; the second sends a map and ignores the reply.
     */
    @PATCH("/drafts/{draftId}")
    fun updateDraft(@Path("draftId") draftId: String, @Body draft: Draft): Observable<Draft>

    @PATCH("/drafts/{draftId}")
    fun moveSchedulesToDraft(
        @Path("draftId") draftId: String,
        @Body body: HashMap<String, Any>,
    ): Observable<Void>

    /**
     * Returns the draft's items as a ScheduleSet, the same type the schedule list calls use, with
     * options from the map.
     */
    @GET("drafts/{draftId}")
    fun getDraftItems(@Path("draftId") draftId: String, @QueryMap options: HashMap<String, String>): Observable<ScheduleSet>

    /**
     * Publishes only the listed items; publishDraft below uses the same path without an item list.
     */
    @PATCH("/drafts/publish/{draftId}")
    fun publishDraftSchedules(@Path("draftId") draftId: String, @Body idsToPublish: List<@JvmSuppressWildcards DraftItemPublish>): Observable<Void>

    @PATCH("/drafts/publish/{draftId}")
    fun publishDraft(@Path("draftId") draftId: String): Observable<Void>
    //===========drafts end=================//

    //===========plans start=================//
    @GET("/plans")
    fun getPlanList(@QueryMap options: HashMap<String, String>): Observable<List<Plan>>
    //===========plans end=================//

    //===========location search start=================//
    @GET("/schedule-tags/location/search")
    fun searchLocations(
        @Query("q") query: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Observable<LocationResultResponse>
    //===========location search end=================//

    //===========asset start=================//
    @GET("/assets/tags")
    fun getTags(@QueryMap options: HashMap<String, Any>): Observable<List<String>>
    //===========asset end=================//

    //===========products start=================//
    @GET("/products")
    fun getProducts(@QueryMap options: HashMap<String, Any>): Observable<ProductSet>

    /**
     * Reads /products/count and parses the reply as ProductCategorySet, taking the same kind of
     * options map as getProducts.
     */
    @GET("/products/count")
    fun getProductCategories(@QueryMap options: HashMap<String, Any>): Observable<ProductCategorySet>

    @GET("/products/{productId}")
    fun getProduct(@Path("productId") productId: String): Observable<Product>

    /**
     * POST carrying only the path id; the link comes back parsed as ProductLink.
     */
    @POST("/products/{productId}/link")
    fun getProductLink(@Path("productId") productId: String): Observable<ProductLink>

    /**
     * favoriteProduct and unFavoriteProduct differ only in the path suffix. Both send the map as
     * the body and parse a Product.
     */
    @POST("/products/{productId}/favorite")
    fun favoriteProduct(@Path("productId") productId: String, @Body body: HashMap<String, Any>): Observable<Product>

    @POST("/products/{productId}/unfavorite")
    fun unFavoriteProduct(@Path("productId") productId: String, @Body body: HashMap<String, Any>): Observable<Product>

    /**
     * Uses the affiliate path, with the same Product result type as getProduct.
     */
    @GET("/products/affiliate/{productId}")
    fun getAffiliateProduct(@Path("productId") productId: String): Observable<Product>
    //===========products end=================//

    //===========facebookapi start=================//
    @GET("/facebook/{id}/validate-access-token")
    fun getFacebookTokenStatus(
        @Path("id") igId: String,
        @QueryMap options: HashMap<String, Any>,
    ): Observable<FacebookTokenStatus>
    //===========facebookapi end=================//

    //===========pexels start=================//
    @GET("/medias/search")
    suspend fun searchPexel(@QueryMap options: HashMap<String, Any>): PexelMediaList
    //===========pexels end=================//

    //===========device start=================//
    @POST("/device")
    fun createDevice(@Body device: Device): Observable<Device>
    //===========device end=================//

    //===========helper start=================//
    @GET
    fun getIgPostHtmlByShareUrl(@Url url: String): Observable<ResponseBody>

    @GET("/medias/get-by-link")
    fun getIgPostByShareUrl(@QueryMap options: HashMap<String, Any>): Observable<IgMedia>

    @POST("/medias/post-media-by-html")
    fun getIgPostByShareHtml(@Body options: HashMap<String, Any>): Observable<IgMedia>
    //===========helper end=================//

    //===========notifications start=================//
    @GET("/notifications")
    fun getNotifications(@QueryMap options: HashMap<String, String>): Observable<NotificationList>

    /**
     * Sends a list of updates in one PATCH and parses the NotificationList that comes back.
     */
    @PATCH("/notifications")
    fun updateNotifications(@Body updates: List<@JvmSuppressWildcards NotificationUpdate>): Observable<NotificationList>

    @Headers("X-Http-Method-Override: DELETE")
    @POST("/notifications")
    fun batchDeleteNotifications(@Body objectIds: List<@JvmSuppressWildcards NotificationDelete>): Observable<Void>
    //===========notifications end=================//

    //===========caption template start=================//
    @GET("/caption-templates")
    fun getCaptionTemplates(@QueryMap options: HashMap<String, Any>): Observable<List<CaptionTemplate>>

    /**
     * The template id is taken from the path argument, not read from the body object.
     */
    @PATCH("/caption-templates/{captionTemplateId}")
    fun updateCaptionTemplate(
        @Path("captionTemplateId") captionTemplateId: String,
        @Body body: CaptionTemplate,
    ): Observable<CaptionTemplate>

    /**
     * ig travels as a query parameter, while the template fields go in the map body.
     */
    @POST("/caption-templates")
    fun createCaptionTemplate(@Query("ig") ig: String, @Body body: HashMap<String, Any>): Observable<CaptionTemplate>

    @DELETE("/caption-templates/{captionTemplateId}")
    fun deleteCaptionTemplate(@Path("captionTemplateId") captionTemplateId: String): Observable<Void>
    //===========caption template end=================//

    //===========announcement start=================//
    @GET("/announcements")
    fun getAnnouncement(@QueryMap options: HashMap<String, Any>): Observable<Announcement>
    //===========announcement end=================//

    //===========search start=================//
    @DELETE("/recent-search/{keyword}")
    fun deleteRecentSearch(
        @Path("keyword") url: String,
        @QueryMap options: HashMap<String, Any>,
    ): Observable<Void>

    /**
     * Same path as getSearchHistory, but driven by an options map and parsed as
     * List<RecentSearch>. deleteRecentSearch above puts the keyword into the path, which Retrofit
     * URL-encodes.
     */
    @GET("/recent-search")
    fun getRecentSearches(@QueryMap options: HashMap<String, Any>): Observable<List<RecentSearch>>
    //===========search end=================//

}
