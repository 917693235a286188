/*
 * Models a hashtag form field whose value is an integer held in Compose state, starting at 0.
 * maxFieldLength reads the max of the first active range validation. If that validation is not a
 * RangeValidation, the safe cast gives null and the limit also falls back to 30.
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

class HashtagField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    val value: MutableState<Int> = mutableStateOf(0),
    enabled: Boolean
    ): FieldBase(index, FieldType.HASHTAG, name, validations, valueState = mutableStateOf(emptyList()), enabled = enabled) {

    /**
     * Returns the stored integer as text, such as "0" before any change.
     */
    override val valueAsString: String
        get() = value.value.toString()

    // Falls back to 30 when no active range validation is set
    fun maxFieldLength(): Int = validations.find { it.type == ValidationType.RANGE && it.isActive(fieldNameValue()) }
        ?.let { it as? RangeValidation }
        ?.max ?: 30

    companion object {
        sealed class HashtagFieldAction : FieldAction() {
            /**
             * The only action this field raises, naming the field by fieldIndex.
             */
            data class OpenHashtagManager(val fieldIndex: Int) : HashtagFieldAction()
        }
    }
}
