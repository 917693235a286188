/*
 * Keeps the caption preview state in step with the shared schedule store and turns caption taps
 * into navigation. On each non-null schedule change, the validator loads the caption text. The
 * state is then copied with that caption and a newly fetched hint. A tap emits a navigation
 * command that navigates only when the controller recognises the caption deeplink.
 */
package com.talsalio.android.schedule.details.view.captions.preview

import android.net.Uri
import androidx.core.net.toUri
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.extensions.hasDeeplink
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.validation.caption.CaptionValidator

class ScheduleCaptionPreviewViewModel private constructor(
    private val navigator: NavigationDispatcher,
    private val validator: CaptionValidator
) : PGViewModel<ScheduleCaptionPreviewViewState, ScheduleCaptionPreviewViewEvent, ScheduleCaptionPreviewViewEffect>(
    ScheduleCaptionPreviewViewState()
) {

    /**
     * Null schedule emissions are skipped, so the previous caption and hint stay in place.
     */
    init {
        addSource(ScheduleStore.scheduleChanges()) { schedule ->
            schedule?.let { updateCaption(validator.loadCaption(schedule.schedule)) }
        }
    }

    override fun process(event: ScheduleCaptionPreviewViewEvent) {
        // Navigates only when the controller knows the deeplink
        fun navigateIfPossible(deeplink: Uri) {
            // The deeplink check runs inside the emitted command against the controller it
            // receives, so an unknown deeplink is dropped without error.
            navigator.emit { controller, _ ->
                if (controller.hasDeeplink(deeplink)) {
                    controller.navigate(deeplink)
                }
            }
        }

        when (event) {
            is ScheduleCaptionPreviewViewEvent.OnCaptionClicked -> {
                navigateIfPossible("talsalio.com://schedule/caption".toUri())
            }
        }
    }

    private fun updateCaption(caption: String) {
        setState {
            copy(
                caption = caption,
                hint = validator.getCaptionHint()
            )
        }
    }

    companion object {

        /**
         * The constructor is private, so this is the only way code outside the class can build the
         * view model; the factory calls it.
         */
        internal fun create(navigator: NavigationDispatcher, validator: CaptionValidator) =
            ScheduleCaptionPreviewViewModel(navigator, validator)
    }
}
