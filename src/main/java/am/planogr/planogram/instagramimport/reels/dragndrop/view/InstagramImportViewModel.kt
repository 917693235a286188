/*
 * Drives a screen that fetches an Instagram reel by link, shows it at the top of a grid of
 * existing schedules, lets the user drag it to a position and imports it at a date derived from
 * that position. populateGrid zips the posts flow with the media flow and writes the trimmed
 * schedules (as JSON) and the media into the SavedStateHandle. handleMediaMove writes
 * "selectedDate" to the same handle, and importToGrid reads all three keys, so import only works
 * after populate has stored "igMedia". Progress, errors, navigation and the editor hand-off go out
 * as one-shot effects, while the grid and texts live in the view state.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.corelib.extensions.minusHours
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusHours
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.InstagramImportException
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.instagramimport.reels.dragndrop.usecases.FetchMedia
import am.planogr.planogram.instagramimport.reels.dragndrop.usecases.ImportMedia
import am.planogr.planogram.instagramimport.reels.dragndrop.usecases.LoadPosts
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.Exit
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.HideProgress
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.SendToEditor
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.ShowError
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.ShowImportError
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.ShowProgress
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ImportViewEffect.Toast
import am.planogr.corelib.operators.Tuple2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.extensions.mapToObject
import com.talsalio.shared.Lce

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.zip

import retrofit2.HttpException

/**
 * Built only through the companion's create, which supplies a fresh SavedStateHandle, so every key
 * read later starts out absent.
 */
class InstagramImportViewModel private constructor(
    private val stateHandle: SavedStateHandle,
    private val navigator: NavigationDispatcher,
    private val loadPosts: LoadPosts,
    private val fetchMedia: FetchMedia,
    private val importMedia: ImportMedia
) : PGViewModel<ImportViewState, ImportViewEvent, ImportViewEffect>(initialState = ImportViewState()) {

    override fun process(event: ImportViewEvent) {
        when (event) {
            is ImportViewEvent.OnItemMove -> handleMediaMove(event.from, event.to)
            is ImportViewEvent.Populate -> populateGrid(event.link)
            // Entering the confirm step locks every item against dragging and clears desaturation
            // so the whole grid shows at full colour.
            ImportViewEvent.OnContinueClicked -> {
                val grid = lastState?.posts ?: emptyList()
                setState {
                    copy(posts = grid.map { it.copy(desaturate = false, dragEnabled = false) }, isConfirming = true, titleText = R.string.import_reel_confirm_title, confirmButtonText = R.string.done)
                }
            }
            // Back while confirming restores the editing look: the reel item becomes draggable
            // again and all other items are greyed and locked. Otherwise back leaves the screen.
            ImportViewEvent.OnBackPressed -> {
                val lastState = this.lastState
                if (lastState?.isConfirming == true) {
                    val grid = lastState?.posts ?: emptyList()
                    setState {
                        copy(posts = grid.map { if (it.isIgMedia) it.copy(dragEnabled = true) else it.copy(desaturate = true, dragEnabled = false) }, isConfirming = false, titleText = R.string.import_reel_help_title, confirmButtonText = R.string.continue_button)
                    }
                } else {
                    navigator.emit { controller, _ ->
                        controller.navigateUp()
                    }
                }
            }
            ImportViewEvent.ConfirmImport -> importToGrid()
        }
    }

    /**
     * The move is applied to the current posts list in place, with no setState call. When from is
     * null, only the date for the item at index to is recalculated.
     */
    private fun handleMediaMove(from: Int?, to: Int?) {
        if (to == null) return

        val grid = state.value?.posts as MutableList<ScheduleImportItem>
        if (from != null) {
            grid.add(to, grid.removeAt(from))
        }
        // getOrNull turns missing neighbours into null, e.g. to = 0 gives no before item, and the
        // last index gives no after item.
        val before = grid.getOrNull(to - 1)
        val after = grid.getOrNull(to + 1)

        var targetDate = before?.schedule?.scheduleDate
        val afterDate = after?.schedule?.scheduleDate

        // Derive the target date from the neighbouring items' dates
        targetDate = when {
            // Only a following item with a date: use 12 hours after it.
            targetDate == null && afterDate != null -> afterDate.plusHours(12)
            // Both neighbours dated: use the midpoint, e.g. 10:00 and 14:00 on the same day give
            // 12:00.
            targetDate != null && afterDate != null -> Date((targetDate.time + afterDate.time) / 2)
            // Only a preceding item with a date: use 12 hours before it.
            targetDate != null && afterDate == null -> targetDate.minusHours(12)
            else -> null
        }

        // If neither neighbour has a date, any earlier selectedDate is kept.
        if (targetDate != null) {
            stateHandle["selectedDate"] = targetDate
        }
    }

    private fun populateGrid(link: String) {
        viewModelScope.launch {
            // zip pairs the n-th emission of each flow, so the grid's Lce decides the branch.
            // While the grid is InProgress, the paired media result is not acted on.
            loadPosts().zip(fetchMedia(link)) { grid, link ->
                Tuple2(grid, link)
            }.collect { (grid, link) ->
                withContext(Dispatchers.Main) {
                    when (grid) {
                        Lce.InProgress -> emitEffect(ShowProgress)
                        is Lce.Success -> {
                            // Only the first 17 schedules are kept, so the grid holds at most 18
                            // items including the reel.
                            val reduced = grid.data.take(17)
                            // Stored as a JSON string so importToGrid can rebuild Schedule objects
                            // from the handle.
                            stateHandle["schedules"] = Gson().toJson(reduced)
                            if (link is Lce.Success) {
                                val media = link.data
                                emitEffect(HideProgress)
                                stateHandle["igMedia"] = media
                                setState {
                                    // The reel item always goes at index 0, ahead of the greyed,
                                    // locked schedules.
                                    copy(posts = listOf(media.createScheduleItem()) + reduced.map { ScheduleImportItem(desaturate = true, dragEnabled = false, schedule = it) })
                                }
                                // A reel with no user is still placed in the grid, but an error is
                                // also shown.
                                if (media.user == null) {
                                    emitEffect(ShowError(R.string.restricted_post, R.string.import_reel_fail_placeholder))
                                }
                            }
                            if (link is Lce.Failure) {
                                emitEffect(HideProgress)
                                handleGetByLinkFailure(link.exception)
                            }
                        }
                        is Lce.Failure -> {
                            emitEffect(HideProgress)
                            handleGetByLinkFailure(grid.exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * InstagramImportException is checked inside the HttpException branch, so it must be an
     * HttpException to get its own title and description. Other 404 responses get the not-exist
     * message, and everything else gets the generic load error. Each dialog emits Exit from its
     * callback.
     */
    private fun handleGetByLinkFailure(e: Throwable) {
        if (e is HttpException) {
            if (e is InstagramImportException) {
                emitEffect(ShowImportError(e.title, e.description) { emitEffect(Exit) })
                return
            } else if (e.code() == 404) {
                emitEffect(ShowError(messageResId = R.string.instagram_import_error_media_not_exist) { emitEffect(Exit) })
                return
            }
        }
        emitEffect(ShowError(messageResId = R.string.instagram_import_error_load_media) { emitEffect(Exit) })
    }

    private fun importToGrid() {
        val igMedia = stateHandle.get<IgMedia>("igMedia")
        if (igMedia == null) {
            emitEffect(ShowError(messageResId = R.string.instagram_import_error_load_media))
            return
        }

        // Date fallback when no drag set one: no stored schedules means now. Otherwise the first
        // schedule's date plus 12 hours is used. If that schedule has no date, date stays null and
        // the toast below asks the user to drag.
        var date = stateHandle.get<Date>("selectedDate")
        if (date == null) {
            val schedules: List<Schedule> = stateHandle.get<String>("schedules")?.let {
                val gson = Gson()
                // Parsed first as a list of maps and then converted per entry; entries that come
                // back null are dropped by mapNotNull.
                Gson().fromJson<ArrayList<Map<String, Any>>>(it, object : TypeToken<ArrayList<Map<String, Any>>>() {}.type)?.mapNotNull { raw ->
                    mapToObject(raw, Schedule::class.java, gson)
                }
            } ?: emptyList()
            when {
                schedules.isEmpty() -> date = now
                else -> schedules.firstOrNull()?.scheduleDate?.let { date = it.plusHours(12) }
            }
        }

        if (date == null) {
            emitEffect(Toast(R.string.drag_media_to_location))
            return
        }

        // On success the import result is passed to the editor effect. Any failure shows the
        // generic load error without exiting.
        viewModelScope.launch {
            importMedia(igMedia, date).collect { lce ->
                when (lce) {
                    Lce.InProgress -> emitEffect(ShowProgress)
                    is Lce.Success -> {
                        emitEffect(HideProgress)
                        emitEffect(SendToEditor(lce.data))
                    }
                    is Lce.Failure -> {
                        emitEffect(HideProgress)
                        emitEffect(ShowError(messageResId = R.string.instagram_import_error_load_media))
                    }
                }
            }
        }

    }

    /**
     * Wraps the reel in a new Schedule whose display asset is also added to its assets, and marks
     * the item as the draggable Instagram media.
     */
    private fun IgMedia.createScheduleItem(): ScheduleImportItem {
        val schedule = Schedule.newInstance().apply {
            val asset = this@createScheduleItem.createFakeScheduleAsset()
            displayAsset = asset
            addAsset(asset)
            status = 4
        }

        return ScheduleImportItem(dragEnabled = true, desaturate = false, schedule = schedule, isIgMedia = true)
    }

    companion object {
        internal fun create(navigator: NavigationDispatcher, loadPosts: LoadPosts, fetchMedia: FetchMedia, importMedia: ImportMedia): InstagramImportViewModel {
            return InstagramImportViewModel(SavedStateHandle(), navigator, loadPosts, fetchMedia, importMedia)
        }
    }
}
