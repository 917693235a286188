package am.planogr.planogram.videoplatformbookmark.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Cancel and save button labels for BottomButtonsSection. Reassigning either changes every later
 * composition.
 */
internal object ComposableSingletonsBottomButtonsSection {
  @JvmField
  var lambda1: @Composable RowScope.() -> Unit = ComposableSingletonsBottomButtonsSection1.content

  @JvmField
  var lambda2: @Composable RowScope.() -> Unit = ComposableSingletonsBottomButtonsSection2.content
}
