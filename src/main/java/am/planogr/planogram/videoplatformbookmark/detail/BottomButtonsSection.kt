/*
 * Lays out a cancel button and a save button side by side in one row, each passing its click to
 * the caller's lambda. The label text comes from shared lambdas in
 * ComposableSingletonsBottomButtonsSection.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.components.PGButton

@Composable
fun BottomButtonsSection(
    modifier: Modifier,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // The row's height is the minimum intrinsic height of its children.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        // With weight(1f) on both buttons, the width left after the 2 dp spacer is split equally,
        // and fillMaxWidth fills that share.
        PGButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onClick = onCancelClick,
            content = ComposableSingletonsBottomButtonsSection.cancelLabel
        )

        Spacer(modifier = Modifier.width(2.dp))

        PGButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onClick = onSaveClick,
            content = ComposableSingletonsBottomButtonsSection.saveLabel
        )
    }
}
