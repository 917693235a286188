/*
 * Supplies a ConstraintLayout constraint block, as a function object, that sets an element between
 * the cancel button's bottom and the accountLabel reference's top, spanning the parent's width.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountLabelConstraints(
    private val cancelButton: ConstrainedLayoutReference,
    private val accountLabel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With both vertical edges linked, the element is centered in that gap.
            top.linkTo(cancelButton.bottom)
            bottom.linkTo(accountLabel.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
