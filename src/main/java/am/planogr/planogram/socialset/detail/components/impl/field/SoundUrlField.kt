/*
 * Models a SOUND_URL form field. The URL text and a BookmarkPreviewState, which starts at None,
 * live in two separate Compose states, so each can change without the other. valueAsString returns
 * the raw text. maxFieldLength derives an input cap from the field's own validations. In the
 * nested actions, OpenTiktokApp and Refresh carry the sound URL along with fieldIndex, while
 * Delete carries only the index.
 */
package am.planogr.planogram.socialset.detail.components.impl.field

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.validation.RangeValidation
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SoundUrlField(
    index: Int,
    name: String,
    validations: List<FieldValidationBase>,
    val value: MutableState<String> = mutableStateOf(""),
    val state: MutableState<BookmarkPreviewState> = mutableStateOf(BookmarkPreviewState.None),
    enabled: Boolean,
) : FieldBase(
    index,
    FieldType.SOUND_URL,
    name,
    validations,
    errors = mutableStateOf(emptyList()),
    enabled = enabled,
) {

    /**
     * Returns the current URL text unchanged; it is empty by default.
     */
    override val valueAsString: String
        get() = value.value

    // Max length from the first active range validation, 1500 when there is none
    fun maxFieldLength(): Int {
        // A validation qualifies only if its type is RANGE and isActive returns true for
        // fieldNameValue(); when several qualify, list order decides.
        val rv = validations.firstOrNull { it.type == ValidationType.RANGE && it.isActive(fieldNameValue()) }
        // The is-check also sends a RANGE validation that is not a RangeValidation to the
        // fallback; an active RangeValidation with max 200 gives 200.
        return if (rv is RangeValidation) rv.max else 1500
    }

    companion object {
        sealed class SoundUrlFieldAction : FieldAction() {
            data class Delete(val fieldIndex: Int) : SoundUrlFieldAction()
            data class OpenTiktokApp(val fieldIndex: Int, val soundUrl: String) : SoundUrlFieldAction()
            data class Refresh(val fieldIndex: Int, val soundUrl: String) : SoundUrlFieldAction()
        }
    }
}
