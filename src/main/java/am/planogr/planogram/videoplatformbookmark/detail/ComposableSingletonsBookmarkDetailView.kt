package am.planogr.planogram.videoplatformbookmark.detail

import androidx.compose.runtime.Composable

/**
 * This is a var, so replacing it changes the content for every later reader. It starts as the
 * detail screen with printing callbacks.
 *
 * The lambda is held once in an object, so every use shares the same instance rather than building
 * a new one.
 */
internal object ComposableSingletonsBookmarkDetailView {
  // Bookmark detail screen with an empty state whose callbacks only print what they receive.
  @JvmField
  var detailScreen: @Composable () -> Unit = {
    BookmarkDetailView(
      onCancelClick = { println("onCancelClick") },
      onSaveClick = { println("onSaveClick") },
      openTiktokApp = { println(it) },
      state = BookmarkDetailState(),
      onSoundUrlChangeValue = { println(it) },
      onDeleteSoundUrlClick = { println("onDeleteSoundUrlClick") },
    )
  }
}
