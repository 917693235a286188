/*
 * Pins a composable to all four parent edges, which centres it both ways, and makes its width 33%
 * of the parent's width.
 */
package am.planogr.planogram.socialset.detail.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ItemFieldConstraints : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.width = Dimension.percent(0.33f)
  }
}
