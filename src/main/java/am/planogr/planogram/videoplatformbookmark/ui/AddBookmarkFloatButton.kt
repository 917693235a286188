/*
 * Shows a white floating action button with a padded add icon, but only while visible is true, and
 * passes taps on to the caller's onClick.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.talsalio.android.theme.R

@Composable
fun AddBookmarkFloatButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    // When visible is false nothing is emitted, so the button leaves composition entirely rather
    // than being hidden in place.
    if (visible) {
        FloatingActionButton(
            onClick = { onClick() },
            backgroundColor = colorResource(com.talsalio.android.theme.R.color.colorWhite)
        ) {
            // contentDescription is null, so accessibility services get no label for this icon.
            Image(
                painter = painterResource(am.planogr.planogram.R.drawable.ic_add_multi),
                modifier = Modifier
                    .padding(
                        start = 18.dp,
                        top = 14.dp,
                        end = 18.dp,
                        bottom = 14.dp
                    ),
                contentDescription = null
            )
        }
    }
}
