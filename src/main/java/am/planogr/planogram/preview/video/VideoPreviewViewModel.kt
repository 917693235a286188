/*
 * Keeps a schedule taken from saved state and lets the video preview screen swap its video, add a
 * reels cover and close. UI actions arrive through submitAction, travel through a shared flow and
 * are handled one at a time by the collector started in init, which mutates both the schedule and
 * the flows behind the screen state. Closing sends a one-shot effect that carries the edited
 * schedule only when something changed.
 */
package am.planogr.planogram.preview.video

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.editor.model.EditorAsset
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talsalio.ui.compose.utils.SnackbarManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class VideoPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    snackbarManager: SnackbarManager
) : ViewModel() {
    /**
     * The !! throws when the saved state holds no schedule, so the screen must always be opened
     * with one; actions then mutate this same object in place.
     */
    private val schedule: Schedule = savedStateHandle.get<Schedule?>("EXTRA_SCHEDULE")!!
    private val content = MutableStateFlow<ScheduleAsset?>(schedule.displayAsset)
    private val isReel = MutableStateFlow(schedule.isReel)
    private val coverPhoto = MutableStateFlow(schedule.reelsCover)
    /**
     * Decides on Close whether the schedule is handed back or null is sent.
     */
    private val changesMade = MutableStateFlow(false)
    private val isAutoPost = MutableStateFlow(schedule.autoPost.isEnabled)


    // events from the UI (clicks, etc.)
    private val pendingActions = MutableSharedFlow<VideoPreviewAction>()

    // one-shot events to the UI
    private val pendingEffects = MutableSharedFlow<UiEffect>(extraBufferCapacity = 100)
    /**
     * The shared flow has no replay, so effects emitted while nothing collects are not kept for
     * later collectors.
     */
    val uiEffects = pendingEffects.asSharedFlow()

    /**
     * Combine emits only after every source has produced a first value, and a null content is
     * shown as an empty ScheduleAsset.
     */
    internal val state = combine(
        coverPhoto,
        content,
        isReel,
        snackbarManager.errors,
        isAutoPost
    ) { coverPhoto, content, isReel, errors, isAutoPost ->
        return@combine VideoPreviewState(
            coverPhoto = coverPhoto,
            asset = content ?: ScheduleAsset(),
            isReel = isReel,
            error = errors,
            isAutoPost = isAutoPost
        )
    }

    init {
        viewModelScope.launch {
            pendingActions.collect { action ->
                when (action) {
                    is VideoPreviewAction.Swap -> {
                        changesMade.value = true
                        updateSchedule(action.asset)
                    }

                    is VideoPreviewAction.Share -> {

                    }

                    VideoPreviewAction.Close -> {
                        // The cover is wrapped in a one-element list, or null is passed when there
                        // is no cover.
                        schedule.setAssetsForReels(coverPhoto.value?.let { listOf(it) })

                        if (coverPhoto.value != null) schedule.reelsCover =
                            coverPhoto.value

                        // Sends null when neither Swap nor AddCover ran.
                        pendingEffects.emit(Close(if (changesMade.value) schedule else null))
                    }

                    is VideoPreviewAction.AddCover -> {
                        coverPhoto.value = action.asset.generateScheduleAsset()
                        EditorAssetWriterManager().saveAsset(action.asset, true)
                        changesMade.value = true
                    }
                }
            }
        }
    }

    /**
     * The new video replaces all assets and clears the reels data, then doubles as the cover, so a
     * Close right after a Swap passes that same asset to setAssetsForReels.
     */
    private fun updateSchedule(newAsset: EditorAsset) {
        val asset = newAsset.generateScheduleAsset()
        asset.setNeedsUpload(true)
        EditorAssetWriterManager().saveAsset(newAsset, true)
        content.value = asset
        schedule.displayAsset = asset
        schedule.assets = listOf(asset)
        schedule.reelsAssets.clear()
        schedule.setAssetsForReels(null)
        schedule.reelsCover = null
        coverPhoto.value = asset
    }

    fun submitAction(action: VideoPreviewAction) {
        viewModelScope.launch {
            pendingActions.emit(action)
        }
    }
}
