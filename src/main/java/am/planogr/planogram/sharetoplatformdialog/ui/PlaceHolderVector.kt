package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.planogram.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Placeholder of the notes field, drawn in the given color.
 */
@Composable
fun PlaceHolderVector(color: Color) {
    Text(text = getString(R.string.add_notes), color = color)
}
