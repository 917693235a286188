/*
 * Base for one validation rule on a field: subclasses implement validate and may override
 * validateMulti to report several errors.
 */
package am.planogr.planogram.socialset.detail.components

import am.planogr.planogram.error.ErrorData

abstract class FieldValidationBase(
    val type: ValidationType,
    val error: ErrorData,
    val activeFieldValueRelations: Map<String, String?>?,
) {
    /**
     * Active only when every listed field maps to exactly its expected value. A null expected
     * value matches only a missing name, because fieldNameValue turns null values into empty
     * strings. A null map means always active.
     */
    fun isActive(fieldNameValue: Map<String, String>): Boolean {
        var active = true
        activeFieldValueRelations?.forEach { (fieldName, valueChecked) ->
            if (fieldNameValue[fieldName] != valueChecked) {
                active = false
            }
        }
        return active
    }

    abstract fun validate(field: FieldBase): ErrorData?

    open fun validateMulti(field: FieldBase): List<ErrorData>? {
        return null
    }

    companion object {
        const val TYPE = "type"
        const val ACTIVE = "active"

        const val FIELD = "field"
        const val VALUE = "value"

        const val ERROR_TYPE = "errorType"
        const val ERROR_MESSAGE = "userErrorMessage"
        const val ERROR_LINK = "errorHelpLink"
    }
}
