/*
 * Constraint block that places an element directly below the imageAndNotesLayout reference,
 * aligned to the parent's start edge.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ImageAndNotesConstraints(
    private val imageAndNotesLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(imageAndNotesLayout.bottom)
            // With no end link, the element keeps its own width against the start.
            start.linkTo(parent.start)
        }
    }
}
