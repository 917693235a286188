/*
 * Keeps the calendar settings fetched from the gateway, together with an editable list of
 * RegionInput built from them. Toggles change that list, and updateSettings sends it back.
 * loadSettings must succeed first, because updatedSettings starts empty and region lookups and
 * toggles fail until it is filled. The week start is handled separately: setStartOfWeekDay stages
 * an index, saveStartOfWeekDay writes it to the stored server settings and the user profile, and
 * getFirstDayOfWeek reads the staged or stored value. anyModified turns true after a real toggle
 * change or any week-day selection, and updateSettings reports it.
 */
package am.planogr.planogram.calendar.repository.settings

import am.planogr.corelib.extensions.Weekday
import am.planogr.corelib.extensions.replace
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.CalendarSettings
import am.planogr.corelib.model.RegionInput
import am.planogr.corelib.model.UpdateCalendarSettings
import am.planogr.corelib.model.UpdateProfileResponse
import am.planogr.corelib.model.forUpdate
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.views.settings.CalendarSetting
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.getUpdateProfileInput

class CalendarSettingsRepositoryImpl : CalendarSettingsRepository {

    /**
     * The currently selected week day
     */
    private var startOfWeekDay: Int = 0

    /**
     * If a week day has been selected locally
     */
    private var startOfWeekDaySelected: Boolean = false

    /**
     * If any of the settings have been modified from the server sent version
     */
    var anyModified: Boolean = false

    /**
     * The current state of the settings mapped locally
     */
    var settings: CalendarSettings? = null

    /**
     * The cached copy of the updated settings to send to the server
     */
    var updatedSettings = mutableListOf<RegionInput>()

    /**
     * Make sure we have this item's data
     *
     * @param callback
     */
    override fun loadSettings(callback: (result: LoadResult) -> Unit) {
        // While settings stays non-null, the cached value is returned and the gateway is not asked
        // again.
        if (settings != null) {
            callback(LoadResult(settings))
            return
        }

        GatewayManager.getInstance().fetchCalendarSettings(object : Response<CalendarSettings> {
            override fun onFailure(e: Throwable) {
                callback(LoadResult(null, e))
            }

            override fun onSuccess(result: CalendarSettings?) {
                // A null result is stored and passed on with no error, and updatedSettings then
                // keeps its previous contents.
                settings = result

                /**
                 * store our initial settings for updating the server later
                 */
                result?.let {
                    // This replaces the whole staged list, so any toggles made before a fresh load
                    // are dropped.
                    updatedSettings = it.forUpdate().toMutableList()
                }

                callback(LoadResult(result))
            }
        })
    }

    /**
     * Load settings for specified region ID
     *
     * @param id
     * @param callback
     */
    override fun loadSettingsForRegion(id: String, callback: (result: LoadResult) -> Unit) {
        // Reads the staged list rather than settings, so categories show their toggled state.
        val region = updatedSettings.firstOrNull {
            it.id == id
        }

        region?.let {
            // The sorted copy goes to the caller; the stored order of categories stays as it is.
            callback(LoadResult(it.categories.sortedBy {
                it.sortOrder
            }))

        } ?: callback(LoadResult(null, Throwable("Unable to find region for ID")))
    }

    override fun toggleSetting(setting: CalendarSetting, state: Boolean, callback: (result: SaveResult) -> Unit) {
        // The first region holding a category with this id is chosen; if that id also appears in
        // another region, only the first region is changed.
        val regionIndex = updatedSettings.indexOfFirst {
            it.categories.any {
                it.id == setting.id
            }
        }

        if (regionIndex >= 0) {
            val region = updatedSettings[regionIndex]
            val category = region.categories.firstOrNull {
                it.id == setting.id
            } ?: let {
                callback(SaveResult(null, Throwable("category not found for selected setting.")))
                Logger.e(RegionInput.Category::class.java.simpleName, "category not found for selected setting.")
                return
            }

            val newCategory = category.copy(enabled = state)
            // sortOrder is carried over explicitly so the new category sorts into the same place
            // in loadSettingsForRegion.
            newCategory.sortOrder = category.sortOrder

            // The region is rebuilt with the new category list and put back at the same index.
            updatedSettings[regionIndex] = updatedSettings[regionIndex].copy(
                    categories = region.categories.replace(newCategory) {
                        it.id == setting.id
                    })

            // Toggling to the state the category already has leaves the region equal to before, so
            // the caller gets SaveResult(false) and anyModified stays as it was.
            val changed = region != updatedSettings[regionIndex]

            // Nothing in this class resets anyModified, so it stays true once set.
            if (!anyModified && changed) {
                anyModified = true
            }

            callback(SaveResult(changed))
        } else {
            callback(SaveResult(null, Throwable("category not found for selected setting.")))
        }
    }

    /**
     * Updates the server settings state
     *
     * @param callback
     */
    override fun updateSettings(callback: (result: SaveResult) -> Unit) {
        // The full staged list is sent, not just the changed regions, and the success result is
        // ignored in favour of anyModified.
        GatewayManager.getInstance().updateCalendarSettings(updatedSettings.toList(), object : Response<UpdateCalendarSettings> {
            override fun onFailure(e: Throwable) {
                callback(SaveResult(null, e))
            }

            override fun onSuccess(result: UpdateCalendarSettings?) {
                callback(SaveResult(anyModified))
            }
        })
    }

    override fun loadWeekDays() = Weekday.weekDays

    override fun setStartOfWeekDay(weekDayIndex: Int) {
        // Marks the settings as modified even when the chosen index matches the current one.
        anyModified = true
        startOfWeekDaySelected = true
        startOfWeekDay = weekDayIndex
    }

    override fun saveStartOfWeekDay(callback: (result: SaveResult) -> Unit) {
        val sharedPreferencesManager = SharedPreferencesManager.getInstance()
        val current = serverSettings
        // The preference is written locally before the profile call, so it stays saved even if the
        // server update fails.
        current.startOfWeekDay = this.startOfWeekDay

        sharedPreferencesManager.serverSettings = current

        /**
         * update server with new preference now.
         */
        val user = AccountManager.getInstance().planogramUser

        // The server receives the staged index as it is, with no shift applied.
        GatewayManager.getInstance().updateUserProfile(user.getUpdateProfileInput(this.startOfWeekDay), object : Response<UpdateProfileResponse> {
            override fun onSuccess(result: UpdateProfileResponse?) {
                callback(SaveResult(true))
            }

            override fun onFailure(e: Throwable) {
                callback(SaveResult(null, e))
            }
        })
    }

    /**
     * Before a week day is selected locally, the stored value is shifted down by one, so a stored 2
     * gives 1. The staged index is returned unshifted.
     */
    override fun getFirstDayOfWeek() = if (startOfWeekDaySelected) startOfWeekDay else serverSettings.startOfWeekDay - 1
}
