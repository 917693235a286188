/*
 * Gives the app one shared client for the gateway's GraphQL-style requests. Each public method
 * fills a QueryContainerBuilder with named variables and launches a coroutine on the MainScope.
 * That coroutine calls the matching RestManager.gateway() endpoint and turns the Retrofit response
 * into a NetworkResult with handleResponse. Any Throwable thrown while building or sending a
 * request becomes a NetworkResult.Failure carrying it, so the package-level dispatchResult gets a
 * result for every request. Most calendar methods read the user id and the first Instagram account
 * id from AccountManager on the calling thread before launching. The short overloads at the end
 * forward to the full versions with a null callback and fixed defaults.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.extensions.format
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.AccountData
import am.planogr.corelib.model.AddCalendarEvent
import am.planogr.corelib.model.AssociatedDevice
import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventList
import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.CalendarEventType
import am.planogr.corelib.model.CalendarSettings
import am.planogr.corelib.model.CaptionTemplateData
import am.planogr.corelib.model.CaptionTemplateDirection
import am.planogr.corelib.model.CaptionTemplateFilterType
import am.planogr.corelib.model.CaptionTemplateOrderBy
import am.planogr.corelib.model.CustomPlatformInput
import am.planogr.corelib.model.DeleteCalendarEvent
import am.planogr.corelib.model.DeleteUserInput
import am.planogr.corelib.model.FeedCard
import am.planogr.corelib.model.GetCaptionTemplates
import am.planogr.corelib.model.IdeaType
import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinQs
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.model.PlatformScheduleGroups
import am.planogr.corelib.model.PlatformScheduleGroupsFilter
import am.planogr.corelib.model.PlatformScheduleInput
import am.planogr.corelib.model.PlatformScheduleNotificationInput
import am.planogr.corelib.model.PlatformSchedules
import am.planogr.corelib.model.PlatformUpload
import am.planogr.corelib.model.ProductTaggingCatalog
import am.planogr.corelib.model.ProductTaggingProduct
import am.planogr.corelib.model.ProductTaggingStatus
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.RegionInput
import am.planogr.corelib.model.ReminderAccountInput
import am.planogr.corelib.model.SaveCaptionTemplateInput
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TokenResult
import am.planogr.corelib.model.UpdateCalendarEvent
import am.planogr.corelib.model.UpdateCalendarSettings
import am.planogr.corelib.model.UpdateProfileInput
import am.planogr.corelib.model.UpdateProfileResponse
import am.planogr.corelib.model.UploadsRemaining
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssetInput
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import am.planogr.corelib.retrofit.AddCalendarEventAdapter
import am.planogr.corelib.retrofit.UpdateCalendarEventAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.GatewayUser
import java.util.Date
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PlatformSchedulesId
import kotlinx.coroutines.MainScope

/**
 * Every launch below starts on the main dispatcher; the requests themselves suspend without
 * blocking it, and callbacks always run on the main thread.
 */
class GatewayManager private constructor() : RequestResolver, CoroutineScope by MainScope() {

    /**
     * Lazily creates the single shared instance; because the constructor is private, getInstance
     * is the only way to obtain one.
     */
    companion object {
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager =
            sInstance ?: synchronized(this) {
                // The second check inside the lock makes a thread that waited on the monitor
                // return the instance another thread just built, instead of creating a second one.
                sInstance ?: GatewayManager().also { sInstance = it }
            }
    }


    // Runs the request, turns it into a NetworkResult and hands that to the callback on the main thread.
    private suspend inline fun <reified T, reified E> dispatchResult(
        call: () -> retrofit2.Response<T>,
        callback: Response<E>?
    ) {
        // call() runs inside runCatching, so an exception from building the request, sending it,
        // or handleResponse itself becomes a failed Result instead of escaping the coroutine. T is
        // the Retrofit body type and E is the type the callback expects.
        val response = runCatching { handleResponse(call()) }
        // A success holds the NetworkResult returned by handleResponse; a failure is wrapped into
        // a NetworkResult.Failure that carries the caught exception.
        val result = if (response.isSuccess) {
            // On this branch the Result holds a value, so getOrElse returns that NetworkResult.
            response.getOrElse { NetworkResult.Failure() }
        } else {
            NetworkResult.Failure(response.exceptionOrNull())
        }
        // The fully qualified name selects the package-level dispatchResult rather than this
        // member of the same name, which takes a lambda instead of a result.
        withContext(Dispatchers.Main) {
            am.planogr.corelib.manager.dispatchResult(result, callback)
        }
    }

    /**
     * Sends the account id as accountID, or an empty string when the account or its id is null;
     * the request is sent in either case. This uses the lambda form of dispatchResult, so the call
     * and its failure handling go through the member helper above.
     */
    fun syncAccount(
        account: SocialAccount?,
        callback: Response<GatewayUser.Account>? = null
    ) {
        launch {
            dispatchResult({
                RestManager.gateway().syncAccountAsync(
                    QueryContainerBuilder().putVariable("accountID", account?.id ?: "")
                )
            }, callback)
        }
    }

    /**
     * Unpacks the workspace id, the account id and the name of the account type, passing null for
     * any missing piece, to the id-based overload below.
     */
    fun unlink(
        workspace: Workspace?,
        account: SocialAccount?,
        callback: Response<Boolean>? = null
    ) {
        unlink(workspace?.id, account?.id, account?.type?.name, callback)
    }

    /**
     * Sends id, type and workspaceId exactly as given, nulls included, unlike syncAccount, which
     * replaces a missing id with an empty string.
     */
    fun unlink(
        workspaceId: Int?,
        id: String?,
        accountType: String?,
        callback: Response<Boolean>? = null
    ) {
        launch {
            dispatchResult({
                RestManager.gateway().unlinkAccountAsync(
                    QueryContainerBuilder()
                        .putVariable("id", id)
                        .putVariable("type", accountType)
                        .putVariable("workspaceId", workspaceId)
                )
            }, callback)
        }
    }

    /**
     * Sends one boolean flag per platform, each set by an exact, case-sensitive match in
     * accountTypeNames. For example, listOf("instagram", "tiktok") gives isInstagram and isTiktok
     * true and the other three false. The default empty list sends all five as false. A null
     * accountId is sent as an empty string.
     */
    fun isTokenValidForAccount(
        accountId: String?,
        accountTypeNames: List<String> = emptyList(),
        callback: Response<TokenResult>? = null
    ) {
        launch {
            dispatchResult({
                RestManager.gateway().isTokenValidForAccountAsync(
                    QueryContainerBuilder()
                        .putVariable("id", accountId ?: "")
                        .putVariable("isInstagram", accountTypeNames.contains("instagram"))
                        .putVariable("isFacebook", accountTypeNames.contains("facebook"))
                        .putVariable("isPinterest", accountTypeNames.contains("pinterest"))
                        .putVariable("isTwitter", accountTypeNames.contains("twitter"))
                        .putVariable("isTiktok", accountTypeNames.contains("tiktok"))
                )
            }, callback)
        }
    }

    /**
     * Reads the user id and the id of the first Instagram account from AccountManager before
     * launching, then sends both with the date range, using empty strings for nulls. Both dates
     * use the yyyy-MM-dd pattern, and a null endDate is sent as a null variable.
     */
    fun fetchCalendarEvents(startDate: Date, endDate: Date?,
                            callback: Response<CalendarEventList>?) {
        val userId = AccountManager.getInstance().planogramUser.id
        // find returns the first account whose type is instagram, or null when the user has none;
        // in that case accountID is sent as an empty string.
        val accountId = AccountManager.getInstance().planogramUser.accounts
                .find { it.type == AccountType.instagram }?.id
        launch {
            // Everything from building the container to handleResponse runs inside try, so an
            // error while formatting or sending also ends as a Failure.
            val res = try {
                handleResponse(RestManager.gateway()
                        .getCalendarEventsAsync(QueryContainerBuilder()
                                .putVariable("userID", userId ?: "")
                                .putVariable("startDate", startDate.format("yyyy-MM-dd"))
                                .putVariable("endDate", endDate?.format("yyyy-MM-dd"))
                                .putVariable("accountID", accountId ?: "")))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            // A NetworkResult argument does not fit the lambda parameter of the member
            // dispatchResult, so this call and the similar ones below go to the package-level
            // function. launch already runs on MainScope's main dispatcher.
            dispatchResult(res, callback)
        }
    }

    /**
     * The eventID variable is parentId when that is non-null and non-empty, and eventId otherwise.
     * For example, parentId "p7" sends "p7", while parentId "" or null sends eventId. The
     * Instagram account id is looked up the same way as in fetchCalendarEvents.
     */
    fun fetchCalendarEventById(eventId: String, parentId: String? = null,
                               callback: Response<CalendarEvent>? = null) {
        val accountId = AccountManager.getInstance().planogramUser.accounts
                .find { it.type == AccountType.instagram }?.id
        launch {
            val res = try {
                handleResponse(RestManager.gateway()
                        .getCalendarEventByIdAsync(QueryContainerBuilder()
                                .putVariable("accountID", accountId ?: "")
                                .putVariable("eventID", parentId?.run { this.ifEmpty { null } }
                                        ?: eventId)))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(res, callback)
        }
    }

    /**
     * The event is sent as a JSON tree produced by AddCalendarEventAdapter rather than as the
     * AddCalendarEvent object. The type variable is always "user-note", whatever the event holds.
     */
    fun addCalendarEvent(event: AddCalendarEvent, callback: Response<CalendarEvent>? = null) {
        val accountId = AccountManager.getInstance().planogramUser.accounts
                .find { it.type == AccountType.instagram }?.id
        launch {
            val res = try {
                // A new Gson with the adapter is built on each call; the JsonParser round trip
                // turns the adapter's JSON text back into a JsonElement for the container.
                handleResponse(RestManager.gateway()
                        .addCalendarEventAsync(QueryContainerBuilder()
                                .putVariable("accountID", accountId ?: "")
                                .putVariable("event", JsonParser().parse(GsonBuilder()
                                        .registerTypeAdapter(AddCalendarEvent::class.java, AddCalendarEventAdapter())
                                        .create().toJson(event)))
                                .putVariable("type", "user-note")))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(res, callback)
        }
    }

    /**
     * The event is converted the same way as in addCalendarEvent, but with
     * UpdateCalendarEventAdapter; a null event serializes to the JSON literal null and is sent as
     * such. The series flag is sent as given.
     */
    fun updateCalendarEvent(event: UpdateCalendarEvent?, series: Boolean, callback: Response<CalendarEvent>?) {
        // The account id is resolved on the calling thread before the request is launched
        val aid = AccountManager.getInstance().planogramUser.accounts.firstOrNull { it.type == AccountType.instagram }?.id
        launch {
            val result = try {
                handleResponse(
                    RestManager.gateway().updateCalendarEventAsync(
                        QueryContainerBuilder()
                            .putVariable("accountID", aid ?: "")
                            .putVariable("series", series)
                            .putVariable("event", JsonParser().parse(GsonBuilder().registerTypeAdapter(UpdateCalendarEvent::class.java, UpdateCalendarEventAdapter()).create().toJson(event)))
                    )
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Unlike the add and update calls, type and event go into the container as objects, with no
     * adapter step. eventId is sent even when it is null. series defaults to false and event to
     * null.
     */
    fun deleteCalendarEvent(eventId: String?, type: CalendarEventType, series: Boolean = false, event: CalendarEvent? = null, callback: Response<DeleteCalendarEvent>? = null) {
        val aid = AccountManager.getInstance().planogramUser.accounts.firstOrNull { it.type == AccountType.instagram }?.id
        launch {
            val result = try {
                handleResponse(
                    RestManager.gateway().deleteCalendarEventAsync(
                        QueryContainerBuilder()
                            .putVariable("accountID", aid ?: "")
                            .putVariable("eventID", eventId)
                            .putVariable("type", type)
                            .putVariable("series", series)
                            .putVariable("event", event)
                    )
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Sends only the user id from AccountManager, or an empty string when it is null.
     */
    fun fetchCalendarSettings(callback: Response<CalendarSettings>? = null) {
        val id = AccountManager.getInstance().planogramUser.id
        launch {
            val result = try {
                handleResponse(
                    RestManager.gateway().getCalendarSettingsAsync(
                        QueryContainerBuilder()
                            .putVariable("userID", id ?: "")
                    )
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Needs no account lookup. Only the start date is sent, in the yyyy-MM-dd pattern, or null
     * when startDate is null. The runCatching and getOrElse pair yields the same Failure-on-throw
     * result as the try and catch used elsewhere.
     */
    fun fetchCalendarEventRepeatCategories(startDate: Date?, callback: Response<List<CalendarEventRepeatCategory>>? = null) {
        launch {
            val result = runCatching {
                val api = RestManager.gateway()
                val container = QueryContainerBuilder()
                    .putVariable("startDate", startDate?.format("yyyy-MM-dd"))
                val response = api.getCalendarEventRepeatCategoriesAsync(container)
                handleResponse(response)
            }.getOrElse { NetworkResult.Failure(it) }
            dispatchResult(result, callback)
        }
    }

    /**
     * The region list is put into the container as given, so an empty list is still sent.
     */
    fun updateCalendarSettings(settings: List<RegionInput>, callback: Response<UpdateCalendarSettings>? = null) {
        // The user id is read before launch and sent as userID, or an empty string when it is
        // null.
        val userId = AccountManager.getInstance().getPlanogramUser().id
        launch {
            val result = runCatching {
                val api = RestManager.gateway()
                val container = QueryContainerBuilder()
                    .putVariable("userID", userId ?: "")
                    .putVariable("settings", settings)
                val response = api.updateCalendarSettingsAsync(container)
                handleResponse(response)
            }.getOrElse { NetworkResult.Failure(it) }
            dispatchResult(result, callback)
        }

    }

    /**
     * The user's id is converted with toInt(), and a missing user or id is sent as -1. If that
     * conversion throws, runCatching turns the exception into a Failure before any request is
     * sent. Both dates use the yyyy-MM-dd pattern, or null.
     */
    fun getAudienceAnalytics(user: InstagramUser?, startDate: Date?, endDate: Date?, callback: Response<InstagramAnalytics>? = null) {
        launch {
            val result = runCatching {
                val api = RestManager.gateway()
                val container = QueryContainerBuilder()
                    .putVariable("accountId", user?.id?.toInt() ?: -1)
                    .putVariable("startDate", startDate?.format("yyyy-MM-dd"))
                    .putVariable("endDate", endDate?.format("yyyy-MM-dd"))
                val response = api.getAudienceInsightsAsync(container)
                handleResponse(response)
            }.getOrElse { NetworkResult.Failure(it) }
            dispatchResult(result, callback)
        }
    }

    /**
     * Sends the Instagram username, or an empty string when the user or its username is null.
     */
    fun isShopLinkPublicForUser(user: InstagramUser?, callback: Response<Boolean>?) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                val queryContainerBuilder = QueryContainerBuilder()
                    .putVariable("username", user?.username ?: "")
                handleResponse(gateway.isShopLinkPublicForUserAsync(queryContainerBuilder))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            // launch already started on MainScope's main dispatcher, so this switch stays on the
            // same dispatcher; delivery happens there in either form.
            withContext(Dispatchers.Main) {
                dispatchResult(networkResult, callback)
            }
        }
    }

    /**
     * Sends an empty variable container; the callback's type admits a null UploadsRemaining.
     */
    fun getRemainingUploads(callback: Response<UploadsRemaining?>? = null) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                val queryContainerBuilder = QueryContainerBuilder()
                handleResponse(gateway.getUploadsRemainingAsync(queryContainerBuilder))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            withContext(Dispatchers.Main) {
                dispatchResult(networkResult, callback)
            }
        }
    }

    /**
     * Same shape as getRemainingUploads, but it calls the video uploads endpoint.
     */
    fun getVideoUploadsRemaining(callback: Response<UploadsRemaining?>? = null) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                val queryContainerBuilder = QueryContainerBuilder()
                handleResponse(gateway.getVideoUploadsRemainingAsync(queryContainerBuilder))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            withContext(Dispatchers.Main) {
                dispatchResult(networkResult, callback)
            }
        }
    }

    /**
     * Sends an empty container and delivers the list of associated devices.
     */
    fun getAssociatedDevices(callback: Response<List<AssociatedDevice>>? = null) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                val queryContainerBuilder = QueryContainerBuilder()
                handleResponse(gateway.getAssociatedDevicesAsync(queryContainerBuilder))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            withContext(Dispatchers.Main) {
                dispatchResult(networkResult, callback)
            }
        }
    }

    /**
     * Sends accountID as given, null included. The Result from runCatching is unpacked by hand: a
     * success yields the value from handleResponse, and a failure yields a Failure that carries
     * the exception.
     */
    fun getQuickSchedules(accountID : String?,
        callback: Response<List<QuickSchedule>>?
    ) {
        launch {
            val result = runCatching {
                handleResponse(RestManager.gateway()
                    .getQuickSchedules(
                        QueryContainerBuilder()
                            .putVariable("accountID", accountID)
                    ))
            }
            // Any thrown error is turned into a failed result
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            dispatchResult(output, callback)
        }
    }

    /**
     * timeSlots goes into the container as the list of PinQs objects. accountID is sent as given,
     * null included, and the updated schedules come back through the callback.
     */
    fun updateQuickSchedules(
        accountID: String?,
        timeSlots: List<PinQs>,
        callback: Response<List<QuickSchedule>>? = null
    ) {
        launch {
            val result = runCatching {
                handleResponse(RestManager.gateway()
                    .updateQuickSchedules(
                        QueryContainerBuilder()
                            .putVariable("accountID", accountID)
                            .putVariable("timeSlots", timeSlots)
                    ))
            }
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            dispatchResult(output, callback)
        }
    }

    /**
     * Takes no variables, and the endpoint is called without a container. The callback is non-null
     * here, unlike most of the methods.
     */
    fun fetchActivityFeed(
        callback: Response<List<FeedCard>>
    ) {
        launch {
            val result = runCatching {
                handleResponse(RestManager.gateway()
                    .fetchActivityFeed())
            }
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            dispatchResult(output, callback)
        }
    }

    /**
     * Sends input.input, the value held inside the UpdateProfileInput, not the wrapper object
     * itself.
     */
    fun updateUserProfile(
        input: UpdateProfileInput,
        callback: Response<UpdateProfileResponse>? = null
    ) {
        launch {
            val result = runCatching {
                handleResponse(RestManager.gateway()
                    .updateUserProfile(
                        QueryContainerBuilder().putVariable("input", input.input)
                    ))
            }
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            dispatchResult(output, callback)
        }
    }

    /**
     * Updates a PlatformSchedule
     * @param input the PlatformScheduleInput
     * @param callback the callback
     */
    fun updatePlatformSchedule(
        input: PlatformScheduleInput,
        callback: Response<PlatformSchedule>?
    ) {
        launch {
            val result: NetworkResult<*> = try {
                // Like updateUserProfile, only the inner input.input value is sent under input.
                val response = RestManager.gateway().updatePlatformSchedule(
                    QueryContainerBuilder()
                        .putVariable("input", input.input)
                )
                handleResponse(response)
            } catch (t: Throwable) {
                NetworkResult.Failure(t)
            }
            // Delivers the result to the callback on the main dispatcher
            dispatchResult(result, callback)
        }
    }

    /**
     * excludeInGroup is always sent as true; page, limit, isPosted and isCustomCaptions go through
     * unchanged.
     */
    fun fetchPlatformSchedules(
        page: Int, limit: Int, isPosted: Boolean, isCustomCaptions: Boolean,
        callback: Response<PlatformSchedules>
    ) {
        launch {
            val result: NetworkResult<*> = try {
                val response = RestManager.gateway().getPlatformSchedulesAsync(
                    QueryContainerBuilder()
                        .putVariable("page", page)
                        .putVariable("limit", limit)
                        .putVariable("isPosted", isPosted)
                        .putVariable("isCustomCaptions", isCustomCaptions)
                        .putVariable("excludeInGroup", true)
                )
                handleResponse(response)
            } catch (t: Throwable) {
                NetworkResult.Failure(t)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * page, limit and type are wrapped into one PlatformScheduleGroupsFilter sent as filter, while
     * workspaceId is sent on its own.
     */
    fun fetchPlatformScheduleGroups(
        workspaceId: Int, page: Int, limit: Int,
        type: String,
        callback: Response<PlatformScheduleGroups>
    ) {
        launch {
            val result: NetworkResult<*> = try {
                val response = RestManager.gateway().getPlatformScheduleGroupsAsync(
                    QueryContainerBuilder()
                        .putVariable("workspaceId", workspaceId)
                        .putVariable("filter", PlatformScheduleGroupsFilter(page, limit, type))
                )
                handleResponse(response)
            } catch (t: Throwable) {
                NetworkResult.Failure(t)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Sends the two paging values and the two flags under their own names; the page comes back as
     * one UserMediaAssets object.
     */
    fun fetchUserMediaAssets(
        page: Int,
        limit: Int,
        isScheduled: Boolean,
        isCustomCaptions: Boolean,
        callback: Response<UserMediaAssets>
    ) {
        launch {
            val resultData: NetworkResult<*> = try {
                val query =
                    QueryContainerBuilder().putVariable("page", page).putVariable("limit", limit)
                        .putVariable("isScheduled", isScheduled)
                        .putVariable("isCustomCaptions", isCustomCaptions)
                handleResponse(
                    RestManager.gateway()
                        .getUserMediaAssetsAsync(query)
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(resultData, callback)
            }
        }
    }

    /**
     * Sends only the url string, unchanged, and delivers the BookmarkPreview from the
     * getBookmarkPreview endpoint.
     */
    fun getBookmarkPreview(url: String, callback: Response<BookmarkPreview>) {
        launch {
            val resultData: NetworkResult<*> = try {
                val query =
                    QueryContainerBuilder().putVariable("url", url)
                handleResponse(
                    RestManager.gateway()
                        .getBookmarkPreview(query)
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(resultData, callback)
            }
        }
    }

    /**
     * This has an expression body, so unlike every other method here it returns the Job from
     * launch, which a caller can cancel or join. It uses the same getAndSaveBookmark endpoint and
     * variable names as getAndSaveBookmark below, but takes the account id first.
     */
    fun saveBookmark(
        accountId: String,
        url: String,
        notes: String,
        callback: Response<UserMediaAsset>
    ) = launch {
        val resultData: NetworkResult<*> = try {
            val query =
                QueryContainerBuilder().putVariable("platformAccountId", accountId)
                    .putVariable("url", url)
                    .putVariable("notes", notes)
            handleResponse(
                RestManager.gateway()
                    .getAndSaveBookmark(query)
            )
        } catch (e: Throwable) {
            NetworkResult.Failure(e)
        }

        withContext(Dispatchers.Main) {
            dispatchResult(resultData, callback)
        }
    }

    /**
     * Sends the file name and delivers the PlatformUpload returned by
     * generateVideoPlatformUploadUrl.
     */
    fun generateVideoUploadUrl(fileName: String, callback: Response<PlatformUpload>?) {
        launch {
            val resultData: NetworkResult<*> = try {
                val query =
                    QueryContainerBuilder().putVariable("fileName", fileName)
                handleResponse(
                    RestManager.gateway()
                        .generateVideoPlatformUploadUrl(query)
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(resultData, callback)
            }
        }
    }

    /**
     * Sends input.input, the value inside the UserMediaAssetInput, rather than the wrapper.
     */
    fun updateUserMediaAsset(input: UserMediaAssetInput, callback: Response<UserMediaAsset>?) {
        launch {
            val result = try {
                val variables = QueryContainerBuilder().putVariable("input", input.input)
                handleResponse(RestManager.gateway().updateUserMediaAsset(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Unlike the other update calls, the whole PlatformScheduleAsset object is sent as input, not
     * an inner value.
     */
    fun updatePlatformScheduleAsset(platformScheduleAsset: PlatformScheduleAsset,
                                    callback: Response<PlatformScheduleAsset>? = null) {
        launch {
            val result = try {
                val variables = QueryContainerBuilder().putVariable("input", platformScheduleAsset)
                handleResponse(RestManager.gateway().updatePlatformScheduleAsset(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * The PlatformSchedulesId value goes into the container unchanged under input; the callback is
     * required.
     */
    fun markPlatformPostsAsPosted(input: PlatformSchedulesId, callback: Response<Boolean>) {
        launch {
            val result = try {
                val variables = QueryContainerBuilder().putVariable("input", input)
                handleResponse(RestManager.gateway().markPlatformPostsAsPosted(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Sends input.input, following the same wrapper rule as updatePlatformSchedule.
     */
    fun updatePlatformScheduleNotification(input: PlatformScheduleNotificationInput,
                                           callback: Response<PlatformSchedule>? = null) {
        launch {
            val result = try {
                val variables = QueryContainerBuilder().putVariable("input", input.input)
                handleResponse(RestManager.gateway().updatePlatformScheduleNotification(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * The IdeaType value is put into the container as given, together with the paging values.
     */
    fun fetchUserBookmarks(type: IdeaType, page: Int, limit: Int, callback: Response<UserMediaAssets>) {
        launch {
            val result = try {
                val response = RestManager.gateway()
                        .getUserBookmarksAsync(QueryContainerBuilder()
                                .putVariable("type", type)
                                .putVariable("page", page)
                                .putVariable("limit", limit))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Sends the numeric id; when a callback is given, it receives a Boolean.
     */
    fun deleteUserMediaAsset(id: Int, callback: Response<Boolean>? = null) {
        launch {
            val result = try {
                val response = RestManager.gateway().deleteUserMediaAssetAsync(QueryContainerBuilder().putVariable("id", id))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * hard is sent as given; the two-argument overload below calls this with a null callback.
     */
    fun deletePlatformSchedule(id: Int, hard: Boolean, callback: Response<Boolean>? = null) {
        launch {
            val result = try {
                val response = RestManager.gateway().deletePlatformScheduleAsync(QueryContainerBuilder()
                        .putVariable("id", id)
                        .putVariable("hard", hard))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Same request as saveBookmark, but with url first and the account id last; this form returns
     * Unit and accepts a null callback.
     */
    fun getAndSaveBookmark(url: String, notes: String, platformAccountId: String, callback: Response<UserMediaAsset>? = null) {
        launch {
            val result = try {
                val response = RestManager.gateway().getAndSaveBookmark(QueryContainerBuilder()
                        .putVariable("url", url)
                        .putVariable("notes", notes)
                        .putVariable("platformAccountId", platformAccountId))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /*====== product tagging ======*/

    fun getProductTaggingStatus(accountId: String, callback: Response<ProductTaggingStatus>) {
        // Sends the account id as the String variable accountID, while the catalog and product
        // calls below send igAccountId as an Int.
        launch {
            val result = runCatching {
                handleResponse(
                    RestManager.gateway()
                        .getProductTaggingStatus(QueryContainerBuilder().putVariable("accountID", accountId))
                )
            }.let {
                // The Result is unpacked inline with let: a value passes through, and a thrown
                // error becomes a Failure carrying it.
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            withContext(Dispatchers.Main) { dispatchResult(result, callback) }
        }
    }

    /**
     * test is sent as given alongside igAccountId, and the list of catalogs comes back through the
     * callback.
     */
    fun getProductTaggingCatalogs(accountId: Int, test: Boolean, callback: Response<List<ProductTaggingCatalog>>) {
        launch {
            val result = runCatching {
                handleResponse(
                    RestManager.gateway().getProductTaggingCatalogs(
                        QueryContainerBuilder()
                            .putVariable("igAccountId", accountId)
                            .putVariable("test", test)
                    )
                )
            }.let {
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            withContext(Dispatchers.Main) { dispatchResult(result, callback) }
        }
    }

    /**
     * The search text is sent as q, together with the catalog id and the same igAccountId and test
     * pair as getProductTaggingCatalogs.
     */
    fun getProductTaggingProducts(
        accountId: Int,
        catalogId: String,
        query: String,
        test: Boolean,
        callback: Response<List<ProductTaggingProduct>>
    ) {
        launch {
            val result = runCatching {
                handleResponse(
                    RestManager.gateway().getProductTaggingProducts(
                        QueryContainerBuilder()
                            .putVariable("igAccountId", accountId)
                            .putVariable("catalogId", catalogId)
                            .putVariable("q", query)
                            .putVariable("test", test)
                    )
                )
            }.let {
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            withContext(Dispatchers.Main) { dispatchResult(result, callback) }
        }
    }

    /**
     * Calls getWorkspaces with no container and delivers the list.
     */
    fun getWorkspaces(callback: Response<List<Workspace>>) {
        launch {
            val result = runCatching {
                handleResponse(RestManager.gateway().getWorkspaces())
            }.let {
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            withContext(Dispatchers.Main) { dispatchResult(result, callback) }
        }
    }

    /**
     * Inside runCatching, result names the raw Retrofit response; the outer result is the
     * NetworkResult built from it.
     */
    fun setWorkspaceActive(id: Int, callback: Response<Workspace>?) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("id", id)
                val result =
                    RestManager.gateway().setWorkspaceActive(requestContainer)
                handleResponse(result)
            }.getOrElse { NetworkResult.Failure(it) }
            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * The whole Workspace object is sent as input.
     */
    fun updateWorkspace(workspace: Workspace, callback: Response<Workspace>? = null) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("input", workspace)
                val result =
                    RestManager.gateway().updateWorkspace(requestContainer)
                handleResponse(result)
            }.getOrElse { NetworkResult.Failure(it) }
            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * The CustomPlatformInput is sent whole as input; the one-argument overload further down calls
     * this with a null callback.
     */
    fun addCustomPlatformToWorkspace(
        customPlatformInput: CustomPlatformInput,
        callback: Response<WorkspacePlatformAccount>? = null
    ) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("input", customPlatformInput)
                val result = RestManager.gateway()
                    .addCustomPlatformToWorkspace(requestContainer)
                handleResponse(result)
            }.getOrElse { NetworkResult.Failure(it) }
            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Sends the workspace platform account id under the plain name id.
     */
    fun removeCustomPlatformFromWorkspace(workspacePlatformAccountId: Int, callback: Response<Boolean>) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("id", workspacePlatformAccountId)

                val result =
                    RestManager.gateway().removeCustomPlatformFromWorkspace(requestContainer)
                handleResponse(result)
            }.getOrElse { NetworkResult.Failure(it) }
            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Calls getAccountData with no variables; the callback is required.
     */
    fun getAccountData(callback: Response<AccountData>) {
        launch {
            val result: NetworkResult<*> = try {
                handleResponse(RestManager.gateway().getAccountData())
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Same as getAccountData, but it calls the getAccountDataWithSocialSets endpoint.
     */
    fun getAccountDataWithSocialSets(callback: Response<AccountData>) {
        launch {
            val result: NetworkResult<*> = try {
                handleResponse(RestManager.gateway().getAccountDataWithSocialSets())
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Sends the group id and delivers one PlatformScheduleGroup.
     */
    fun fetchPlatformScheduleGroup(id: Int, callback: Response<PlatformScheduleGroup>) {
        launch {
            val result: NetworkResult<*> = try {
                handleResponse(
                    RestManager.gateway()
                        .getPlatformScheduleGroupAsync(QueryContainerBuilder().putVariable("id", id))
                )
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * Sends the whole PlatformScheduleGroup as input and delivers the group the gateway returns.
     */
    fun updatePlatformScheduleGroup(
        platformScheduleGroup: PlatformScheduleGroup,
        callback: Response<PlatformScheduleGroup>
    ) {
        launch {
            val result: NetworkResult<*> = try {
                handleResponse(
                    RestManager.gateway()
                        .updatePlatformScheduleGroupAsync(
                            QueryContainerBuilder().putVariable("input", platformScheduleGroup)
                        )
                )
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * filter, orderBy and direction are sent through their type and direction properties rather
     * than as the objects; the workspace id and paging values go through unchanged.
     */
    fun getCaptionTemplates(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        page: Int,
        limit: Int,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        callback: Response<GetCaptionTemplates>
    ) {
        launch {
            val result: NetworkResult<*> = try {
                handleResponse(
                    RestManager.gateway()
                        .getCaptionTemplates(
                            QueryContainerBuilder()
                                .putVariable("workspaceId", workspaceId)
                                .putVariable("filter", filter.type)
                                .putVariable("page", page)
                                .putVariable("limit", limit)
                                .putVariable("orderBy", orderBy.type)
                                .putVariable("direction", direction.direction)
                        )
                )
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * return@runCatching makes the lambda's value explicit, and the Failure is built with the
     * named error argument.
     */
    fun saveCaptionTemplate(
        saveCaptionTemplateInput: SaveCaptionTemplateInput,
        callback: Response<CaptionTemplateData>
    ) {
        launch {
            val response = runCatching {
                val queryBuilder =
                    QueryContainerBuilder().putVariable("input", saveCaptionTemplateInput)

                return@runCatching handleResponse(
                    RestManager.gateway().saveCaptionTemplate(queryBuilder)
                )
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(response, callback)
            }
        }
    }

    /**
     * Sends the platform account id and the keyword as given, so an empty keyword is still sent.
     */
    fun fetchPinterestBoardsForPlatformAccount(
        platformAccountId: Int,
        keyword: String,
        callback: Response<List<PinterestBoard>>
    ) {
        launch {
            val response = runCatching {
                val queryBuilder = QueryContainerBuilder()
                    .putVariable("platformAccountId", platformAccountId)
                    .putVariable("keyword", keyword)

                return@runCatching handleResponse(
                    RestManager.gateway()
                        .getPinterestBoardsForPlatformAccountAsync(queryBuilder)
                )
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(response, callback)
            }
        }
    }

    /**
     * The whole DeleteUserInput goes into the container under the name deleteUserInput rather than
     * input.
     */
    fun deleteUser(
        deleteUserInput: DeleteUserInput,
        callback: Response<Boolean>
    ) {
        launch {
            val response = runCatching {
                val queryBuilder = QueryContainerBuilder().putVariable(
                    "deleteUserInput",
                    deleteUserInput
                )

                return@runCatching handleResponse(RestManager.gateway().deleteUser(queryBuilder))
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(response, callback)
            }
        }
    }

    /**
     * Sends id and isLegacy unchanged; the callback receives a Boolean.
     */
    fun convertToReminderAccount(
        id: Int,
        isLegacy: Boolean,
        callback: Response<Boolean>
    ) {
        launch {
            val response = runCatching {
                val queryBuilder = QueryContainerBuilder()
                    .putVariable("id", id)
                    .putVariable("isLegacy", isLegacy)

                return@runCatching handleResponse(
                    RestManager.gateway()
                        .convertToReminderAccountAsync(queryBuilder)
                )
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(response, callback)
            }
        }
    }

    /**
     * Forwards to the full form with a null callback.
     */
    fun addReminderAccountToSocialSet(reminderAccountInput: ReminderAccountInput) {
        addReminderAccountToSocialSet(reminderAccountInput, null)
    }

    /**
     * The full ReminderAccountInput is sent as input. dispatchResult is called without a
     * withContext switch, so it runs on launch's main dispatcher.
     */
    fun addReminderAccountToSocialSet(reminderAccountInput: ReminderAccountInput, callback: Response<WorkspacePlatformAccount>?) {
        launch {
            val result = try {
                handleResponse(RestManager.gateway().addReminderAccountToSocialSet(QueryContainerBuilder().putVariable("input", reminderAccountInput)))
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }

            dispatchResult(result, callback)
        }
    }

    /**
     * Forwards with a null callback, so the request still runs and only the callback is absent.
     */
    fun addCalendarEvent(event: AddCalendarEvent) {
        addCalendarEvent(event, null)
    }

    fun addCustomPlatformToWorkspace(customPlatformInput: CustomPlatformInput) {
        addCustomPlatformToWorkspace(customPlatformInput, null)
    }

    /**
     * Deletes only the single event: series is false and no event object is sent.
     */
    fun deleteCalendarEvent(eventUid: String?, type: CalendarEventType) {
        deleteCalendarEvent(eventUid, type, false, null, null)
    }

    /**
     * deleteRecurrents is passed on as the series flag.
     */
    fun deleteCalendarEvent(eventUid: String?, type: CalendarEventType, deleteRecurrents: Boolean) {
        deleteCalendarEvent(eventUid, type, deleteRecurrents, null, null)
    }

    /**
     * Passes the event object through and leaves only the callback null.
     */
    fun deleteCalendarEvent(eventUid: String?, type: CalendarEventType, deleteRecurrents: Boolean, event: CalendarEvent?) {
        deleteCalendarEvent(eventUid, type, deleteRecurrents, event, null)
    }

    /**
     * deleteSubScheduledPosts is passed on as the hard flag.
     */
    fun deletePlatformSchedule(platformScheduleId: Int, deleteSubScheduledPosts: Boolean) {
        deletePlatformSchedule(platformScheduleId, deleteSubScheduledPosts, null)
    }

    fun deleteUserMediaAsset(userMediaAssetId: Int) {
        deleteUserMediaAsset(userMediaAssetId, null)
    }

    /**
     * Looks the event up by its own id, with no parent id and no callback.
     */
    fun fetchCalendarEventById(eventId: String) {
        fetchCalendarEventById(eventId, null, null)
    }

    fun fetchCalendarEventById(eventId: String, eventType: String?) {
        fetchCalendarEventById(eventId, null, null)
    }

    /**
     * till is sent as the startDate variable of the repeat categories request.
     */
    fun fetchCalendarEventRepeatCategories(till: Date?) {
        fetchCalendarEventRepeatCategories(till, null)
    }

    /**
     * Sends no end date, so endDate goes out as a null variable.
     */
    fun fetchCalendarEvents(startDate: Date) {
        fetchCalendarEvents(startDate, null, null)
    }

    fun fetchCalendarEvents(startDate: Date, endDate: Date?) {
        fetchCalendarEvents(startDate, endDate, null)
    }

    /**
     * Uses the stored user id, like the full form.
     */
    fun fetchCalendarSettings() {
        fetchCalendarSettings(null)
    }

    fun getAndSaveBookmark(url: String, notes: String, platformAccountId: String) {
        getAndSaveBookmark(url, notes, platformAccountId, null)
    }

    fun getAssociatedDevices() {
        getAssociatedDevices(null)
    }

    /**
     * start and end map to startDate and endDate, in that order.
     */
    fun getAudienceAnalytics(user: InstagramUser?, start: Date?, end: Date?) {
        getAudienceAnalytics(user, start, end, null)
    }

    /**
     * The argument is sent as the accountID variable.
     */
    fun getQuickSchedules(workspaceId: String?) {
        getQuickSchedules(workspaceId, null)
    }

    fun getRemainingUploads() {
        getRemainingUploads(null)
    }

    fun getVideoUploadsRemaining() {
        getVideoUploadsRemaining(null)
    }

    fun isShopLinkPublicForUser(user: InstagramUser?) {
        isShopLinkPublicForUser(user, null)
    }

    /**
     * With no type names, every platform flag in the request is false.
     */
    fun isTokenValidForAccount(accountId: String?) {
        // Leaves the account type names at their default
        isTokenValidForAccount(accountId, callback = null)
    }

    fun isTokenValidForAccount(accountId: String?, accountTypeNames: List<String>) {
        isTokenValidForAccount(accountId, accountTypeNames, null)
    }

    fun syncAccount(account: SocialAccount?) {
        syncAccount(account, null)
    }

    /**
     * Forwards to the object-based unlink, which unpacks the ids before sending.
     */
    fun unlink(workspace: Workspace?, socialAccount: SocialAccount?) {
        unlink(workspace, socialAccount, null)
    }

    /**
     * updateRecursiveEvents becomes the series flag.
     */
    fun updateCalendarEvent(updateCalendarEvent: UpdateCalendarEvent?, updateRecursiveEvents: Boolean) {
        updateCalendarEvent(updateCalendarEvent, updateRecursiveEvents, null)
    }

    fun updateCalendarSettings(settings: List<RegionInput>) {
        updateCalendarSettings(settings, null)
    }

    fun updatePlatformSchedule(input: PlatformScheduleInput) {
        updatePlatformSchedule(input, null)
    }

    fun updatePlatformScheduleAsset(platformScheduleAsset: PlatformScheduleAsset) {
        updatePlatformScheduleAsset(platformScheduleAsset, null)
    }

    fun updatePlatformScheduleNotification(input: PlatformScheduleNotificationInput) {
        updatePlatformScheduleNotification(input, null)
    }

    /**
     * weekDays is passed as the accountID argument of updateQuickSchedules.
     */
    fun updateQuickSchedules(weekDays: String?, timeSlots: List<PinQs>) {
        updateQuickSchedules(weekDays, timeSlots, null)
    }

    fun updateUserMediaAsset(input: UserMediaAssetInput) {
        updateUserMediaAsset(input, null)
    }

    fun updateUserProfile(input: UpdateProfileInput) {
        updateUserProfile(input, null)
    }

    /**
     * Like the other forwarding overloads, it passes a null callback, so the request still runs
     * and only the callback is absent.
     */
    fun updateWorkspace(workspace: Workspace) {
        updateWorkspace(workspace, null)
    }
}
