/*
 * Builds the reminder notification screen in Compose as a top bar over a scrolling column, both
 * drawn from the view model's UI state. The state is collected once here, then read for the
 * caption and for one row per entry of platformPostMarkedAsPosted. Each row's user actions go back
 * to the view model as events through process, so this code only renders and forwards.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent
import am.planogr.planogram.remindernotification.ui.ReminderNotificationViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun ContentLayout(viewModel: ReminderNotificationViewModel) {
    // collectAsState subscribes to the uiState flow, so every new state value recomposes this
    // screen; the by delegate reads the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // The padding Scaffold hands to its content is applied to the column, which keeps the first
    // rows from sitting under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = colorResource(id = R.color.reminder_notification_background),
                elevation = 0.dp
            ) {
                ContentLayoutTopBar(viewModel)
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .background(colorResource(id = R.color.reminder_notification_background))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    MainCaption(uiState.socialSet, uiState.date)
                }

                // Iterates the map's entries in its own order, passing each key and its value to
                // Platform.
                uiState.platformPostMarkedAsPosted.forEach {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // When the map has no entry for this post's soundUrl, the lookup yields
                        // null and Platform receives null.
                        val soundUrlState = uiState.soundUrlState[it.key.soundUrl]
                        // Refresh asks for a sound URL preview of the post; copy-and-open sends a
                        // Share event with the post and the second callback value.
                        Platform(
                            it.key,
                            it.value,
                            soundUrlState?.value,
                            onRefreshSoundUrl = { pp ->
                                viewModel.process(ReminderNotificationEvent.GetSoundUrlPreview(pp))
                            },
                            onCopyAndOpenClick = { pp, cd ->
                                viewModel.process(ReminderNotificationEvent.Share(pp, cd))
                            },
                        )
                    }
                }
            }
        }
    )
}
