/*
 * Holds one shared composable lambda for a continue button's content: the continue_button string,
 * upper-cased, in a Text padded by 8dp.
 */
package am.planogr.planogram.editor.compose

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Locale.ROOT makes the upper-casing ignore the device's locale rules, such as the Turkish dotted
 * i.
 */
internal object ComposableSingletonsEditorVideoTypeSelectorKt {
    // Content of the continue button: upper-cased label with 8dp padding
    @JvmField
    var continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.continue_button).uppercase(Locale.ROOT),
            modifier = Modifier.padding(8.dp),
        )
    }
}
