/*
 * Holds two shared composable lambdas: one that draws nothing, and a RowScope one that shows the
 * new_post string upper-cased at 14 sp.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

object ComposableSingletonsPlatformScheduleGridLayoutKt {
  /**
   * Takes no parameters and emits no UI, so it can fill a required slot without showing anything.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }

  // Content of the new-post button
  internal val newPostLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.new_post).uppercase(), fontSize= 14.sp)
  }
}
