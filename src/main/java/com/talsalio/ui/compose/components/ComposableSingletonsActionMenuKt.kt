/*
 * Holds one shared composable that draws the vertical three-dot overflow icon, with "More actions"
 * as its accessibility label.
 */
package com.talsalio.ui.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable

internal object ComposableSingletonsActionMenuKt {
  val moreActionsIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.MoreVert, contentDescription = "More actions")
  }
}
