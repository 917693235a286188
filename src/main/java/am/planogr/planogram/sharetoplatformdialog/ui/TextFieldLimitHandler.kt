package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldLimitHandler(
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    /**
     * A longer value is dropped whole, not cut, so the field keeps its previous text.
     */
    override fun invoke(it: TextFieldValue) {
        // Accept the new value only while it stays within 500 characters
        if (it.text.length < 501) textState.value = it
    }
}
