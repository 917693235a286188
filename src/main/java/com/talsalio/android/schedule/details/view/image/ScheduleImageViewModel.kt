/*
 * View model that keeps the schedule image state in step with ScheduleStore and turns thumbnail
 * taps into navigation. Each non-null schedule change is run through the repository with the
 * store's current edit reason. This refills asset, video flag, multi flag and title in a single
 * setState. A tap navigates to the schedule preview deep link only when server settings enable
 * custom media edits and the navigation controller can resolve that link. Instances come from the
 * companion create function because the constructor is private.
 */
package com.talsalio.android.schedule.details.view.image

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Schedule
import android.net.Uri
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.extensions.hasDeeplink
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore

class ScheduleImageViewModel private constructor(
    private val navigator: NavigationDispatcher,
    private val prefs: SharedPreferencesManager,
    private val repository: RealScheduleImageRepository
) : PGViewModel<ScheduleImageViewState, ScheduleImageViewEvent, ScheduleImageViewEffect>(
    ScheduleImageViewState()
) {

    init {
        // Null events from the change stream are skipped, which leaves the previous state in
        // place.
        addSource(ScheduleStore.scheduleChanges()) { event ->
            event?.let { onScheduleChanged(it.schedule) }
        }
    }

    private fun navigateIfPossible(uri: Uri) {
        // The link is checked against the controller before navigating, so a link it cannot
        // resolve is dropped silently.
        navigator.emit { controller, _ ->
            if (controller.hasDeeplink(uri)) {
                controller.navigate(uri)
            }
        }
    }

    override fun process(event: ScheduleImageViewEvent) {
        when (event) {
            ScheduleImageViewEvent.OnImageClick -> {
                if (prefs.serverSettings.isMediaCustomEditsEnabled) {
                    val uri = Uri.parse("talsalio.com://schedule/preview")
                    navigateIfPossible(uri)
                }
            }
        }
    }

    private fun onScheduleChanged(schedule: Schedule) {
        setState {
            copy(
                asset = repository.getDisplayAsset(schedule, ScheduleStore.getEditReason()),
                isVideo = repository.isVideo(schedule, ScheduleStore.getEditReason()),
                isMulti = repository.isMulti(schedule, ScheduleStore.getEditReason()),
                title = repository.getDisplayAssetTitle(schedule, ScheduleStore.getEditReason())
            )
        }
    }

    companion object {
        internal fun create(
            navigator: NavigationDispatcher,
            prefs: SharedPreferencesManager,
            repository: RealScheduleImageRepository
        ): ScheduleImageViewModel {
            return ScheduleImageViewModel(
                navigator = navigator,
                prefs = prefs,
                repository = repository
            )
        }
    }
}
