/*
 * Renders one page of the dialog pager by index: page 0 is the upload page, given the loading
 * flag, and page 1 is the accounts page, given the layout height.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.PagerScope

class DialogPagerPage(
    private val viewModel: ShareToPlatformDialogViewModel,
    private val loadingInProgress: MutableState<Boolean>,
    private val layoutHeight: MutableState<Dp>
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Any index other than 0 or 1 renders nothing.
        when (page) {
            // Reading the state values here recomposes the page when they change.
            0 -> UploadPage(viewModel, loadingInProgress.value)
            1 -> AccountsPage(viewModel, layoutHeight.value)
        }
    }
}
