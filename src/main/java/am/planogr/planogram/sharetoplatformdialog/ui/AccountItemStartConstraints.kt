/*
 * Pins a composable to the parent's top, bottom and start edges, so it sits vertically centered
 * against the start side.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope

object AccountItemStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
