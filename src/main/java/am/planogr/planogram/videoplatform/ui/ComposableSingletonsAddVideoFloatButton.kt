/*
 * Holds one shared composable lambda that draws the filled Add icon, so callers reuse a single
 * instance.
 */
package am.planogr.planogram.videoplatform.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsAddVideoFloatButtonKt {
  internal val addIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Add, contentDescription= "")
  }
}
