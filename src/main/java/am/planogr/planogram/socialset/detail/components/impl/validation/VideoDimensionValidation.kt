/*
 * Flags an assets field when any video's width or height lies outside the inclusive bounds given
 * at construction. It returns the configured error for the first such video, and null otherwise or
 * when the rule is inactive for the field.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class VideoDimensionValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxWidth: Int,
    private val maxHeight: Int) : FieldValidationBase(
        type = ValidationType.VIDEO_DIMENSION,
        error = error,
        activeFieldValueRelations = activeFieldValueRelations
) {

    companion object {
        const val MIN_WIDTH = "min_width"
        const val MAX_WIDTH = "max_width"
        const val MIN_HEIGHT = "min_height"
        const val MAX_HEIGHT = "max_height"
    }

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) {
            return null
        }
        if (field is AssetsField) {
            // The nullable overload of IntRange.contains is used, so a video lacking a width or
            // height counts as out of range. With minWidth 320 and maxWidth 1920, widths 320 and
            // 1920 pass but 1921 fails, and a min above its max makes every video fail.
            field.assets.value
                    .find { it.metadata != null && it.isVideo()
                            && (!(minWidth..maxWidth).contains(it.metadata?.width)
                            || !(minHeight..maxHeight).contains(it.metadata?.height)) }?.let {
                return error
            }
        }
        return null
    }
}
