/*
 * Provides two shared composable lambdas: one passes each SnackbarData to PGSnackbar, and the
 * other is an empty row-scoped slot.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPGSnackBarKt {
  val lambda1: @Composable (SnackbarData) -> Unit = @Composable { PGSnackbar(snackbarData = it) }
  
  val lambda2: @Composable RowScope.() -> Unit = @Composable {
  }
}
