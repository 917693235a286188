package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldType

/**
 * Stands for a field type this app does not know; it has no value and is not shown.
 */
class UnsupportedField : FieldBase(-1, FieldType.UNSUPPORTED, FieldType.UNSUPPORTED.tag, emptyList(), enabled = false) {
    override val valueAsString: String? = null
}
