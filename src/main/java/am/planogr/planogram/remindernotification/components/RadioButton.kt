/*
 * Shows a 24dp circular toggle bound to a MutableState<Boolean> that the caller owns. Each click
 * flips that state in place, and because the body reads markedAsPosted.value, the change
 * recomposes the button. Unmarked, it shows a 2dp colorBlackWhite border and nothing inside.
 * Marked, the border width drops to zero and a green fill with a checkmark appears. The caller
 * keeps the same state object, so it sees the new value with no callback.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talsalio.ui.resources.R as TalsalioR

@Composable
fun RadioButton(
    markedAsPosted: MutableState<Boolean>,
) {
    // Zero content padding lets the inner Box take the whole 24dp area instead of being inset by
    // the button's default padding.
    OutlinedButton(
        modifier = Modifier.size(24.dp),
        onClick = { markedAsPosted.value = !markedAsPosted.value },
        shape = CircleShape,
        border = BorderStroke(
            width = if (markedAsPosted.value) 0.dp else 2.dp,
            color = colorResource(
                if (markedAsPosted.value) R.color.colorPGGreen else R.color.colorBlackWhite
            )
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Content is composed only in the marked state, so the unmarked button is an empty
        // outlined circle.
        if (markedAsPosted.value) {
            // The Box fills the button's content area, which paints it green, and centers the
            // checkmark.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = if (markedAsPosted.value) {
                            colorResource(R.color.colorPGGreen)
                        } else {
                            Color.Transparent
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is decorative with a null content description, and it is tinted with
                // white_black to show on the green fill.
                Icon(
                    painter = painterResource(TalsalioR.drawable.ic_checkmark_selected),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(R.color.white_black),
                )
            }
        }
    }
}
