/*
 * Holds one shared composable lambda whose body emits no UI.
 */
package com.talsalio.ui.compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPGSeekbarKt {
  val lambda1: @Composable () -> Unit = @Composable {
  }
}
