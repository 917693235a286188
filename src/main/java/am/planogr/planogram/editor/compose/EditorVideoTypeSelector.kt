/*
 * Shows a bottom sheet where the user picks whether a video is uploaded as a grid post or as a
 * reel, and reports the choice when Done is tapped. EditorVideoTypeSelector keeps the choice in
 * one local boolean and passes it down to two VideoTypeOption rows as isSelected. Each row writes
 * back through its onSelected lambda. Only the Done button calls onClick, so tapping options alone
 * reports nothing to the caller.
 */
package am.planogr.planogram.editor.compose

import am.planogr.planogram.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talsalio.ui.compose.components.ModalBottomSheetProperties
import com.talsalio.ui.compose.components.NewFeatureChip
import com.talsalio.ui.compose.components.PGButton
import com.talsalio.ui.compose.components.PGInteropBottomSheetModal
import com.talsalio.ui.compose.components.PGRadioButton

@Composable
fun EditorVideoTypeSelector(
    modifier: Modifier = Modifier,
    properties: ModalBottomSheetProperties,
    hasSeenReelOption: Boolean,
    onClick: (isReel: Boolean) -> Unit
) {
    // Starts as false, so the grid post option is preselected each time this enters composition;
    // remember keeps the value across recompositions only.
    var isReel by remember {
        mutableStateOf(false)
    }

    PGInteropBottomSheetModal(
        modifier = modifier,
        properties = properties
    ) {
        Column(modifier = Modifier.wrapContentHeight()) {
            Text(
                text = "UPLOAD AS",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 16.dp, horizontal = 0.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.32f),
                startIndent = 0.dp
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp, horizontal = 0.dp)
            ) {
                // Both options derive from the single isReel flag, so exactly one radio button is
                // ever selected.
                VideoTypeOption(
                    icon = painterResource(id = com.talsalio.ui.resources.R.drawable.ic_play_arrow_24),
                    label = stringResource(R.string.grid_video_post),
                    isSelected = !isReel,
                    onSelected = { isReel = false }
                )
                // The new-feature chip shows only while hasSeenReelOption is false; nothing here
                // changes that flag, so the caller must update it to hide the chip.
                VideoTypeOption(
                    icon = painterResource(id = com.talsalio.ui.resources.R.drawable.ic_reel),
                    label = stringResource(R.string.reel_title),
                    showNewFeatureChip = !hasSeenReelOption,
                    isSelected = isReel,
                    onSelected = { isReel = true }
                )
            }

            PGButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                onClick = { onClick(isReel) },
            ) {
                Text(text = "Done")
            }
        }
    }
}

/**
 * Stateless row: selection state and its handler come from the caller. The icon sits on the left,
 * the label and optional chip in a weighted middle row, and the radio button on the right.
 */
@Composable
private fun VideoTypeOption(
    icon: Painter,
    label: String,
    showNewFeatureChip: Boolean = false,
    isSelected: Boolean,
    onSelected: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = null
        )
        // weight(1f) takes all leftover width, pushing the radio button to the far edge; with the
        // label's own start padding, the icon-to-label gap is 32dp.
        Row(
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.body1
            )
            if (showNewFeatureChip) {
                NewFeatureChip(modifier = Modifier.padding(start = 16.dp))
            }
        }

        // Only the radio button triggers onSelected; the surrounding Row has no click handling, so
        // tapping the label does nothing.
        PGRadioButton(
            selected = isSelected,
            onClick = onSelected
        )
    }
}
