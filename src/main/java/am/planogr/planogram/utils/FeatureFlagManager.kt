/*
 * Holds six boolean feature flags that are read once from a Flags instance and served through
 * getters that fall back to false defaults. initialize registers a whenReady callback, which
 * launches a GlobalScope coroutine. That coroutine reads each flag via initFlag, stores it in a
 * nullable field, and then emits true on initState. Because initState replays its last value,
 * collectors of onInitialized that subscribe after the emit still see it, until releaseCache
 * clears the replay.
 */
package am.planogr.planogram.utils

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.flags.Flags
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
object FeatureFlagManager {

    private val TAG = FeatureFlagManager::class.java.simpleName

    private const val DEFAULT_LINKEDIN_EXPERIMENT_ENABLED = false

    private const val DEFAULT_IS_PINTEREST_EXPERIMENT_ENABLED = false

    private const val DEFAULT_ENABLE_BOOKMARKS = false

    private const val DEFAULT_NEW_DRAFTS_UI_ENABLED = false

    private const val DEFAULT_IMGLY_PHOTO_EDITOR_ENABLED = false

    private const val DEFAULT_IMGLY_VIDEO_EDITOR_ENABLED = false

    private var linkedInExperimentFlag: Boolean? = null

    private var pinterestExperimentFlag: Boolean? = null

    private var bookmarksEnabledFlag: Boolean? = null

    private var newDraftsUiFlag: Boolean? = null

    private var imglyPhotoEditorFlag: Boolean? = null

    private var imglyVideoEditorFlag: Boolean? = null

    /**
     * Replay of one with DROP_OLDEST means emit never suspends and only the latest value is kept
     * for new subscribers.
     */
    private val initState = MutableSharedFlow<Boolean>(
        1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val onInitialized: SharedFlow<Boolean> by lazy { initState.asSharedFlow() }

    fun releaseCache() {
        // Only the replayed value is cleared; the flag fields keep whatever was read, so the
        // getters are unaffected.
        initState.resetReplayCache()
    }

    fun initialize(flags: Flags) {
        initFlags(flags)
    }

    private fun initFlags(flags: Flags) {
        flags.whenReady {
            GlobalScope.launch {
                // All six flags are assigned before emitting true, so a collector reacting to
                // onInitialized reads settled values.
                newDraftsUiFlag = initFlag(flags, "new_drafts_ui", DEFAULT_NEW_DRAFTS_UI_ENABLED) as Boolean?
                linkedInExperimentFlag = initFlag(flags, "show_linkedin_toggle", DEFAULT_LINKEDIN_EXPERIMENT_ENABLED) as Boolean?
                pinterestExperimentFlag = initFlag(flags, "show_pinterest_toggle", DEFAULT_IS_PINTEREST_EXPERIMENT_ENABLED) as Boolean?
                bookmarksEnabledFlag = initFlag(flags, "enable_bookmarks", DEFAULT_ENABLE_BOOKMARKS) as Boolean?
                imglyPhotoEditorFlag = initFlag(flags, "enable_photo_editor_v2", DEFAULT_IMGLY_PHOTO_EDITOR_ENABLED) as Boolean?
                imglyVideoEditorFlag = initFlag(flags, "enable_video_editor", DEFAULT_IMGLY_VIDEO_EDITOR_ENABLED) as Boolean?
                initState.emit(true)
            }
        }
    }

    /**
     * Each getter returns the stored flag when set, or the default while the field is still null,
     * which is before whenReady fires or after a failed read.
     */
    fun isNewDraftsUiEnabled(): Boolean = newDraftsUiFlag ?: DEFAULT_NEW_DRAFTS_UI_ENABLED

    fun isLinkedInExperimentEnabled(): Boolean = linkedInExperimentFlag ?: DEFAULT_LINKEDIN_EXPERIMENT_ENABLED

    fun isPinterestExperimentEnabled(): Boolean = pinterestExperimentFlag ?: DEFAULT_IS_PINTEREST_EXPERIMENT_ENABLED

    fun isBookmarksEnabled(): Boolean = bookmarksEnabledFlag ?: DEFAULT_ENABLE_BOOKMARKS

    fun isImglyPhotoEditorEnabled(): Boolean = imglyPhotoEditorFlag ?: DEFAULT_IMGLY_PHOTO_EDITOR_ENABLED

    fun isImglyVideoEditorEnabled(): Boolean = imglyVideoEditorFlag ?: DEFAULT_IMGLY_VIDEO_EDITOR_ENABLED

    /**
     * Only ExecutionException, InterruptedException and TimeoutException are caught; any other
     * exception from getModification propagates out of the coroutine before initState emits.
     */
    private suspend fun initFlag(flags: Flags, featureFlag: String, defaultValue: Any, activateFlag: Boolean = true): Any? {
        var flagValue: Any? = null
        try {
            flagValue = flags.getModification(featureFlag, defaultValue, activateFlag)
        } catch (ex: ExecutionException) {
            LogInstrumentation.e(TAG, ex.message, ex)
        } catch (ex: InterruptedException) {
            LogInstrumentation.e(TAG, ex.message, ex)
        } catch (ex: TimeoutException) {
            LogInstrumentation.e(TAG, ex.message, ex)
        }
        // Logged even when the read failed, in which case the value shows as null.
        LogInstrumentation.i(TAG, "FeatureFlag $featureFlag = $flagValue")
        return flagValue
    }
}
