/*
 * Places a composable directly above the accounts list by linking only its bottom edge to the
 * list's top.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AccountsPageFooterConstraints(
    private val accountsList: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(accountsList.top)
    }
}
