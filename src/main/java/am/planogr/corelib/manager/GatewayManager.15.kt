package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.AddCalendarEvent
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventType
import am.planogr.corelib.model.CustomPlatformInput
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinQs
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformScheduleInput
import am.planogr.corelib.model.PlatformScheduleNotificationInput
import am.planogr.corelib.model.RegionInput
import am.planogr.corelib.model.ReminderAccountInput
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.UpdateCalendarEvent
import am.planogr.corelib.model.UpdateProfileInput
import am.planogr.corelib.model.UserMediaAssetInput
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The overloads without a callback forward to the full operations, passing no callback.
open class GatewayManager private constructor() : RequestResolver,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {
    fun addReminderAccountToSocialSet(reminderAccountInput: ReminderAccountInput) {
        addReminderAccountToSocialSet(reminderAccountInput, null)
    }

    fun addReminderAccountToSocialSet(reminderAccountInput: ReminderAccountInput, callback: Response<WorkspacePlatformAccount>?) {
        // Returns at once; the request runs on an IO dispatcher thread, and its outcome reaches
        // the caller only through the callback.
        launch {
            // Any throwable from the request or from handleResponse becomes a Failure, so
            // dispatchResult is reached on every path and no exception escapes the coroutine.
            val result = try {
                // The input is sent as the query variable named "input".
                val responseModel: NetworkResult<WorkspacePlatformAccount> = RestManager.gateway().addReminderAccountToSocialSet(QueryContainerBuilder().putVariable("input", reminderAccountInput)).handleResponse()
                responseModel
            } catch (throwable: Throwable) {
                NetworkResult.Failure<WorkspacePlatformAccount>(throwable)
            }

            dispatchResult(result, callback)
        }
    }

    fun addCalendarEvent(event: AddCalendarEvent) {
        addCalendarEvent(event, null)
    }

    fun addCustomPlatformToWorkspace(customPlatformInput: CustomPlatformInput) {
        addCustomPlatformToWorkspace(customPlatformInput, null)
    }

    fun deleteCalendarEvent(eventUid: String?, type: CalendarEventType) {
        // Without the flag, recurring occurrences are kept (false).
        deleteCalendarEvent(eventUid, type, false, null, null)
    }

    fun deleteCalendarEvent(eventUid: String?, type: CalendarEventType, deleteRecurrents: Boolean) {
        deleteCalendarEvent(eventUid, type, deleteRecurrents, null, null)
    }

    fun deleteCalendarEvent(eventUid: String?, type: CalendarEventType, deleteRecurrents: Boolean, event: CalendarEvent?) {
        deleteCalendarEvent(eventUid, type, deleteRecurrents, event, null)
    }

    fun deletePlatformSchedule(platformScheduleId: Int, deleteSubScheduledPosts: Boolean) {
        deletePlatformSchedule(platformScheduleId, deleteSubScheduledPosts, null)
    }

    fun deleteUserMediaAsset(userMediaAssetId: Int) {
        deleteUserMediaAsset(userMediaAssetId, null)
    }

    fun fetchCalendarEventById(eventId: String) {
        // With no event type or callback, only the id picks the event.
        fetchCalendarEventById(eventId, null, null)
    }

    fun fetchCalendarEventById(eventId: String, eventType: String?) {
        fetchCalendarEventById(eventId, eventType, null)
    }

    fun fetchCalendarEventRepeatCategories(till: Date?) {
        fetchCalendarEventRepeatCategories(till, null)
    }

    fun fetchCalendarEvents(startDate: Date) {
        // A null end date leaves the range open at the end.
        fetchCalendarEvents(startDate, null, null)
    }

    fun fetchCalendarEvents(startDate: Date, endDate: Date?) {
        fetchCalendarEvents(startDate, endDate, null)
    }

    fun fetchCalendarSettings() {
        fetchCalendarSettings(null)
    }

    fun getAndSaveBookmark(url: String, notes: String, platformAccountId: String) {
        getAndSaveBookmark(url, notes, platformAccountId, null)
    }

    fun getAssociatedDevices() {
        getAssociatedDevices(null)
    }

    fun getAudienceAnalytics(user: InstagramUser?, start: Date?, end: Date?) {
        getAudienceAnalytics(user, start, end, null)
    }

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

    fun unlink(workspace: Workspace?, socialAccount: SocialAccount?) {
        unlink(workspace, socialAccount, null)
    }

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

    fun updateQuickSchedules(weekDays: String?, timeSlots: List<PinQs>) {
        updateQuickSchedules(weekDays, timeSlots, null)
    }

    fun updateUserMediaAsset(input: UserMediaAssetInput) {
        updateUserMediaAsset(input, null)
    }

    fun updateUserProfile(input: UpdateProfileInput) {
        updateUserProfile(input, null)
    }

    fun updateWorkspace(workspace: Workspace) {
        updateWorkspace(workspace, null)
    }

    companion object {
        /**
         * Volatile so a thread that reads a non-null value also sees a fully constructed instance.
         */
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        val instance: GatewayManager
            /**
             * @return The singleton instance of [GatewayManager]
             */
            get() {
                // Reads the volatile field once into a local, so the common path needs no lock and
                // only one volatile read.
                var instance = sInstance
                if (instance == null) {
                    synchronized(this) {
                        // Read again under the lock, because another thread may have created the
                        // instance while this one waited.
                        instance = sInstance
                        if (instance == null) {
                            instance = GatewayManager()
                            sInstance = instance
                        }
                    }
                }

                // Cannot be null here: either the first read or one of the branches under the lock
                // has set it.
                return instance!!
            }
    }
}
