package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class DurationValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    val min: Int,
    val max: Int,
) : FieldValidationBase(ValidationType.DURATION, error, activeFieldValueRelations) {

    companion object {
        const val MIN = "min"
        const val MAX = "max"
    }

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null

        return when (field) {
            is AssetsField -> {
                field.assets.value.find {
                    // Only assets for which isVideo() is true and metadata exists are checked;
                    // images never fail here. The inclusive range means with min 3 and max 60, a
                    // duration of 60 passes and 61 fails, and a null duration counts as outside
                    // the range.
                    it.metadata != null && it.isVideo() && it.metadata?.duration !in IntRange(
                        min,
                        max
                    )
                }?.let { error }
            }

            else -> null
        }
    }
}
