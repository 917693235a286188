/*
 * Shows an editable notes box with a live character counter, backed by state that the caller owns.
 * The caller passes the text state and a change flag. Each edit writes the text (capped at 500
 * characters) back into that state and sets the flag to true. The counter at the bottom-right
 * corner reads the same state, so it updates with every edit. Nothing here resets the flag.
 */
package am.planogr.planogram.videoplatform.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talsalio.android.theme.R

/**
 * remember holds the state object passed on first composition, so a different MutableState
 * supplied on a later recomposition is not picked up.
 */
@Composable
fun NotesBodyRow(
    notesTextState: MutableState<TextFieldValue>,
    hasChanges: MutableState<Boolean>
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Notes TEXT
        val notesFieldValue = remember { notesTextState }
        // The border is drawn on this Box, not on the TextField, because the field's indicator
        // lines are all transparent. The minimum height keeps an empty note 96dp tall.
        Box(
            modifier = Modifier
                .padding(16.dp, 0.dp, 16.dp, 16.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 96.dp)
                .border(BorderStroke(1.dp, SolidColor(colorResource(R.color.pg_gray_300)))),
            contentAlignment = Alignment.TopStart
        ) {
            // Editing writes the callback value straight into the caller's state. hasChanges is
            // set to true on every onValueChange call and is never set back to false here.
            TextField(
                value = notesFieldValue.value,
                onValueChange = {
                    // Notes are limited to 500 characters
                    val text = if (it.text.length > 500) {
                        // Longer input, such as a 520-character paste, is cut to its first 500
                        // characters. The copied value keeps the rest of the TextFieldValue.
                        it.text.substring(0, 500)
                    } else {
                        // Text of 500 characters or fewer is kept unchanged.
                        it.text
                    }
                    notesFieldValue.value = it.copy(text = text)
                    hasChanges.value = true
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                placeholder = {
                    Text(
                        text = stringResource(id = am.planogr.planogram.R.string.pg_notes_placeholder),
                        style = MaterialTheme.typography.body1.copy(
                            lineHeight = 24.sp
                        ),
                        color = colorResource(R.color.pg_gray_200)
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = Color.Black,
                    placeholderColor = Color.Gray,
                )
            )
            // The counter reads the stored text length, so it shows at most "500 / 500". It is
            // placed bottom-right inside the same Box as the field.
            Text(
                text = "${notesFieldValue.value.text.length} / 500",
                modifier = Modifier
                    .fillMaxWidth()
                    // Align to bottom end
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.caption
            )
        }
    }

}
