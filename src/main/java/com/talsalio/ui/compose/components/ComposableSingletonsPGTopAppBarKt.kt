/*
 * Defines shared composable lambdas that build PGTopAppBar with the same fixed title, first with
 * no closer and then with a Closer. There is also an empty row-scoped slot.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPGTopAppBarKt {
  val lambda1: @Composable RowScope.() -> Unit = @Composable {
    
  }
  
  val lambda2: @Composable () -> Unit = @Composable { PGTopAppBar(title = "TALSALIO") }
  
  val lambda3: @Composable () -> Unit = @Composable {
    PGTopAppBar(title = "TALSALIO", closer = Closer(show = true))
  }
  
  val lambda4: @Composable () -> Unit = @Composable {
    // Like the lambda above, but it also passes CloseIcon.Close as the icon.
    PGTopAppBar(title = "TALSALIO", closer = Closer(show = true, icon = CloseIcon.Close))
  }
}
