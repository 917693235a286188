package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Label of the save button
internal val workspaceSaveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.save))
}
