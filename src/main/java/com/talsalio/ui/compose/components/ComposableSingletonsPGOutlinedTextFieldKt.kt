/*
 * Stores composable lambdas as fields of one object, so the same instances are reused wherever
 * they are passed as slots. Three of them emit nothing, and one draws a search icon.
 */
package com.talsalio.ui.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talsalio.ui.resources.R

internal object ComposableSingletonsPGOutlinedTextFieldKt {
  val lambda1: @Composable () -> Unit = @Composable {
    
  }
  
  val lambda2: @Composable () -> Unit = @Composable {
  }
  
  val lambda3: @Composable () -> Unit = @Composable {
  }
  
  val lambda4: @Composable () -> Unit = @Composable {
    // The description is read from a string resource during composition, so it follows the current
    // locale.
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = stringResource(id = R.string.cd_search),
    )
  }
}
