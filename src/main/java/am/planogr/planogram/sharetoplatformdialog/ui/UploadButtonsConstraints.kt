/*
 * Constraint block that pins an element to the parent's top and spans it horizontally from the
 * cancel button's end to the upload button's start.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class UploadButtonsConstraints(
    private val cancelButton: ConstrainedLayoutReference,
    private val uploadButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            // Linking both sides centers the element in the gap between the two buttons.
            start.linkTo(cancelButton.end)
            end.linkTo(uploadButton.start)
        }
    }
}
