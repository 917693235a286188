/*
 * Matches the string value of text and sound URL fields against the configured regex, and returns
 * the configured error on a mismatch. Other field types pass.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import kotlin.text.Regex

class RegexValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
    val regex: Regex,
) : FieldValidationBase(ValidationType.REGEX, error, activeFieldValueRelations) {

    /**
     * An inactive field passes, as in the other validations.
     */
    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isValid = when (field) {
            is TextField -> {
                // matches needs the whole string to fit the pattern; a match on a substring alone
                // fails.
                field.valueAsString.matches(regex)
            }
            is SoundUrlField -> {
                // The sound URL is lowercased first, so an uppercase URL is checked in its
                // lowercase form and the pattern only has to accept lowercase letters.
                field.valueAsString.lowercase().matches(regex)
            }
            else -> true
        }

        return if (isValid) null else error
    }

    companion object {
        const val REGEX = "regex"
    }
}
