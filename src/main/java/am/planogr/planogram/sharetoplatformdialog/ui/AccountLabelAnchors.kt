/*
 * Constraint block that pins a composable to the parent's bottom and end, and starts it where the
 * given account label ends.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountLabelAnchors(
    private val accountLabel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(accountLabel.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
