/*
 * Pins a composable to the parent's top, bottom and end edges, so it sits vertically centered
 * against the end side.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope

object AccountItemEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
