/*
 * Stateless Compose top bar laid out as a single row of icon, title and save button. The caller
 * supplies isPreview and both click handlers, so nothing here keeps state between recompositions.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.ui.compose.gothic

/**
 * Title bar of the user tag screen: back while previewing a tag, close otherwise, and save.
 */
@Composable
fun UserTagTopBar(
    isPreview: Boolean,
    onNavigationIconClick: () -> Unit,
    onSaveIconClick: () -> Unit,
) {
    // Full-width row with 16 dp padding on every side and its children centred vertically.
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.white_black))
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the drawable depends on isPreview; the same onNavigationIconClick runs in both
        // cases.
        Image(
            modifier = Modifier.clickable(onClick = onNavigationIconClick),
            painter = painterResource(
                id = if (isPreview) R.drawable.ic_back_arrow_black_24dp
                else R.drawable.ic_close_black_24dp
            ),
            contentDescription = "",
        )
        // weight(1f) gives the title all the width left between icon and button, so
        // TextAlign.Center centres it in that space, not across the whole bar.
        Text(
            text = stringResource(id = R.string.user_tag_tag_users),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.hashtag_group_title_color),
            fontSize = 16.sp,
            fontFamily = gothic,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        TextButton(onClick = onSaveIconClick) {
            Text(
                text = stringResource(id = R.string.save),
                fontSize = 14.sp,
                fontFamily = gothic,
            )
        }
    }
}
