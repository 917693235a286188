/*
 * Holds the dialog's UI state. Most fields are Compose MutableState, so the view model changes
 * them in place and the composition recomposes without a new state object.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.corelib.model.TiktokAccount

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.google.accompanist.pager.PagerState
import com.talsalio.android.arch.PGViewState

/**
 * accounts is a plain list, fixed when the state is built.
 */
data class ShareToPlatformDialogState(
    val thumbnailUrl: MutableState<String?>,
    val accounts: List<TiktokAccount>,
    val selectedAccountId: MutableState<String?>,
    val avatars: MutableState<Map<String, Drawable>>,
    val loadingInProgress: MutableState<Boolean>,
    val pagerState: PagerState,
    val notesTextState: MutableState<TextFieldValue>
) : PGViewState
