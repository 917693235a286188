/*
 * Exposes three composable text pieces for the video planner creation dialog as lambda1 to
 * lambda3: the name field placeholder and the cancel and save button labels, each read from string
 * resources. The two labels take a RowScope receiver, which matches the content lambda that
 * Material buttons accept.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsCreateWorkspaceDialogKt {
    val lambda1: @Composable () -> Unit = workspaceNamePlaceholder
    val lambda2: @Composable RowScope.() -> Unit = workspaceCancelLabel
    val lambda3: @Composable RowScope.() -> Unit = workspaceSaveLabel
}

// Placeholder text for the video planner name field
internal val workspaceNamePlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.video_planner_name_field_placeholder))
}

// Label of the cancel button
internal val workspaceCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel))
}

// Label of the save button
internal val workspaceSaveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.save))
}
