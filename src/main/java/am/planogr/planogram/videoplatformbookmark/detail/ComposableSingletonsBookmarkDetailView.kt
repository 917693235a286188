package am.planogr.planogram.videoplatformbookmark.detail

import androidx.compose.runtime.Composable

/**
 * This is a var, so replacing it changes the content for every later reader. It starts as the
 * detail screen with printing callbacks.
 */
internal object ComposableSingletonsBookmarkDetailView {
  @JvmField
  var lambda1: @Composable () -> Unit = ComposableSingletonsBookmarkDetailView1.content
}
