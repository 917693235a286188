/*
 * Keeps one shared composable lambda that renders PlatformScheduleItem with a bare Modifier and a
 * default-constructed PlatformSchedule.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsPlatformScheduleItemKt {
  internal val defaultScheduleItem: @Composable () -> Unit = {
    PlatformScheduleItem(
      Modifier,
      PlatformSchedule(),
    )
  }
}
