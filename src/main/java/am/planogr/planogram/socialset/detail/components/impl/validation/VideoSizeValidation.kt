/*
 * Rejects an assets field if any video's metadata size exceeds the max limit, returning the
 * configured error for the first such video; inactive rules and other field types give null.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class VideoSizeValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    val max: Int) : FieldValidationBase(
        type = ValidationType.VIDEO_SIZE,
        error = error,
        activeFieldValueRelations = activeFieldValueRelations
) {
    companion object {
        const val MAX = "max"
    }

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) {
            return null
        }

        // The limit is converted to bytes as a Long so large limits don't overflow Int: max 100
        // gives 104,857,600, an equal size passes, and a missing size counts as 0 and passes.
        if (field is AssetsField) {
            // max is given in megabytes
            field.assets.value
                    .find { it.metadata != null && it.isVideo() &&
                            ((it.metadata?.size ?: 0) > max * 1024L * 1024) }?.let {
                return error
            }
        }
        return null
    }
}
