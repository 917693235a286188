/*
 * Models a dropdown form field whose selection is an integer index held in Compose state, starting
 * at -1. It also holds the item labels, optional custom items, an unselected title resource and an
 * icon. The inherited valueState is given an empty list.
 */
package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DropdownField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    val value: MutableState<Int> = mutableStateOf(-1),
    enabled: Boolean,
    val items: List<String>,
    var customItems: List<Any>? = null,
    var unselectedTitle: Int = R.string.empty_string,
    var icon: Int? = null
): FieldBase(index, FieldType.DROPDOWN, name, validations, valueState = mutableStateOf(emptyList()), enabled = enabled) {
    /**
     * Gives the selected index as text, not the item label, so the default yields "-1".
     */
    override val valueAsString: String
        get() = value.value.toString()


    companion object {
        sealed class DropdownFieldAction : FieldAction() {
            /**
             * itemIndex is the position of the chosen entry.
             */
            data class Select(val fieldIndex: Int, val itemIndex: Int): DropdownFieldAction()
        }
    }
}
