/*
 * Rejects an assets field that holds more than one asset when any video among them has user tags,
 * and returns the configured error. Inactive fields give no error, and other field types pass.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class UserTagIgLimitsValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
) : FieldValidationBase(ValidationType.USER_TAG_IG_LIMITS, error, activeFieldValueRelations) {

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isValid = when (field) {
            is AssetsField -> {
                val assets = field.assets.value
                // In a multi-asset post, video assets must not carry user tags
                val hasTaggedVideo = assets.size > 1 && assets.any { it.isVideo() && it.userTags.isNotEmpty() }
                !hasTaggedVideo
            }
            else -> true
        }
        return if (isValid) null else error
    }

    companion object {
        const val MAX = "max"
    }
}
