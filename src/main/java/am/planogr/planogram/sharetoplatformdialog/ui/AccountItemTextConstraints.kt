/*
 * Centers a composable vertically in its parent and starts it just past the end edge of the given
 * image, placing text beside that image.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AccountItemTextConstraints(private val accountImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // accountImage must be a reference created by the same ConstraintLayout as this scope.
        scope.start.linkTo(accountImage.end)
    }
}
