package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.planogram.R
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * The close button's content: an X in the dialog button blue.
 */
@Composable
fun CloseX() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = getString(R.string.cancel),
        tint = colorResource(id = R.color.dialog_button_blue)
    )
}
