package am.planogr.planogram.accounts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared dialog lambdas: the name field placeholder, then the cancel and save button labels.
 */
internal object ComposableSingletonsCreateWorkspaceDialogKt {
    val lambda1: @Composable () -> Unit = workspaceNamePlaceholder
    val lambda2: @Composable RowScope.() -> Unit = workspaceCancelLabel
    val lambda3: @Composable RowScope.() -> Unit = workspaceSaveLabel
}
