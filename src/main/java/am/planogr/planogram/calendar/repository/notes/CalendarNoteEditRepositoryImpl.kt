/*
 * Keeps one note's edit state in memory and reaches the server through GatewayManager callbacks.
 * Settings are fetched once and cached to resolve color hex values, and repeat categories are
 * refetched per date to resolve interval names. Each setter compares the old and new value and
 * raises a shared changesMade flag. updateNote checks that flag, fills in a default interval and
 * color, then either updates the existing event or adds a new one.
 */
package am.planogr.planogram.calendar.repository.notes

import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.extensions.now
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.AddCalendarEvent
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.CalendarNoteColorOption
import am.planogr.corelib.model.CalendarSettings
import am.planogr.corelib.model.UpdateCalendarEvent
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.models.CalendarNoteLoadError
import am.planogr.planogram.utils.extensions.coerceToNull
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import java.util.Date

class CalendarNoteEditRepositoryImpl: CalendarNoteEditRepository {

    /**
     * Cached after the first successful fetch; while it is null, colors cannot be resolved and
     * getColorOptions is empty.
     */
    var settings: CalendarSettings? = null
    var data = CalendarNoteEditData()
        private set

    /**
     * Only ever set to true in this class; updateNote sends nothing while it is false.
     */
    private var changesMade = false
    private var date: Date = now
    var repeatIntervals: List<CalendarEventRepeatCategory> = listOf()

    override fun setDate(date: Date, cb: (LoadResult) -> Unit) {
        // Only a change of calendar day counts as an edit; a different time on the same day does
        // not.
        if (!this.date.isSameDayAs(date)) {
            changesMade = true
        }
        // Categories are fetched for the new date, and the callback receives the note data once
        // they arrive, even on failure.
        loadCalendarEventRepeatCategories(date, cb)
        this.date = date
    }

    override fun getDate(): Date {
        return date
    }

    /**
     * Matches by exact hex string and returns null when settings are not loaded or no option
     * matches.
     */
    private fun findColor(hex: String?) = settings?.colors?.find { it.color == hex }

    override fun loadCalendarSettings(cb: (LoadResult) -> Unit) {
        val data = settings
        if (data != null) {
            // Is already loaded
            cb(LoadResult(data, null))
            return
        }
        GatewayManager.getInstance().fetchCalendarSettings(object : Response<CalendarSettings> {
            override fun onSuccess(result: CalendarSettings?) {
                settings = result
                cb(LoadResult(result, null))
            }

            override fun onFailure(e: Throwable) {
                cb(LoadResult(null, e))
            }
        })
    }

    override fun loadCalendarNote(id: String?, parentNoteId: String?, cb: (LoadResult) -> Unit) {
        // A null id means a new note, so the callback gets neither data nor error and the default
        // empty data stays in place.
        if (id == null) {
            cb(LoadResult(null, null))
        } else {
            GatewayManager.getInstance().fetchCalendarEventById(id, parentNoteId, object : Response<CalendarEvent> {
                override fun onSuccess(result: CalendarEvent?) {
                    // A null result leaves the previous data unchanged but still reports it as a
                    // success.
                    if (result != null) {
                        // Color is resolved against the cached settings, so settings must load
                        // before the note or the color ends up null.
                        data = CalendarNoteEditData(
                            id = id,
                            title = result.title,
                            description = result.description,
                            repeatInterval = if (result.intervalAmount.isNotNullOrEmpty()) {
                                // This category holds only the name;
                                // loadCalendarEventRepeatCategories later replaces it with the
                                // matching entry from the fetched list.
                                result.intervalAmount?.let { CalendarEventRepeatCategory(it, "") }
                            } else {
                                CalendarEventRepeatCategory("none", "")
                            },
                            color = findColor(result.color)
                        )
                    }
                    cb(LoadResult(data, null))
                }

                override fun onFailure(e: Throwable) {
                    // The server error is replaced by a CalendarNoteLoadError.
                    cb(LoadResult(null, CalendarNoteLoadError()))
                }
            })
        }
    }

    override fun hasChangesBeenMade(): Boolean {
        return changesMade
    }

    override fun loadCalendarEventRepeatCategories(date: Date, cb: (LoadResult) -> Unit) {
        GatewayManager.getInstance().fetchCalendarEventRepeatCategories(date,object : Response<List<CalendarEventRepeatCategory>> {
            override fun onSuccess(result: List<CalendarEventRepeatCategory>?) {
                if (result != null) {
                    repeatIntervals = result
                    // Re-resolves the current interval by name against the new list. A name
                    // missing from the list clears the interval, and changesMade rises if the
                    // resolved object compares unequal to the previous one.
                    data.repeatInterval?.name?.let { setRepeatInterval(it) }
                }
                cb(LoadResult(data, null))
            }

            override fun onFailure(e: Throwable) {
                // Failure is not reported: the callback gets the current data with no error, and
                // the previous list is kept.
                cb(LoadResult(data, null))
            }
        })
    }

    /**
     * Returns the last fetched list; the date argument is not used.
     */
    override fun getRepeatIntervals(date: Date): List<CalendarEventRepeatCategory> {
        return repeatIntervals
    }

    override fun getRepeatInterval(): CalendarEventRepeatCategory? {
        return data.repeatInterval
    }

    override fun setRepeatInterval(intervalName: String) {
        val oldValue = data.repeatInterval
        // An unknown name, or an empty list, yields null.
        val intervalCategory = repeatIntervals.find { it.name == intervalName }
        if (oldValue != intervalCategory) {
            changesMade = true
        }
        data = data.copy(repeatInterval = intervalCategory)
    }

    override fun setTitle(title: String) {
        if (data.title != title) {
            changesMade = true
        }
        data = data.copy(title = title)
    }

    override fun getTitle(): String? {
        return data.title
    }

    override fun setDescription(description: String) {
        if (data.description != description) {
            changesMade = true
        }
        data = data.copy(description = description)
    }

    override fun getDescription(): String? {
        return data.description
    }

    override fun setColor(colorHex: String) {
        val oldValue = data.color
        val newValue = settings?.colors?.find { it.color == colorHex }
        if (oldValue != newValue) {
            changesMade = true
        }
        data = data.copy(color = newValue)
    }

    override fun getColor(): CalendarNoteColorOption? {
        return data.color
    }

    override fun getColorOptions(): List<CalendarNoteColorOption> {
        // Sorted ascending by sortOrder, so updateNote's default color is the option with the
        // lowest sortOrder.
        return settings?.colors?.sortedBy { it.sortOrder } ?: emptyList()
    }

    override fun updateNote(series: Boolean, cb: (SaveResult) -> Unit) {
        // Defaults to the first fetched category when none is set; this setter call can itself
        // raise changesMade.
        if (getRepeatInterval() == null && getRepeatIntervals(date).isNotEmpty()) {
            setRepeatInterval(getRepeatIntervals(date).first().name)
        }

        // When settings are missing, no default color is applied.
        if (getColor() == null && getColorOptions().isNotEmpty()) {
            setColor(getColorOptions().first().color)
        }

        // The "none" category is sent as a null intervalAmount; any other name passes through
        // unchanged, and a missing interval stays null.
        val intervalAmount = data.repeatInterval?.name.takeIf { it != "none" }

        val eventCb = object : Response<CalendarEvent> {
            override fun onSuccess(result: CalendarEvent?) {
                cb(SaveResult(result, null))
            }

            override fun onFailure(e: Throwable) {
                cb(SaveResult(null, e))
            }
        }

        if (changesMade) {
            // Start and end are the same date.
            if (data.id.isNotEmpty()) {
                // A non-empty id means the note already exists, so it is updated with the series
                // flag passed through; otherwise a new "user-note" event is added.
                GatewayManager.getInstance().updateCalendarEvent(
                    UpdateCalendarEvent(
                        id = data.id,
                        color = data.color?.color,
                        description = data.description?.coerceToNull(),
                        eventStart = date,
                        eventEnd = date,
                        eventType = "user-note",
                        title = data.title,
                        intervalAmount = intervalAmount
                    ), series, eventCb)
            } else {
                GatewayManager.getInstance().addCalendarEvent(
                    AddCalendarEvent(
                        color = data.color?.color,
                        description = data.description?.coerceToNull(),
                        eventStart = date,
                        eventEnd = date,
                        eventType = "user-note",
                        title = data.title,
                        intervalAmount = intervalAmount
                    ), eventCb)
            }
        } else {
            // Nothing changed, so no request is made and the callback gets an empty result with no
            // error.
            cb(SaveResult(null, null))
        }
    }
}
