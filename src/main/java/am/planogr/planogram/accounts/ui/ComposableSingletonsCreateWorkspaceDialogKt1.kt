package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Placeholder text for the video planner name field
internal val workspaceNamePlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.video_planner_name_field_placeholder))
}
