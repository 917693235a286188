/*
 * Drives a reminder screen that lists the platform posts of one schedule group and lets the user
 * share each post or mark it as posted. Events reach process(), which sends each one to a private
 * handler. The handlers run use cases in viewModelScope and talk to the UI through emitted effects
 * such as progress dialogs, message dialogs and per-platform share requests. The state starts with
 * no posts, so FetchPlatformPosts must run before sharing or marking has anything to work on.
 * Close opens a dialog whose OK sends MarkAsPosted, and that path ends in finish(), which deletes
 * the local asset files and then emits the Finish effect.
 */
package am.planogr.planogram.remindernotification.ui

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.post.readyshare.CopyData
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.DisplayDialogWithRes
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.DisplayDialogWithResAndEvent
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.HideProgressDialog
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToFacebook
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToInstagram
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToLinkedin
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToPinterest
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToTikTok
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToTwitter
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShareToYoutube
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEffect.ShowProgressDialog
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.Close
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.FetchPlatformPosts
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.Finish
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.GetSoundUrlPreview
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.MarkAsPosted
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent.Share
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationCleanupLocalFilesUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationDownloadAssetsUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationFetchPlatformScheduleGroupUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationGrantTikTokPermissionUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationMarkAsPostedUsecase
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailGetBookmarkPreviewUsecase
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talsalio.android.arch.PGViewModel
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Instances come only from the companion's create(), because the constructor is private.
 */
class ReminderNotificationViewModel : PGViewModel<ReminderNotificationState, ReminderNotificationEvent, ReminderNotificationEffect> {

    /**
     * Property initializers run after the super constructor, so this flow starts from lastState as
     * it stands once the base class has received the empty initial state.
     */
    private val _state = MutableStateFlow<ReminderNotificationState>(lastState)

    private val downloadAssetsUsecase: ReminderNotificationDownloadAssetsUsecase
    private val grantTikTokPermission: ReminderNotificationGrantTikTokPermissionUsecase
    private val markAsPostedUsecase: ReminderNotificationMarkAsPostedUsecase
    private val cleanupLocalFilesUsecase: ReminderNotificationCleanupLocalFilesUsecase
    private val getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase
    private val fetchPlatformPostsUsecase: ReminderNotificationFetchPlatformScheduleGroupUsecase

    /**
     * This exposes _state itself as a read-only StateFlow, so every read sees its current value.
     */
    val uiState: StateFlow<ReminderNotificationState> = _state

    /**
     * Takes the use cases plus the group, social set and date that identify the reminder, and
     * hands the base class a state with no posts in it.
     */
    private constructor(
        downloadAssetsUsecase: ReminderNotificationDownloadAssetsUsecase,
        grantTikTokPermission: ReminderNotificationGrantTikTokPermissionUsecase,
        markAsPostedUsecase: ReminderNotificationMarkAsPostedUsecase,
        cleanupLocalFilesUsecase: ReminderNotificationCleanupLocalFilesUsecase,
        getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase,
        fetchPlatformPostsUsecase: ReminderNotificationFetchPlatformScheduleGroupUsecase,
        groupId: Int,
        socialSet: String,
        date: String
    ) : super(initialState(groupId, socialSet, date, emptyList())) {
        this.downloadAssetsUsecase = downloadAssetsUsecase
        this.grantTikTokPermission = grantTikTokPermission
        this.markAsPostedUsecase = markAsPostedUsecase
        this.cleanupLocalFilesUsecase = cleanupLocalFilesUsecase
        this.getBookmarkPreviewUsecase = getBookmarkPreviewUsecase
        this.fetchPlatformPostsUsecase = fetchPlatformPostsUsecase
    }

    /**
     * Dispatches each event to exactly one private handler; the when covers six event cases.
     */
    override fun process(event: ReminderNotificationEvent) {
        when (event) {
            Close -> close()
            Finish -> finish()
            is Share -> share(event.post, event.copyData)
            MarkAsPosted -> markAsPosted()
            is GetSoundUrlPreview -> getBookmarkPreview(event.soundUrl)
            FetchPlatformPosts -> fetchPlatformPosts()
        }
    }

    /**
     * Loads the group's posts and rebuilds the whole state from them, so every mark and sound
     * preview starts over from its default.
     */
    private fun fetchPlatformPosts() {
        // A non-empty post map means the posts are already loaded, so a repeat event does nothing.
        // An empty result from the use case leaves the map empty, so the next event fetches again.
        if (uiState.value.platformPostMarkedAsPosted.isNotEmpty()) return
        viewModelScope.launch {
            // show loading
            emitEffect(ShowProgressDialog(messageId = R.string.loading))
            // A null result counts as failure; an empty list counts as success.
            val posts = fetchPlatformPostsUsecase.invoke(uiState.value.groupId)
            // hide loading
            emitEffect(HideProgressDialog)
            if (posts != null) {
                // Keeps groupId, socialSet and date from lastState and swaps in the fetched posts
                // through initialState.
                _state.value = lastState.run {
                    initialState(groupId, socialSet, date, posts)
                }
            } else {
                // display error
                emitEffect(
                    DisplayDialogWithResAndEvent(
                        titleId = R.string.error_fetching_data,
                        messageId = R.string.reminder_notification_error_fetch_posts_message,
                        okLabelId = R.string.try_again,
                        cancelLabelId = R.string.exit,
                        eventOk = FetchPlatformPosts,
                        eventCancel = Finish
                    )
                )
            }
        }
    }

    /**
     * Picks the clipboard text for the post, downloads its assets, and emits the share effect that
     * matches the post's platform.
     */
    private fun share(post: PlatformPost, copyData: CopyData) {
        viewModelScope.launch {
            // A post without assets ends the share quietly, after sending only a hide-progress
            // effect.
            val assets = post.assets ?: kotlin.run {
                emitEffect(HideProgressDialog)
                return@launch
            }
            // Caption is the default clipboard text. For example, SOUND_URL with a null soundUrl
            // gives an empty string paired with the sound-URL tooltip.
            var appendText = post.caption ?: ""
            var msg = R.string.clipboard_caption
            when (copyData) {
                CopyData.SOUND_SEARCH_KEYWORDS -> {
                    appendText = post.soundTags ?: ""
                    msg = R.string.clipboard_sound_keywords
                }
                CopyData.SOUND_URL -> {
                    appendText = post.soundUrl ?: ""
                    msg = R.string.clipboard_sound_url
                }
                else -> {
                    // do nothing
                }
            }

            // show loading
            emitEffect(ShowProgressDialog(messageId = R.string.post_loading_assets))
            // download or get local the assets
            val localAssets = downloadAssetsUsecase.invoke(assets)
            // A null result from the download use case means the download failed: the spinner is
            // closed and an error dialog is shown instead of a share effect.
            if (localAssets == null) {
                // hide loading
                emitEffect(HideProgressDialog)
                emitEffect(
                    DisplayDialogWithRes(
                        titleId = R.string.error,
                        messageId = R.string.post_error_downloading_assets,
                        okLabelId = R.string.close
                    )
                )
                return@launch
            }
            emitEffect(HideProgressDialog)
            // Only the first asset and its local copy reach the share effects, so both lists must
            // hold at least one item here.
            val scheduleAsset = assets[0]
            val localAsset = localAssets[0]
            // show share dialog
            when (post.getPlatform()) {
                PlatformPost.Platform.INSTAGRAM -> {
                    // Only Instagram receives a Schedule, built with the post id, the current
                    // time, the first asset for display and the full asset list.
                    val schedule = Schedule().apply {
                        id = post.id
                        isVideoPlatformPost = true
                        scheduleDate = Date()
                        displayAsset = scheduleAsset
                        this.assets = assets
                    }
                    emitEffect(
                        ShareToInstagram(
                            schedule = schedule,
                            uri = localAsset,
                            toClipboard = appendText,
                            tooltipResId = msg
                        )
                    )
                }
                PlatformPost.Platform.FACEBOOK -> {
                    emitEffect(
                        ShareToFacebook(
                            uri = localAsset,
                            isVideo = scheduleAsset.isVideo,
                            toClipboard = appendText,
                            tooltipResId = msg
                        )
                    )
                }
                PlatformPost.Platform.TWITTER -> {
                    emitEffect(
                        ShareToTwitter(
                            uri = localAsset,
                            isVideo = scheduleAsset.isVideo,
                            toClipboard = appendText,
                            tooltipResId = msg
                        )
                    )
                }
                PlatformPost.Platform.LINKEDIN -> {
                    emitEffect(
                        ShareToLinkedin(
                            uri = localAsset,
                            isVideo = scheduleAsset.isVideo,
                            toClipboard = appendText,
                            tooltipResId = msg
                        )
                    )
                }
                PlatformPost.Platform.PINTEREST -> {
                    // Pinterest gets no file, only the clipboard text and its tooltip.
                    emitEffect(ShareToPinterest(toClipboard = appendText, tooltipResId = msg))
                }
                PlatformPost.Platform.TIKTOK -> {
                    // Every downloaded file gets the TikTok permission grant before the share
                    // effect is emitted, even though the effect passes only the first file.
                    localAssets.forEach { grantTikTokPermission(it) }
                    emitEffect(
                        ShareToTikTok(
                            uri = localAsset,
                            toClipboard = appendText,
                            tooltipResId = msg
                        )
                    )
                }
                PlatformPost.Platform.YOUTUBE -> {
                    emitEffect(
                        ShareToYoutube(
                            uri = localAsset,
                            toClipboard = appendText,
                            tooltipResId = msg
                        )
                    )
                }

                else -> {
                    // Platforms with no share effect get an error dialog.
                    emitEffect(
                        DisplayDialogWithRes(
                            titleId = R.string.error,
                            messageId = R.string.reminder_notification_unsupported_platform,
                            okLabelId = R.string.close
                        )
                    )
                }
            }
        }
    }

    /**
     * Asks whether the user is done. OK sends MarkAsPosted, and the go-back choice sends no event,
     * so the screen stays open.
     */
    private fun close() {
        emitEffect(
            DisplayDialogWithResAndEvent(
                titleId = R.string.reminder_notification_all_set,
                messageId = R.string.reminder_notification_mark_as_posted_message,
                okLabelId = R.string.exit,
                cancelLabelId = R.string.go_back,
                eventOk = MarkAsPosted,
            )
        )
    }

    /**
     * Runs in a coroutine so that file cleanup finishes before the Finish effect is emitted.
     */
    private fun finish() {
        viewModelScope.launch {
            // Cleans up the assets of every loaded post, whether or not it was marked as posted.
            // Posts with null assets add nothing.
            cleanupLocalFilesUsecase.invoke(uiState.value.platformPostMarkedAsPosted.keys.flatMap { it.assets ?: emptyList() })
            emitEffect(ReminderNotificationEffect.Finish)
        }
    }

    /**
     * Saves the ids of the posts whose flag is true, then finishes. On failure it shows a dialog
     * instead.
     */
    private fun markAsPosted() {
        val itemsToSave = uiState.value.platformPostMarkedAsPosted.filterValues { it.value }
        // A null id is sent as -1. For example, post A with id 12 marked true and post B marked
        // false give [12]. If nothing is marked, an empty list is still sent.
        val itemsToSaveIds = itemsToSave.keys.map { it.id?.toInt() ?: -1 }
        viewModelScope.launch {
            // show loading
            emitEffect(ShowProgressDialog(messageId = R.string.saving))

            // The ids are taken before the coroutine starts, so marks changed after that point are
            // not saved.
            val success = markAsPostedUsecase.invoke(itemsToSaveIds)
            if (success) {
                // hide loading
                emitEffect(HideProgressDialog)
                // finish() starts its own coroutine, so the cleanup and the Finish effect follow
                // after this one.
                finish()
            } else {
                // hide loading
                emitEffect(HideProgressDialog)
                // OK leaves without saving by sending Finish; the other button sends no event and
                // only closes the dialog.
                emitEffect(
                    DisplayDialogWithResAndEvent(
                        titleId = R.string.alert,
                        messageId = R.string.reminder_notification_mark_as_posted_fail,
                        okLabelId = R.string.close_without_saving,
                        cancelLabelId = R.string.try_again,
                        eventOk = Finish,
                    )
                )
            }
        }
    }

    /**
     * Loads a link preview for one sound URL and stores the outcome in that URL's entry of
     * soundUrlState.
     */
    private fun getBookmarkPreview(url: String) {
        // Only URLs that came from the loaded posts have an entry, so any other URL is ignored.
        val state = uiState.value.soundUrlState[url] ?: return
        // A request that is still running blocks a duplicate. After Success or Fail, a later event
        // starts a new request.
        if (state.value is BookmarkPreviewState.Processing) return
        state.value = BookmarkPreviewState.Processing(url)
        // The use case reports through a callback: a preview means success, and a null preview
        // means failure with the throwable's message.
        getBookmarkPreviewUsecase.invoke(
            url
        ) { preview, throwable ->
            if (preview == null) {
                // The message is null when no throwable is given.
                state.value = BookmarkPreviewState.Fail(url, throwable?.message)
            } else {
                state.value = BookmarkPreviewState.Success(url, preview)
            }
        }
    }

    companion object {

        const val TAG = "ReminderNotificationViewModel"

        /**
         * The only way to build the view model; it forwards every argument to the private
         * constructor unchanged.
         */
        internal fun create(
            downloadAssetsUsecase: ReminderNotificationDownloadAssetsUsecase,
            grantTikTokPermission: ReminderNotificationGrantTikTokPermissionUsecase,
            markAsPostedUsecase: ReminderNotificationMarkAsPostedUsecase,
            cleanupLocalFilesUsecase: ReminderNotificationCleanupLocalFilesUsecase,
            getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase,
            fetchPlatformPostsUsecase: ReminderNotificationFetchPlatformScheduleGroupUsecase,
            groupId: Int,
            socialSet: String,
            date: String
        ): ReminderNotificationViewModel = ReminderNotificationViewModel(downloadAssetsUsecase, grantTikTokPermission, markAsPostedUsecase, cleanupLocalFilesUsecase, getBookmarkPreviewUsecase, fetchPlatformPostsUsecase, groupId, socialSet, date)

        /**
         * Gives each post a false posted flag and each distinct non-null soundUrl a None preview.
         * For example, posts with sound URLs a, a and null yield a single entry for a, shared by
         * both posts. Equal posts also collapse into one key of the flag map.
         */
        private fun initialState(groupId: Int, socialSet: String, date: String, platformPosts: List<PlatformPost>): ReminderNotificationState = ReminderNotificationState(
            groupId = groupId,
            socialSet = socialSet,
            date = date,
            platformPostMarkedAsPosted = platformPosts.associateWith { mutableStateOf(false) },
            soundUrlState = platformPosts.mapNotNull { it.soundUrl }.associateWith { mutableStateOf<BookmarkPreviewState>(BookmarkPreviewState.None) }
        ).also { Logger.i("ReminderNotificationVM", "initialState groupId: $groupId") }
    }

}
