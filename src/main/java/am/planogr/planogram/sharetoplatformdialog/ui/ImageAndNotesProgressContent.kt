/*
 * Composable content that fills a row slot with a ConstraintLayout holding a centered gray
 * circular progress indicator. The RowScope is taken at construction because weight exists only
 * inside that scope, so the caller must pass the scope of the Row this content sits in.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

internal class ImageAndNotesProgressContent(
    private val rowScope: RowScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ConstraintLayout(
            modifier = with(rowScope) {
                Modifier
                    .fillMaxWidth()
                    .height(IMAGE_AND_NOTES_LAYOUT_HEIGHT)
                    .weight(1f)
            }.padding(8.dp)
        ) {
            val progressRef = createRef()
            CircularProgressIndicator(
                modifier = Modifier.constrainAs(progressRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The indicator is a third as wide as the layout.
                    width = Dimension.percent(0.33f)
                },
                color = Color.Gray,
                strokeWidth = 2.dp
            )
        }
    }
}
