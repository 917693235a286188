/*
 * Shows a themed snackbar that the user can swipe away in either horizontal direction.
 * SwipeDismissSnackbar remembers a dismiss state whose confirm callback runs on any swipe past the
 * resting position: it dismisses the SnackbarData and then calls the optional onDismiss.
 * PGSnackbar gives the default look from the theme's snackbar colors.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talsalio.ui.compose.snackbarBackground
import com.talsalio.ui.compose.snackbarContent

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeDismissSnackbar(
    data: SnackbarData,
    onDismiss: (() -> Unit)? = null,
    snackbar: (@Composable (SnackbarData) -> Unit) = { PGSnackbar(Modifier, it) },
) {

    // Every proposed state change is accepted, including a return to Default, so no swipe is ever
    // vetoed.
    val dismissState = rememberDismissState(
        confirmStateChange = { value ->
            if (value != DismissValue.Default) {
                // Dismissing the data resumes the snackbar host's pending showSnackbar call, which
                // lets the next queued message appear.
                data.dismiss()
                onDismiss?.invoke()
                true
            } else {
                true
            }
        }
    )

    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
        background = { Box(Modifier) },
        dismissContent = {
            snackbar(data)
        }
    )
}

@Composable
fun PGSnackbar(modifier: Modifier = Modifier, snackbarData: SnackbarData) {
    Snackbar(
        snackbarData = snackbarData,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.snackbarBackground,
        actionColor = MaterialTheme.colors.snackbarContent,
        contentColor = MaterialTheme.colors.snackbarContent
    )
}
