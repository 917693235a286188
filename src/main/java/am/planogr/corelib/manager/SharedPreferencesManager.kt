/*
 * Persists the app's user and UI state in Android SharedPreferences, through the `preferences`
 * instance inherited from TalsalioPreferences. Model objects such as the auth response, active
 * account, workspace, gateway user, server settings and plans are stored as Gson JSON strings and
 * parsed again on each read, so each read returns a newly built object. Most other entries are
 * single booleans or longs keyed by constants in the companion. Upload queues live in a second
 * preferences file. A change listener feeds changed keys into a shared flow that backs
 * observeHasSeenReelsOption. Instances come from the companion, which needs init(context) before
 * getInstance().
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.AuthResponse
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.OnboardFlow
import am.planogr.corelib.model.Plan
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.Settings
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.retrofit.BooleanAsIntAdapter
import am.planogr.corelib.retrofit.ScheduleDeserializer
import am.planogr.corelib.retrofit.SocialAccountAdapter
import am.planogr.corelib.utils.Logger
import am.planogr.corelib.utils.SingletonHolder
import am.planogr.corelib.utils.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talsalio.base.preferences.TalsalioPreferences
import com.talsalio.shared.data.GatewayUser

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The constructor is private, so in this code the only route to an instance is the SingletonHolder
 * companion, which is handed the constructor reference.
 */
class SharedPreferencesManager private constructor(context: Context) : TalsalioPreferences(context) {
    /**
     * Carries the key of each changed preference. There is no replay, so keys emitted while
     * nothing collects are lost. With one slot of extra buffer, a burst that outruns a slow
     * collector makes tryEmit return false and drop that key, rather than block the listener
     * thread.
     */
    private val preferenceKeyChangedFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * SharedPreferences keeps its listeners only weakly, so holding this one in a field is what
     * keeps it registered. The key can be null, as when the file is cleared on newer Android
     * versions, and such calls emit nothing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        key?.let { preferenceKeyChangedFlow.tryEmit(it) }
    }

    init {
        // Registered at construction, so each later edit made through `preferences` reaches
        // preferenceKeyChangedFlow.
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Parsed on each read, with SocialAccount handled by SocialAccountAdapter. A missing key gives
     * null, and stored text that Gson rejects as malformed JSON also gives null instead of an
     * exception.
     */
    val loginAuth: AuthResponse?
        get() {
            val json: String = preferences.getString(PREF_LOGIN_AUTH, null) ?: return null
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(
                    SocialAccount::class.java,
                    SocialAccountAdapter()
                )
                .create()
            return try {
                gson.fromJson(json, AuthResponse::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

    /**
     * Writes the three login entries in one editor and commits synchronously, so a read right
     * after returning sees the new state. Each null argument removes its key, and
     * destroySharedPreferencesOnLogout passes three nulls to wipe them all.
     */
    fun setLoginAuth(
        authResponse: AuthResponse?,
        instagramUser: SocialAccount?,
        currentWorkspace: Workspace?
    ) {
        val editor = preferences.edit()
        // Built with the same adapter setup as the loginAuth getter, so SocialAccount values go
        // through SocialAccountAdapter both when written here and when read there.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(
                SocialAccount::class.java,
                SocialAccountAdapter()
            )
            .create()
        // A null auth also drops the workspace key. The workspace branch below runs later in the
        // same editor and touches that key again.
        if (authResponse == null) {
            editor.remove(PREF_LOGIN_AUTH)
            editor.remove(PREF_LOGIN_WORKSPACE)
        } else {
            val jsonResponse = gson.toJson(authResponse)
            editor.putString(PREF_LOGIN_AUTH, jsonResponse)
        }
        if (instagramUser == null) {
            editor.remove(PREF_LOGIN_IGUSER)
        } else {
            val jsonResponse = gson.toJson(instagramUser)
            editor.putString(PREF_LOGIN_IGUSER, jsonResponse)
        }
        if (currentWorkspace == null) {
            editor.remove(PREF_LOGIN_WORKSPACE)
        } else {
            val wsJsonResponse = gson.toJson(currentWorkspace)
            editor.putString(PREF_LOGIN_WORKSPACE, wsJsonResponse)
        }
        // commit() blocks until the file is written, unlike the apply() used by most setters here.
        editor.commit()
    }

    /**
     * Reads the same PREF_LOGIN_IGUSER JSON that activeInstagramAccount reads, but as a
     * SocialAccount. BooleanAsIntAdapter is registered for both primitive and boxed Boolean, so
     * fields of either kind are parsed through it.
     */
    val activeAccount: SocialAccount?
        get() {
            val json: String = preferences.getString(PREF_LOGIN_IGUSER, null) ?: return null
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(
                    SocialAccount::class.java,
                    SocialAccountAdapter()
                )
                .registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanAsIntAdapter()
                )
                .registerTypeAdapter(
                    Boolean::class.java,
                    BooleanAsIntAdapter()
                )
                .create()
            return gson.fromJson(json, SocialAccount::class.java)
        }

    /**
     * Uses the same stored JSON as activeAccount, parsed as InstagramUser and without
     * SocialAccountAdapter.
     */
    val activeInstagramAccount: InstagramUser?
        get() {
            val json: String = preferences.getString(PREF_LOGIN_IGUSER, null) ?: return null
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanAsIntAdapter()
                )
                .registerTypeAdapter(
                    Boolean::class.java,
                    BooleanAsIntAdapter()
                )
                .create()
            return gson.fromJson(json, InstagramUser::class.java)
        }

    /**
     * Null when no workspace was saved or when setLoginAuth removed it.
     */
    val activeWorkspace: Workspace?
        get() {
            val json: String = preferences.getString(PREF_LOGIN_WORKSPACE, null) ?: return null
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanAsIntAdapter()
                )
                .registerTypeAdapter(
                    Boolean::class.java,
                    BooleanAsIntAdapter()
                )
                .create()
            return gson.fromJson(json, Workspace::class.java)
        }

    /**
     * Stored under its own key outside the login entries, so setLoginAuth and
     * destroySharedPreferencesOnLogout leave it in place.
     */
    var gatewayUser: GatewayUser?
        get() {
            val json: String = preferences.getString(PREF_GATEWAY_USER, null) ?: return null
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanAsIntAdapter()
                )
                .registerTypeAdapter(
                    Boolean::class.java,
                    BooleanAsIntAdapter()
                )
                .create()
            return gson.fromJson(json, GatewayUser::class.java)
        }
        set(user) {
            // Writes with a default Gson, so the BooleanAsIntAdapter used by the getter plays no
            // part in writing. commit() makes the write synchronous.
            val editor = preferences.edit()
            val gson = Gson()
            if (user == null) {
                editor.remove(PREF_GATEWAY_USER)
            } else {
                val json = gson.toJson(user)
                editor.putString(PREF_GATEWAY_USER, json)
            }
            editor.commit()
        }

    /**
     * Never null. With no stored JSON, a fresh Settings whose status is set to "empty" is
     * returned, so a caller can check that status to see that nothing was stored.
     */
    var serverSettings: Settings
        get() {
            val json: String = preferences.getString(PREF_SERVER_SETTINGS, null) ?: run {
                val settings = Settings()
                settings.setStatus("empty")
                return settings
            }
            val gson = Gson()
            return gson.fromJson(json, Settings::class.java)
        }
        set(settings) {
            val editor = preferences.edit()
            val gson = Gson()
            val jsonResponse = gson.toJson(settings)
            editor.putString(PREF_SERVER_SETTINGS, jsonResponse)
            editor.commit()
        }

    /**
     * With nothing stored, an empty map is returned instead of null.
     */
    val allPGPlans: HashMap<String, Plan>
        get() {
            val json: String = preferences.getString(PREF_STORE_ALL_PLANS, null)
                ?: return HashMap()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the HashMap<String, Plan> type arguments at
            // runtime. Parsing with the raw HashMap class would leave the values as Gson's generic
            // maps instead of Plan.
            val type = object : TypeToken<HashMap<String, Plan>>() {
            }.type
            return gson.fromJson(json, type)
        }

    /**
     * A null argument removes the plans key, after which allPGPlans reads as an empty map.
     */
    fun setStoreAllPGPlans(allPlans: HashMap<String, Plan>?) {
        val editor = preferences.edit()
        val gson = Gson()
        if (allPlans == null) {
            editor.remove(PREF_STORE_ALL_PLANS)
        } else {
            val jsonResponse = gson.toJson(allPlans)
            editor.putString(PREF_STORE_ALL_PLANS, jsonResponse)
        }
        editor.commit()
    }

    /**
     * Picks one of four stored flags from two booleans. For example, isFreeUser = false and
     * isImage = true reads PREF_HAS_SHOWN_PAID_USER_IMGLY_PHOTO_EDITOR_TOOLTIP. Each flag defaults
     * to false.
     */
    fun hasShownImglyEditorTooltip(isFreeUser: Boolean, isImage: Boolean): Boolean {
        return if (isImage) {
            if (isFreeUser) {
                hasShownFreeUserImglyPhotoEditorTooltip()
            } else {
                hasShownPaidUserImglyPhotoEditorTooltip()
            }
        } else {
            if (isFreeUser) {
                hasShownFreeUserImglyVideoEditorTooltip()
            } else {
                hasShownPaidUserImglyVideoEditorTooltip()
            }
        }
    }

    /**
     * Marks the flag for both free and paid users of the given media type, so the tooltip for that
     * type reads as shown whichever plan the user later has. The other media type's flags are left
     * as they were.
     */
    fun setShownImglyEditorTooltipForAllUsers(isImage: Boolean) {
        if (isImage) {
            setHasShownFreeUserImglyPhotoEditorTooltip(true)
            setHasShownPaidUserImglyPhotoEditorTooltip(true)
        } else {
            setHasShownFreeUserImglyVideoEditorTooltip(true)
            setHasShownPaidUserImglyVideoEditorTooltip(true)
        }
    }

    private fun hasShownFreeUserImglyPhotoEditorTooltip(): Boolean {
        return preferences
            .getBoolean(
                PREF_HAS_SHOWN_FREE_USER_IMGLY_PHOTO_EDITOR_TOOLTIP,
                false
            )
    }

    private fun setHasShownFreeUserImglyPhotoEditorTooltip(shownTooltip: Boolean) {
        preferences.edit()
            .putBoolean(
                PREF_HAS_SHOWN_FREE_USER_IMGLY_PHOTO_EDITOR_TOOLTIP,
                shownTooltip
            ).apply()
    }

    private fun hasShownFreeUserImglyVideoEditorTooltip(): Boolean {
        return preferences.getBoolean(
            PREF_HAS_SHOWN_FREE_USER_IMGLY_VIDEO_EDITOR_TOOLTIP,
            false
        )
    }

    private fun setHasShownFreeUserImglyVideoEditorTooltip(shownTooltip: Boolean) {
        preferences.edit()
            .putBoolean(
                PREF_HAS_SHOWN_FREE_USER_IMGLY_VIDEO_EDITOR_TOOLTIP,
                shownTooltip
            ).apply()
    }

    private fun hasShownPaidUserImglyPhotoEditorTooltip(): Boolean {
        return preferences
            .getBoolean(
                PREF_HAS_SHOWN_PAID_USER_IMGLY_PHOTO_EDITOR_TOOLTIP,
                false
            )
    }

    private fun hasShownPaidUserImglyVideoEditorTooltip(): Boolean {
        return preferences
            .getBoolean(
                PREF_HAS_SHOWN_PAID_USER_IMGLY_VIDEO_EDITOR_TOOLTIP,
                false
            )
    }

    private fun setHasShownPaidUserImglyPhotoEditorTooltip(shownTooltip: Boolean) {
        preferences.edit()
            .putBoolean(
                PREF_HAS_SHOWN_PAID_USER_IMGLY_PHOTO_EDITOR_TOOLTIP,
                shownTooltip
            ).apply()
    }

    private fun setHasShownPaidUserImglyVideoEditorTooltip(shownTooltip: Boolean) {
        preferences.edit()
            .putBoolean(
                PREF_HAS_SHOWN_PAID_USER_IMGLY_VIDEO_EDITOR_TOOLTIP,
                shownTooltip
            ).apply()
    }

    /**
     * The flag key is the prefix, an underscore and the given name, so "abc" reads
     * pref_hashtag_remove_seen_for_abc, and each name gets its own flag.
     */
    fun hasShownRemoveHashtagsTooltipFor(socialMedia: String): Boolean {
        return preferences
            .getBoolean(
                "${PREF_HAS_SHOWN_REMOVE_HASHTAGS_SOCIAL_ACCOUNT_TOOLTIP}_$socialMedia",
                false
            )
    }

    fun setHasShownRemoveHashtagsTooltipFor(
        socialMedia: String,
        shownTooltip: Boolean
    ) {
        preferences.edit()
            .putBoolean(
                "${PREF_HAS_SHOWN_REMOVE_HASHTAGS_SOCIAL_ACCOUNT_TOOLTIP}_$socialMedia",
                shownTooltip
            ).apply()
    }

    fun hasShownAutoPostEnableMessage(): Boolean {
        return preferences.getBoolean(PREF_AUTO_POST_ENABLE_MESSAGE, false)
    }

    fun setHasShownAutoPostEnableMessage(hasShown: Boolean) {
        preferences.edit().putBoolean(PREF_AUTO_POST_ENABLE_MESSAGE, hasShown).apply()
    }

    fun hasShownVerifyInstagramAccountMessage(): Boolean {
        return preferences.getBoolean(PREF_VERIFY_IG_ACCOUNT_MESSAGE, false)
    }

    fun setShownVerifyInstagramAccountMessage(hasShown: Boolean) {
        preferences.edit().putBoolean(PREF_VERIFY_IG_ACCOUNT_MESSAGE, hasShown).apply()
    }

    fun hasShownHasAutoPostSuccessMessage(): Boolean {
        return preferences.getBoolean(PREF_HAS_AUTO_POST_SUCCESS_MESSAGE, false)
    }

    fun setHasShownHasAutoPostSuccessMessage(hasShown: Boolean) {
        preferences.edit().putBoolean(PREF_HAS_AUTO_POST_SUCCESS_MESSAGE, hasShown).apply()
    }

    fun hasShownFreePlanWarning(): Boolean {
        return preferences.getBoolean(PREF_FREE_PLAN_WARNING, false)
    }

    fun setHasShownFreePlanWarning(hasShown: Boolean) {
        preferences.edit().putBoolean(PREF_FREE_PLAN_WARNING, hasShown).apply()
    }

    /**
     * Unlike the other flags here, this one defaults to true when never set.
     */
    fun shouldCopyCaption(): Boolean {
        return preferences.getBoolean(PREF_COPY_CAPTION, true)
    }

    fun setShouldCopyCaption(shouldCopy: Boolean) {
        preferences.edit().putBoolean(PREF_COPY_CAPTION, shouldCopy).apply()
    }

    /**
     * Zero when never set.
     */
    var upgradeRemindTimeMillis: Long
        get() = preferences.getLong(PREF_UPGRADE_REMIND_TIME, 0L)
        set(endMillis) {
            preferences.edit().putLong(PREF_UPGRADE_REMIND_TIME, endMillis).apply()
        }

    fun hasShownTutorial(): Boolean {
        return preferences.getBoolean(PREF_HAS_SHOWN_TUTORIAL, false)
    }

    fun setHasShownTutorial(hasShownTutorial: Boolean) {
        preferences
            .edit().putBoolean(PREF_HAS_SHOWN_TUTORIAL, hasShownTutorial).apply()
    }

    fun shouldSkipCaptionDialog(): Boolean {
        return preferences.getBoolean(PREF_SKIP_CAPTION_DIALOG, false)
    }

    fun setShouldSkipCaptionDialog(shouldSkip: Boolean) {
        preferences.edit().putBoolean(PREF_SKIP_CAPTION_DIALOG, shouldSkip).apply()
    }

    fun shouldSkipMultiCaptionDialog(): Boolean {
        return preferences.getBoolean(PREF_SKIP_MULTI_CAPTION_DIALOG, false)
    }

    fun setShouldSkipMultiCaptionDialog(shouldSkip: Boolean) {
        preferences.edit().putBoolean(PREF_SKIP_MULTI_CAPTION_DIALOG, shouldSkip).apply()
    }

    fun shouldSkipAccountCheckDialog(): Boolean {
        return preferences.getBoolean(PREF_SKIP_ACCOUNT_CHECK_DIALOG, false)
    }

    fun setShouldSkipAccountCheckDialog(shouldSkip: Boolean) {
        preferences.edit().putBoolean(PREF_SKIP_ACCOUNT_CHECK_DIALOG, shouldSkip).apply()
    }

    var lastNotificationFetchTimeMillis: Long
        get() = preferences.getLong(PREF_LAST_NOTIFICATION_FETCH, 0)
        set(lastFetchTime) {
            preferences.edit().putLong(PREF_LAST_NOTIFICATION_FETCH, lastFetchTime).apply()
        }

    /**
     * Zero until incrementMultiSnackbarCount first runs.
     */
    val multiSnackbarCount: Int
        get() = preferences.getInt(PREF_MULTI_SNACKBAR_COUNT, 0)

    /**
     * Reads the current count and stores one more, so 0 becomes 1. apply() updates the in-memory
     * value at once, so a following call on the same thread sees the new count.
     */
    fun incrementMultiSnackbarCount() {
        preferences.edit().putInt(PREF_MULTI_SNACKBAR_COUNT, multiSnackbarCount + 1).apply()
    }

    fun hasPreviousInstall(): Boolean {
        return preferences.getBoolean(PREF_PREVIOUS_INSTALL, false)
    }

    /**
     * Takes no argument and only ever writes true.
     */
    fun setHasPreviousInstall() {
        preferences.edit().putBoolean(PREF_PREVIOUS_INSTALL, true).apply()
    }

    /**
     * Checks presence rather than value, so it can tell a stored false from a choice never made.
     * shouldShowTooltips alone cannot, since both of those read false.
     */
    fun hasSetShowTooltips(): Boolean {
        return preferences.contains(PREF_SHOW_TOOLTIPS)
    }

    fun shouldShowTooltips(): Boolean {
        return preferences.getBoolean(PREF_SHOW_TOOLTIPS, false)
    }

    fun setShouldShowToolTips(shouldShowToolTips: Boolean) {
        preferences.edit().putBoolean(PREF_SHOW_TOOLTIPS, shouldShowToolTips).apply()
    }

    fun hasSeenMultiUploadDialog(): Boolean {
        return preferences.getBoolean(PREF_HAS_SEEN_MULTI_UPLOAD_DIALOG, false)
    }

    fun setHasSeenMultiUploadDialog(hasSeenMultiUploadDialog: Boolean) {
        preferences
            .edit()
            .putBoolean(PREF_HAS_SEEN_MULTI_UPLOAD_DIALOG, hasSeenMultiUploadDialog)
            .apply()
    }

    fun hasClickedIndustryLinkButton(): Boolean {
        return preferences.getBoolean(PREF_HAS_CLICKED_INDUSTRY_LINK_BUTTON, false)
    }

    fun setHasClickedIndustryLinkButton(hasClickedIndustryLinkButton: Boolean) {
        preferences
            .edit()
            .putBoolean(
                PREF_HAS_CLICKED_INDUSTRY_LINK_BUTTON,
                hasClickedIndustryLinkButton
            )
            .apply()
    }

    /**
     * The key is the prefix with the argument appended and no separator, so key "42" reads
     * pref_industry_link_black_timer42. Returns zero when never set.
     */
    fun getIndustryLinkBlackoutTimer(key: String): Long {
        return preferences
            .getLong("$PREF_INDUSTRY_LINK_BLACKOUT_TIMER$key", 0)
    }

    /**
     * Writes under the same concatenated key that getIndustryLinkBlackoutTimer reads, so each key
     * argument keeps its own timer.
     */
    fun setIndustryLinkBlackoutTimer(
        key: String,
        remainingTime: Long
    ) {
        preferences.edit().putLong(
            "$PREF_INDUSTRY_LINK_BLACKOUT_TIMER$key", remainingTime
        ).apply()
    }

    var facebookReauthBlackoutTimer: Long
        get() = preferences.getLong(PREF_FB_REAUTH_BLACKOUT_TIMER, 0)
        set(remainingTime) {
            preferences.edit().putLong(PREF_FB_REAUTH_BLACKOUT_TIMER, remainingTime).apply()
        }

    var pinterestReauthBlackoutTimer: Long
        get() = preferences.getLong(PREF_PINTEREST_REAUTH_BLACKOUT_TIMER, 0)
        set(remainingTime) {
            preferences.edit().putLong(
                PREF_PINTEREST_REAUTH_BLACKOUT_TIMER, remainingTime
            ).apply()
        }

    /**
     * Defaults to -1 rather than 0, so a missing value differs from a stored zero.
     */
    fun getLastSeenMessageCenterMessageDate(): Long {
        return preferences
            .getLong(PREF_LAST_SEEN_MC_MSG_DATE, -1L)
    }

    fun setLastSeenMessageCenterMessageDate(lastSeenDate: Long) {
        preferences.edit().putLong(PREF_LAST_SEEN_MC_MSG_DATE, lastSeenDate).apply()
    }

    fun isEditorUploadsDisabled(): Boolean {
        return preferences.getBoolean(PREF_DISABLE_UPLOAD, false)
    }

    fun setEditorUploadsDisabled(shouldDisable: Boolean) {
        preferences.edit().putBoolean(PREF_DISABLE_UPLOAD, shouldDisable).apply()
    }

    /**
     * Removes the whole set of days stored by setPinterestPopupShownForDay, not just today's
     * entry.
     */
    fun removePinterestPopupAcknowledgements() {
        preferences.edit().remove(PREF_PINTEREST_POPUP_SHOWN).apply()
    }

    /**
     * Records the day as an MM-dd-yy string, with two digits each for month, day and year, added
     * to the set of days already stored. A day already present leaves the set unchanged.
     */
    fun setPinterestPopupShownForDay(date: Date?) {
        val day = Utils.stringFromDate(date, "MM-dd-yy")
        // The set returned by getStringSet must not be modified in place
        val daysSet = HashSet<String>(
            preferences.getStringSet(PREF_PINTEREST_POPUP_SHOWN, null) ?: emptySet()
        )
        daysSet.add(day)
        preferences.edit().putStringSet(PREF_PINTEREST_POPUP_SHOWN, daysSet).apply()
    }

    /**
     * Compares today's MM-dd-yy string with the days listed in serverSettings, which is parsed
     * from JSON on every call, so the server's list must use the same format to match.
     */
    fun shouldPinterestPopupBeSeenToday(): Boolean {
        val day = Utils.stringFromDate(Date(), "MM-dd-yy")
        return serverSettings.pinterestAnnouncementPopupDays.contains(day)
    }

    /**
     * Uses the same format as setPinterestPopupShownForDay. With no stored set, the answer is
     * false.
     */
    fun hasPinterestPopupBeenSeenToday(): Boolean {
        val day = Utils.stringFromDate(Date(), "MM-dd-yy")
        val daysSet = preferences.getStringSet(
            PREF_PINTEREST_POPUP_SHOWN, null
        ) ?: HashSet()
        return daysSet.contains(day)
    }

    /**
     * A null flow counts as not onboarded. Stored flags are read through the inherited getBoolean.
     */
    fun hasUserOnboardedFor(flow: OnboardFlow?): Boolean {
        return when (flow) {
            OnboardFlow.Grid -> getBoolean(PREF_DID_ONBOARD_GRID)
            OnboardFlow.SingleStory -> getBoolean(PREF_DID_ONBOARD_SINGLE_STORY)
            OnboardFlow.MultiStory -> getBoolean(PREF_DID_ONBOARD_MULTI_STORY)
            OnboardFlow.Reel -> getBoolean(PREF_DID_ONBOARD_REEL)
            null -> false
        }
    }

    /**
     * Only ever sets a flag to true, and no method here sets one back.
     */
    fun setUserHasOnboardedIn(flow: OnboardFlow) {
        when (flow) {
            OnboardFlow.Grid -> saveBoolean(PREF_DID_ONBOARD_GRID, true)
            OnboardFlow.SingleStory -> saveBoolean(PREF_DID_ONBOARD_SINGLE_STORY, true)
            OnboardFlow.MultiStory -> saveBoolean(PREF_DID_ONBOARD_MULTI_STORY, true)
            OnboardFlow.Reel -> saveBoolean(PREF_DID_ONBOARD_REEL, true)
        }
    }

    fun hasSeenIgImportDisclaimer(): Boolean {
        return getBoolean(PREF_IG_IMPORT_DISCLAIMER_SEEN, false)
    }

    fun setHasSeenIgImportDisclaimer(hasSeen: Boolean) {
        preferences.edit().putBoolean(PREF_IG_IMPORT_DISCLAIMER_SEEN, hasSeen).apply()
    }

    fun hasSeenHashtagDisclaimer(): Boolean {
        return getBoolean(PREF_HASHTAG_DISCLAIMER_SEEN)
    }

    fun setHasSeenHashtagDisclaimer(hasSeen: Boolean) {
        saveBoolean(PREF_HASHTAG_DISCLAIMER_SEEN, hasSeen)
    }

    fun hasOnboardedForPostNow(): Boolean {
        return getBoolean(PREF_POST_NOW_ONBOARDED)
    }

    fun setHasOnboardedForPostNow(hasOnboarded: Boolean) {
        saveBoolean(PREF_POST_NOW_ONBOARDED, hasOnboarded)
    }

    fun hasSeenIgTvReelImport(): Boolean {
        return getBoolean(PREF_SEEN_IGTV_REEL_IMPORT)
    }

    fun setHasSeenIgTvReelImport(hasSeen: Boolean) {
        saveBoolean(PREF_SEEN_IGTV_REEL_IMPORT, hasSeen)
    }

    /**
     * Writing this key also notifies observeHasSeenReelsOption through the change listener.
     */
    var hasSeenReelsUploadOption: Boolean
        get() = getBoolean(PREF_SEEN_REEL_TYPE_OPTION, false)
        set(hasSeen) = saveBoolean(PREF_SEEN_REEL_TYPE_OPTION, hasSeen)

    /**
     * onStart puts the key into the stream first, so a new collector gets the current value at
     * once, and later keys come from the listener. The filter drops other keys, map reads the
     * stored value again, and distinctUntilChanged stops a rewrite of the same value, say false
     * then false, from emitting twice.
     */
    fun observeHasSeenReelsOption(): Flow<Boolean> {
        return preferenceKeyChangedFlow
            .onStart { emit(PREF_SEEN_REEL_TYPE_OPTION) } // simulate user's existing value as a change
            .filter { it == PREF_SEEN_REEL_TYPE_OPTION }
            .map { hasSeenReelsUploadOption }
            .distinctUntilChanged()
    }

    /**
     * Clears only the three login keys, synchronously through setLoginAuth, and the Pinterest day
     * set. The gateway user, settings, plans, flags and upload caches remain.
     */
    fun destroySharedPreferencesOnLogout() {
        setLoginAuth(null, null, null)
        removePinterestPopupAcknowledgements()
    }

    /**
     * Clears a separate preferences file named CognitoIdentityProviderCache, opened from the given
     * context rather than `preferences`.
     */
    fun clearCognitoCache(context: Context) {
        val cognitoPreferences = context.getSharedPreferences(
            "CognitoIdentityProviderCache", Context.MODE_PRIVATE
        )
        val editor = cognitoPreferences.edit()
        // clear() empties every key in that file, and apply() writes the result to disk in the
        // background.
        editor.clear()
        editor.apply()
    }

    /**
     * This is a separate preferences file from `preferences`, so clearing or observing the main
     * file never touches the upload caches. A new TalsalioPreferences wrapper is built on every
     * access, using the companion context.
     */
    private val uploadManagerCachePrefs: SharedPreferences
        get() = TalsalioPreferences(SharedPreferencesManager.context, PREF_UPLOAD_MANAGER_CACHE_FILE).preferences

    /**
     * Reads from the separate upload cache file. The "[]" default makes a never-saved queue come
     * back as an empty list. The whole JSON is logged under the caller's tag.
     */
    fun getUploadManagerRemainingAssets(TAG: String): List<ScheduleAsset> {
        val json = uploadManagerCachePrefs
            .getString(PREF_UPLOAD_MANAGER_REMAINING_ASSETS, "[]")
        Logger.d(TAG, "Loading assets that remain for upload.\n$json")
        val gson = GsonBuilder().serializeNulls().create()
        // The element type is nullable because the save methods accept null entries and
        // serializeNulls writes them as null, so such entries come back as null elements.
        val type = object : TypeToken<ArrayList<ScheduleAsset?>?>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * Replaces the whole stored list with the given one; an empty list stores "[]". The full JSON
     * is logged before writing.
     */
    fun saveUploadManagerRemainingAssets(
        TAG: String,
        assetsToSave: List<ScheduleAsset?>
    ) {
        val gson = GsonBuilder()
            .registerTypeAdapter(Schedule::class.java, ScheduleDeserializer())
            .serializeNulls()
            .create()
        val json = gson.toJson(assetsToSave)
        Logger.d(TAG, "Saving assets that remain for upload. \n$json")
        uploadManagerCachePrefs
            .edit()
            .putString(PREF_UPLOAD_MANAGER_REMAINING_ASSETS, json)
            .apply()
    }

    /**
     * Same as getUploadManagerRemainingAssets, but for the video queue under its own key, so the
     * two lists never overwrite each other.
     */
    fun getVideoUploadManagerRemainingAssets(TAG: String): List<ScheduleAsset> {
        val json = uploadManagerCachePrefs
            .getString(PREF_VIDEO_UPLOAD_MANAGER_REMAINING_ASSETS, "[]")
        Logger.d(TAG, "Loading video assets that remain for upload.\n$json")
        val gson = GsonBuilder().serializeNulls().create()
        val type = object : TypeToken<ArrayList<ScheduleAsset?>?>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * Video counterpart of saveUploadManagerRemainingAssets, written under
     * PREF_VIDEO_UPLOAD_MANAGER_REMAINING_ASSETS in the same cache file.
     */
    fun saveVideoUploadManagerRemainingAssets(
        TAG: String,
        assetsToSave: List<ScheduleAsset?>
    ) {
        val gson = GsonBuilder()
            .registerTypeAdapter(Schedule::class.java, ScheduleDeserializer())
            .serializeNulls()
            .create()
        val json = gson.toJson(assetsToSave)
        Logger.d(TAG, "Saving video assets that remain for upload. \n$json")
        uploadManagerCachePrefs
            .edit()
            .putString(PREF_VIDEO_UPLOAD_MANAGER_REMAINING_ASSETS, json)
            .apply()
    }

    fun hasHashtagSwipeTutorialShown(): Boolean {
        return preferences
            .getBoolean(PREF_HAS_HASHTAG_SWIPE_TUTORIAL_SHOWN, false)
    }

    fun setHashtagSwipeTutorialShown(hasShownTutorial: Boolean) {
        preferences
            .edit().putBoolean(PREF_HAS_HASHTAG_SWIPE_TUTORIAL_SHOWN, hasShownTutorial).apply()
    }

    /**
     * The companion is also the holder passed the private constructor. It owns the key names, the
     * stored context and the last instance returned.
     */
    companion object : SingletonHolder<SharedPreferencesManager, Context>(::SharedPreferencesManager) {
        private const val PREF_LOGIN_AUTH = "pref_login_auth"
        private const val PREF_LOGIN_IGUSER = "pref_login_iguser"
        private const val PREF_LOGIN_WORKSPACE = "pref_login_workspace"
        private const val PREF_GATEWAY_USER = "pref_gateway_user"
        private const val PREF_SERVER_SETTINGS = "pref_server_settings"
        private const val PREF_STORE_ALL_PLANS = "pref_store_all_plans"
        private const val PREF_COPY_CAPTION = "pref_copy_caption"
        private const val PREF_FREE_PLAN_WARNING = "pref_free_plan_warning"
        private const val PREF_UPGRADE_REMIND_TIME = "pref_upgrade_remind_time"
        private const val PREF_SKIP_CAPTION_DIALOG = "pref_skip_caption_dialog"
        private const val PREF_PINTEREST_REAUTH_BLACKOUT_TIMER = "pref_pinterest_reauth_blackout_timer"
        private const val PREF_FB_REAUTH_BLACKOUT_TIMER = "pref_fb_reauth_blackout_timer"
        private const val PREF_INDUSTRY_LINK_BLACKOUT_TIMER = "pref_industry_link_black_timer"
        private const val PREF_SEEN_IGTV_REEL_IMPORT = "pref_seen_igtv_reel_import"
        private const val PREF_SEEN_REEL_TYPE_OPTION = "pref_seen_reel_type_option"

        private const val PREF_HAS_SHOWN_REMOVE_HASHTAGS_SOCIAL_ACCOUNT_TOOLTIP =
            "pref_hashtag_remove_seen_for"
        private const val PREF_SKIP_MULTI_CAPTION_DIALOG = "pref_skip_caption_dialog_multi"
        private const val PREF_SKIP_ACCOUNT_CHECK_DIALOG = "pref_skip_account_check_dialog"
        private const val PREF_MULTI_SNACKBAR_COUNT = "pref_multi_snackbar_count"
        private const val PREF_LAST_NOTIFICATION_FETCH = "pref_last_notification_fetch"
        private const val PREF_HAS_SHOWN_TUTORIAL = "pref_has_shown_tutorial"
        private const val PREF_PREVIOUS_INSTALL = "pref_previous_install"
        private const val PREF_SHOW_TOOLTIPS = "pref_show_tooltips"
        private const val PREF_HAS_SEEN_MULTI_UPLOAD_DIALOG = "pref_has_seen_multi_upload_dialog"
        private const val PREF_HAS_CLICKED_INDUSTRY_LINK_BUTTON = "pref_has_clicked_industry_link_button"

        private const val PREF_LAST_SEEN_MC_MSG_DATE = "pref_last_seen_mc_date"

        /**
         * The only public key, so code outside the class can refer to it directly.
         */
        const val PREF_DISABLE_UPLOAD = "pref_disable_upload"

        private const val PREF_AUTO_POST_ENABLE_MESSAGE = "pref_auto_post_enable_message"
        private const val PREF_VERIFY_IG_ACCOUNT_MESSAGE = "pref_verify_if_account_message"
        private const val PREF_HAS_AUTO_POST_SUCCESS_MESSAGE = "pref_has_auto_post_message"

        private const val PREF_PINTEREST_POPUP_SHOWN = "pref_pinterest_popup_shown"

        // Onboarding
        private const val PREF_DID_ONBOARD_GRID = "pref_post_onboarded_grid"
        private const val PREF_DID_ONBOARD_SINGLE_STORY = "pref_post_onboarded_single"
        private const val PREF_DID_ONBOARD_MULTI_STORY = "pref_post_onboarded_multi"
        private const val PREF_DID_ONBOARD_REEL = "pref_post_onboarded_reel"

        // Cache
        private const val PREF_UPLOAD_MANAGER_CACHE_FILE = "uploadManager_cacheFile"
        /**
         * These keys live inside the upload cache file, not the main preferences file.
         */
        private const val PREF_UPLOAD_MANAGER_REMAINING_ASSETS = "remainingAssets"
        private const val PREF_VIDEO_UPLOAD_MANAGER_REMAINING_ASSETS = "remainingVideoAssets"

        // Disclaimers
        private const val PREF_IG_IMPORT_DISCLAIMER_SEEN = "pref_ig_import_disclaimer_seen"
        private const val PREF_HASHTAG_DISCLAIMER_SEEN = "pref_hashtag_disclaimer"
        private const val PREF_POST_NOW_ONBOARDED = "pref_post_now_onboarded"

        // Imgly Editor Tooltips in Pro and Free Plan
        private const val PREF_HAS_SHOWN_FREE_USER_IMGLY_PHOTO_EDITOR_TOOLTIP = "pref_has_shown_free_imgly_editor_tooltip"
        private const val PREF_HAS_SHOWN_FREE_USER_IMGLY_VIDEO_EDITOR_TOOLTIP = "pref_has_shown_free_imgly_video_editor_tooltip"
        private const val PREF_HAS_SHOWN_PAID_USER_IMGLY_PHOTO_EDITOR_TOOLTIP = "pref_has_shown_paid_imgly_editor_tooltip"
        private const val PREF_HAS_SHOWN_PAID_USER_IMGLY_VIDEO_EDITOR_TOOLTIP = "pref_has_shown_paid_imgly_video_editor_tooltip"

        private const val PREF_HAS_HASHTAG_SWIPE_TUTORIAL_SHOWN = "pref_has_hashtag_swipe_tutorial_shown"

        /**
         * Set by each getInstance() call to the instance that call returns.
         */
        lateinit var prefManager: SharedPreferencesManager

        /**
         * Holds a Context in a static field, hence the lint suppression. uploadManagerCachePrefs
         * also builds its file from this context.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        /**
         * Inside the class body, `preferences` resolves to the member inherited from
         * TalsalioPreferences, not to this companion field.
         */
        lateinit var preferences: SharedPreferences

        /**
         * Must run before getInstance() or any upload cache method. Both read the lateinit context
         * and would otherwise throw UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun init(context: Context) {
            this.context = context
        }

        @JvmStatic
        fun getInstance(): SharedPreferencesManager {
            // Delegates to the holder's getInstance with the stored context.
            prefManager = getInstance(context)
            return prefManager
        }
    }
}
