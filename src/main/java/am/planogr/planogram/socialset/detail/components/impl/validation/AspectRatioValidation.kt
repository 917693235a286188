/*
 * Rejects an assets field when any asset's aspect ratio string is missing from an allowed list.
 * validate returns the configured error on the first such asset, or null when the check is
 * inactive, the field holds no assets, or every asset passes.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class AspectRatioValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    val aspectRatio: List<String>
) : FieldValidationBase(ValidationType.ASPECT_RATIO, error, activeFieldValueRelations) {

    companion object {
        const val ARRAY = "array"
    }

    override fun validate(field: FieldBase): ErrorData? {
        // The activity check runs first, so an inactive rule never inspects the field at all.
        if (!isActive(field.fieldNameValue())) return null

        return when (field) {
            is AssetsField -> {
                field.assets.value.find {
                    // The match is an exact string comparison: with ["1:1", "4:5"], "16:9" and
                    // "1.0:1" both fail. Assets without metadata are skipped, and an empty list
                    // rejects every asset that has metadata.
                    it.metadata != null && !aspectRatio.contains(it.metadata?.aspectRatio)
                }?.let { error }
            }

            else -> null
        }
    }
}
