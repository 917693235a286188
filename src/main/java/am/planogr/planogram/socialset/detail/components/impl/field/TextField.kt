/*
 * Models a plain TEXT form field whose value is a Compose string state that starts empty, with a
 * new errors state passed to FieldBase. valueAsString exposes the text as it is. maxFieldLength
 * picks the first RANGE validation that is active for the field's name value and uses its max as
 * the input limit.
 */
package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.validation.RangeValidation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class TextField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    val value: MutableState<String> = mutableStateOf(""),
    enabled: Boolean,
) : FieldBase(
    index,
    FieldType.TEXT,
    name,
    validations,
    errors = mutableStateOf(emptyList()),
    enabled = enabled,
) {

    /**
     * Gives the live text, read at each access.
     */
    override val valueAsString: String
        get() = value.value

    // Max length from the first active range validation, 1500 when there is none
    fun maxFieldLength(): Int {
        // Inactive or non-RANGE validations are skipped, so a RANGE rule that does not apply to
        // the current name value has no effect on the limit.
        val rv = validations.firstOrNull { it.type == ValidationType.RANGE && it.isActive(fieldNameValue()) }
        // A RANGE-typed validation that is not a RangeValidation gives no max and falls back; for
        // example, an active RangeValidation with max 80 yields 80.
        return if (rv is RangeValidation) rv.max else 1500
    }

    companion object {
        /**
         * Update carries the new text for the field at fieldIndex, while
         * SwitchToFullScreenEditMode carries only the index.
         */
        sealed class TextFieldAction: FieldAction() {
            data class Update(val fieldIndex: Int, val value: String): TextFieldAction()
            data class SwitchToFullScreenEditMode(val fieldIndex: Int): TextFieldAction()
        }
    }
}
