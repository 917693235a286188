/*
 * Models an on/off field whose switched value, tooltip kind and errors feed the UI. The UI reports
 * clicks back as ToggleFieldAction objects, each naming the field by index, so the view model can
 * find and update it.
 */
package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * An on/off field such as "autopost". The tooltip texts are set by the view model; the error
 * texts come from the first validation error.
 */
class ToggleField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    val value: MutableState<Boolean> = mutableStateOf(false),
    enabled: Boolean,
) : FieldBase(index, FieldType.TOGGLE, name, validations, enabled = enabled) {

    /**
     * Only this tooltip member is Compose state, so changing it redraws the field; the text and
     * link title vars redraw nothing when set.
     */
    val tooltipType: MutableState<TooltipType> = mutableStateOf(TooltipType.NONE)
    var tooltipText: String? = null
    var tooltipLinkTitle: String? = null

    /**
     * Read fresh on each access, so it follows whatever errors currently holds.
     */
    val errorText: String?
        get() = errors.value.firstOrNull()?.title

    val errorLinkTitle: String?
        get() = errors.value.firstOrNull()?.link

    /**
     * Gives "true" or "false".
     */
    override val valueAsString: String
        get() = value.value.toString()

    companion object {
        enum class TooltipType {
            NONE,
            POPUP,
            INLINE_HIDE_TOGGLE,
        }

        sealed class ToggleFieldAction : FieldAction() {
            data class Switch(val fieldIndex: Int) : ToggleFieldAction()
            data class ErrorLink(val fieldIndex: Int) : ToggleFieldAction()
            data class ShowTooltip(val fieldIndex: Int, val show: Boolean) : ToggleFieldAction()
            data class ClickTooltipLink(val fieldIndex: Int) : ToggleFieldAction()
        }
    }
}
