/*
 * A validation that never reports an error: validate returns null for every field. Its
 * warning-type custom error is therefore never produced, and it is given no activity relations.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.error.ErrorType
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType

class UnsupportedValidation : FieldValidationBase(ValidationType.UNSUPPORTED, ErrorData(
    viewType = ViewType.Warning,
    type = ErrorType.CUSTOM,
), null) {
    override fun validate(field: FieldBase): ErrorData? {
        return null
    }
}
