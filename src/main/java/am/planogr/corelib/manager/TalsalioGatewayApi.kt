/*
 * Declares a Retrofit service in which every call is a suspending HTTP POST of a
 * QueryContainerBuilder body, returning a Retrofit Response that wraps one typed model. Methods
 * differ only in their @GraphQuery string, their response type and, for two of them, whether the
 * body has a default. Retrofit itself does nothing with @GraphQuery, but a converter factory
 * receives it among the method annotations when it turns the builder into a request body. Callers
 * fill a builder or take the empty default, call from a coroutine, then check isSuccessful and
 * body() before using the result.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.graphql.annotation.GraphQuery
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.AccountDataResponse
import am.planogr.corelib.model.AddCalendarEventResponse
import am.planogr.corelib.model.AddCalendarEventsResponse
import am.planogr.corelib.model.AddCustomPlatformToWorkspaceResponse
import am.planogr.corelib.model.AddReminderAccountToSocialSetResponse
import am.planogr.corelib.model.AnalyticsResponse
import am.planogr.corelib.model.AssociatedDevicesResponse
import am.planogr.corelib.model.BookmarkPreviewResponse
import am.planogr.corelib.model.BookmarkSavedResponse
import am.planogr.corelib.model.BookmarksResponse
import am.planogr.corelib.model.CalendarEventRepeatCategoriesResponse
import am.planogr.corelib.model.CalendarEventResponse
import am.planogr.corelib.model.CalendarEventsResponse
import am.planogr.corelib.model.CalendarSettingsResponse
import am.planogr.corelib.model.CaptionTemplateResponse
import am.planogr.corelib.model.ConvertToReminderAccountResponse
import am.planogr.corelib.model.DeleteCalendarEventResponse
import am.planogr.corelib.model.DeleteUserResponse
import am.planogr.corelib.model.FeedCardsResponse
import am.planogr.corelib.model.MutPlatformScheduleGroupResponse
import am.planogr.corelib.model.PinterestBoardsForPlatformAccountResponse
import am.planogr.corelib.model.PlatformScheduleAssetResponse
import am.planogr.corelib.model.PlatformScheduleDeleteResponse
import am.planogr.corelib.model.PlatformScheduleGroupResponse
import am.planogr.corelib.model.PlatformScheduleGroupsResponse
import am.planogr.corelib.model.PlatformScheduleNotificationResponse
import am.planogr.corelib.model.PlatformScheduleResponse
import am.planogr.corelib.model.PlatformSchedulesResponse
import am.planogr.corelib.model.PlatformUploadResponse
import am.planogr.corelib.model.ProductTaggingCatalogResponse
import am.planogr.corelib.model.ProductTaggingProductResponse
import am.planogr.corelib.model.ProductTaggingStatusResponse
import am.planogr.corelib.model.QuickScheduleResponse
import am.planogr.corelib.model.RemoveCustomPlatformFromWorkspaceResponse
import am.planogr.corelib.model.SaveCaptionTemplateResponse
import am.planogr.corelib.model.SetWorkspaceActiveResponse
import am.planogr.corelib.model.ShopLinkResponse
import am.planogr.corelib.model.SyncAccountResponse
import am.planogr.corelib.model.TokenValidationResponse
import am.planogr.corelib.model.UnlinkAccountResponse
import am.planogr.corelib.model.UpdateCalendarEventResponse
import am.planogr.corelib.model.UpdateCalendarSettingsResponse
import am.planogr.corelib.model.UpdateProfileResponse
import am.planogr.corelib.model.UploadsRemainingResponse
import am.planogr.corelib.model.UserMediaAssetResponse
import am.planogr.corelib.model.UserMediaAssetsResponse
import am.planogr.corelib.model.UserMediaDeleteResponse
import am.planogr.corelib.model.VideoUploadsRemainingResponse
import am.planogr.corelib.model.WorkspaceResponse
import am.planogr.corelib.model.WorkspacesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.PlatformSchedulePostedResponse

/**
 * Retrofit.create builds the implementation, so each invocation is one HTTP call. Because these
 * are suspend functions returning Response<T>, a 4xx or 5xx status does not throw: it arrives as a
 * Response whose body() is null and whose errorBody() holds the payload. Network and conversion
 * failures are thrown at the suspend point, and cancelling the calling coroutine cancels the call.
 */
interface TalsalioGatewayApi {
    @GraphQuery("GetActivityFeedCards")
    @POST(".")
    suspend fun fetchActivityFeed(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<FeedCardsResponse>

    /**
     * A Kotlin default on an interface method is evaluated per call through the generated
     * DefaultImpls helper, which then invokes the Retrofit proxy. So
     * generateVideoPlatformUploadUrl() with no argument sends a fresh empty builder each time
     * rather than a shared instance.
     */
    @GraphQuery("GenerateUploadUrl")
    @POST("./")
    suspend fun generateVideoPlatformUploadUrl(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformUploadResponse>

    /**
     * This call and the two after it all decode into AnalyticsResponse, so the type of a result
     * does not tell which insight query produced it; callers must track that themselves.
     */
    @GraphQuery("GetAnalyzeAudienceInsights")
    @POST("./")
    suspend fun getAudienceInsightsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AnalyticsResponse>

    @GraphQuery("GetAnalyzeEngagementInsights")
    @POST("./")
    suspend fun getEngagementInsightsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AnalyticsResponse>

    @GraphQuery("GetAnalyzePostsStoriesInsights")
    @POST("./")
    suspend fun getPostsAndStoriesInsightsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AnalyticsResponse>

    @GraphQuery("GetAccountData")
    @POST(".")
    suspend fun getAccountData(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AccountDataResponse>

    @GraphQuery("GetAccountDataWithSocialSets")
    @POST(".")
    suspend fun getAccountDataWithSocialSets(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AccountDataResponse>

    @GraphQuery("GetDevicesForAccount")
    @POST(".")
    suspend fun getAssociatedDevicesAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AssociatedDevicesResponse>

    @GraphQuery("GetCalendarEventById")
    @POST("./")
    suspend fun getCalendarEventByIdAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<CalendarEventResponse>

    @GraphQuery("GetCalendarEventRepeatCategories")
    @POST("./")
    suspend fun getCalendarEventRepeatCategoriesAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<CalendarEventRepeatCategoriesResponse>

    @GraphQuery("GetUserMediaAssets")
    @POST("./")
    suspend fun getUserMediaAssetsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<UserMediaAssetsResponse>

    @GraphQuery("GetCalendarSettings")
    @POST("./")
    suspend fun getCalendarSettingsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<CalendarSettingsResponse>

    /**
     * The singular group read returns PlatformScheduleGroupResponse, while the list read below
     * returns PlatformScheduleGroupsResponse and the update further down returns
     * MutPlatformScheduleGroupResponse. Code handling one of these cannot be reused for the others
     * without a conversion.
     */
    @GraphQuery("GetPlatformScheduleGroup")
    @POST("./")
    suspend fun getPlatformScheduleGroupAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformScheduleGroupResponse>

    @GraphQuery("GetPlatformScheduleGroups")
    @POST("./")
    suspend fun getPlatformScheduleGroupsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformScheduleGroupsResponse>

    @GraphQuery("GetCalendarEvents")
    @POST("./")
    suspend fun getCalendarEventsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<CalendarEventsResponse>

    @GraphQuery("GetPlatformSchedules")
    @POST("./")
    suspend fun getPlatformSchedulesAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformSchedulesResponse>

    /**
     * Like the upload count that follows, this posts to "." rather than "./"; both resolve to the
     * base URL, so the mix of spellings in this interface has no effect on routing.
     */
    @GraphQuery("GetVideoUploadsRemaining")
    @POST(".")
    suspend fun getVideoUploadsRemainingAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<VideoUploadsRemainingResponse>

    @GraphQuery("GetUploadsRemaining")
    @POST(".")
    suspend fun getUploadsRemainingAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<UploadsRemainingResponse>

    @GraphQuery("GetAndSaveBookmark")
    @POST("./")
    suspend fun getAndSaveBookmark(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<BookmarkSavedResponse>

    @GraphQuery("SyncAccount")
    @POST("./")
    suspend fun syncAccountAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<SyncAccountResponse>

    @GraphQuery("GetPinterestBoardsForPlatformAccount")
    @POST("./")
    suspend fun getPinterestBoardsForPlatformAccountAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PinterestBoardsForPlatformAccountResponse>

    /**
     * The read here and updateQuickSchedules below both decode into QuickScheduleResponse, so one
     * handler can process either result.
     */
    @GraphQuery("GetQuickSchedules")
    @POST(".")
    suspend fun getQuickSchedules(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<QuickScheduleResponse>

    @GraphQuery("IsShopLinkPublicForUser")
    @POST("./")
    suspend fun isShopLinkPublicForUserAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<ShopLinkResponse>

    @GraphQuery("UpdateQuickSchedules")
    @POST(".")
    suspend fun updateQuickSchedules(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<QuickScheduleResponse>

    /**
     * This method has no default body, so a call without a QueryContainerBuilder is rejected at
     * compile time. Every caller has to build and pass one.
     */
    @GraphQuery("UnlinkAccount")
    @POST("./")
    suspend fun unlinkAccountAsync(@Body query: QueryContainerBuilder): Response<UnlinkAccountResponse>

    @GraphQuery("ConvertToReminderAccount")
    @POST("./")
    suspend fun convertToReminderAccountAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<ConvertToReminderAccountResponse>

    @GraphQuery("AddReminderAccountToSocialSet")
    @POST("./")
    suspend fun addReminderAccountToSocialSet(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AddReminderAccountToSocialSetResponse>

    /**
     * The single-event and multi-event adds return separate types, AddCalendarEventResponse and
     * AddCalendarEventsResponse, so switching a caller from one to the other changes how it reads
     * the result.
     */
    @GraphQuery("AddCalendarEvent")
    @POST("./")
    suspend fun addCalendarEventAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AddCalendarEventResponse>

    @GraphQuery("AddCalendarEvents")
    @POST("./")
    suspend fun addCalendarEventsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AddCalendarEventsResponse>

    /**
     * A delete that fails at the HTTP level still returns normally under the Response contract
     * above, so callers must check isSuccessful before treating the event as gone.
     */
    @GraphQuery("DeleteCalendarEvent")
    @POST("./")
    suspend fun deleteCalendarEventAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<DeleteCalendarEventResponse>

    @GraphQuery("UpdateCalendarEvent")
    @POST("./")
    suspend fun updateCalendarEventAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<UpdateCalendarEventResponse>

    @GraphQuery("UpdateCalendarSettings")
    @POST("./")
    suspend fun updateCalendarSettingsAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<UpdateCalendarSettingsResponse>

    /**
     * As with unlinkAccountAsync, the builder has no default here, so each token check must be
     * given an explicit QueryContainerBuilder.
     */
    @GraphQuery("ValidateToken")
    @POST("./")
    suspend fun isTokenValidForAccountAsync(@Body query: QueryContainerBuilder): Response<TokenValidationResponse>

    @GraphQuery("GetCaptionTemplates")
    @POST("./")
    suspend fun getCaptionTemplates(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<CaptionTemplateResponse>

    /**
     * The three product-tagging reads below each map to their own response type: products,
     * catalogs and status.
     */
    @GraphQuery("GetProductTaggingProducts")
    @POST("./")
    suspend fun getProductTaggingProducts(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<ProductTaggingProductResponse>

    @GraphQuery("GetProductTaggingCatalogs")
    @POST("./")
    suspend fun getProductTaggingCatalogs(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<ProductTaggingCatalogResponse>

    @GraphQuery("GetProductTaggingStatus")
    @POST("./")
    suspend fun getProductTaggingStatus(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<ProductTaggingStatusResponse>

    /**
     * The result type, PlatformSchedulePostedResponse, is imported from the unnamed package rather
     * than am.planogr.corelib.model, unlike the other response types in this interface.
     */
    @GraphQuery("MarkPlatformPostsAsPosted")
    @POST(".")
    suspend fun markPlatformPostsAsPosted(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformSchedulePostedResponse>

    /**
     * The three schedule updates, for the schedule, its asset and its group, each return a
     * different model, and only the group update posts to "./".
     */
    @GraphQuery("UpdatePlatformSchedule")
    @POST(".")
    suspend fun updatePlatformSchedule(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformScheduleResponse>

    @GraphQuery("UpdatePlatformScheduleAsset")
    @POST(".")
    suspend fun updatePlatformScheduleAsset(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformScheduleAssetResponse>

    @GraphQuery("UpdatePlatformScheduleGroup")
    @POST("./")
    suspend fun updatePlatformScheduleGroupAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<MutPlatformScheduleGroupResponse>

    @GraphQuery("UpdateWorkspace")
    @POST(".")
    suspend fun updateWorkspace(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<WorkspaceResponse>

    @GraphQuery("UpdateProfile")
    @POST(".")
    suspend fun updateUserProfile(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<UpdateProfileResponse>

    /**
     * This returns PlatformScheduleNotificationResponse, not PlatformScheduleResponse, even though
     * it also updates a platform schedule.
     */
    @GraphQuery("UpdatePlatformScheduleNotification")
    @POST(".")
    suspend fun updatePlatformScheduleNotification(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformScheduleNotificationResponse>

    @GraphQuery("UpdateUserMediaAsset")
    @POST(".")
    suspend fun updateUserMediaAsset(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<UserMediaAssetResponse>

    @GraphQuery("DeletePlatformSchedule")
    @POST("./")
    suspend fun deletePlatformScheduleAsync(@Body mutation: QueryContainerBuilder = QueryContainerBuilder()): Response<PlatformScheduleDeleteResponse>

    @GraphQuery("DeleteUserMediaAsset")
    @POST("./")
    suspend fun deleteUserMediaAssetAsync(@Body mutation: QueryContainerBuilder = QueryContainerBuilder()): Response<UserMediaDeleteResponse>

    /**
     * A bookmark preview is fetched separately from getAndSaveBookmark above, which returns
     * BookmarkSavedResponse, so the two results cannot be handled interchangeably.
     */
    @GraphQuery("GetBookmarkPreview")
    @POST("./")
    suspend fun getBookmarkPreview(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<BookmarkPreviewResponse>

    @GraphQuery("GetUserBookmarks")
    @POST("./")
    suspend fun getUserBookmarksAsync(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<BookmarksResponse>

    @GraphQuery("GetWorkspaces")
    @POST("./")
    suspend fun getWorkspaces(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<WorkspacesResponse>

    /**
     * After this call, a refreshed list needs a separate getWorkspaces request, since this returns
     * only SetWorkspaceActiveResponse.
     */
    @GraphQuery("SetWorkspaceActive")
    @POST("./")
    suspend fun setWorkspaceActive(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<SetWorkspaceActiveResponse>

    /**
     * The add and remove calls for custom platforms return distinct types, so callers inspect each
     * result with its own model.
     */
    @GraphQuery("AddCustomPlatformToWorkspace")
    @POST("./")
    suspend fun addCustomPlatformToWorkspace(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<AddCustomPlatformToWorkspaceResponse>

    @GraphQuery("RemoveCustomPlatformFromWorkspace")
    @POST("./")
    suspend fun removeCustomPlatformFromWorkspace(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<RemoveCustomPlatformFromWorkspaceResponse>

    /**
     * The default empty builder means deleteUser() compiles with no arguments; whatever identifies
     * the user must come from how the request is built and sent elsewhere.
     */
    @GraphQuery("DeleteUser")
    @POST("./")
    suspend fun deleteUser(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<DeleteUserResponse>

    /**
     * Saving returns SaveCaptionTemplateResponse, not the CaptionTemplateResponse that
     * getCaptionTemplates returns, so a refreshed template list needs a separate read.
     */
    @GraphQuery("SaveCaptionTemplate")
    @POST("./")
    suspend fun saveCaptionTemplate(@Body query: QueryContainerBuilder = QueryContainerBuilder()): Response<SaveCaptionTemplateResponse>
}
