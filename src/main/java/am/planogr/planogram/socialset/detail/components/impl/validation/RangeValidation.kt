/*
 * Checks a count or length from the field against the inclusive range min..max, and returns the
 * configured error when the value falls outside it. What is measured depends on the field type:
 * the text length, the number of assets, the hashtag field's value itself, or the number of
 * products in the products value. Any other field type passes.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import am.planogr.planogram.socialset.detail.components.impl.field.HashtagField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField

class RangeValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
    val min: Int,
    val max: Int,
) : FieldValidationBase(ValidationType.RANGE, error, activeFieldValueRelations) {

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isValid = when (field) {
            is TextField -> {
                // With min = 1 and max = 10, empty text (length 0) fails and "hello" (length 5)
                // passes.
                field.value.value.length in min..max
            }
            is AssetsField -> {
                field.assets.value.size in min..max
            }
            is HashtagField -> {
                field.value.value in min..max
            }
            is ProductsField -> {
                field.value.value.asinProducts.size in min..max
            }
            else -> true
        }

        return if (isValid) null else error
    }

    companion object {
        const val MIN = "min"
        const val MAX = "max"
    }
}
