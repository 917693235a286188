/*
 * Shows a list of errors as horizontally swipeable pages, one ErrorPagerItem per entry, and passes
 * the caller's link callback to each page. A single pager state drives both the pager and a
 * navigation row emitted after it. The arrows animate the same state that the swipe gesture moves,
 * and the page counter reads its current page. Arrow clicks run the suspending scroll in a
 * coroutine scope tied to this composition.
 */
package am.planogr.planogram.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import am.planogr.planogram.R
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@Composable
fun ErrorsPager(
    errorsData: List<ErrorData>,
    onLearnLinkClick: (String) -> Unit
) {
    // Remembered across recompositions so the current page survives, and shared by the pager, the
    // counter and both arrows so that swipes and clicks stay in sync.
    val pagerState = rememberPagerState()
    // animateScrollToPage suspends, so click handlers launch it in this scope, which is cancelled
    // when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val blackWhiteColor = colorResource(R.color.colorBlackWhite)

    // Pages are indexed from 0 to errorsData.size - 1; an empty list gives a pager with no pages
    // and, by the size check below, no navigation row.
    HorizontalPager(count = errorsData.size, state = pagerState) { page ->

        val errorData = errorsData[page]

        ErrorPagerItem(
            item = errorData,
            onItemClick = onLearnLinkClick
        )
    }

    // Page navigation is shown only when there is more than one error
    if (errorsData.size > 1) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Equal-weight spacers at both ends split the spare width, which centers the arrows
            // and the counter.
            Spacer(modifier = Modifier.weight(1f))

            Button(
                onClick = {
                    coroutineScope.launch {
                        // The enabled check below means this runs only when currentPage is above
                        // 0, so the target is never negative.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = pagerState.currentPage > 0,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = blackWhiteColor,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = blackWhiteColor.copy(alpha = ContentAlpha.disabled)
                ),
            ) {
                Icon(Icons.Default.ArrowBack, "Previous")
            }

            // Converts the zero-based page to one-based, e.g. page index 0 of three errors shows
            // "1 / 3".
            Text(
                text = "${pagerState.currentPage + 1} / ${errorsData.size}",
                modifier = Modifier
                    .padding(start = 18.dp, end = 18.dp)
                    .align(Alignment.CenterVertically),
                color = blackWhiteColor
            )

            Button(
                onClick = {
                    coroutineScope.launch {
                        // Runs only when currentPage is below size - 1, so the target never passes
                        // the last page index.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = pagerState.currentPage < errorsData.size - 1,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = blackWhiteColor,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = blackWhiteColor.copy(alpha = ContentAlpha.disabled)
                ),
            ) {
                Icon(Icons.Default.ArrowForward, "Next")
            }

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
