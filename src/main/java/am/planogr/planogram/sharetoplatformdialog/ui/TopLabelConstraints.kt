/*
 * Constraint block that pins an element to the parent's top, spanning horizontally from the
 * topLabel reference's end to the parent's end.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopLabelConstraints(
    private val topLabel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            // Both horizontal links center the element in that span.
            start.linkTo(topLabel.end)
            end.linkTo(parent.end)
        }
    }
}
