/*
 * Checks that every video in an assets field has an aspect ratio within min..max, parsing ratios
 * through the helpers on ImageAspectRatioRangeValidation. The first video outside the range makes
 * validate return the error, while inactive rules and non-asset fields yield null.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class VideoAspectRatioRangeValidation(
        error: ErrorData,
        activeFieldValueRelations: Map<String, String>?,
        val min: Float,
        val max: Float) : FieldValidationBase(
        type = ValidationType.VIDEO_ASPECT_RATIO_RANGE,
        error = error,
        activeFieldValueRelations = activeFieldValueRelations
) {
    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) {
            return null
        }
        // Only assets whose isVideo is true are checked, and both bounds are inclusive: a parsed
        // value exactly equal to min or max passes, while anything below min or above max fails.
        if (field is AssetsField) {
            // Videos with an unparsable aspect ratio are skipped
            field.assets.value
                    .find { it.metadata != null && it.isVideo() &&
                            ImageAspectRatioRangeValidation.isAspectRatioValid(it.metadata?.aspectRatio) &&
                            (ImageAspectRatioRangeValidation.getAspectRatioValue(it.metadata?.aspectRatio) < min ||
                                    ImageAspectRatioRangeValidation.getAspectRatioValue(it.metadata?.aspectRatio) > max) }?.let {
                return error
            }
        }
        return null
    }
}
