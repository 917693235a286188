/*
 * Shows and edits one platform video schedule through a Compose screen hosted inside a
 * view-binding layout, driven by a view model that takes events and sends back state and one-off
 * effects. renderViewState copies each new state into a Compose-observable field, so DetailView
 * and CaptionInput recompose from it. User actions in those composables become
 * PlatformScheduleDetailEvent values passed to viewModel.process. Effects open the post-now,
 * preview and TikTok re-auth flows, show dialogs, or finish the screen, while the caption template
 * picker is opened directly from a layout callback. Both result launchers are registered in
 * onCreate before anything can launch them, and the token is rechecked on every onResume.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.corelib.extensions.startOfDay
import am.planogr.corelib.extensions.now
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.tiktok.SignInWithTikTok
import am.planogr.planogram.architecture.PGToolbarActivity
import am.planogr.planogram.caption.list.view.CaptionTemplateListActivity
import am.planogr.planogram.databinding.ActivityPlatformScheduleDetailBinding
import am.planogr.planogram.error.ErrorType
import am.planogr.planogram.post.readyshare.SocialNetwork
import am.planogr.planogram.post.view.MultiPostActivity
import am.planogr.planogram.preview.PreviewActivity
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.canBeHandled
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepositoryImpl
import am.planogr.planogram.view.bottomsheets.DateSelectionResult
import am.planogr.planogram.view.bottomsheets.DateTimeBottomSheetSelector
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.components.TabItem
import java.util.Date
import java.util.Locale
import org.apache.commons.lang3.StringUtils
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.snap
import androidx.compose.material.Icon

/**
 * The generic arguments bind the state, event, effect, view model and binding types for
 * PGToolbarActivity; this class supplies the binding inflater and overrides renderViewState and
 * renderViewEffect to react to the view model.
 */
class PlatformScheduleDetailActivity : PGToolbarActivity<
        PlatformScheduleDetailState,
        PlatformScheduleDetailEvent,
        PlatformScheduleDetailEffect,
        PlatformScheduleDetailViewModel,
        ActivityPlatformScheduleDetailBinding>() {


    /**
     * Launcher shared by post-now and preview; it stays null until onCreate registers it, and a
     * launch through ?. does nothing while it is null.
     */
    private var activityResult: ActivityResultLauncher<Intent>? = null
    /**
     * Launcher for the caption template picker; its callback appends the picked template to the
     * caption.
     */
    private var hashTagActivityResult: ActivityResultLauncher<Intent>? = null

    /**
     * Read lazily from the intent on first access, which happens when the view model factory runs;
     * if the extra is missing, PlatformSchedule(0, false) is used instead.
     */
    private val schedule: PlatformSchedule by lazy {
        intent.extras?.getParcelable(EXTRA_SCHEDULE) ?: PlatformSchedule(0, false)
    }

    /**
     * Created lazily, so it is built only when the view model factory first needs it.
     */
    private val repository: PlatformScheduleDetailRepository by lazy {
        PlatformScheduleDetailRepositoryImpl()
    }

    /**
     * viewModels keeps one instance per ViewModelStore across configuration changes, so the
     * factory, and with it the repository and schedule, is used only when that instance is first
     * created.
     */
    override val viewModel: PlatformScheduleDetailViewModel by viewModels {
        PlatformScheduleDetailViewModelFactory(repository, schedule)
    }

    /**
     * Backed by Compose mutableStateOf, so each assignment in renderViewState recomposes the
     * composables that read it; until the first state arrives it holds a placeholder built from
     * PlatformSchedule(0, false).
     */
    private var scheduleDetailState: PlatformScheduleDetailState by mutableStateOf(PlatformScheduleDetailState(PlatformSchedule(0, false)))

    /**
     * Lets the base class inflate the view-binding layout that holds the Compose view.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityPlatformScheduleDetailBinding
        get() = ActivityPlatformScheduleDetailBinding::inflate

    /**
     * Builds one tab with a vector icon and a label uppercased in the default locale. The TikTok
     * tab passes no isActive, so the TabItem default applies to it. The other three tabs are
     * active only when schedule.isEnabled is true (null counts as false) and all show the same
     * inactive tooltip.
     */
    private fun getPlatformTab(videoPlatformTab: VideoPlatformTab): TabItem<VideoPlatformTab> {
        return when (videoPlatformTab) {
            VideoPlatformTab.TIKTOK -> TabItem(
                icon = ImageVector.vectorResource(
                    res = resources,
                    resId = R.drawable.ic_tiktok_logo
                ),
                label = getString(R.string.tiktok).uppercase(Locale.getDefault()),
                data = videoPlatformTab,
            )
            VideoPlatformTab.REELS -> TabItem(
                icon = ImageVector.vectorResource(
                    res = resources,
                    resId = R.drawable.ic_instagram_logo
                ),
                label = getString(R.string.reel_title).uppercase(Locale.getDefault()),
                data = videoPlatformTab,
                isActive = scheduleDetailState.schedule.isEnabled ?: false,
                inActiveTooltipMessage = getString(R.string.schedule_a_disable_tiktok)
            )
            VideoPlatformTab.SHORT -> TabItem(
                icon = ImageVector.vectorResource(
                    res = resources,
                    resId = R.drawable.ic_youtube_shorts
                ),
                label = getString(R.string.shorts).uppercase(Locale.getDefault()),
                data = videoPlatformTab,
                isActive = scheduleDetailState.schedule.isEnabled ?: false,
                inActiveTooltipMessage = getString(R.string.schedule_a_disable_tiktok)
            )
            VideoPlatformTab.PIN -> TabItem(
                icon = ImageVector.vectorResource(
                    res = resources,
                    resId = R.drawable.ic_pinterest_logo
                ),
                label = getString(R.string.idea_pin).uppercase(Locale.getDefault()),
                data = videoPlatformTab,
                isActive = scheduleDetailState.schedule.isEnabled ?: false,
                inActiveTooltipMessage = getString(R.string.schedule_a_disable_tiktok)
            )
        }
    }

    /**
     * Local fallback title for an error whose own title is empty; only the TikTok autopost types
     * are mapped, and any other type gets the literal "UNKNOWN".
     */
    private fun getErrorTypeTitle(errorType: ErrorType): String {
        return when (errorType) {
            ErrorType.TIKTOK_AUTOPOST_SOUND_URL_IS_NOT_POSTING -> getString(R.string.tiktok_autopost_sound_url_not_posting)
            ErrorType.TIKTOK_AUTOPOST_VIDEO_REQUIRED -> getString(R.string.tiktok_autopost_video_required)
            ErrorType.TIKTOK_AUTOPOST_SIZE -> getString(R.string.tiktok_autopost_size)
            ErrorType.TIKTOK_AUTOPOST_FORMAT -> getString(R.string.tiktok_autopost_format)
            ErrorType.TIKTOK_AUTOPOST_DURATION -> getString(R.string.tiktok_autopost_duration)
            ErrorType.TIKTOK_AUTOPOST_DIMENSION -> getString(R.string.tiktok_autopost_dimension)
            ErrorType.TIKTOK_AUTOPOST_FRAMERATE -> getString(R.string.tiktok_autopost_framerate)
            else -> "UNKNOWN"
        }
    }

    /**
     * Local fallback help link for an error whose own link is empty; only the duration, dimension
     * and framerate types get an address, and every other type gets null.
     */
    private fun getErrorTypeLink(errorType: ErrorType): String? {
        when (errorType) {
            ErrorType.TIKTOK_AUTOPOST_SOUND_URL_IS_NOT_POSTING -> return null
            ErrorType.TIKTOK_AUTOPOST_VIDEO_REQUIRED -> return null
            ErrorType.TIKTOK_AUTOPOST_SIZE -> return null
            ErrorType.TIKTOK_AUTOPOST_FORMAT -> return null
            ErrorType.TIKTOK_AUTOPOST_DURATION,
            ErrorType.TIKTOK_AUTOPOST_DIMENSION,
            ErrorType.TIKTOK_AUTOPOST_FRAMERATE -> return "https://help.example-app.example/knowledge/auto-posting-to-tiktok"
            else -> return null
        }
    }

    /**
     * Sets up the toolbar, registers the two result launchers, then puts the navigation graph into
     * the Compose view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showUpArrow()
        showToolbarTitleImage(true)

        // Result launchers must be registered while the activity is being created, before it is
        // started, which is why both are registered here and not when they are used.
        activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Passes a successful post-now or preview on to this screen's caller and
                    // closes; any other result code leaves this screen open.
                    setResult(RESULT_OK)
                    finish()
                }
            }

        hashTagActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The returned template is appended to the current caption after a space.
                    result.data?.getParcelableExtra<CaptionTemplate>("resultCaptionTemplateToAdd")?.let {
                        // The caption comes from viewModel.lastState and a null caption counts as
                        // empty, so a null caption plus a template with content "#a" gives " #a",
                        // keeping the leading space.
                        val caption = (viewModel.lastState.caption ?: "") + " " + it.content
                        viewModel.process(PlatformScheduleDetailEvent.CaptionChange(caption))
                    }
                }
            }

        // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive until the view tree's
        // lifecycle is destroyed, rather than disposing it when the view is detached.
        binding.platformScheduleDetail.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberAnimatedNavController()
                // Remembered inside the composition and changed by both destinations through
                // setToolbarVisibility, for example when the caption editor is closed.
                var isToolbarVisible by remember {
                    mutableStateOf(value = true)
                }
                // Runs on each recomposition that reads isToolbarVisible and resizes the
                // activity's app bar to match.
                updateAppBarVisibility(show = isToolbarVisible)
                MdcTheme {
                    // Two destinations: the schedule detail, which is the start destination, and
                    // the full-screen caption editor.
                    AnimatedNavHost(
                        navController = navController,
                        startDestination = ScheduleDetailScreen.Detail.route
                    ) {
                        // With snap() the fades take zero time, so the detail screen appears and
                        // disappears with no visible animation.
                        composable(
                            route = ScheduleDetailScreen.Detail.route,
                            enterTransition = {
                                fadeIn(animationSpec = snap())
                            },
                            exitTransition = {
                                fadeOut(animationSpec = snap())
                            },
                            popEnterTransition = {
                                fadeIn(animationSpec = snap())
                            },
                            popExitTransition = {
                                fadeOut(animationSpec = snap())
                            },
                        ) {
                            DetailView(
                                navController = navController,
                                setToolbarVisibility = { isToolbarVisible = it }
                            )
                        }
                        // The maximum caption length travels as an Int path argument, so
                        // navigating to the FullCaption route followed by "/150" gives maxChar
                        // 150; if the argument is absent, 0 is used.
                        composable(
                            route = ScheduleDetailScreen.FullCaption.route.plus("/{$CAPTION_MAX_CHAR}"),
                            arguments = listOf(navArgument(CAPTION_MAX_CHAR) {
                                type = NavType.IntType
                            })
                        ) { backStackEntry ->
                            CaptionInput(
                                navController = navController,
                                maxChar = backStackEntry.arguments?.getInt(CAPTION_MAX_CHAR) ?: 0,
                                onCaptionValueChange = { editedCaption ->
                                    viewModel.process(PlatformScheduleDetailEvent.CaptionChange(editedCaption))
                                },
                                setToolbarVisibility = { isToolbarVisible = it }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, including after TikTok sign-in or any launched activity,
     * so the token state shown is refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.process(PlatformScheduleDetailEvent.CheckToken)
    }

    /**
     * Key names shared by the intent extra and the navigation argument.
     */
    companion object {
        const val CAPTION_MAX_CHAR: String = "caption_max_char"
        const val EXTRA_SCHEDULE: String = "schedule"

        @JvmStatic
        fun newIntent(caller: Context?, schedule: PlatformSchedule): Intent {
            return Intent(caller, PlatformScheduleDetailActivity::class.java).apply {
                putExtra(EXTRA_SCHEDULE, schedule)
            }
        }
    }

    /**
     * Turns scheduleDetailState into display values for PlatformScheduleDetailLayout and turns
     * each layout callback into a view-model event or a local action such as the date picker, the
     * template picker, a help link or the TikTok app.
     */
    @Composable
    private fun DetailView(
        navController: NavController,
        setToolbarVisibility: (Boolean) -> Unit
    ) {
        // Only the first asset's medium URL is used for the preview; an empty string is passed
        // when there is no asset or URL.
        val videoPreviewUrl =
            scheduleDetailState.schedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.urls?.medium
                ?: ""
        val soundURL = scheduleDetailState.soundURL ?: ""
        val previewState = scheduleDetailState.bookmarkPreviewState
        val scheduledAt = scheduleDetailState.schedule.scheduleDate
        // A schedule with id -1 counts as not saved yet; the result is passed as
        // isReadyToShareAvailable.
        val showDelete = scheduleDetailState.schedule.id != -1
        val captionPlaceHolder = getString(com.talsalio.ui.resources.R.string.enter_a_caption)
        val caption = scheduleDetailState.caption ?: ""
        val captionMaxCount = scheduleDetailState.captionMaxCount ?: 0
        val tabItems = listOf(
            getPlatformTab(VideoPlatformTab.TIKTOK),
            getPlatformTab(VideoPlatformTab.REELS),
            getPlatformTab(VideoPlatformTab.SHORT),
            getPlatformTab(VideoPlatformTab.PIN),
        )
        // Index of the tab whose platform type matches the current one, or -1 if none matches.
        val currentTab = tabItems.indexOfFirst {
            it.data?.type == scheduleDetailState.currentPlatformType
        }
        // Server-side feature flag read from shared preferences on every composition of this view.
        val isAutoPostEnabled =
            SharedPreferencesManager.getInstance().serverSettings.isTikTokAutoPostEnabled
        val isEnabled = scheduleDetailState.schedule.isEnabled ?: false
        // A set date always wins. For example, with no date, the TikTok tab and isEnabled true,
        // the label is schedule_a_schedule; with no date on the Reels tab, it is
        // schedule_a_reminder.
        val ctaText = getString(
            if (scheduledAt != null) R.string.schedule_at
            else if (scheduleDetailState.currentPlatformType == SocialNetwork.TIKTOK && isEnabled) R.string.schedule_a_schedule
            else R.string.schedule_a_reminder
        )
        // The reminder hint is hidden only for an enabled TikTok schedule, matching the label
        // choice above.
        val subTitle =
            if (scheduleDetailState.currentPlatformType == SocialNetwork.TIKTOK && isEnabled) ""
            else getString(R.string.schedule_a_reminder_info_video)

        // A title or link sent with the error is kept; StringUtils.isEmpty treats null and ""
        // alike, and either one is replaced by the local fallback for that error type. A null
        // error list stays null.
        val errors = scheduleDetailState.errors?.map { errorData ->
            errorData.copy(
                title = if (StringUtils.isEmpty(errorData.title)) getErrorTypeTitle(errorData.type) else errorData.title,
                link = if (StringUtils.isEmpty(errorData.link)) getErrorTypeLink(errorData.type) else errorData.link
            )
        }

        // Every callback either sends an event to the view model or calls a helper of this
        // activity, so the layout never changes state by itself.
        PlatformScheduleDetailLayout(
            navController = navController,
            imageUrl = videoPreviewUrl,
            soundUrl = soundURL,
            onSoundUrlChangeValue = { soundURL ->
                viewModel.process(
                    PlatformScheduleDetailEvent.GetBookmarkPreview(
                        soundURL
                    )
                )
            },
            bookmarkPreviewState = previewState,
            scheduleDate = scheduledAt,
            scheduleCaption = caption,
            scheduleCaptionPlaceholder = captionPlaceHolder,
            captionMaxCount = captionMaxCount,
            scheduleText = ctaText,
            scheduleTooltipText = subTitle,
            isReadyToShareAvailable = showDelete,
            tabs = tabItems,
            initialTabIndex = currentTab,
            isTikTokAutoPostFeatureEnabled = isAutoPostEnabled,
            isTikTokAutoPostEnabled = isEnabled,
            errors = errors,
            platformsState = scheduleDetailState.platformsState,
            onPlatformStateToggle = { platform, isEnabled ->
                viewModel.process(
                    PlatformScheduleDetailEvent.PlatformStateToggle(
                        platform,
                        isEnabled
                    )
                )
            },
            tokenState = scheduleDetailState.tokenState,
            fixToken = {
                viewModel.process(PlatformScheduleDetailEvent.FixToken(it))
            },
            onTikTokAutopostEnabledToggle = {
                viewModel.process(PlatformScheduleDetailEvent.TikTokAutopostEnabledToggle)
            },
            isTikTokAutoPostSelected = !isUserOnFreePlan(),
            onSwitchSchedule = { isEnabled ->
                showDatePicker(isEnabled)
            },
            onPostNowClick = { viewModel.process(PlatformScheduleDetailEvent.Share) },
            onPreviewClick = { viewModel.process(PlatformScheduleDetailEvent.Preview) },
            openTiktokApp = { url ->
                launchTiktok(url)
            },
            onTabSelect = { item ->
                viewModel.process(PlatformScheduleDetailEvent.TabSelect(item.type))
            },
            setToolbarVisibility = setToolbarVisibility,
            onErrorLearnLink = { url ->
                startActivity(UrlUtils.getUrlLaunchIntent(this@PlatformScheduleDetailActivity, url, "", true))
            },
            onHashtagManagerClick = {
                launchHashtagActivity()
            },
            onSaveClick = {
                viewModel.process(PlatformScheduleDetailEvent.Save(scheduleDetailState.schedule.scheduleDate))
            }
        )
    }

    /**
     * The true argument is passed unchanged to CaptionTemplateListActivity.newIntent; the picked
     * template comes back through hashTagActivityResult.
     */
    private fun launchHashtagActivity() {
        hashTagActivityResult?.launch(
            CaptionTemplateListActivity.newIntent(
                this,
                true
            )
        )
    }

    /**
     * Full-screen caption editor with a close action and a remaining-characters counter; every
     * edit is sent straight to the view model.
     */
    @Composable
    private fun CaptionInput(
        navController: NavController,
        maxChar: Int,
        onCaptionValueChange: (String) -> Unit,
        setToolbarVisibility: (Boolean) -> Unit
    ) {
        // The caption is read from scheduleDetailState, so it changes only after the view model
        // has processed a CaptionChange and pushed a new state.
        val captionPlaceHolder = getString(com.talsalio.ui.resources.R.string.enter_a_caption)
        val caption = scheduleDetailState.caption ?: ""
        // Calculated once when this destination enters the composition and then updated only by
        // the edit callback; for example, maxChar 150 and a 40-character caption give 110, and a
        // caption longer than maxChar gives a negative number.
        val remainingCharCount = remember {
            mutableStateOf(maxChar - caption.length)
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.caption))
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                // The toolbar is shown again after the pop.
                                navController.popBackStack()
                                setToolbarVisibility(true)
                            },
                        ) {
                            // contentDescription is null, so accessibility services get no label
                            // for the close icon.
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null
                            )
                        }
                    },
                    backgroundColor = colorResource(R.color.white_black)
                )
            },
            bottomBar = {
                BottomAppBar(
                    backgroundColor = colorResource(R.color.white_black),
                    elevation = 0.dp
                ) {
                    // Shows the remaining label followed by the count formatted with
                    // character_limit_prefix.
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(text = stringResource(id = R.string.remaining))
                        Text(
                            text = stringResource(
                                id = R.string.character_limit_prefix,
                                remainingCharCount.value
                            ),
                            modifier = Modifier.padding(horizontal = 8.dp)
                        )
                    }
                }

            },
            backgroundColor = colorResource(R.color.white_black),
        ) { paddingValues ->
            FullScreenCaptionComponent(
                modifier = Modifier.padding(paddingValues),
                captionMaxCharCount = maxChar,
                caption = caption,
                hint = captionPlaceHolder
            ) { editedCaption ->
                remainingCharCount.value = maxChar - editedCaption.length
                // The counter is updated locally first, then the edit is sent on, so the count
                // does not wait for a new state.
                onCaptionValueChange(editedCaption)
            }
        }
    }

    /**
     * Storing the state triggers recomposition; every state that still has
     * isMediaMetaDataNeedToObtain set sends ObtainMetaData again.
     */
    override fun renderViewState(viewState: PlatformScheduleDetailState) {
        // This assignment is what makes DetailView and CaptionInput redraw, since both read
        // scheduleDetailState.
        scheduleDetailState = viewState

        if (viewState.isMediaMetaDataNeedToObtain) {
            viewModel.process(PlatformScheduleDetailEvent.ObtainMetaData)
        }
    }

    override fun renderViewEffect(effect: PlatformScheduleDetailEffect) {
        // One-off effects map to navigation, progress, dialogs, finishing or re-auth; effect types
        // not listed fall through to else and are ignored. The single-button dialog uses a
        // listener that does nothing.
        when (effect) {
            is PlatformScheduleDetailEffect.OpenPostNow -> openPostNow(effect.schedule)
            is PlatformScheduleDetailEffect.ShowProgressDialog -> showBlockingProgressDialog(
                effect.stringResId
            )
            is PlatformScheduleDetailEffect.HideProgressDialog -> hideProgress()
            is PlatformScheduleDetailEffect.Finish -> close(effect.isUpdated)
            is PlatformScheduleDetailEffect.DisplayDialogWithRes -> showMessageDialog(
                getString(effect.titleRes), getString(effect.messageRes), effect.okLabel, { _, _ -> }
            )
            is PlatformScheduleDetailEffect.DisplayDialogWithResAndEvent -> displayDialogWithEvent(
                effect.titleRes, effect.messageRes, effect.okLabel, effect.cancelLabel, effect.event
            )
            is PlatformScheduleDetailEffect.OpenPreview -> openPreview(effect.schedule)
            is PlatformScheduleDetailEffect.NavigateToTikTokReauth -> {
                // Starts TikTok sign-in with the request carried by the effect; only onSuccess is
                // overridden, so every other callback keeps the
                // NoOpSignInWithSocialAccountDispatcher behaviour.
                SignInWithTikTok(this, effect.signInRequest).start(object :
                    NoOpSignInWithSocialAccountDispatcher() {
                    override fun onSuccess(result: String?) {
                        super.onSuccess(result)
                        // A successful sign-in is followed by a new token check so the screen
                        // reflects the new token right away.
                        viewModel.process(PlatformScheduleDetailEvent.CheckToken)
                    }
                })
            }
            else -> {}
        }
    }

    /**
     * Confirmation dialog whose OK button dismisses and then sends the event carried by the
     * effect; cancel only dismisses, so no event is sent.
     */
    private fun displayDialogWithEvent(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes okLabel: Int,
        @StringRes cancelLabel: Int,
        event: PlatformScheduleDetailEvent
    ) {
        this.showMessageDialog(
            titleRes,
            messageRes,
            okLabel,
            { dialog, _ ->
                dialog?.dismiss()
                // The event is known only when the effect is emitted, so the view model sets up
                // follow-up actions such as a confirmed delete through this path.
                viewModel.process(event)
            },
            cancelLabel,
            { dialog, _ -> dialog?.dismiss() }
        )
    }

    /**
     * RESULT_OK with an empty Intent is set only when the schedule changed; otherwise the activity
     * finishes without setting a result, which leaves the default RESULT_CANCELED.
     */
    private fun close(isUpdated: Boolean) {
        if (isUpdated) {
            setResult(RESULT_OK, Intent())
        }
        finish()
    }

    private fun openPostNow(schedule: Schedule) {
        // Launched through activityResult, so a successful post closes this screen with RESULT_OK
        // as well.
        activityResult?.launch(MultiPostActivity.newIntent(this, schedule, null, -1, false, false))
    }

    private fun openPreview(schedule: Schedule) {
        // Uses the same launcher as post-now, so a successful preview also closes this screen.
        activityResult?.launch(PreviewActivity.newIntentSwapDisabled(this, schedule))
    }

    /**
     * true opens the date-time sheet; false sends UpdateScheduleDate with its default arguments
     * and no sheet is shown. Callers here never pass initialScheduleDate, so the sheet opens at
     * the current time.
     */
    private fun showDatePicker(isScheduled: Boolean, initialScheduleDate: Date? = null) {
        if (isScheduled) {
            getDatePickerSheet(initialScheduleDate).let {
                if (it.showing) {
                    it.dismiss()
                }
                // Shown with the fragment manager under the tag "date_picker".
                it.showSafely(supportFragmentManager, "date_picker")
            }
        } else {
            viewModel.process(PlatformScheduleDetailEvent.UpdateScheduleDate())
        }
    }

    /**
     * Builds a new sheet on every call, with an uppercased title and the initial date falling back
     * to now; a chosen date is sent as UpdateScheduleDate, and cancel and visibility changes do
     * nothing.
     */
    private fun getDatePickerSheet(initialScheduleDate: Date?): DateTimeBottomSheetSelector {
        val title = getString(R.string.schedule).uppercase()
        val initialDate = initialScheduleDate ?: now
        // The second argument is the start of the current day, taken from now.
        val selector = DateTimeBottomSheetSelector.newInstance(
            initialDate,
            now.startOfDay()
        )
        selector.headerTitle = title
        selector.visibilityCallback = object :
            DateTimeBottomSheetSelector.OnDatePickerVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {}
        }
        selector.selectionCallback = object : DateTimeBottomSheetSelector.OnDateSelectionListener {
            override fun onDateSelection(result: DateSelectionResult) {
                viewModel.process(
                    PlatformScheduleDetailEvent.UpdateScheduleDate(
                        scheduleDate = result.date
                    )
                )
            }

            override fun onCancel() {}
        }
        return selector
    }

    /**
     * Points the view intent at one fixed app package and starts it only when canBeHandled reports
     * that something can handle it; otherwise the call does nothing.
     */
    private fun launchTiktok(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage("com.zhiliaoapp.musically")
            if (canBeHandled(this@PlatformScheduleDetailActivity)) {
                startActivity(this)
            }
        }
    }

    /**
     * A height of 0 hides the app bar and WRAP_CONTENT brings it back; the layout params are
     * assigned again so the view picks up the new height.
     */
    private fun updateAppBarVisibility(show: Boolean) {
        val layoutParams = appBar?.layoutParams as? CoordinatorLayout.LayoutParams

        layoutParams?.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0

        appBar?.layoutParams = layoutParams
    }

    /**
     * Inflates the menu and wires the delete item to send DeleteConfirmDialog, which asks the view
     * model for a confirmation dialog instead of deleting at once; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_platform_schedule_detail, menu)
        menu?.findItem(R.id.delete)?.setOnMenuItemClickListener {
            viewModel.process(PlatformScheduleDetailEvent.DeleteConfirmDialog)
            true
        }

        return true
    }
}
