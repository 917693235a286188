/*
 * Fills a lazy list scope with one AccountItem per account, each followed by a Divider, handing
 * over the view model and that account's profile picture.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.corelib.model.TiktokAccount
import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState

class AccountsListBuilder(
    private val accounts: List<TiktokAccount>,
    private val viewModel: ShareToPlatformDialogViewModel,
    private val profilePics: MutableState<Map<String, Drawable>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reading profilePics.value here recomposes items when the map changes; an account id with
        // no entry passes null, and the last item also gets a Divider.
        scope.items(accounts) { account ->
            AccountItem(
                viewModel,
                profilePics.value[account.id],
                account
            )
            Divider()
        }
    }
}
