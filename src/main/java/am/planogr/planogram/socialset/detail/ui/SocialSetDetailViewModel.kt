/*
 * Backs the screen for composing or editing one scheduled post group across several social
 * platforms. It parses a config string into platforms, post types and fields, receives UI events
 * through process, and answers either by writing into the Compose state held inside those fields
 * or by emitting one-shot effects for the screen to handle. The initial state is built in the
 * companion before the instance exists, and _state wraps that same state object, so later edits
 * change its MutableState holders rather than replacing it. updateWithPlatformScheduleGroup copies
 * a loaded platformScheduleGroup into the fields, and save checks platform selection and dates
 * before handing off to saveWork. Autopost toggles, linking tooltips and the Instagram gates read
 * the active workspace from AccountManager at the moment they run.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.UserTag
import am.planogr.corelib.model.VideoUploadType
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.utils.FileUtilExt
import am.planogr.corelib.utils.FileUtils
import am.planogr.corelib.utils.MediaMetaData
import am.planogr.corelib.utils.Utils
import am.planogr.planogram.R
import am.planogr.planogram.accounts.usecase.RefreshAccounts
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.components.PostType
import am.planogr.planogram.socialset.detail.components.PostTypeType
import am.planogr.planogram.socialset.detail.components.SocialSetDetailConfigAdapter
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField
import am.planogr.planogram.socialset.detail.components.impl.field.HashtagField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import am.planogr.planogram.socialset.detail.components.impl.field.ToggleField
import am.planogr.planogram.socialset.detail.components.impl.validation.ValidTypesValidation
import am.planogr.planogram.socialset.detail.ui.fetchGroup as fetchGroupWork
import am.planogr.planogram.socialset.detail.ui.saveSchedules as saveWork
import am.planogr.planogram.socialset.detail.ui.updateUserTags as updateUserTagsWork
import am.planogr.planogram.socialset.detail.usecase.FetchPinterestBoardsForPlatformAccountUsecase
import am.planogr.planogram.socialset.detail.usecase.FetchPlatformScheduleGroupUsecase
import am.planogr.planogram.socialset.detail.usecase.UpdatePlatformScheduleGroupUsecase
import am.planogr.planogram.stats.events.Tracks
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.ContentImporter
import am.planogr.planogram.utils.extensions.getBillingProperties
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.matcher.SymbolCounterImpl
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailGetBookmarkPreviewUsecase

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.facebook.AccessToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.camera.internal.getImageSize
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import com.talsalio.stats.StatTracker
import com.talsalio.stats.properties.PropertyType

import java.io.File
import java.util.Date
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The private constructor is reached through create in the companion, which supplies the
 * SymbolCounterImpl. activePlatforms is a function rather than a map, so initialState and save
 * each read the accounts current at the time they run. initialState and validateState sit in the
 * companion because an argument to a superclass constructor cannot call members of the instance
 * still being built.
 */
class SocialSetDetailViewModel private constructor(
    internal val context: Context,
    private val editorAssetWriterManager: EditorAssetWriterManager,
    private val getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase,
    internal val updatePlatformScheduleGroupUsecase: UpdatePlatformScheduleGroupUsecase,
    internal val groupId: Int? = null,
    val config: String,
    internal var activePlatforms: () -> Map<PlatformType, WorkspacePlatformAccount?>,
    internal val fetchPlatformPostsUsecase: FetchPlatformScheduleGroupUsecase,
    private val refreshAccounts: RefreshAccounts,
    private val isYoutubeLinkingEnabled: Boolean,
    private val isLinkedinLinkingEnabled: Boolean,
    private val isFacebookLinkingEnabled: Boolean,
    internal var isIgAutoPostSwitchRequired: Boolean = false,
    private var isLinkingAccountStarted: Boolean = false,
    private val symbolCounterImpl: SymbolCounterImpl,
    internal val fetchPinterestBoardsForPlatformAccountUsecase: FetchPinterestBoardsForPlatformAccountUsecase,
    private val isPinterestLinkingEnabled: Boolean,
    private val isTwitterLinkingEnabled: Boolean,
    private val isScpHashtagManagerEnabled: Boolean,
    private val isInstagramUserTagScpEnabled: Boolean
):
    PGViewModel<SocialSetDetailState, SocialSetDetailEvent, SocialSetDetailEffect>(
    initialState = validateState(
        initialState(context, config, activePlatforms, isScpHashtagManagerEnabled, isTwitterLinkingEnabled)
    )
) {

    /**
     * Used here to decode asset metadata and Amazon product lists from schedule JSON;
     * serializeNulls only changes how it writes JSON, keeping null members in the output.
     */
    val gson: Gson = GsonBuilder()
        .serializeNulls()
        .create()

    /**
     * Seeded with the base view model's lastState at construction time. Handlers read
     * uiState.value and write into the MutableState objects it contains, so the value object in
     * this flow is not swapped by the methods here.
     */
    internal val _state = MutableStateFlow(lastState)
    val uiState: StateFlow<SocialSetDetailState>
        get() = _state

    /**
     * Because the when is the function's expression body, it must be exhaustive, so a new event
     * subtype needs a branch here before the code compiles. Each branch only routes arguments; all
     * work happens in the handlers below.
     */
    override fun process(event: SocialSetDetailEvent) = when(event) {
        is SocialSetDetailEvent.SaveDraft -> save(true)
        is SocialSetDetailEvent.Save -> save()
        is SocialSetDetailEvent.Finish -> finish()
        is SocialSetDetailEvent.AddMedia -> addMedia(event.fieldIndex)
        is SocialSetDetailEvent.RemoveMedia -> removeMedia(event.fieldIndex, event.itemIndex)
        is SocialSetDetailEvent.SelectMedia -> selectMedia(event.platformType, event.fieldIndex, event.itemIndex)
        is SocialSetDetailEvent.ReorderItem -> reorderItem(event.platformType, event.fieldIndex, event.fromIndex, event.toIndex)
        is SocialSetDetailEvent.MediaResult -> mediaResult(event.index, event.resultCode, event.data)
        is SocialSetDetailEvent.Switch -> switch(event.platformType, event.fieldIndex)
        is SocialSetDetailEvent.DateSelect -> dateSelect(event.type)
        is SocialSetDetailEvent.UpdateScheduleDate -> updateScheduleDate(event.type, event.date)
        is SocialSetDetailEvent.UpdateScheduleDates -> updateScheduleDates(event.date)
        is SocialSetDetailEvent.SelectDates -> selectDates()
        is SocialSetDetailEvent.SwitchPlatform -> switchPlatform(event.platformType)
        is SocialSetDetailEvent.GetSoundUrlPreview -> getSoundUrlPreview(event.fieldIndex, event.soundUrl)
        is SocialSetDetailEvent.Update -> update(event.fieldIndex, event.value)
        is SocialSetDetailEvent.OpenLink -> openLink(event.linkUrl)
        is SocialSetDetailEvent.FetchGroup -> fetchGroup()
        is SocialSetDetailEvent.UpdateAccounts -> updateAccounts()
        is SocialSetDetailEvent.SelectItem -> selectItem(event.fieldIndex, event.itemIndex)
        is SocialSetDetailEvent.ConfirmSelectPostType -> confirmSelectPostType(event.platformType, event.postTypeIndex)
        is SocialSetDetailEvent.SelectPostType -> selectPostType(event.platformType, event.postTypeIndex)
        is SocialSetDetailEvent.ShowTooltip -> showTooltip(event.fieldIndex, event.show)
        is SocialSetDetailEvent.ClickTooltipLink -> clickTooltipLink(event.platformType, event.fieldIndex)
        is SocialSetDetailEvent.LinkIgAccountAndSwitchAutopostAfter -> linkIgAccount(switchAutopostAfter = true)
        is SocialSetDetailEvent.LinkIgAccount -> linkIgAccount()
        is SocialSetDetailEvent.LinkIgAccountFbToken -> linkIgAccountFbToken(event.fbToken)
        is SocialSetDetailEvent.NavigationRoute -> navigationRoute(event.navigationRoute)
        is SocialSetDetailEvent.OpenHashtagManager -> onHashtagItemClick(event.fieldIndex)
        is SocialSetDetailEvent.HashtagInserted -> onHashtagInserted(event.fieldIndex, event.value)
        is SocialSetDetailEvent.OpenHashtagFromCaption -> onHashtagInsertedFromCaption(event.fieldIndex)
        is SocialSetDetailEvent.UpdateUserTags -> onUpdateUserTags(event.fieldIndex, event.assetIndex, event.userTags)
        is SocialSetDetailEvent.AddAmazonProduct -> onAddAmazon(event.fieldIndex, event.asin)
        is SocialSetDetailEvent.OnAmazonProductClick -> onAmazonProductClick(event.fieldIndex, event.item)
        is SocialSetDetailEvent.DeleteAmazonProduct -> onDeleteAmazonProduct(event.fieldIndex, event.item)
        is SocialSetDetailEvent.ShowProductOnAmazon -> showProductOnAmazon(event.item)
    }

    /**
     * Writing navigationRoute is how this view model moves the screen to another destination;
     * linkIgAccount and the Instagram autopost gate in switch write the same holder.
     */
    private fun navigationRoute(navigationRoute: String) {
        _state.value.navigationRoute.value = navigationRoute
    }

    /**
     * Sets the route back to the detail screen before asking the screen to start Instagram
     * linking, and stores switchAutopostAfter in isIgAutoPostSwitchRequired for code that reads
     * that internal var after linking. A plain LinkIgAccount event resets the flag to false.
     */
    private fun linkIgAccount(switchAutopostAfter: Boolean = false) {
        _state.value.navigationRoute.value = SocialSetDetailScreen.Detail.route.toString()
        emitEffect(SocialSetDetailEffect.LinkIgAccount)
        isIgAutoPostSwitchRequired = switchAutopostAfter
    }

    /**
     * Builds the account-linking address for the active social set and, when a Facebook token is
     * present, appends its token, granted scopes and data-access expiry after a fragment marker.
     * With no active social set id the method returns without emitting anything; a null token
     * still opens the base address with no fragment.
     */
    private fun linkIgAccountFbToken(fbToken: AccessToken?) {
        val ssId = AccountManager.getInstance().activeWorkspace?.socialSet?.id ?: return
        var fbTokenUrl =
            "https://accounts.social-planner.example/facebook/authorize?bearer=|BEARER|&ss=$ssId&scp=true"
        fbToken?.let {
            fbTokenUrl += "#access_token=" + fbToken.token
            // joinToString separates permissions with a comma and a space, and replace then strips
            // every space, so permissions email and pages_show_list become email,pages_show_list.
            fbTokenUrl += "&granted_scopes=" + fbToken.permissions.joinToString().replace(" ", "")
            // The expiry goes out as whole seconds since the epoch, taken from the token's Date
            // through toInstant.
            fbTokenUrl += "&data_access_expiration_time=" + fbToken.dataAccessExpirationTime.toInstant().epochSecond

        }
        emitEffect(SocialSetDetailEffect.OpenUrlLinkAccount(fbTokenUrl))
    }

    /**
     * Starts the linking flow for the toggle's platform or, for Instagram, opens a support page
     * whose address comes from string resources. YouTube, LinkedIn, Facebook and Pinterest react
     * only when their linking flag is on; TikTok, Twitter, Amazon and Threads always do. A field
     * index that does not hold a ToggleField, or any other platform, does nothing.
     */
    private fun clickTooltipLink(platformType: PlatformType, fieldIndex: Int) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is ToggleField) return
        val activeWorkspace = AccountManager.getInstance().activeWorkspace
        // With no active workspace or social set the suffix carries ss=-1 and the flow continues,
        // unlike linkIgAccountFbToken, which returns early in that case.
        val ssId = activeWorkspace?.socialSet?.id ?: -1
        val linkAccountTrailText = "&ss=$ssId"
        if (platformType == PlatformType.TIKTOK) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/tiktok?ig=|IGID|&bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.TWITTER) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/twitter?bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.AMAZON) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/amazon?bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.THREADS) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/threads?bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.YOUTUBE && isYoutubeLinkingEnabled) {
            // Takes the username of the first workspace account whose type maps to youtube, or an
            // empty string when there is none, and appends it as accountName.
            val youtubeAccountUsername = AccountManager.getInstance().activeWorkspace?.platformAccounts?.firstOrNull {
                fromName(it.type) == AccountType.youtube
            }?.username.orEmpty()
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/youtube?bearer=|BEARER|$linkAccountTrailText&accountName=$youtubeAccountUsername")
        } else if (platformType == PlatformType.LINKEDIN && isLinkedinLinkingEnabled) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/linkedin?bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.FACEBOOK && isFacebookLinkingEnabled) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/facebook?bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.PINTEREST && isPinterestLinkingEnabled) {
            openLinkingAccountFlow(field, "https://accounts.social-planner.example/authorize/pinterest?bearer=|BEARER|$linkAccountTrailText")
        } else if (platformType == PlatformType.INSTAGRAM) {
            // Instagram gets an informational link instead of a linking flow, and its tooltip is
            // left as it was because openLinkingAccountFlow is not called.
            val linkToSupportInfo = context.getString(R.string.ig_account_check_type_url)
            openLink(linkToSupportInfo)
        }
    }

    /**
     * The tooltip is hidden before the linking effect goes out, so a popup opened by switch is
     * cleared as the link opens.
     */
    private fun openLinkingAccountFlow(field: ToggleField, link: String) {
        field.tooltipType.value = ToggleField.Companion.TooltipType.NONE
        emitEffect(SocialSetDetailEffect.OpenUrlLinkAccount(link))
    }

    /**
     * Toggles between the POPUP and NONE tooltip states only; fields that are not ToggleField are
     * ignored.
     */
    private fun showTooltip(fieldIndex: Int, show: Boolean) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is ToggleField) return
        field.tooltipType.value = if (show) ToggleField.Companion.TooltipType.POPUP else ToggleField.Companion.TooltipType.NONE
    }

    /**
     * Changes no state; it only emits the confirmation effect, and selectPostType is what applies
     * a choice.
     */
    private fun confirmSelectPostType(platformType: PlatformType, postTypeIndex: Int) {
        emitEffect(SocialSetDetailEffect.ConfirmSelectPostType(platformType, postTypeIndex))
    }

    /**
     * Records the chosen post type for the platform, then for YouTube keeps the shorts tag in
     * step: a SHORTS type adds it to that post type's title and description fields, and any other
     * type removes it. Other platforms only get the index change. An unknown platform returns
     * early, but postTypeIndex is not range-checked, so an out-of-range index throws after
     * selectedPostTypeIndex has already been written.
     */
    private fun selectPostType(platformType: PlatformType, postTypeIndex: Int) {
        val platforms = lastState.platforms ?: return
        val currPlatform = platforms.firstOrNull { it.type == platformType } ?: return
        currPlatform.selectedPostTypeIndex.value = postTypeIndex

        val postType = currPlatform.postTypes[postTypeIndex]
        when (currPlatform.type) {
            PlatformType.YOUTUBE -> {
                // Names are compared ignoring case here, unlike getFieldFromPostType, so a field
                // named Title also matches.
                val titleField: FieldBase? = postType.fields.firstOrNull {
                    it.type == FieldType.TEXT && it.name.equals("title", ignoreCase = true)
                }
                val descriptionField: FieldBase? = postType.fields.firstOrNull {
                    it.type == FieldType.TEXT && it.name.equals("description", ignoreCase = true)
                }
                val shortTag = "#shorts"
                if (postType.type == PostTypeType.SHORTS) {
                    titleField?.let {
                        (it as TextField).addTag(shortTag)
                    }
                    descriptionField?.let {
                        (it as TextField).addTag(shortTag)
                    }
                } else {
                    titleField?.let {
                        (it as TextField).removeTag(shortTag)
                    }
                    descriptionField?.let {
                        (it as TextField).removeTag(shortTag)
                    }
                }
            }
            else -> {
                /* NO OPS */
            }
        }
    }

    /**
     * The presence check and the prefix both use the literal "#shorts": a title "My clip" becomes
     * "#shorts My clip", and a value already containing "#shorts" is left as it is. The field is
     * validated whether or not it changed.
     */
    private fun TextField.addTag(tag: String) {
        if (valueAsString.indexOf("#shorts") == -1) {
            value.value = "#shorts $valueAsString"
        }
        validate()
    }

    /**
     * The presence check is case-sensitive but the removal ignores case and leaves surrounding
     * spaces: "#shorts My clip" becomes " My clip", while "#Shorts My clip" alone is not touched.
     * The field is validated either way.
     */
    private fun TextField.removeTag(tag: String) {
        if (valueAsString.indexOf("#shorts") != -1) {
            value.value = valueAsString.replace("#shorts", "", ignoreCase = true)
        }
        validate()
    }

    /**
     * Stores the chosen position as the dropdown's value without checking it against items;
     * indexes that do not hold a DropdownField are ignored.
     */
    private fun selectItem(fieldIndex: Int, itemIndex: Int) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is DropdownField) return
        field.value.value = itemIndex
        field.validate()
    }

    /**
     * Refreshes the workspace accounts behind a progress dialog, clears the Instagram story
     * autopost tooltip when stories are now permitted, and reloads the group quietly.
     */
    private fun updateAccounts() {
        viewModelScope.launch {
            emitEffect(SocialSetDetailEffect.ShowProgressDialog(R.string.loading))
            // The Instagram story check below reads AccountManager only after this call returns.
            refreshAccounts()
            // refresh ui for show field
            if (isIgStoryPermit()) {
                // initialState puts an inline tooltip on the story autopost toggle when the
                // account lacks story permission; once isIgStoryPermit holds, that tooltip is set
                // to NONE and the field revalidated.
                uiState.value.platforms?.firstOrNull { it.type == PlatformType.INSTAGRAM }?.postTypes?.firstOrNull {
                    it.type == PostTypeType.STORY
                }?.let {
                    it.getFieldFromPostType(FieldType.TOGGLE, "autopost")?.let { fieldBase ->
                        val toggleField = fieldBase as ToggleField
                        toggleField.tooltipType.value = ToggleField.Companion.TooltipType.NONE
                        fieldBase.validate()
                    }
                }
            }
            // fetchGroup launches its own coroutine and returns at once, so the progress dialog
            // below is hidden without waiting for the group to load; shouldShowLoading is passed
            // as false.
            fetchGroup(false)

            emitEffect(SocialSetDetailEffect.HideProgressDialog)
        }
    }

    /**
     * Wraps fetchGroupWork in viewModelScope so the event handler returns immediately; default
     * true passes shouldShowLoading for a FetchGroup event.
     */
    private fun fetchGroup(shouldShowLoading: Boolean = true) {
        viewModelScope.launch {
            fetchGroupWork(shouldShowLoading)
        }

    }

    /**
     * Copies each schedule of the loaded group into the matching platform's fields: schedule id,
     * date, selected post type, text, sound, toggle, dropdown, asset and product fields, then
     * marks the platform active. A missing group or schedule list returns without changes.
     */
    internal fun updateWithPlatformScheduleGroup() {
        // Matches the run of non-slash characters that follows a slash and ends right before a
        // dot; for a path ending in media/abc.mp4 it matches abc. The pattern is handed to
        // updateTagIfEmpty for every asset.
        val regularPattern = Pattern.compile("(?<=\\/)([^\\/]+?)(?=\\.)")
        val group = uiState.value.platformScheduleGroup ?: return
        val schedules = group.platformSchedules ?: return
        // return@forEach skips only the current schedule, so one with an unknown platform, post
        // type tag or a platform absent from the config is ignored while the rest still load.
        schedules.forEach { schedule ->
            val platformType = PlatformType.getByTag(schedule.platform?.name ?: "") ?: return@forEach
            val platform = uiState.value.platforms?.firstOrNull { it.type == platformType } ?: return@forEach
            var postTypeTag = schedule.platformSchedulePostType ?: ""
            var postTypeType = PostTypeType.getByTag(postTypeTag) ?: return@forEach
            // Both pin tags map onto the single PIN post type, since the config lookup below
            // searches by PostTypeType.
            if (postTypeType == PostTypeType.VIDEO_PIN || postTypeType == PostTypeType.IMAGE_PIN) {
                postTypeType = PostTypeType.PIN
            }
            val postType = platform.postTypes
                .firstOrNull { it.type == postTypeType }
                ?: return@forEach

            // Records the schedule id per platform in platformTypeToId; a schedule without an id
            // adds nothing, and a second schedule for the same platform overwrites the first.
            _state.value.platformTypeToId.apply {
                schedule.id?.let { id ->
                    put(platform.type, id)
                }
            }
            platform.scheduleDate.value = schedule.scheduleDate
            // indexOf cannot give -1 here because postType was just found in the same list.
            platform.selectedPostTypeIndex.value = platform.postTypes.indexOf(postType)
            // Title comes from the metadata entry named title; description and caption both take
            // the schedule's caption, so a post type holding both shows the same text in each.
            postType.getFieldFromPostType(FieldType.TEXT, "title")?.let {
                val textField = it as TextField
                textField.value.value = schedule.platformScheduleMetadata?.firstOrNull { it.name == "title" }?.value ?: ""
                textField.validate()
            }
            postType.getFieldFromPostType(FieldType.TEXT, "description")?.let {
                val textField = it as TextField
                textField.value.value = schedule.caption ?: ""
                textField.validate()
            }
            postType.getFieldFromPostType(FieldType.TEXT, "caption")?.let {
                val textField = it as TextField
                textField.value.value = schedule.caption ?: ""
                textField.validate()
            }
            // Setting the value and then calling getSoundUrlPreview validates it and, for a valid
            // non-blank URL, starts a preview fetch; the link field below is only filled and not
            // previewed.
            postType.getFieldFromPostType(FieldType.SOUND_URL, "soundUrl")?.let {
                val soundUrlField = it as SoundUrlField
                soundUrlField.value.value = schedule.platformScheduleMetadata?.firstOrNull { it.name == "soundUrl" }?.value ?: ""
                getSoundUrlPreview(it.index, soundUrlField.value.value)
            }
            postType.getFieldFromPostType(FieldType.SOUND_URL, "link")?.let {
                val soundUrlField = it as SoundUrlField
                soundUrlField.value.value = schedule.platformScheduleMetadata?.firstOrNull { it.name == "link" }?.value ?: ""
            }
            postType.getFieldFromPostType(FieldType.TOGGLE, "notifySubscribers")?.let {
                val toggleField = it as ToggleField
                // toBooleanStrictOrNull accepts only the exact strings true and false, so values
                // such as TRUE or 1, or a missing entry, leave the toggle off.
                toggleField.value.value = schedule.platformScheduleMetadata?.firstOrNull { it.name == "notifySubscribers" }?.value?.toBooleanStrictOrNull() ?: false
            }
            postType.getFieldFromPostType(FieldType.DROPDOWN, "visibility")?.let {
                val dropdownField = it as DropdownField
                // The stored visibility string is matched against items by equality; a missing
                // entry or an unknown value gives the index -1.
                dropdownField.value.value = schedule.platformScheduleMetadata?.firstOrNull { it.name == "visibility" }?.let {
                    dropdownField.items.indexOf(it.value)
                } ?: -1
            }
            postType.getFieldFromPostType(FieldType.DROPDOWN, "board")?.let {
                val dropdownField = it as DropdownField
                // Only custom items that are PinterestBoard with an id equal to the stored value
                // set the selection; if several match, the last index wins, and with no match the
                // previous value stays.
                schedule.platformScheduleMetadata?.firstOrNull { it.name == "board" }?.let {
                    dropdownField.customItems?.forEachIndexed { index, any ->
                        if (any is PinterestBoard) {
                            if (any.id == it.value) { dropdownField.value.value = index }
                        }
                    }
                }
            }
            postType.fields.firstOrNull { it.type == FieldType.ASSETS }?.let {
                val assetsField = it as AssetsField
                // Each server asset becomes a new ScheduleAsset, and a null asset list gives an
                // empty field; validate then runs on the rebuilt list.
                assetsField.assets.value = schedule.platformScheduleAssets?.map { asset ->
                    val userTags = asset.platformScheduleAssetTags
                    // Metadata is a JSON array of MediaMetaData decoded with the shared gson and
                    // passed to MediaMetaData.extract; an asset without metadata gets null.
                    val metadata: MediaMetaData? = asset.metadata?.let { rawMetaData ->
                        val type = object : TypeToken<ArrayList<MediaMetaData>>() {}.type
                        MediaMetaData.extract(gson.fromJson(rawMetaData, type))
                    }
                    // An asset tag with an id is stored in assetTagToId, so the tag can later be
                    // mapped back to this id.
                    asset.tag?.run {
                        asset.id?.let {
                            _state.value.assetTagToId[this] = it
                        }
                    }
                    ScheduleAsset().apply {
                        contentType = asset.contentType
                        videoUrl = asset.urls?.video
                        originalUrl = asset.urls?.medium
                        this.metadata = metadata
                        this.userTags = userTags
                        updateTagIfEmpty(regularPattern)
                        updateContentTypeFromVideoUrl()
                    }
                } ?: listOf()
                assetsField.validate()
            }
            // Autopost is on only when isEnabled is exactly true; a null isEnabled counts as off.
            postType.fields.firstOrNull { it.type == FieldType.TOGGLE && it.name == "autopost" }?.let {
                val autopostField = it as ToggleField
                autopostField.value.value = schedule.isEnabled == true

                // YouTube's notifySubscribers and visibility fields and Pinterest's board field
                // are shown only while autopost is on, the same rule switch applies when the user
                // flips the toggle.
                fun validateAutopost() {
                    it.validate()
                    if ( platform.type == PlatformType.YOUTUBE ) {
                        postType.getFieldFromPostType(FieldType.TOGGLE, "notifySubscribers")?.let {
                            it.visible.value = autopostField.value.value
                        }
                        postType.getFieldFromPostType(FieldType.DROPDOWN, "visibility")?.let {
                            it.visible.value = autopostField.value.value
                        }
                    }
                    if ( platform.type == PlatformType.PINTEREST ) {
                        postType.getFieldFromPostType(FieldType.DROPDOWN, "board")?.let {
                            it.visible.value = autopostField.value.value
                        }
                    }
                }
                validateAutopost()
            }
            // A fresh AmazonProductState replaces whatever the products field held, even when the
            // schedule carries no amazonProducts metadata.
            postType.fields.firstOrNull { it.type == FieldType.PRODUCTS && it.name == "products" }?.let {
                val productField = it as ProductsField
                val amazonState = AmazonProductState()
                val amazonProductMetaData = schedule.platformScheduleMetadata?.firstOrNull { it.name == "amazonProducts" }
                // The metadata value is a JSON array of ASIN strings, each paired with its
                // position: two entries A and B become AmazonProduct(0, A) and AmazonProduct(1,
                // B).
                val products: List<String>? = amazonProductMetaData?.let { metaData ->
                    val type = object : TypeToken<ArrayList<String>>() {}.type
                    gson.fromJson<List<String>>(metaData.value, type)
                }
                if (products != null) {
                    amazonState.asinProducts.addAll(
                        products.mapIndexed { index, s ->  AmazonProduct(index, s)}
                    )
                }
                productField.value.value = amazonState
            }
            // Turning the platform's switch on here is what makes save include it; a platform with
            // no entry in activePlatformsState stays as it was.
            uiState.value.activePlatformsState.value[platform.type]?.value = true
        }

    }

    /**
     * Emits an effect only; opening the address is left to the screen.
     */
    private fun openLink(linkUrl: String) {
        emitEffect(SocialSetDetailEffect.OpenLink(linkUrl))
    }

    /**
     * Writes a text edit into the field, validates it, then refreshes the post type's hashtag
     * field from the new text. Indexes that do not hold a TextField are ignored.
     */
    private fun update(fieldIndex: Int, value: String) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is TextField) return
        field.value.value = value
        field.validate()
        val resultValue = field.value.value

        // Without a hashtag field named hashtag in the same post type the method stops after the
        // text update; otherwise the count comes from getHashtagsCount, e.g. three hashtags with a
        // limit of 30 give 3.
        val hashtagField = field.postType?.fields?.firstOrNull {
            it.type == FieldType.HASHTAG && it.name == "hashtag"
        } ?: return
        (hashtagField as HashtagField).value.value = getHashtagsCount(hashtagField.maxFieldLength(), resultValue)
        hashtagField.validate()
    }

    /**
     * Stores the sound URL, validates it, and moves the field's preview state between None,
     * Processing, Success and Fail. A null URL is treated as empty.
     */
    private fun getSoundUrlPreview(fieldIndex: Int, soundUrl: String?) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is SoundUrlField) return

        val url = soundUrl.orEmpty()
        field.value.value = url
        field.validate()

        // A value that fails validation gets a failed preview with the last flag true, and no
        // fetch is made.
        if (field.errors.value.isNotEmpty()) {
            field.state.value = BookmarkPreviewState.Fail(url, null, true)
            return
        }

        if (url.isNotBlank()) {
            // While a fetch is Processing, further calls only update the field value, so a new URL
            // entered during a fetch does not start a second request.
            if (field.state.value !is BookmarkPreviewState.Processing) {
                field.state.value = BookmarkPreviewState.Processing(url)
                // The callback writes Success with the preview, or Fail with the throwable's
                // message and false when no preview came back, both tagged with the url captured
                // before the request.
                getBookmarkPreviewUsecase.invoke(url) { bookmarkPreview, throwable ->
                    bookmarkPreview?.let {
                        (field as SoundUrlField).state.value = BookmarkPreviewState.Success(url, it)
                    } ?: run {
                        (field as SoundUrlField).state.value = BookmarkPreviewState.Fail(url, throwable?.message, false)
                    }
                }
            }
        } else {
            // A blank URL that passed validation resets the preview to None.
            field.state.value = BookmarkPreviewState.None
        }
    }

    /**
     * Flips the platform's active flag. Entries exist only for platforms that reorderPlatforms
     * returned when initialState ran, and platforms whose account was null are left out, so those
     * cannot be switched on.
     */
    private fun switchPlatform(platformType: PlatformType) {
        val field = uiState.value.activePlatformsState.value[platformType]
        field?.run {
            field.value = !(uiState.value.activePlatformsState.value[platformType]?.value ?: false)
        }
    }

    /**
     * Emits an effect only; dates are stored by updateScheduleDate and updateScheduleDates.
     */
    private fun selectDates() {
        emitEffect(SocialSetDetailEffect.SelectDates)
    }

    private fun dateSelect(type: PlatformType) {
        emitEffect(SocialSetDetailEffect.DateSelect(type))
    }

    /**
     * A null date clears the schedule date, which later stops a non-draft save if that platform is
     * active.
     */
    private fun updateScheduleDate(type: PlatformType, date: Date?) {
        val activePlatform = uiState.value.platforms?.firstOrNull {
            it.type == type
        } ?: return

        activePlatform.scheduleDate.value = date
    }

    /**
     * Applies one date to every platform in the config, including platforms whose switch is
     * currently off.
     */
    private fun updateScheduleDates(date: Date?) {
        val activePlatforms = uiState.value.platforms ?: return

        activePlatforms.forEach {
            it.scheduleDate.value = date
        }
    }

    /**
     * Checks that at least one platform is switched on and, for non-drafts, that every active
     * platform has a date, then shows a saving dialog and hands the active platforms to saveWork.
     */
    private fun save(isDraft: Boolean = false) {
        val activePlatforms = uiState.value.platforms?.filter {
            uiState.value.activePlatformsState.value[it.type]?.value ?: false
        }
        // The accounts function is called now, before the coroutine starts, so saveWork receives
        // the accounts as they were when save ran.
        val activePlatformsAccounts = this.activePlatforms()
        // A null platforms list counts as zero active platforms, so the dialog also appears when
        // the config held no platforms.
        if ((activePlatforms?.size ?: 0) == 0) {
            emitEffect(
                SocialSetDetailEffect.DisplayDialogWithRes(
                    R.string.alert,
                    R.string.select_one_platform_atleast,
                    R.string.ok
                )
            )
            return
        }
        // Drafts skip the date check; a full save stops at the first active platform without a
        // date and shows a single dialog.
        if (!isDraft) {
            activePlatforms?.find { it.scheduleDate.value == null }?.let { platform ->
                emitEffect(
                    SocialSetDetailEffect.DisplayDialogWithRes(
                        R.string.alert,
                        R.string.new_post_select_schedule_date,
                        R.string.ok
                    )
                )
                return
            }
        }

        // The progress dialog is not hidden anywhere in this method.
        emitEffect(
            SocialSetDetailEffect.ShowProgressDialog(R.string.saving)
        )
        viewModelScope.launch {
            saveWork(activePlatforms, isDraft, activePlatformsAccounts)
        }
    }

    private fun finish() {
        emitEffect(SocialSetDetailEffect.Finish)
    }

    /**
     * Returns true when the Instagram account is toggled, personal or creator, or when the toggle
     * belongs to a STORY post type and the account lacks story permission. Example: a BUSINESS
     * account whose isToggledAccount is false gets false for a story, because isIgStoryPermit
     * holds.
     */
    internal fun isAutoPostForIgProhibited(toggleField: ToggleField): Boolean {
        // isAccountToggled also returns true when no Instagram account is found, so a workspace
        // without one always counts as prohibited.
        val isAccountTypeProhibitingAutopost = isAccountToggled(PlatformType.INSTAGRAM)
                || isIgAccountPersonal() || isIgAccountCreator()
        val postType = toggleField.postType

        if (!isAccountTypeProhibitingAutopost) {
            if (postType?.type != PostTypeType.STORY || isIgStoryPermit()) return false
        }

        return true
    }

    /**
     * Flips a toggle, with platform rules for fields named autopost. For most platforms, when
     * isAccountToggled reports true the toggle stays as it is and a popup tooltip may open
     * instead; Instagram sends the user to an education route when autopost is prohibited.
     */
    private fun switch(platformType: PlatformType, fieldIndex: Int) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is ToggleField) return
        // After a YouTube autopost flip, notifySubscribers and visibility are shown or hidden to
        // match the new value.
        if ( platformType == PlatformType.YOUTUBE && field.name == "autopost") {
            if (!isYouTubeAccountToggled()) {
                field.switchToggleField()
                field.postType?.let {
                    it.getFieldFromPostType(FieldType.TOGGLE, "notifySubscribers")?.visible?.value = field.value.value
                }
                field.postType?.let {
                    it.getFieldFromPostType(FieldType.DROPDOWN, "visibility")?.visible?.value = field.value.value
                }
            } else {
                if (isYoutubeLinkingEnabled) {
                    field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
                }
            }
            return
        }
        if ( platformType == PlatformType.LINKEDIN && field.name == "autopost") {
            if (!isLinkedInAccountToggled()) {
                field.switchToggleField()
            } else {
                if (isLinkedinLinkingEnabled) {
                    field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
                }
            }
            return
        }
        if ( platformType == PlatformType.FACEBOOK && field.name == "autopost") {
            if (!isFacebookAccountToggled()) {
                field.switchToggleField()
            } else {
                if (isFacebookLinkingEnabled) {
                    field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
                }
            }
            return
        }
        // Instagram ignores linking flags: a prohibited account is routed to the autopost
        // education screen and the toggle keeps its value.
        if ( platformType == PlatformType.INSTAGRAM && field.name == "autopost") {
            val isAutoPostForIgProhibited = isAutoPostForIgProhibited(field)
            if (isAutoPostForIgProhibited) {
                _state.value.navigationRoute.value =
                    SocialSetDetailScreen.EducationIgAutoPost.route.toString()
            } else {
                field.switchToggleField()
            }
            return
        }
        if ( platformType == PlatformType.PINTEREST && field.name == "autopost") {
            if (!isPinterestAccountToggled()) {
                field.switchToggleField()
                field.postType?.let {
                    it.getFieldFromPostType(FieldType.DROPDOWN, "board")?.visible?.value = field.value.value
                }
            } else {
                if (isPinterestLinkingEnabled) {
                    field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
                }
            }
            return
        }
        // TikTok, Threads and Amazon show the popup regardless of any linking flag, while YouTube,
        // LinkedIn, Facebook, Pinterest and Twitter show it only when their flag is on and
        // otherwise leave the tap without effect.
        if ( platformType == PlatformType.TIKTOK && field.name == "autopost") {
            if (!isAccountToggled(PlatformType.TIKTOK)) {
                field.switchToggleField()
            } else {
                field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
            }
            return
        }
        if ( platformType == PlatformType.THREADS && field.name == "autopost") {
            if (!isAccountToggled(PlatformType.THREADS)) {
                field.switchToggleField()
            } else {
                field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
            }
            return
        }
        if ( platformType == PlatformType.TWITTER && field.name == "autopost") {
            if (!isAccountToggled(PlatformType.TWITTER)) {
                field.switchToggleField()
            } else {
                if (isTwitterLinkingEnabled) {
                    field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
                }
            }
            return
        }
        if ( platformType == PlatformType.AMAZON && field.name == "autopost") {
            if (!isAccountToggled(PlatformType.AMAZON)) {
                field.switchToggleField()
            } else {
                field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
            }
            return
        }
        // Toggles of other platforms, and toggles not named autopost, always flip.
        field.switchToggleField()
    }

    /**
     * Flips the toggle, then revalidates every field of the same post type, not only the toggle
     * itself.
     */
    internal fun ToggleField.switchToggleField() {
        // value.value must hold a Boolean; any other content throws a ClassCastException.
        value.value = !(value.value as Boolean)
        postType?.fields?.forEach {
            it.validate()
        }
    }

    /**
     * Emits the picker effect for an assets field, passing the field's allowed types from its
     * VALID_TYPES validation, or null when it has none. Other field kinds are ignored.
     */
    private fun addMedia(fieldIndex: Int) {
        _state.value.indexField[fieldIndex].run {
            if (this is AssetsField) {
                val validTypes = validations.firstOrNull {
                    it.type == ValidationType.VALID_TYPES
                }?.let { (it as ValidTypesValidation).validTypes }

                emitEffect(
                    SocialSetDetailEffect.AddMedia(fieldIndex, validTypes)
                )
            }
        }
    }

    /**
     * Builds a new list without the item at itemIndex and revalidates; an index outside the list
     * removes nothing.
     */
    private fun removeMedia(fieldIndex: Int, itemIndex: Int) {
        _state.value.indexField[fieldIndex].run {
            if (this is AssetsField) {
                assets.value = assets.value.filterIndexed { index: Int, _: ScheduleAsset -> index != itemIndex }
                validate()
            }
        }
    }

    /**
     * Opens the Instagram user-tag view for one asset, but only when the user-tag flag is on and
     * the asset sits in a GRID_POST or REEL post type whose autopost toggle is on. Any failed
     * check returns silently.
     */
    private fun selectMedia(platformType: PlatformType, fieldIndex: Int, itemIndex: Int) {
        val assetField = uiState.value.indexField[fieldIndex]
        if (assetField !is AssetsField) return
        if (!isInstagramUserTagScpEnabled) return
        if (platformType != PlatformType.INSTAGRAM) return
        val postType = uiState.value.indexField[fieldIndex]?.postType ?: return
        val autopostField = postType.getFieldFromPostType(FieldType.TOGGLE, "autopost")
        if (autopostField !is ToggleField) return
        if (postType.type != PostTypeType.GRID_POST && postType.type != PostTypeType.REEL) return
        // as? Boolean makes a null or non-Boolean value count as off.
        if (autopostField.value.value as? Boolean != true) return
        val asset = assetField.assets.value[itemIndex]
        // Only a BUSINESS profile opens the tag view; any other Instagram profile, or none, is
        // routed to the education screen for linking Facebook.
        val openTagPeople = isIgAccountBusiness()
        if (openTagPeople) {
            // The last argument reads as isImage || (isVideo && size == 1), so an image always
            // qualifies and a video only when it is the only asset in the field.
            emitEffect(
                SocialSetDetailEffect.OpenUserTagView(
                    fieldIndex, itemIndex, asset,
                    asset.isImage || asset.isVideo && assetField.assets.value.size == 1
                )
            )
        } else {
            _state.value.navigationRoute.value = SocialSetDetailScreen.EducationIgFbLink.route.toString()
        }
    }

    /**
     * removeAt runs first as the argument, so toIndex refers to the shortened list: [A, B, C]
     * moved from 0 to 2 becomes [B, C, A]. Out-of-range indexes throw IndexOutOfBoundsException.
     */
    private fun reorderItem(platformType: PlatformType, fieldIndex: Int, fromIndex: Int, toIndex: Int) {
        (uiState.value.indexField[fieldIndex] as? AssetsField)?.run {
            assets.value = assets.value.toMutableList().apply {
                add(toIndex, removeAt(fromIndex))
            }
        }
    }

    /**
     * Turns a picker result into editor assets and saves each through editorAssetWriterManager,
     * registering a completion callback per asset.
     */
    private fun mediaResult(fieldIndex: Int?, resultCode: Int, data: Intent?) {
        // A cancelled pick or a missing Intent returns before any dialog is shown.
        if (resultCode != RESULT_OK || data == null) return
        emitEffect(
            SocialSetDetailEffect.ShowProgressDialog(R.string.loading)
        )
        // The progress dialog is already up at this point, so every early exit below must hide it.
        val field = (uiState.value.indexField[fieldIndex] as? AssetsField) ?: run {
            emitEffect(SocialSetDetailEffect.HideProgressDialog)
            return
        }
        val editorAssets: MutableList<Pair<EditorAsset, MediaMetaData?>> = mutableListOf()
        // A single pick arrives as data.data; the clipData items are read only when data.data is
        // absent or yields no usable video or image.
        val singleItem = data.data?.getEditorAsset(data.type)
        if (singleItem != null) {
            editorAssets.add(singleItem)
        } else {
            data.clipData?.let { clipData ->
                repeat(clipData.itemCount) { index ->
                    val item = clipData.getItemAt(index).uri.getEditorAsset(
                        data.type
                    )
                    item?.let {
                        editorAssets.add(it)
                    }
                }
            }
        }

        // One counter is shared by every callback created below, together with the full
        // editorAssets list and this view model.
        val num = Ref.IntRef()
        LogInstrumentation.i("SocialSetDetailViewModel", "editorAssets.size: ${editorAssets.size} field.assets.size ${field.assets.value.size}")
        // If no URI produced an asset, the dialog is hidden and nothing is saved.
        if (editorAssets.isEmpty()) {
            emitEffect(SocialSetDetailEffect.HideProgressDialog)
            return
        }
        // Each asset is saved and a callback is registered for its write; this method ends with
        // the dialog still shown, and what follows each write is up to
        // MediaResultAssetWriteCallback.
        editorAssets.forEach {
            editorAssetWriterManager.saveAsset(it.first, false)
            editorAssetWriterManager.checkAndWaitUntilCompletedWrite(
                MediaResultAssetWriteCallback(num, it, field, editorAssets, this)
            )
        }
    }

    /**
     * Converts a content URI into an editor asset with metadata, returning null for anything that
     * is neither video nor image.
     */
    private fun Uri.getEditorAsset(fileType: String?): Pair<EditorAsset, MediaMetaData?>? {
        // The Intent's type is tried first, then the content resolver; with neither, the URI is
        // skipped.
        val type = fileType ?: context.contentResolver.getType(this) ?: return null
        // contains rather than startsWith is used, so any type string holding video/ takes this
        // branch.
        if (type.contains("video/")) {
            var mmd: MediaMetaData? = null
            // Video metadata is read only when FileUtils resolves a file path; otherwise the pair
            // carries null metadata, and a null asset from getAssetFromVideoUri drops the item.
            FileUtils.getPath(context, this)?.let {
                mmd = FileUtilExt.getMediaMetaData(File(it))
                mmd?.type = type
            }

            return ContentImporter.getAssetFromVideoUri(
                context,
                this,
                VideoUploadType.SocialSet
            )?.let { asset ->
                asset.to(mmd)
            }

        } else if (type.contains("image/")) {
            // getImageSize gives a triple whose first, second and third parts become width, height
            // and length of the metadata.
            val imageSize = getImageSize(context, this)
            // The return inside apply leaves getEditorAsset itself, so the image branch returns a
            // pair here and never reaches the final null.
            ContentImporter.getAssetFromImageUri(context, this).apply {
                return this.to(
                    MediaMetaData(
                        _length = imageSize.third,
                        type = type,
                        width = imageSize.first,
                        height = imageSize.second
                    )
                )
            }
        }
        return null
    }

    /**
     * Free and personal plan users get the upgrade dialog and a billing event instead of the
     * hashtag manager; everyone else opens the manager for this field.
     */
    private fun onHashtagItemClick(fieldIndex: Int) {
        if (isUserOnFreePlan() || isUserOnPersonalPlan()) {
            val billingProductUpsell = Tracks.getUpgradeUpsell("video planner hashtag manager")
            // When getUpgradeUpsell yields nothing, no dialog is shown and no event tracked, so
            // the tap has no visible result.
            billingProductUpsell?.let {
                emitEffect(SocialSetDetailEffect.ShowUpgradeDialogForHashtagManager(it))
                StatTracker.track(
                    "Subscription | Launch Billing",
                    listOf<PropertyType>(
                        App,
                        getBillingProperties("video planner hashtag manager"),
                        Social,
                        Account,
                        Device
                    )
                )
            }
        } else {
            emitEffect(SocialSetDetailEffect.OpenHashtagManagerView(fieldIndex))
        }
    }

    /**
     * Appends inserted hashtags to the post type's caption with a space and refreshes the hashtag
     * count; without a caption field the count is taken from the inserted text alone.
     */
    private fun onHashtagInserted(fieldIndex: Int, value: String) {
        val field = (uiState.value.indexField[fieldIndex] as? HashtagField) ?: return
        var resultValue = value
        field.postType?.fields?.firstOrNull {
            it.type == FieldType.TEXT && it.name == "caption"
        }?.let { fieldBase ->
             resultValue = "${(fieldBase as TextField).value.value} $value"
             // update writes the caption and already refreshes the hashtag field's count from the
             // same text.
             update(fieldBase.index, resultValue)
             fieldBase.validate()
        }

        field.value.value = getHashtagsCount(field.maxFieldLength(), resultValue)
    }

    /**
     * Opens the hashtag manager for the caption's sibling hashtag field, going through the same
     * plan check as a direct tap; no such field means nothing happens.
     */
    private fun onHashtagInsertedFromCaption(fieldIndex: Int) {
        val field = (uiState.value.indexField[fieldIndex] as? TextField) ?: return
        field.postType?.fields?.firstOrNull {
            it.type == FieldType.HASHTAG && it.name == "hashtag"
        }?.let { fieldBase ->
            onHashtagItemClick(fieldBase.index)
        }
    }

    /**
     * Counts hashtags with SymbolCounterImpl; at or under the limit the count is returned, above
     * it the result goes negative by the excess, e.g. 32 hashtags with a limit of 30 give -2, and
     * 5 give 5.
     */
    private fun getHashtagsCount(maxFieldLength: Int, resultValue: String): Int {
        val hashtagsCount = symbolCounterImpl.hashtagsCount(resultValue)
        return if (hashtagsCount > maxFieldLength) maxFieldLength - hashtagsCount else hashtagsCount
    }

    /**
     * Replaces one asset's user tags: the result of Utils.clone for that asset gets the tags and a
     * new updated time, and the list is rebuilt with it in the same position.
     */
    private fun onUpdateUserTags(fieldIndex: Int, assetIndex: Int, userTags: List<UserTag>) {
        val assetsField = (_state.value.indexField[fieldIndex] as? AssetsField) ?: return
        val asset =
            Utils.clone(
                assetsField.assets.value[assetIndex],
                ScheduleAsset.CREATOR
            ) as ScheduleAsset
        asset.userTags = userTags
        asset.updated = Date()
        val newAssets: MutableList<ScheduleAsset> = mutableListOf()
        assetsField.assets.value.forEachIndexed { i, scheduleAsset ->
            if (i == assetIndex) {
                newAssets.add(asset)
            } else {
                newAssets.add(scheduleAsset)
            }
        }
        // The field is emptied before the rebuilt list is handed to updateUserTagsWork on the main
        // dispatcher.
        assetsField.assets.value = emptyList()
        viewModelScope.launch(Dispatchers.Main) { updateUserTagsWork(assetsField, newAssets) }
    }

    /**
     * Asks for confirmation only; removal is done by onDeleteAmazonProduct.
     */
    private fun onAmazonProductClick(fieldIndex: Int, item: AmazonProduct) {
        emitEffect(SocialSetDetailEffect.ShowDeleteAmazonProductDialog(fieldIndex, item))
    }

    /**
     * Adds a product for the typed ASIN and clears the entry text. New products take
     * AmazonProduct's default index, while loaded ones carry their list position.
     */
    private fun onAddAmazon(fieldIndex: Int, asin: String) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is ProductsField) return
        // field.value must hold an AmazonProductState, as updateWithPlatformScheduleGroup sets;
        // any other content throws a ClassCastException.
        val amazonState = field.value.value as AmazonProductState
        amazonState.asinProducts.add(AmazonProduct(asin = asin))
        amazonState.asinValue.value = ""
        field.validate()
    }

    private fun onDeleteAmazonProduct(fieldIndex: Int, item: AmazonProduct) {
        val field = uiState.value.indexField[fieldIndex]
        if (field !is ProductsField) return
        val amazonState = field.value.value as AmazonProductState
        // remove drops the first element equal to item, so AmazonProduct's equality decides which
        // entry goes; no match removes nothing, but the entry text is still cleared.
        amazonState.asinProducts.remove(item)
        amazonState.asinValue.value = ""
        field.validate()
    }

    /**
     * Builds the product page address from the ASIN and emits it through the same OpenLink effect
     * as other links.
     */
    private fun showProductOnAmazon(item: AmazonProduct) {
        val url = "http://www.amazon.com/dp/${item.asin}"
        emitEffect(SocialSetDetailEffect.OpenLink(url))
    }

    /**
     * Holds what must exist before an instance does, namely initialState and validateState,
     * together with the account checks, which read the AccountManager singleton rather than
     * instance state.
     */
    internal companion object {

        /**
         * The only way to build the view model from outside; it creates a SymbolCounterImpl and
         * leaves isIgAutoPostSwitchRequired and isLinkingAccountStarted at their false defaults.
         */
        internal fun create(
            context: Context,
            editorAssetWriterManager: EditorAssetWriterManager,
            getBookmarkPreviewUsecase: PlatformScheduleDetailGetBookmarkPreviewUsecase,
            updatePlatformScheduleGroupUsecase: UpdatePlatformScheduleGroupUsecase,
            groupId: Int? = null,
            config: String,
            activePlatforms: () -> Map<PlatformType, WorkspacePlatformAccount?>,
            fetchPlatformPostsUsecase: FetchPlatformScheduleGroupUsecase,
            refreshAccounts: RefreshAccounts,
            isYoutubeLinkingEnabled: Boolean,
            isLinkedinLinkingEnabled: Boolean,
            isFacebookLinkingEnabled: Boolean,
            fetchPinterestBoardsForPlatformAccountUsecase: FetchPinterestBoardsForPlatformAccountUsecase,
            isPinterestLinkingEnabled: Boolean,
            isTwitterLinkingEnabled: Boolean,
            isScpHashtagManagerEnabled: Boolean,
            isInstagramUserTagScpEnabled: Boolean
        ): SocialSetDetailViewModel {
            return SocialSetDetailViewModel(
                context, editorAssetWriterManager,
                getBookmarkPreviewUsecase, updatePlatformScheduleGroupUsecase, groupId, config, activePlatforms, fetchPlatformPostsUsecase, refreshAccounts,
                isYoutubeLinkingEnabled, isLinkedinLinkingEnabled, isFacebookLinkingEnabled,
                symbolCounterImpl = SymbolCounterImpl(),
                fetchPinterestBoardsForPlatformAccountUsecase = fetchPinterestBoardsForPlatformAccountUsecase,
                isPinterestLinkingEnabled = isPinterestLinkingEnabled,
                isTwitterLinkingEnabled = isTwitterLinkingEnabled,
                isScpHashtagManagerEnabled = isScpHashtagManagerEnabled,
                isInstagramUserTagScpEnabled = isInstagramUserTagScpEnabled
            )
        }

        /**
         * This wrapper and the three after it only fix the platform for isAccountToggled.
         */
        private fun isYouTubeAccountToggled(): Boolean {
            return isAccountToggled(PlatformType.YOUTUBE)
        }

        private fun isLinkedInAccountToggled(): Boolean {
            return isAccountToggled(PlatformType.LINKEDIN)
        }

        private fun isFacebookAccountToggled(): Boolean {
            return isAccountToggled(PlatformType.FACEBOOK)
        }

        private fun isPinterestAccountToggled(): Boolean {
            return isAccountToggled(PlatformType.PINTEREST)
        }

        /**
         * Returns isToggledAccount of the first workspace account whose type maps to the platform.
         * With no workspace, no accounts or no match it returns true, which switch treats the same
         * as a toggled account.
         */
        private fun isAccountToggled(platformType: PlatformType): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace
            return (activeWorkspace?.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == platformType })?.isToggledAccount ?: true
        }

        /**
         * This check and the five after it share one shape: find the first Instagram account in
         * the active workspace and compare its accountProfile, parsed by IgType.getByTag, against
         * a single type; no workspace or no Instagram account gives false.
         */
        private fun isIgAccountPersonal(): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace ?: return false
            val account = activeWorkspace.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == PlatformType.INSTAGRAM } ?: return false
            return WorkspacePlatformAccount.Companion.IgType.getByTag(account.accountProfile) == WorkspacePlatformAccount.Companion.IgType.PERSONAL
        }

        private fun isIgAccountCreator(): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace ?: return false
            val account = activeWorkspace.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == PlatformType.INSTAGRAM } ?: return false
            return WorkspacePlatformAccount.Companion.IgType.getByTag(account.accountProfile) == WorkspacePlatformAccount.Companion.IgType.CREATOR
        }

        private fun isIgAccountIgCreator(): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace ?: return false
            val account = activeWorkspace.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == PlatformType.INSTAGRAM } ?: return false
            return WorkspacePlatformAccount.Companion.IgType.getByTag(account.accountProfile) == WorkspacePlatformAccount.Companion.IgType.IG_CREATOR
        }

        private fun isIgAccountCreatorPage(): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace ?: return false
            val account = activeWorkspace.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == PlatformType.INSTAGRAM } ?: return false
            return WorkspacePlatformAccount.Companion.IgType.getByTag(account.accountProfile) == WorkspacePlatformAccount.Companion.IgType.CREATOR_PAGE
        }

        private fun isIgAccountBusiness(): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace ?: return false
            val account = activeWorkspace.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == PlatformType.INSTAGRAM } ?: return false
            return WorkspacePlatformAccount.Companion.IgType.getByTag(account.accountProfile) == WorkspacePlatformAccount.Companion.IgType.BUSINESS
        }

        private fun isIgAccountIgBusiness(): Boolean {
            val activeWorkspace = AccountManager.getInstance().activeWorkspace ?: return false
            val account = activeWorkspace.platformAccounts?.firstOrNull { PlatformType.getByTag(it.type) == PlatformType.INSTAGRAM } ?: return false
            return WorkspacePlatformAccount.Companion.IgType.getByTag(account.accountProfile) == WorkspacePlatformAccount.Companion.IgType.IG_BUSINESS
        }

        /**
         * Stories are permitted for IG_CREATOR, IG_BUSINESS and BUSINESS profiles; PERSONAL,
         * CREATOR and CREATOR_PAGE are not.
         */
        private fun isIgStoryPermit(): Boolean {
            return isIgAccountIgCreator() || isIgAccountIgBusiness() || isIgAccountBusiness()
        }

        /**
         * Exact, case-sensitive match on both type and name, returning the first hit or null.
         */
        fun PostType.getFieldFromPostType(
            fieldType: FieldType,
            filedName: String
        ): FieldBase? {
            return this.fields.firstOrNull {
                it.type == fieldType && it.name == filedName
            }
        }

        /**
         * Orders platforms by enum ordinal, putting accounts whose isToggledAccount is false
         * before those where it is true and dropping platforms whose account is null. Example:
         * with ordinals A < B < C, where A and C are toggled and B is not, the result is B, A, C.
         */
        fun reorderPlatforms(activePlatforms: Map<PlatformType, WorkspacePlatformAccount?>?): List<PlatformType> {
            val nonActiveAccounts = mutableListOf<PlatformType>()
            val activeAccounts = mutableListOf<PlatformType>()

            activePlatforms?.keys?.sortedBy { it.ordinal }?.forEach { key ->
                activePlatforms[key]?.let {
                    if (it.isToggledAccount) {
                        activeAccounts.add(key)
                    } else {
                        nonActiveAccounts.add(key)
                    }
                }
            }
            // The toggled accounts are appended to the untoggled list, which is then returned as
            // the whole order.
            nonActiveAccounts.addAll(activeAccounts)

            return nonActiveAccounts
        }

        /**
         * With linking on, the Twitter toggle gets a link-now popup tooltip; without it, a
         * reminder-only text with no link title in the INLINE_HIDE_TOGGLE style.
         */
        private fun initAutopostTooltipForTwitter(initContext: Context, field: ToggleField, isTwitterLinkingEnabled: Boolean) {
            if (isTwitterLinkingEnabled) {
                field.tooltipText = initContext.getString(R.string.link_twitter)
                field.tooltipLinkTitle = initContext.getString(R.string.link_now)
                field.tooltipType.value = ToggleField.Companion.TooltipType.POPUP
            } else {
                field.tooltipText = initContext.getString(R.string.setup_twitter_autopost_reminder_only)
                field.tooltipLinkTitle = null
                field.tooltipType.value = ToggleField.Companion.TooltipType.INLINE_HIDE_TOGGLE
            }
        }
        /**
         * Parses the config, creates one off switch per reordered platform, prepares every field's
         * tooltip, visibility and validation, and attaches the account map and fresh id maps.
         */
        private fun initialState(
            context: Context,
            config: String,
            activePlatforms: () -> Map<PlatformType, WorkspacePlatformAccount?>,
            isScpHashtagManagerEnabled: Boolean,
            isTwitterLinkingEnabled: Boolean
        ): SocialSetDetailState {
            // The accounts function is called once here, and the same map feeds both the platform
            // order and platformTypeAccount.
            val activePlatformsFunc = activePlatforms()

            val activePlatformsReordered = reorderPlatforms(activePlatformsFunc)

            return SocialSetDetailConfigAdapter.parse(config).also {
                // mutableMapOf keeps insertion order, so the switches follow reorderPlatforms:
                // untoggled accounts first, each starting off.
                it.activePlatformsState = mutableStateOf(
                    mutableMapOf<PlatformType, MutableState<Boolean>>().apply {
                        activePlatformsReordered.forEach { p ->
                            this[p] = mutableStateOf(false)
                        }
                    }
                )
                // Each field is visited once per post type to attach linking tooltips to autopost
                // toggles, hide the YouTube and Pinterest fields that depend on autopost, and gate
                // hashtag fields.
                it.platforms?.forEach { platform ->
                    platform.postTypes.forEach { postType ->
                        postType.fields.forEach { field ->
                            if (platform.type == PlatformType.TIKTOK) {
                                // Names are matched ignoring case here, while later lookups
                                // through getFieldFromPostType are exact.
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_tiktok)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.THREADS) {
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_threads)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.TWITTER) {
                                // Twitter's tooltip depends on isTwitterLinkingEnabled, so it goes
                                // through initAutopostTooltipForTwitter instead of the fixed
                                // link-now text used for the other platforms.
                                if (field.type == FieldType.TOGGLE && field.name.equals("autopost", ignoreCase = true)) {
                                    val toggleField = field as ToggleField
                                    initAutopostTooltipForTwitter(context, field = toggleField, isTwitterLinkingEnabled)
                                }
                            } else
                            if (platform.type == PlatformType.AMAZON) {
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_amazon)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.YOUTUBE) {
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_youtube)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                } else
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("notifySubscribers", ignoreCase = true)
                                ) {
                                    // notifySubscribers and visibility start hidden; switch and
                                    // updateWithPlatformScheduleGroup show them only while
                                    // autopost is on.
                                    field.visible.value = false
                                } else
                                if (field.type == FieldType.DROPDOWN
                                    && field.name.equals("visibility", ignoreCase = true)
                                ) {
                                    (field as DropdownField).apply {
                                        visible.value = false
                                        unselectedTitle = R.string.visibility
                                        icon = R.drawable.ic_eye_16
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.LINKEDIN) {
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_linkedin)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.FACEBOOK) {
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_facebook)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.PINTEREST) {
                                if (field.type == FieldType.TOGGLE
                                    && field.name.equals("autopost", ignoreCase = true)
                                ) {
                                    (field as ToggleField).apply {
                                        tooltipText =
                                            context.getString(R.string.link_pinterest)
                                        tooltipLinkTitle =
                                            context.getString(R.string.link_now)
                                    }
                                } else
                                if (field.type == FieldType.DROPDOWN
                                    && field.name.equals("board", ignoreCase = true)
                                ) {
                                    (field as DropdownField).apply {
                                        visible.value = false
                                        unselectedTitle = R.string.choose_a_board
                                        icon = R.drawable.ic_pinterest_board_16
                                    }
                                }
                            } else
                            if (platform.type == PlatformType.INSTAGRAM &&
                                postType.type == PostTypeType.STORY &&
                                field.type == FieldType.TOGGLE && field.name.equals("autopost", ignoreCase = true) &&
                                !isIgStoryPermit()
                                ) {
                                (field as ToggleField).apply {
                                    // Only Instagram story autopost toggles on accounts without
                                    // story permission get this inline tooltip; updateAccounts
                                    // clears it once permission appears.
                                    tooltipText =
                                        context.getString(R.string.setup_ig_autopost_story_activate)
                                    tooltipLinkTitle =
                                        context.getString(com.talsalio.ui.resources.R.string.learn_more)
                                    tooltipType.value = ToggleField.Companion.TooltipType.INLINE_HIDE_TOGGLE
                                }
                            }
                            // Hashtag fields on any platform are shown only when the hashtag
                            // manager flag is on.
                            if (field.type == FieldType.HASHTAG) {
                                field.visible.value = isScpHashtagManagerEnabled
                            }
                            // Every field is validated once here, so errors exist before any event
                            // arrives.
                            field.validate()
                        }
                    }
                }

                // platformTypeAccount keeps the map read at creation; save calls activePlatforms
                // again instead of using it.
                it.platformTypeAccount = activePlatformsFunc
                // Both id maps start empty and are filled by updateWithPlatformScheduleGroup from
                // loaded schedules.
                it.platformTypeToId = hashMapOf()
                it.assetTagToId = hashMapOf()
                // The screen starts on the detail route; other routes are set later by the
                // handlers.
                it.navigationRoute = mutableStateOf(SocialSetDetailScreen.Detail.route)
            }
        }

        /**
         * Returns the state object it receives, so the constructor's initial state is exactly what
         * initialState built.
         */
        private fun validateState(stateToCheck: SocialSetDetailState): SocialSetDetailState {
            val log = arrayListOf<Any?>()

            return stateToCheck
        }
    }
}
