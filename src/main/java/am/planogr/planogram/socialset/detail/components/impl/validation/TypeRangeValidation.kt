/*
 * Requires every asset in an assets field to have a metadata type listed in validTypes, and the
 * number of assets to lie within min..max. It returns the configured error otherwise. Fields that
 * are not asset fields pass.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class TypeRangeValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
    val min: Int,
    val max: Int,
    val validTypes: List<String>,
) : FieldValidationBase(ValidationType.TYPE_RANGE, error, activeFieldValueRelations) {

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isValid = when (field) {
            is AssetsField -> {
                val assets = field.assets.value
                val validAssets = assets.filter {
                    it.metadata != null && it.metadata?.type != null && validTypes.contains(it.metadata?.type)
                }
                // One asset without an allowed type fails the field whatever the count. With a
                // single valid type and the range 1..4, three assets of that type pass and five
                // fail. An empty list passes only when min is 0 or less.
                if (validAssets.size != assets.size) false else assets.size in min..max
            }
            else -> true
        }

        return if (isValid) null else error
    }


    companion object {
        const val MIN = "min"
        const val MAX = "max"
        const val ARRAY = "array"
    }
}
