/*
 * Draws a gray, indeterminate circular progress indicator centered in a parent ConstraintLayout,
 * using the layout scope the caller supplies. Calling the instance as a function resets that
 * scope, then creates the single reference the indicator is constrained by.
 */
package am.planogr.planogram.socialset.detail.ui

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

class ProgressIndicatorContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Resetting before createRef lets each recomposition build its references from a clean
        // scope.
        scope.reset()
        val indicator = scope.createRef()

        CircularProgressIndicator(
            color = Color.Gray,
            strokeWidth = 2.dp,
            modifier = with(scope) {
                Modifier.constrainAs(indicator) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking all four edges to the parent centers the indicator, and its width
                    // becomes 33% of the parent, e.g. 99 px for a 300 px parent.
                    width = Dimension.percent(0.33f)
                }
            }
        )
    }
}
