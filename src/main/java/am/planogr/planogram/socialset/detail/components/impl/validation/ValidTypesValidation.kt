/*
 * Rejects an assets field when any asset carries a metadata type string missing from validTypes,
 * returning the configured error; otherwise, or when the rule is inactive, it returns null.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class ValidTypesValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    val validTypes: List<String>) : FieldValidationBase(
    type = ValidationType.VALID_TYPES,
    error = error,
    activeFieldValueRelations = activeFieldValueRelations
) {

    companion object {
        const val ARRAY = "array"
    }

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) {
            return null
        }
        if (field is AssetsField) {
            // Stops at the first offending asset; assets with no metadata or no type pass,
            // matching is exact and case-sensitive, and an empty validTypes list fails every typed
            // asset.
            field.assets.value.find { it.metadata != null && it.metadata?.type != null && !validTypes.contains(it.metadata?.type) }?.let {
                return error
            }
        }
        return null
    }
}
