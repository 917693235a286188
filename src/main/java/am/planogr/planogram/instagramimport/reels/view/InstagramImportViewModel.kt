/*
 * Imports one Instagram media item into a grid of scheduled posts. The view's events reach
 * process, which routes them to populating, reordering or importing. Populating pairs the stored
 * posts with the media fetched by link, puts a placeholder schedule for the media at the top of
 * the grid, and saves the media and the first post's date in the SavedStateHandle. Moving an item
 * saves a date derived from its new neighbours, and importing reads these saved values, so
 * Populate must finish before Import can succeed. Progress, errors and navigation leave the view
 * model as effects.
 */
package am.planogr.planogram.instagramimport.reels.view

import am.planogr.corelib.extensions.minusHours
import am.planogr.corelib.extensions.plusHours
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.InstagramImportException
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.instagramimport.reels.usecases.FetchMedia
import am.planogr.planogram.instagramimport.reels.usecases.ImportMedia
import am.planogr.planogram.instagramimport.reels.usecases.LoadPosts
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talsalio.shared.Lce
import com.talsalio.android.arch.PGViewModel
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import retrofit2.HttpException

class InstagramImportViewModel private constructor(private val stateHandle: SavedStateHandle,
                                                   private val loadPosts: LoadPosts,
                                                   private val fetchMedia: FetchMedia,
                                                   private val importMedia: ImportMedia) : PGViewModel<ImportViewState, ImportViewEvent, ImportViewEffect>(ImportViewState()) {

    companion object {
        /**
         * Each instance gets a fresh SavedStateHandle, so "igMedia", "firstDate" and
         * "selectedDate" start unset.
         */
        internal fun create(loadPosts: LoadPosts, fetchMedia: FetchMedia, importMedia: ImportMedia): InstagramImportViewModel {
            return InstagramImportViewModel(SavedStateHandle(), loadPosts, fetchMedia, importMedia)
        }
    }

    override fun process(event: ImportViewEvent) {
        when (event) {
            is ImportViewEvent.OnItemMove -> handleMediaMove(event.from, event.to)
            is ImportViewEvent.Populate -> populateGrid(event.link)
            ImportViewEvent.Import -> importToGrid()
        }
    }

    /**
     * A null from skips the reorder but still derives a date around the to position. The list is
     * reordered in place and no new state is set, so only "selectedDate" records the move.
     */
    private fun handleMediaMove(from: Int?, to: Int?) {
        if (to == null) return

        val list = state.value?.posts as MutableList<Schedule>

        from?.let {
            // Removing first and then inserting at to puts the item exactly at to, e.g. from 3 to
            // 0 makes the item first and shifts the others down by one.
            list.add(to, list.removeAt(from))
        }

        // The neighbours are read after the move, so they are the items now on either side of
        // position to.
        val previous = if (to - 1 >= 0) {
            list[to - 1]
        } else {
            null
        }

        val next = if (to + 1 < list.size) {
            list[to + 1]
        } else {
            null
        }

        val previousDate = previous?.scheduleDate
        val nextDate = next?.scheduleDate

        // Place the moved item between its neighbours, or 12 hours away from the only dated neighbour
        val newDate: Date? = when {
            previousDate == null && nextDate != null -> nextDate.minusHours(12)
            // Midpoint in milliseconds, e.g. neighbours at 10:00 and 14:00 give 12:00.
            previousDate != null && nextDate != null -> Date((previousDate.time + nextDate.time) / 2)
            previousDate != null && nextDate == null -> previousDate.plusHours(12)
            else -> null
        }

        // If neither neighbour has a date, an earlier "selectedDate" is kept.
        if (newDate != null) {
            stateHandle["selectedDate"] = newDate
        }
    }

    private fun populateGrid(link: String) {
        viewModelScope.launch {
            // zip pairs the nth emission of each flow and stops when either flow completes.
            loadPosts().zip(fetchMedia(link)) { list, media ->
                Tuple2(list, media)
            }.collect {
                val (list, media) = it
                // Only the posts' state is checked here, so the media state paired with it is
                // ignored.
                if (list == Lce.InProgress) {
                    emitEffect(ImportViewEffect.ShowProgress)
                    return@collect
                }

                if (list is Lce.Success) {
                    // At most 17 posts are shown; "firstDate" is null when there are none or the
                    // first has no date.
                    val posts = list.data.take(17)
                    val firstPostDate = posts.firstOrNull()?.scheduleDate
                    stateHandle["firstDate"] = firstPostDate

                    if (media is Lce.Success) {
                        val igMedia = media.data
                        emitEffect(ImportViewEffect.HideProgress)
                        stateHandle["igMedia"] = igMedia
                        // The placeholder is prepended, so the media sits at index 0 above the
                        // existing posts.
                        setState { copy(posts = listOf(igMedia.createSchedule()) + posts) }
                    }

                    if (media is Lce.Failure) {
                        val exception = media.exception
                        emitEffect(ImportViewEffect.HideProgress)
                        handleGetByLinkFailure(exception)
                    }
                    return@collect
                }

                // A posts failure is reported whatever the media state was.
                if (list is Lce.Failure) {
                    emitEffect(ImportViewEffect.HideProgress)
                    handleGetByLinkFailure(list.exception)
                }
            }
        }
    }

    /**
     * Every branch shows a dialog whose callback emits Exit. InstagramImportException is only
     * checked inside the HttpException branch, so its own title and description are shown only
     * when it is also an HttpException.
     */
    private fun handleGetByLinkFailure(exception: Throwable) {
        if (exception is HttpException) {
            if (exception is InstagramImportException) {
                emitEffect(ImportViewEffect.ShowImportError(exception.title, exception.description) {
                    emitEffect(ImportViewEffect.Exit)
                })
            } else if (exception.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                emitEffect(ImportViewEffect.ShowError(
                    R.string.instagram_import_error_media_not_exist) {
                    emitEffect(ImportViewEffect.Exit)
                })
            } else {
                emitEffect(ImportViewEffect.ShowError(
                    R.string.instagram_import_error_load_media) {
                    emitEffect(ImportViewEffect.Exit)
                })
            }
        } else {
            emitEffect(ImportViewEffect.ShowError(
                R.string.instagram_import_error_load_media) {
                emitEffect(ImportViewEffect.Exit)
            })
        }
    }

    /**
     * Nothing is imported until populateGrid has stored the media.
     */
    private fun importToGrid() {
        val media = stateHandle.get<IgMedia>("igMedia")
        if (media == null) {
            emitEffect(ImportViewEffect.ShowError(R.string.instagram_import_error_load_media))
            return
        }
        // A date from a move wins; otherwise 12 hours before the first post is used, e.g. a first
        // post at 18:00 gives 06:00.
        var date = stateHandle.get<Date>("selectedDate")
        if (date == null) {
            date = stateHandle.get<Date>("firstDate")?.minusHours(12)
        }
        if (date == null) {
            // With no date from either source, the user is asked to drag the media into place.
            emitEffect(ImportViewEffect.Toast(R.string.drag_media_to_location))
            return
        }

        viewModelScope.launch {
            importMedia(media, date).collect {
                if (it == Lce.InProgress) {
                    emitEffect(ImportViewEffect.ShowProgress)
                    return@collect
                }

                if (it is Lce.Success) {
                    emitEffect(ImportViewEffect.HideProgress)
                    // The imported result is handed to the editor.
                    emitEffect(ImportViewEffect.SendToEditor(it.data))
                    return@collect
                }

                if (it is Lce.Failure) {
                    emitEffect(ImportViewEffect.HideProgress)
                    emitEffect(ImportViewEffect.ShowError(
                        R.string.instagram_import_error_load_media))
                }
            }
        }
    }

    /**
     * The same asset is both the display asset and a member of the schedule's assets.
     */
    private fun IgMedia.createSchedule(): Schedule {
        val temp = Schedule.newInstance()
        val tempAsset = createFakeScheduleAsset()
        temp.displayAsset = tempAsset
        temp.addAsset(tempAsset)
        temp.status = 4
        return temp
    }
}
