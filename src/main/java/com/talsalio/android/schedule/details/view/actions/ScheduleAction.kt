/*
 * Models the schedule details screen's actions as five variants, each tying a fixed drawable to
 * the ScheduleActionViewEvent it sends on click. Callers set only the enabled flag and the View
 * callbacks for blocked and inflated states, and a `when` over the sealed type stays exhaustive.
 */
package com.talsalio.android.schedule.details.view.actions

import android.view.View
import androidx.annotation.DrawableRes
import com.talsalio.ui.resources.R

/**
 * Subclasses override enabled, whenBlocked and onInflate with their own constructor values, so
 * reading these on any variant returns the caller's values, not these defaults.
 */
sealed class ScheduleAction(
    @DrawableRes
    val iconRes: Int,
    open val enabled: Boolean = true,
    open val whenBlocked: ((View) -> Unit)? = null,
    open val onInflate: ((View) -> Unit)? = null,
    val processOnClick: ScheduleActionViewEvent
) {
    /**
     * As a data class, equality uses only the three constructor values, and lambdas compare by
     * reference: two Crop() are equal, but two built with separate lambdas are not.
     */
    data class Crop(
        override val enabled: Boolean = true,
        override val whenBlocked: ((View) -> Unit)? = null,
        override val onInflate: ((View) -> Unit)? = null,
    ) : ScheduleAction(
        iconRes = R.drawable.ic_crop_24,
        processOnClick = ScheduleActionViewEvent.OnCropClick
    ) {
        /**
         * Replaces the generated data-class text with a fixed label, so the callbacks never appear
         * in the output.
         */
        override fun toString(): String {
            return "crop"
        }
    }

    data class PhotoEditor(
        override val enabled: Boolean = true,
        override val whenBlocked: ((View) -> Unit)? = null,
        override val onInflate: ((View) -> Unit)? = null,
    ) : ScheduleAction(
        iconRes = R.drawable.ic_crop_imgly,
        processOnClick = ScheduleActionViewEvent.OnPhotoEditorClick
    ) {
        override fun toString(): String {
            return "photoEditor"
        }
    }

    data class RemoveHashTags(
        override val enabled: Boolean = true,
        override val whenBlocked: ((View) -> Unit)? = null,
        override val onInflate: ((View) -> Unit)? = null,
    ) : ScheduleAction(
        iconRes = R.drawable.ic_remove_hashtags,
        processOnClick = ScheduleActionViewEvent.OnRemoveHashtagsClicked
    ) {
        override fun toString(): String {
            return "hashtag toggle"
        }
    }

    data class Preview(
        override val enabled: Boolean = true,
        override val whenBlocked: ((View) -> Unit)? = null,
        override val onInflate: ((View) -> Unit)? = null,
    ) : ScheduleAction(
        iconRes = R.drawable.ic_preview_24,
        processOnClick = ScheduleActionViewEvent.OnPreviewClick
    ) {
        override fun toString(): String {
            return "preview"
        }
    }

    data class CaptionTemplates(
        override val enabled: Boolean = true,
        override val whenBlocked: ((View) -> Unit)? = null,
        override val onInflate: ((View) -> Unit)? = null,
    ) : ScheduleAction(
        iconRes = R.drawable.ic_hashtag_24,
        processOnClick = ScheduleActionViewEvent.OnTemplatesClick
    ) {
        /**
         * This label differs from the class name, so code matching on the string must use
         * "hashtags".
         */
        override fun toString(): String {
            return "hashtags"
        }
    }
}
