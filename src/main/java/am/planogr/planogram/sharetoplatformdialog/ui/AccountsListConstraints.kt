/*
 * Stretches a composable across the parent's full width, from the back button's bottom down to the
 * parent's bottom.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AccountsListConstraints(
    private val backButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The height becomes the gap between backButton.bottom and the parent's bottom rather than
        // the content's own height.
        scope.height = Dimension.fillToConstraints
        scope.top.linkTo(backButton.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
