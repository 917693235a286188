/*
 * Builds the bookmark detail screen in Compose. A scaffold puts the cancel and save buttons in its
 * bottom bar, and a top-aligned column holds a URL section and a notes section. All data comes
 * from the passed BookmarkDetailState. Every user action goes out through lambdas from the caller,
 * so the view keeps no state of its own.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.planogram.R
import am.planogr.planogram.videoplatform.ui.HomeSection
import am.planogr.planogram.videoplatform.ui.NotesBodyRow
import am.planogr.planogram.videoplatform.ui.SoundUrlCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.material.composethemeadapter.MdcTheme

/**
 * The same modifier is passed to the bottom bar, the column and the URL card, so a caller's
 * padding or size applies to each of them.
 */
@Composable
fun BookmarkDetailView(
    modifier: Modifier = Modifier,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
    openTiktokApp: (url: String) -> Unit,
    state: BookmarkDetailState,
    onSoundUrlChangeValue: (String?) -> Unit,
    onDeleteSoundUrlClick: () -> Unit,
) {

    // The scaffold's content padding (it) is applied to the column so that content is not hidden
    // under the bottom bar.
    Scaffold(bottomBar = { BottomButtonsSection(modifier, onCancelClick, onSaveClick) }) {
        Column(
            modifier = modifier
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The card gets the plain url value and the preview state separately. Edits and
            // deletion go out through the two sound URL callbacks.
            HomeSection(title = R.string.url) {
                SoundUrlCard(modifier = modifier,
                    showBorder = true,
                    horizontalPadding = 16.dp,
                    url = state.url.value,
                    openTiktokApp = openTiktokApp,
                    state = state.bookmarkPreviewState,
                    onSoundUrlChangeValue = onSoundUrlChangeValue,
                    onDeleteSoundUrlClick = onDeleteSoundUrlClick)
            }

            // hasChanges from the state is passed to the notes row together with its text state.
            HomeSection(title = R.string.notes) {
                NotesBodyRow(
                    notesTextState = state.notesTextState,
                    hasChanges = state.hasChanges
                )
            }


        }
    }
}


/**
 * The preview wraps only an empty MdcTheme block, so it shows no part of the detail view.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    MdcTheme {
    }
}
