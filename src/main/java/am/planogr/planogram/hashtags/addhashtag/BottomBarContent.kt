/*
 * Draws the bottom bar's three counters in one padded row: remaining hashtags, remaining mentions
 * and remaining hashtag content, left to right. Colours arrive in HashtagState as resource ids and
 * are resolved here.
 */
package am.planogr.planogram.hashtags.addhashtag

import am.planogr.planogram.R
import am.planogr.planogram.hashtags.ui.HashtagState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.BottomBarContent(
    uiState: HashtagState,
) {
    val contentCounterColor = colorResource(uiState.hashtagContentCounterColor.value)
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val hashtagsCounterColor = colorResource(uiState.hashtagCounterColor.value)
        // The label is concatenated: with 5 remaining it reads "# ", the localized word, then ":
        // 5".
        Text(
            text = "# " + stringResource(R.string.remaining) + ": "
                    + uiState.remainingHashtagsCount.value,
            color = hashtagsCounterColor,
        )
        // Weight 1 makes the mention text take all space left by its neighbours, pushing the
        // content counter to the end.
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            text = stringResource(
                id = R.string.mentions,
                uiState.remainingMentionsCount.value
            )
        )
        // wrapContentWidth plus end alignment keeps the number at its natural width at the row's
        // right edge.
        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = uiState.remainingHashtagContentCount.value.toString(),
            color = contentCounterColor,
            textAlign = TextAlign.End
        )
    }
}
