/*
 * Shows snackbars from the given SnackbarHostState in a host that fills the width, with content
 * inset 16dp from each side. Each snackbar is drawn by SwipeDismissSnackbar.
 */
package am.planogr.planogram.preview.video

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.components.SwipeDismissSnackbar

@Composable
fun VideoPreviewSnackbarHost(state: SnackbarHostState) {
    SnackbarHost(
        hostState = state,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        snackbar = {
            SwipeDismissSnackbar(it)
        }
    )
}
