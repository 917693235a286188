package am.planogr.planogram.videoplatformbookmark.detail

import androidx.compose.runtime.Composable

/**
 * The lambda is held once in an object, so every use shares the same instance rather than building
 * a new one.
 */
internal object ComposableSingletonsBookmarkDetailView1 {
  // Bookmark detail screen with an empty state whose callbacks only print what they receive.
  val content: @Composable () -> Unit = {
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
