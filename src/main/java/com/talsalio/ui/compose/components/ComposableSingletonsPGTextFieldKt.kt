/*
 * Groups six shared composable lambdas. The first five have empty bodies, and the last draws a
 * close icon. Each field is created once with the object and then reused.
 */
package com.talsalio.ui.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talsalio.ui.resources.R

internal object ComposableSingletonsPGTextFieldKt {
  val lambda1: @Composable () -> Unit = @Composable {
  }
  
  val lambda2: @Composable () -> Unit = @Composable {
  }
  
  val lambda3: @Composable () -> Unit = @Composable {
  }
  
  val lambda4: @Composable () -> Unit = @Composable {
    
  }
  
  val lambda5: @Composable () -> Unit = @Composable {
  }
  
  val lambda6: @Composable () -> Unit = @Composable {
    // The label is looked up from resources at composition time, so this must run inside a
    // composition that can reach Android resources.
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = stringResource(id = R.string.cd_clearfield),
    )
  }
}
