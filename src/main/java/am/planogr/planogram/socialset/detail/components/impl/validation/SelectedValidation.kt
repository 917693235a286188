/*
 * Reports the configured error when an active dropdown field has no selection. Other field types
 * give no error.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField

class SelectedValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?
) : FieldValidationBase(ValidationType.SELECTED, error, activeFieldValueRelations) {

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isEmpty = when (field) {
            is DropdownField -> {
                // -1 is the value treated as no selection, so any other index, including 0,
                // passes.
                field.value.value == -1
            }
            else -> return null
        }

        // The flag here works the other way round from the other validations: true means the error
        // is returned.
        return if (isEmpty) error else null
    }
}
