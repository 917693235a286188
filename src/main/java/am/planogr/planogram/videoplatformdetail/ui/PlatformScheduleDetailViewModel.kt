/*
 * Holds the state of a screen that edits one scheduled video post: a caption per network, which
 * networks are on, the TikTok autopost flag, the schedule date, a sound link and the video's
 * metadata. process routes each UI event to a private handler. Each handler either replaces the
 * state through setState, with validateState run on the copy, or emits effects such as dialogs,
 * navigation, progress and Finish. Construction runs the companion's initialState, which fills
 * companion fields that the new instance then picks up as its own captions and limits. Saving
 * compares lastState and the captions map against initialState. From that it decides whether to
 * store the media asset first, store the schedule, unschedule it, or just close.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformScheduleMetadata
import am.planogr.corelib.model.TiktokToken
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssetMetadata
import am.planogr.corelib.model.VideoPlannerChannel
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.corelib.utils.MediaMetaData
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.activityresult.auth.tiktok.ReAuthenticate
import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.error.ErrorType
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.post.readyshare.SocialNetwork
import am.planogr.planogram.utils.extensions.getVideoMetaDataFFmpeg
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import am.planogr.planogram.utils.extensions.toState
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState.Fail
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState.None
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState.Processing
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState.Success
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailDeleteUsecase
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailGetBookmarkPreviewUsecase
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailSaveUserMediaAssetUsecase
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailUpdateNotificationUsecase

import androidx.lifecycle.viewModelScope

import com.talsalio.android.arch.PGViewModel

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.apache.commons.lang3.StringUtils

/**
 * Detail screen for one platform schedule. Captions per network live in this instance's `captions`
 * map, and every state change re-runs `validateState` so `errors` always matches the current
 * state.
 */
class PlatformScheduleDetailViewModel private constructor(
    private val saveUserMediaAssetUsecase: PlatformScheduleDetailSaveUserMediaAssetUsecase,
    private val getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase,
    private val updateNotificationUsecase: PlatformScheduleDetailUpdateNotificationUsecase,
    private val deleteUsecase: PlatformScheduleDetailDeleteUsecase,
    private val tokenCheck: CheckToken,
    schedule: PlatformSchedule,
) : PGViewModel<PlatformScheduleDetailState, PlatformScheduleDetailEvent, PlatformScheduleDetailEffect>(
    initialState = initialState(
        schedule
    ).validateState(),
) {
    /**
     * onCaptionTextChange writes into this map, and compareCaptions and updateMetaData read it at
     * save time. A network whose caption was empty or missing when the screen was built has no key
     * here until the user types into its tab.
     */
    private val captions = Companion.captions

    /**
     * Read by onTabSelect to give each tab its character limit: 150 for TikTok, 2200 for
     * Instagram, 100 for YouTube Shorts and 100 for Pinterest.
     */
    private val captionsMaxCount = Companion.captionsMaxCount

    /**
     * Everything here runs before the instance exists, because initialState and validateState are
     * needed to build the argument to the superclass constructor.
     */
    companion object {
        /**
         * initialState combines these limits into captionsMaxCount, keyed by network.
         */
        const val TIKTOK_CAPTION_CHARACTER_COUNT = 150
        private const val REEL_CAPTION_CHARACTER_COUNT = 2200
        private const val SHORTS_CAPTION_CHARACTER_COUNT = 100
        private const val PIN_CAPTION_CHARACTER_COUNT = 100

        /**
         * Each construction through `initialState` replaces these companion fields; the instance
         * keeps the captions and limits that its own construction left here.
         */
        private lateinit var initState: PlatformScheduleDetailState

        private lateinit var captions: MutableMap<SocialNetwork, String>

        private lateinit var captionsMaxCount: Map<SocialNetwork, Int>

        /**
         * The constructor is private, so this factory is the way in. Each call rebuilds the
         * companion's caption map and limits through initialState.
         */
        internal fun create(
            saveUserMediaAssetUsecase: PlatformScheduleDetailSaveUserMediaAssetUsecase,
            getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase,
            updateNotificationUsecase: PlatformScheduleDetailUpdateNotificationUsecase,
            deleteUsecase: PlatformScheduleDetailDeleteUsecase,
            tokenCheck: CheckToken,
            schedule: PlatformSchedule,
        ) = PlatformScheduleDetailViewModel(
            saveUserMediaAssetUsecase,
            getBookmarkPreviewUsecase,
            updateNotificationUsecase,
            deleteUsecase,
            tokenCheck,
            schedule,
        )

        private fun initialState(platformSchedule: PlatformSchedule): PlatformScheduleDetailState {
            // True for every id except -1. For -1 the asset and its metadata are left as they
            // came, and only the caption and state reading below runs.
            if (platformSchedule.id == null || platformSchedule.id != -1) {
                val platformScheduleMetadata = platformSchedule.platformScheduleMetadata

                // Gives the first asset a UserMediaAsset built from the asset's own urls and
                // contentType when it has none. It assigns to the passed schedule's asset object,
                // so the metadata step below and the uma read later see it.
                platformSchedule.platformScheduleAssets?.firstOrNull()?.let {
                    if (it.userMediaAsset == null) {
                        val userMediaAsset = UserMediaAsset()
                        userMediaAsset.apply {
                            urls = it.urls
                            contentType = it.contentType
                        }
                        it.userMediaAsset = userMediaAsset
                    }
                }

                // Rebuilds the asset's metadata list. If the schedule's metadata is non-empty,
                // that list is copied and a tiktokCaption entry is added when absent. Otherwise
                // the asset's existing metadata is copied. If that is null too, the list becomes a
                // single tiktokCaption entry. For example, schedule metadata [soundUrl] with
                // caption "hi" becomes [soundUrl, tiktokCaption="hi"].
                platformSchedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.let {
                    val umaMetaDataPlatformSchedule =
                        platformScheduleMetadata?.takeIf { m -> m.isNotEmpty() }?.map { m ->
                            UserMediaAssetMetadata(
                                name = m.name,
                                value = m.value,
                            )
                        }?.toMutableList()?.apply {
                            // The added tiktokCaption takes the schedule's caption, or "" when
                            // that is null.
                            if (none { it.name == "tiktokCaption" }) {
                                add(
                                    UserMediaAssetMetadata(
                                        name = "tiktokCaption",
                                        value = platformSchedule.caption ?: "",
                                    ),
                                )
                            }
                        } ?: run {
                            // Reached when the schedule metadata is null or empty.
                            it.userMediaAssetsMetadata?.map { m ->
                                UserMediaAssetMetadata(
                                    name = m.name,
                                    value = m.value,
                                )
                            } ?: listOf(
                                UserMediaAssetMetadata(
                                    name = "tiktokCaption",
                                    value = platformSchedule.caption ?: "",
                                ),
                            )
                        }
                    it.userMediaAssetsMetadata = umaMetaDataPlatformSchedule
                }
            }
            // Read after the fill-in above, so for ids other than -1 this sees the asset created
            // there.
            val uma = platformSchedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset
            val meta = platformSchedule.toSchedule()
            // A fresh map on every call. An earlier instance keeps the map it captured.
            captions = mutableMapOf()
            captionsMaxCount =
                mapOf<SocialNetwork, Int>(
                    SocialNetwork.TIKTOK to TIKTOK_CAPTION_CHARACTER_COUNT,
                    SocialNetwork.INSTAGRAM to REEL_CAPTION_CHARACTER_COUNT,
                    SocialNetwork.YOUTUBE_SHORTS to SHORTS_CAPTION_CHARACTER_COUNT,
                    SocialNetwork.PINTEREST to PIN_CAPTION_CHARACTER_COUNT,
                )

            // Only non-empty captions become keys. An absent network reads as null in onTabSelect
            // and as "" in getCaption.
            if (meta.tiktokCaption.isNotNullOrEmpty()) {
                captions[SocialNetwork.TIKTOK] = meta.tiktokCaption ?: ""
            }
            if (meta.instagramCaption.isNotNullOrEmpty()) {
                captions[SocialNetwork.INSTAGRAM] = meta.instagramCaption ?: ""
            }
            if (meta.youtubeCaption.isNotNullOrEmpty()) {
                captions[SocialNetwork.YOUTUBE_SHORTS] = meta.youtubeCaption ?: ""
            }
            if (meta.pinterestCaption.isNotNullOrEmpty()) {
                captions[SocialNetwork.PINTEREST] = meta.pinterestCaption ?: ""
            }
            // The screen opens on the TikTok tab, so the shown caption and limit are TikTok's.
            val caption =
                captions[SocialNetwork.TIKTOK]
            // When extract yields null, isMediaMetaDataNeedToObtain is set so the ObtainMetaData
            // event can fill it in later.
            val metaData = MediaMetaData.extract(uma?.userMediaAssetsMetadata)
            val platformsState = platformSchedule.getPlatformsState()
            initState =
                PlatformScheduleDetailState(
                    schedule = platformSchedule,
                    caption = caption,
                    captionMaxCount = captionsMaxCount[SocialNetwork.TIKTOK],
                    soundURL = meta.soundUrl,
                    mediaMetaData = metaData,
                    isMediaMetaDataNeedToObtain = metaData == null,
                    platformsState = platformsState,
                )
            return initState
        }

        /**
         * Channels other than these four map to null, and getPlatformsState drops them.
         */
        private fun VideoPlannerChannel.channelToSocialNetwork(): SocialNetwork? {
            return when (this) {
                VideoPlannerChannel.TIKTOK_CHANNEL -> SocialNetwork.TIKTOK
                VideoPlannerChannel.INSTAGRAM_CHANNEL -> SocialNetwork.INSTAGRAM
                VideoPlannerChannel.YOUTUBE_CHANNEL -> SocialNetwork.YOUTUBE_SHORTS
                VideoPlannerChannel.PINTEREST_CHANNEL -> SocialNetwork.PINTEREST
                else -> null
            }
        }

        /**
         * Covers all four SocialNetwork values, so in practice it never returns null.
         */
        private fun SocialNetwork.socialNetworkToChannel(): VideoPlannerChannel? {
            return when (this) {
                SocialNetwork.TIKTOK -> VideoPlannerChannel.TIKTOK_CHANNEL
                SocialNetwork.INSTAGRAM -> VideoPlannerChannel.INSTAGRAM_CHANNEL
                SocialNetwork.YOUTUBE_SHORTS -> VideoPlannerChannel.YOUTUBE_CHANNEL
                SocialNetwork.PINTEREST -> VideoPlannerChannel.PINTEREST_CHANNEL
            }
        }

        /**
         * Turns the channel flags that channelsState reports for the four supported channels into
         * a map keyed by network. If two channels mapped to the same network, toMap would keep the
         * last one.
         */
        private fun PlatformSchedule.getPlatformsState(): Map<SocialNetwork, Boolean> {
            val validChannels =
                setOf(
                    VideoPlannerChannel.TIKTOK_CHANNEL,
                    VideoPlannerChannel.INSTAGRAM_CHANNEL,
                    VideoPlannerChannel.YOUTUBE_CHANNEL,
                    VideoPlannerChannel.PINTEREST_CHANNEL,
                )
            val channelsState = channelsState(validChannels)
            val newState =
                channelsState.mapNotNull { (channel, isEnabled) ->
                    val network = channel.channelToSocialNetwork()
                    if (network != null) {
                        network to isEnabled
                    } else {
                        null
                    }
                }.toMap()
            return newState
        }

        /**
         * Compared against the lowercased text after the last dot in the asset's cdnId.
         */
        private val validFormats = setOf("mp4", "mov", "webm")

        /**
         * Builds the whole error list from scratch on each call, so stale errors vanish as soon as
         * the state that caused them changes.
         */
        private fun PlatformScheduleDetailState.validateState():
            PlatformScheduleDetailState {
            val errors = mutableListOf<ErrorData>()

            // The server-reported error is listed whether or not autopost is on.
            schedule?.error?.let { errorData ->
                errors.add(
                    ErrorData(
                        title = errorData,
                        link = "https://help.example/knowledge/auto-posting-to-tiktok",
                        viewType = ViewType.Error,
                        type = ErrorType.TIKTOK_AUTOPOST_FROM_SERVER,
                    ),
                )
            }

            // Every check below runs only when isEnabled is exactly true. Null or false skips them
            // all.
            if (schedule.isEnabled == true) {
                // A non-blank sound link gives a warning rather than an error.
                if (StringUtils.isNotBlank(soundURL)) {
                    errors.add(
                        ErrorData(
                            null,
                            null,
                            ViewType.Warning,
                            ErrorType.TIKTOK_AUTOPOST_SOUND_URL_IS_NOT_POSTING,
                        ),
                    )
                }

                // A missing asset, urls or video value counts the same as a blank one.
                val url = schedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.urls?.video ?: ""
                if (StringUtils.isBlank(url)) {
                    errors.add(
                        ErrorData(
                            null,
                            null,
                            ViewType.Error,
                            ErrorType.TIKTOK_AUTOPOST_VIDEO_REQUIRED,
                        ),
                    )
                }

                // An id with no asset skips this check. "clip.MP4" yields "mp4" and passes,
                // "clip.avi" fails, and an id with no dot, such as "abc", is compared whole and
                // fails.
                schedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.cdnId?.let { cdnId ->
                    val arr = cdnId.split(".")
                    val extension = arr.last().lowercase(Locale.ROOT)
                    if (validFormats.none { it == extension }) {
                        errors.add(
                            ErrorData(
                                null,
                                null,
                                ViewType.Error,
                                ErrorType.TIKTOK_AUTOPOST_FORMAT,
                            ),
                        )
                    }
                }

                // When metadata has not been obtained yet, none of the media checks run.
                mediaMetaData?.let {
                    it.size?.let { size ->
                        if (size > 1024 * 1024 * 1024L) {
                            errors.add(
                                ErrorData(
                                    null,
                                    null,
                                    ViewType.Error,
                                    ErrorType.TIKTOK_AUTOPOST_SIZE,
                                ),
                            )
                        }
                    }

                    // Accepted values run from 3 through 60 inclusive. For example, 2.5 or 61
                    // fails.
                    it.duration?.let { duration ->
                        if (duration < 3 || duration > 60) {
                            errors.add(
                                ErrorData(
                                    null,
                                    null,
                                    ViewType.Error,
                                    ErrorType.TIKTOK_AUTOPOST_DURATION,
                                ),
                            )
                        }
                    }

                    // Width and height each yield an error when below 360, but firstOrNull keeps
                    // at most one. For example, 320x240 adds a single dimension error.
                    listOfNotNull(
                        it.width?.let {
                            if (it < 360) {
                                ErrorData(
                                    null,
                                    null,
                                    ViewType.Error,
                                    ErrorType.TIKTOK_AUTOPOST_DIMENSION,
                                )
                            } else {
                                null
                            }
                        },
                        it.height?.let {
                            if (it < 360) {
                                ErrorData(
                                    null,
                                    null,
                                    ViewType.Error,
                                    ErrorType.TIKTOK_AUTOPOST_DIMENSION,
                                )
                            } else {
                                null
                            }
                        },
                    ).firstOrNull()?.let { data -> errors.add(data) }

                    // Accepted from 23 through 60 inclusive, so 24 passes and 120 fails.
                    it.frameRate?.let { frameRate ->
                        if (frameRate < 23 || frameRate > 60) {
                            errors.add(
                                ErrorData(
                                    null,
                                    null,
                                    ViewType.Error,
                                    ErrorType.TIKTOK_AUTOPOST_FRAMERATE,
                                ),
                            )
                        }
                    }
                }
            }

            // An empty list is stored as null, so a null errors field means there is nothing to
            // show.
            return this.copy(
                errors = errors.let { eList ->
                    if (eList.isNotEmpty()) {
                        eList
                    } else {
                        null
                    }
                },
            )
        }
    }

    /**
     * Events that only open something (Share, Preview, DeleteConfirmDialog, FixToken) emit
     * effects. The other events go through setState or start a use case.
     */
    override fun process(event: PlatformScheduleDetailEvent) {
        when (event) {
            PlatformScheduleDetailEvent.Share -> share(lastState)
            is PlatformScheduleDetailEvent.UpdateScheduleDate -> setScheduleDate(event.scheduleDate)
            is PlatformScheduleDetailEvent.Save -> save(event.date)
            is PlatformScheduleDetailEvent.GetBookmarkPreview -> getBookmarkPreview(event.url)
            is PlatformScheduleDetailEvent.Delete -> delete(unscheduleOnly = false)
            is PlatformScheduleDetailEvent.DeleteConfirmDialog -> deleteConfirmDialog()
            is PlatformScheduleDetailEvent.Preview -> preview(lastState)
            is PlatformScheduleDetailEvent.TabSelect -> onTabSelect(event.platform)
            is PlatformScheduleDetailEvent.CaptionChange -> onCaptionTextChange(event.caption)
            is PlatformScheduleDetailEvent.TikTokAutopostEnabledToggle -> onTikTokAutopostEnabledToggle()
            is PlatformScheduleDetailEvent.CheckToken -> checkToken()
            is PlatformScheduleDetailEvent.FixToken -> {
                // Only an invalid TikTok token leads to re-authentication. Every other token state
                // is ignored here.
                when (event.tokenState) {
                    is TokenState.TiktokTokenInvalid -> {
                        emitEffect(PlatformScheduleDetailEffect.NavigateToTikTokReauth(ReAuthenticate()))
                    }

                    else -> {}
                }
            }

            is PlatformScheduleDetailEvent.ObtainMetaData -> obtainMetaData()
            is PlatformScheduleDetailEvent.PlatformStateToggle ->
                platformStateToggle(event.platform, event.active)
        }
    }

    /**
     * Switching TikTok off also turns autopost off. Switching it on, or toggling any other
     * network, leaves isEnabled as it was.
     */
    private fun platformStateToggle(
        platform: SocialNetwork,
        active: Boolean,
    ) {
        val newPlatformState = lastState.platformsState.toMutableMap()
        newPlatformState[platform] = active
        setState {
            copy(
                platformsState = newPlatformState,
                schedule =
                    schedule.copy(
                        isEnabled =
                            kotlin.run {
                                if (platform == SocialNetwork.TIKTOK && !active) {
                                    false
                                } else {
                                    schedule.isEnabled
                                }
                            },
                    ),
            ).validateState()
        }
    }

    /**
     * The dialog carries the Delete event. When that event comes back through process, it runs
     * delete with unscheduleOnly = false.
     */
    private fun deleteConfirmDialog() {
        emitEffect(
            PlatformScheduleDetailEffect.DisplayDialogWithResAndEvent(
                titleRes = R.string.alert,
                messageRes = R.string.delete_confirmation,
                okLabel = R.string.ok,
                cancelLabel = R.string.cancel,
                event = PlatformScheduleDetailEvent.Delete,
            ),
        )
    }

    /**
     * With unscheduleOnly true, this is called from updatePlatformSchedule while the save progress
     * dialog is already showing, so it adds no second one. The result callback hides progress in
     * both cases.
     */
    private fun delete(unscheduleOnly: Boolean) {
        val schedule = lastState.schedule
        if (!unscheduleOnly) {
            emitEffect(PlatformScheduleDetailEffect.ShowProgressDialog(R.string.deleting))
        }
        deleteUsecase(schedule, unscheduleOnly) { result, throwable ->
            emitEffect(PlatformScheduleDetailEffect.HideProgressDialog)
            // Only an exact true counts as success. Null or false shows the retry dialog.
            if (result == true) {
                emitEffect(PlatformScheduleDetailEffect.Finish(isUpdated = true))
            } else {
                emitEffect(
                    PlatformScheduleDetailEffect.DisplayDialogWithRes(
                        titleRes = R.string.error,
                        messageRes = R.string.try_later,
                        okLabel = R.string.ok,
                    ),
                )
            }
        }
    }

    /**
     * While a preview is loading, further URLs are ignored, including a different one.
     */
    private fun getBookmarkPreview(url: String?) {
        if (lastState.bookmarkPreviewState is Processing) {
            return
        }
        // A null or blank URL clears the preview and stores that value as soundURL, which also
        // clears the sound warning on revalidation.
        if (url.isNullOrBlank()) {
            setState {
                copy(
                    bookmarkPreviewState = None,
                    soundURL = url,
                ).validateState()
            }
            return
        }
        // soundURL is set before the lookup, so the sound warning shows at once when autopost is
        // on.
        setState {
            copy(
                bookmarkPreviewState = Processing(url),
                soundURL = url,
            ).validateState()
        }
        // The callback builds its copy from the state current at callback time, so edits made
        // during the lookup are kept.
        getBookmarkPreviewUsecase(
            url,
        ) { result, throwable ->
            setState {
                copy(
                    bookmarkPreviewState =
                        if (result != null) {
                            Success(
                                url = url,
                                bookmarkPreview = result,
                            )
                        } else {
                            Fail(
                                url = url,
                                error = throwable?.message,
                            )
                        },
                ).validateState()
            }
        }
    }

    /**
     * Compares the current state against initialState and the captions map to pick one of three
     * paths. The first saves the media asset and then possibly the schedule, the second saves only
     * the schedule, and the third closes with Finish(isUpdated = false).
     */
    private fun save(date: Date?) {
        // The old sound link comes from the first asset's soundUrl metadata, with "" when there is
        // none.
        val psa = initialState?.schedule?.platformScheduleAssets?.firstOrNull()
        val oldSoundUrl =
            psa?.userMediaAsset?.userMediaAssetsMetadata?.firstOrNull { it.name == "soundUrl" }?.value ?: ""

        val oldScheduleDate = initialState?.schedule?.scheduleDate
        val id = lastState.schedule.id
        // Falls back to the active account's id when the schedule has no platformAccountId.
        val platformAccountId =
            lastState.schedule.platformAccountId
                ?: SocialAccountManager.getActiveAccount()._1
                    ?.id
                    ?.toInt()
        val platformScheduleAssetId = psa?.id
        val userMediaAsset = psa?.userMediaAsset
        val isCustomize = psa?.userMediaAsset?.isCustomize ?: false

        val isCaptionChange = compareCaptions()
        // The sound link comes from whichever preview state holds a URL, so a failed or
        // still-loading preview still saves its URL. None saves "".
        val soundURL =
            when (val state = lastState.bookmarkPreviewState) {
                is Processing -> state.url
                is Success -> state.url
                is Fail -> state.url
                None -> ""
            }

        val isPlatformStateChanged = (initialState?.schedule?.getPlatformsState() != lastState.platformsState)

        val isAutopostChanged = isAutopostChanged()

        val isAutopostEnable = lastState.schedule.isEnabled ?: false

        val isMD = oldSoundUrl != soundURL

        // An asset whose isCustomize is false or null always needs updating, even when nothing
        // else changed.
        val isNeedUpdateUma = isCaptionChange || isCustomize.not() || isMD || isPlatformStateChanged

        // An id of -1 marks a schedule that has not been stored yet
        val isNeedSave =
            (
                (id == null || id != -1) && (isCaptionChange || oldScheduleDate != date || isNeedUpdateUma) ||
                    (id != null && id == -1 && date != null) || isAutopostChanged
            )
        // The TikTok caption becomes the asset's own caption field in updateUserMediaAsset.
        val caption = captions[SocialNetwork.TIKTOK]

        // For an unstored schedule, the asset is saved first. Its returned metadata then feeds the
        // schedule save.
        if (id != null && id == -1 && isNeedUpdateUma) {
            emitEffect(PlatformScheduleDetailEffect.ShowProgressDialog(R.string.saving))
            val metaData = userMediaAsset?.userMediaAssetsMetadata ?: emptyList()
            updateUserMediaAsset(
                userMediaAsset = userMediaAsset,
                globalCaption = caption ?: "",
                userMediaAssetsMetadata = updateMetaData(metaData, lastState.platformsState, soundURL),
            ) { uma, throwable ->
                emitEffect(PlatformScheduleDetailEffect.HideProgressDialog)
                // updateUserMediaAsset reports (null, null) when there is no asset, and that lands
                // in the error branch below.
                if (uma != null && throwable == null) {
                    // The progress dialog was just hidden, so this schedule save runs without one.
                    if (isNeedSave) {
                        updatePlatformSchedule(
                            id,
                            platformAccountId,
                            date,
                            platformScheduleAssetId,
                            userMediaAsset?.id,
                            uma.userMediaAssetsMetadata ?: emptyList(),
                            isAutopostChanged,
                            isAutopostEnable,
                        )
                    } else {
                        emitEffect(PlatformScheduleDetailEffect.Finish(isUpdated = true))
                    }
                } else {
                    emitEffect(
                        PlatformScheduleDetailEffect.DisplayDialogWithRes(
                            titleRes = R.string.error,
                            messageRes = R.string.try_later,
                            okLabel = R.string.ok,
                        ),
                    )
                }
            }
        } else if (isNeedSave) {
            // The metadata is merged here on the spot, since no asset save precedes this path.
            emitEffect(PlatformScheduleDetailEffect.ShowProgressDialog(R.string.saving))
            updatePlatformSchedule(
                id,
                platformAccountId,
                date,
                platformScheduleAssetId,
                userMediaAsset?.id,
                updateMetaData(userMediaAsset?.userMediaAssetsMetadata ?: emptyList(), lastState.platformsState, soundURL),
                isAutopostChanged,
                isAutopostEnable,
            )
        } else {
            emitEffect(PlatformScheduleDetailEffect.Finish(isUpdated = false))
        }
    }

    private fun isAutopostChanged(): Boolean =
        initialState?.schedule?.isEnabled != lastState.schedule.isEnabled

    /**
     * Returns true when any network's caption differs from the one read at load. For example,
     * TikTok "hi" edited to "hi!" gives true. A network with no entry in captions compares as
     * null.
     */
    private fun compareCaptions(): Boolean {
        val meta = initialState?.schedule?.toSchedule()
        val tiktok = meta?.tiktokCaption
        val reel = meta?.instagramCaption
        val shorts = meta?.youtubeCaption
        val pin = meta?.pinterestCaption
        return (
            tiktok != captions[SocialNetwork.TIKTOK] ||
                reel != captions[SocialNetwork.INSTAGRAM] ||
                shorts != captions[SocialNetwork.YOUTUBE_SHORTS] ||
                pin != captions[SocialNetwork.PINTEREST]
        )
    }

    /**
     * Builds a new list in a fixed order: one soundUrl entry, then one entry per caption key, then
     * one entry per platform keyed by its channel tag with "true" or "false". Input entries with
     * other names are not carried over. Matching entries are copied, so their other fields
     * survive.
     */
    private fun updateMetaData(
        userMediaAssetMetadata: List<UserMediaAssetMetadata>?,
        platformsState: Map<SocialNetwork, Boolean>,
        soundURL: String,
    ): List<UserMediaAssetMetadata> {
        val metadata = mutableListOf<UserMediaAssetMetadata>()
        metadata.add(
            userMediaAssetMetadata?.find { it.name == "soundUrl" }?.copy(
                value = soundURL,
            ) ?: UserMediaAssetMetadata(
                name = "soundUrl",
                value = soundURL,
            )
        )
        // Only networks present in captions get a caption entry. A network never typed into and
        // empty at load gets none.
        captions.forEach { (type, text) ->
            val key =
                when (type) {
                    SocialNetwork.TIKTOK -> "tiktokCaption"
                    SocialNetwork.INSTAGRAM -> "instagramCaption"
                    SocialNetwork.YOUTUBE_SHORTS -> "youtubeCaption"
                    SocialNetwork.PINTEREST -> "pinterestCaption"
                }
            metadata.add(
                userMediaAssetMetadata?.find { it.name == key }?.copy(value = getCaption(type))
                    ?: UserMediaAssetMetadata(name = key, value = getCaption(type)),
            )
        }
        platformsState.forEach { (social, state) ->
            social.socialNetworkToChannel()?.let { channel ->
                metadata.add(
                    userMediaAssetMetadata?.find { it.name == channel.tag }?.copy(value = state.toString())
                        ?: UserMediaAssetMetadata(
                            name = channel.tag,
                            value = state.toString(),
                        ),
                )
            }
        }
        return metadata
    }

    /**
     * Marks the asset customized and sets its caption and metadata on a copy before saving. A null
     * asset skips the use case and reports (null, null).
     */
    private fun updateUserMediaAsset(
        userMediaAsset: UserMediaAsset?,
        globalCaption: String,
        userMediaAssetsMetadata: List<UserMediaAssetMetadata>,
        onUpdateResult: (uma: UserMediaAsset?, throwable: Throwable?) -> Unit,
    ) {
        if (userMediaAsset != null) {
            saveUserMediaAssetUsecase(
                userMediaAsset.copy(
                    isCustomize = true,
                    caption = globalCaption,
                    userMediaAssetsMetadata = userMediaAssetsMetadata,
                ),
            ) { uma, throwable ->
                onUpdateResult(uma, throwable)
            }
        } else {
            onUpdateResult(null, null)
        }
    }

    private fun getCaption(type: SocialNetwork): String {
        return captions[type] ?: ""
    }

    /**
     * A null date with no autopost change means the user cleared the date, so the schedule is
     * unscheduled instead of saved.
     */
    private fun updatePlatformSchedule(
        id: Int?,
        platformAccountId: Int?,
        scheduleDate: Date?,
        platformScheduleAssetId: Int?,
        userMediaAssetId: Int?,
        userMediaAssetsMetadata: List<UserMediaAssetMetadata>,
        isAutopostChanged: Boolean,
        isAutopostEnable: Boolean,
    ) {
        if (scheduleDate == null && !isAutopostChanged) {
            delete(true)
        } else {
            val psm =
                userMediaAssetsMetadata.map { meta ->
                    PlatformScheduleMetadata(
                        name = meta.name,
                        value = meta.value,
                    )
                }
            // A -1 or null id becomes null in the request for the asset, the media asset and the
            // schedule alike.
            val psaList =
                listOf(
                    PlatformScheduleAsset(
                        id = if (platformScheduleAssetId == null || platformScheduleAssetId == -1) null else platformScheduleAssetId,
                        assetTypeId = 2,
                        userMediaAssetId = if (userMediaAssetId == null || userMediaAssetId == -1) null else userMediaAssetId,
                    ),
                )
            // isEnabled is sent as a plain Boolean, so an unknown flag goes out as false.
            val platformSchedule =
                PlatformSchedule(
                    id = if (id == null || id == -1) null else id,
                    isEnabled = isAutopostEnable,
                    platformAccountId = platformAccountId,
                    scheduleDate = scheduleDate,
                    platformScheduleMetadata = psm,
                    platformScheduleAssets = psaList,
                )
            // A non-null schedule in the callback is success. Anything else shows the retry
            // dialog, and progress is hidden in both cases.
            updateNotificationUsecase(platformSchedule) { schedule, throwable ->
                if (schedule != null) {
                    emitEffect(PlatformScheduleDetailEffect.HideProgressDialog)
                    emitEffect(PlatformScheduleDetailEffect.Finish(isUpdated = true))
                } else {
                    emitEffect(PlatformScheduleDetailEffect.HideProgressDialog)
                    emitEffect(
                        PlatformScheduleDetailEffect.DisplayDialogWithRes(
                            titleRes = R.string.error,
                            messageRes = R.string.try_later,
                            okLabel = R.string.ok,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Only updates the state. The date reaches the server when Save is processed.
     */
    private fun setScheduleDate(scheduleDate: Date?) {
        setState {
            copy(
                schedule =
                    schedule.copy(
                        scheduleDate = scheduleDate,
                    ),
            ).validateState()
        }
    }

    /**
     * Sends the current schedule through toSchedule. A null state does nothing.
     */
    private fun share(schedule: PlatformScheduleDetailState?) {
        schedule?.let {
            emitEffect(
                PlatformScheduleDetailEffect.OpenPostNow(
                    it.schedule.toSchedule(),
                ),
            )
        }
    }

    private fun preview(schedule: PlatformScheduleDetailState?) {
        schedule?.let {
            emitEffect(
                PlatformScheduleDetailEffect.OpenPreview(
                    it.schedule.toSchedule(),
                ),
            )
        }
    }

    /**
     * Switches the shown caption and limit to the chosen tab. A network with no stored caption
     * shows a null caption.
     */
    private fun onTabSelect(type: SocialNetwork) {
        setState {
            val caption = captions[type]
            copy(
                caption = caption,
                captionMaxCount = captionsMaxCount[type],
                currentPlatformType = type,
            ).validateState()
        }
    }

    /**
     * The map write comes after setState and reads currentPlatformType, which this update does not
     * change, so the text lands under the selected tab.
     */
    private fun onCaptionTextChange(newCaption: String) {
        setState {
            copy(
                caption = newCaption,
            ).validateState()
        }
        captions[lastState.currentPlatformType] = newCaption
    }

    /**
     * value is the new autopost flag, with null treated as off. Turning it on forces every network
     * except TikTok off, while TikTok keeps its own flag. For example, {TIKTOK:false,
     * INSTAGRAM:true} becomes {TIKTOK:false, INSTAGRAM:false}. Turning it off leaves the map as it
     * is.
     */
    private fun onTikTokAutopostEnabledToggle() {
        val value = !(lastState.schedule.isEnabled ?: false)

        val platformsStateNew = lastState.platformsState.takeIf { !value }
            ?: lastState.platformsState.mapValues {
                if (it.key == SocialNetwork.TIKTOK) {
                    it.value
                } else {
                    false
                }
            }
        setState {
            copy(
                schedule = schedule.copy(isEnabled = value),
                platformsState = platformsStateNew,
            ).validateState()
        }
    }

    /**
     * Without an active account the coroutine ends and tokenState stays as it was.
     */
    private fun checkToken() {
        viewModelScope.launch {
            val activeAccount = AccountManager.getInstance().activeAccount ?: return@launch
            val token = tokenCheck(activeAccount, false)
            // Only a TiktokToken result is mapped through toState. Any other result, including
            // null, counts as Valid.
            val state =
                when (token) {
                    is TiktokToken -> token.toState()
                    else -> TokenState.Valid
                }
            setState {
                copy(
                    tokenState = state,
                ).validateState()
            }
        }
    }

    /**
     * Runs the FFmpeg probe on the IO dispatcher and resumes with its result. Any throwable
     * becomes null. The empty trailing lambda is the onCancellation handler.
     */
    private suspend fun obtainMetaDataUrl(url: String) =
        suspendCancellableCoroutine<MediaMetaData?> { cont ->
            viewModelScope.launch(Dispatchers.IO) {
                cont.resume(
                    try {
                        getVideoMetaDataFFmpeg(url)
                    } catch (t: Throwable) {
                        null
                    },
                ) { }
            }
        }

    /**
     * Without a video URL nothing happens: no progress is shown and isMediaMetaDataNeedToObtain
     * stays as it was.
     */
    private fun obtainMetaData() {
        lastState.schedule.platformScheduleAssets
            ?.firstOrNull()
            ?.userMediaAsset
            ?.urls
            ?.video
            ?.let { url ->
                viewModelScope.launch(Dispatchers.Main) {
                    emitEffect(PlatformScheduleDetailEffect.ShowProgressDialog(stringResId = R.string.processing))
                    val metaData = obtainMetaDataUrl(url)
                    emitEffect(PlatformScheduleDetailEffect.HideProgressDialog)
                    // The flag is cleared even when the probe returned null. In that case
                    // validateState skips every media check.
                    setState {
                        copy(
                            mediaMetaData = metaData,
                            isMediaMetaDataNeedToObtain = false,
                        ).validateState()
                    }
                }
            }
    }
}
