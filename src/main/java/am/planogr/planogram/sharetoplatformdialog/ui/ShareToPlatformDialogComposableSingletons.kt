/*
 * Holds fixed composable content for the share-to-platform dialog: a cancel label, a notes
 * placeholder, and a back button made of an arrow icon and a label. Each lambda is a property of
 * an object, so it is created once and the same instance is reused wherever the dialog passes it
 * as slot content.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.planogram.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ShareToPlatformDialogComposableSingletons {
    /**
     * The RowScope receiver lets this label and backButtonContent fill any slot typed as RowScope
     * content.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = getString(R.string.cancel),
            color = colorResource(id = R.color.dialog_button_blue),
            fontSize = 16.sp
        )
    }

    internal val notesPlaceholder: @Composable () -> Unit = {
        Text(getString(R.string.add_notes))
    }

    internal val backButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and the text each center themselves vertically in the inner Row, which
            // overrides the Row's Top alignment. The 2 dp top padding nudges the icon slightly
            // down.
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_arrow_back_new_24),
                "",
                modifier = Modifier
                    .height(24.dp)
                    .padding(top = 2.dp)
                    .align(Alignment.CenterVertically),
                tint = colorResource(id = R.color.dialog_button_blue)
            )

            Text(
                getString(R.string.back),
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.dialog_button_blue),
                fontSize = 16.sp
            )
        }
    }
}
