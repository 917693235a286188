/*
 * Holds the bookmark detail screen's state: the asset being shown, editable URL and notes, the
 * link preview, and a change flag.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.talsalio.android.arch.PGViewState

/**
 * The url default reads the asset's medium URL, or "" when the asset or its urls are null. copy()
 * shares the same MutableState objects, so writes through a copy reach the original.
 */
data class BookmarkDetailState(
  val userMediaAsset: UserMediaAsset? = null,
  val url: MutableState<String> =
    mutableStateOf(userMediaAsset?.urls?.medium ?: ""),
  val notesTextState: MutableState<TextFieldValue> =
    mutableStateOf(TextFieldValue()),
  val bookmarkPreviewState: BookmarkPreviewState = BookmarkPreviewState.None,
  val hasChanges: MutableState<Boolean> = mutableStateOf(false)

  ) : PGViewState
