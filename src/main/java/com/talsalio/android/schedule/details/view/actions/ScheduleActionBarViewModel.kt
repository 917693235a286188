/*
 * Builds the schedule screen's action-bar buttons from schedule changes and turns button clicks
 * into deep-link navigation or store triggers. The init block subscribes to ScheduleStore. Each
 * non-null change runs reloadActions, which asks the validator for the actions and gives the
 * remove-hashtags action tooltip callbacks before publishing the list as state. process handles
 * view events: four clicks go to fixed deep links through navigateIfPossible, and one triggers
 * RemoveHashtags on the store. Tooltips leave as ShowTooltip effects rather than state.
 */
package com.talsalio.android.schedule.details.view.actions

import am.planogr.corelib.extensions.replace
import am.planogr.corelib.model.Schedule
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.extensions.hasDeeplink
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.RemoveHashtags
import com.talsalio.android.schedule.details.validation.actionbar.ScheduleActionBarValidator
import com.talsalio.android.schedule.details.view.actions.ScheduleAction.RemoveHashTags
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEffect.ShowTooltip
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEvent.OnCropClick
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEvent.OnPhotoEditorClick
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEvent.OnPreviewClick
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEvent.OnRemoveHashtagsClicked
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEvent.OnTemplatesClick
import com.talsalio.android.schedule.details.view.actions.ScheduleActionViewEvent.OnTooltipLearnMore

/**
 * The constructor is private, so instances come only from the companion create, which the factory
 * calls with a validator already built.
 */
class ScheduleActionBarViewModel private constructor(
    private val navigator: NavigationDispatcher,
    private val validator: ScheduleActionBarValidator
) : PGViewModel<ScheduleActionViewState, ScheduleActionViewEvent, ScheduleActionViewEffect>(ScheduleActionViewState()) {

    companion object {

        internal fun create(
            navigator: NavigationDispatcher,
            validator: ScheduleActionBarValidator
        ) = ScheduleActionBarViewModel(navigator, validator)
    }

    init {
        // A null change is ignored, so the previous actions stay on screen.
        addSource(ScheduleStore.scheduleChanges()) {
            if (it != null) {
                reloadActions(it.schedule)
            }
        }
    }

    override fun process(event: ScheduleActionViewEvent) {
        when (event) {
            is OnPhotoEditorClick -> {
                val uri = Uri.parse("talsalio.com://schedule/photoEditor")
                this.navigateIfPossible(uri)
            }
            OnCropClick -> {
                val uri = Uri.parse("talsalio.com://schedule/crop")
                this.navigateIfPossible(uri)
            }
            OnPreviewClick -> {
                val uri = Uri.parse("talsalio.com://schedule/preview")
                this.navigateIfPossible(uri)
            }
            OnTemplatesClick -> {
                val uri = Uri.parse("talsalio.com://hashtags")
                this.navigateIfPossible(uri)
            }
            // This event does not navigate. The store receives the RemoveHashtags trigger and
            // handles it from there.
            OnRemoveHashtagsClicked -> ScheduleStore.trigger(RemoveHashtags)
            is OnTooltipLearnMore -> {}
        }
    }

    private fun navigateIfPossible(uri: Uri) {
        // Navigation runs only when controller.hasDeeplink(uri) returns true. Otherwise the click
        // is dropped with no error or feedback.
        navigator.emit { controller, _ ->
            if (controller.hasDeeplink(uri))
                controller.navigate(uri)
        }
    }

    /**
     * The log call's result is only the receiver for let. The body runs after logging and reads
     * the photo editor flag again on every reload.
     */
    private fun reloadActions(schedule: Schedule) = LogInstrumentation.d("actionbar", "reloading actions").let {
        val isPhotoEditorEnabled = ScheduleStore.isPhotoEditorEnabled()

        val actions = validator
            .buildActions(schedule, isPhotoEditorEnabled)
            .let { built ->
                val removeHashTags = built.firstOrNull { it is RemoveHashTags } as? RemoveHashTags
                if (removeHashTags != null) {
                    built.replace(
                        removeHashTags.copy(
                            whenBlocked = { anchor -> showHashtagToolTip(anchor, schedule) },
                            onInflate = { anchor -> showHashtagToolTipIfNeeded(anchor, schedule) }
                        )
                    ) { it is RemoveHashTags }
                } else {
                    built
                }
            }

        LogInstrumentation.d("actionbar", "actions=$actions")
        // Emit an empty list before the new actions.
        setState { copy(emptyList()) }
        // The second update publishes the rebuilt actions, so a view that observes every state
        // sees an empty list and then the full list.
        setState { copy(actions) }
    }

    /**
     * The inflate path emits a tooltip only when the validator's result says to show it. It then
     * passes result.editReason to markRemoveHashtagsTooltipSeen.
     */
    private fun showHashtagToolTipIfNeeded(anchor: View, schedule: Schedule) =
        validator.shouldShowRemoveHashtagsTooltip(schedule).let { result ->
            if (result.show) {
                emitEffect(
                    ShowTooltip(
                        anchor = anchor,
                        message = result.message,
                        gravity = Gravity.TOP
                    )
                )
                validator.markRemoveHashtagsTooltipSeen(result.editReason)
            }
        }

    /**
     * The blocked path emits the tooltip whatever result.show is and does not mark it as seen, so
     * each blocked tap shows it again.
     */
    private fun showHashtagToolTip(anchor: View, schedule: Schedule) =
        validator.shouldShowRemoveHashtagsTooltip(schedule).let { result ->
            emitEffect(
                ShowTooltip(
                    anchor = anchor,
                    message = result.message,
                    gravity = Gravity.TOP
                )
            )
        }

}
