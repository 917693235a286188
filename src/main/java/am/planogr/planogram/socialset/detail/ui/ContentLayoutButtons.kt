/*
 * Draws the bottom action row of the social set detail screen: two equal-width buttons on a dark
 * gray background, each click sending an event to the view model. The class stores no state of its
 * own. The Schedule button's enabled flag comes from a MutableState the caller owns, so changing
 * it recomposes this row and turns that button on or off.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.components.PGButton

/**
 * Because the class implements a composable function type, an instance can be passed into a
 * composable content slot and called like a lambda.
 */
class ContentLayoutButtons(
    private val viewModel: SocialSetDetailViewModel,
    private val isScheduleActiveDelegate: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = Column(
        modifier = Modifier.background(colorResource(R.color.gray_dark_gray)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f around a fixed 8.dp spacer, so they split the remaining
            // width evenly: a 360dp row gives each button 176dp.
            PGButton(
                modifier = Modifier.weight(1f),
                onClick = { viewModel.process(SocialSetDetailEvent.SaveDraft) },
                enabled = true
            ) {
                Text(stringResource(R.string.socialset_detail_save_draft))
            }
            Spacer(Modifier.width(8.dp))
            // Reading .value during composition subscribes this row to the state. Save is sent
            // only while that state is true, even though the button shows the schedule title.
            PGButton(
                modifier = Modifier.weight(1f),
                onClick = { viewModel.process(SocialSetDetailEvent.Save) },
                enabled = isScheduleActiveDelegate.value
            ) {
                Text(stringResource(R.string.schedule_title))
            }
        }
    }
}
