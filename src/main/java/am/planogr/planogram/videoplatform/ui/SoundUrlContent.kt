/*
 * Lays out a titled section as a column aligned to top and start, with the string resource in
 * upper case as its header and the caller's content below it.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HomeSection(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The header is 12sp in title_color, with 16dp padding on every side plus baseline padding
        // below.
        Text(
            text = stringResource(title).uppercase(),
            modifier = Modifier
                .paddingFromBaseline(bottom = 6.dp)
                .padding(16.dp),
            color = colorResource(id = R.color.title_color),
            fontSize = 12.sp
        )
        // The content goes below the header and takes the rest of the column.
        content()
    }
}
