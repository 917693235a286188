/*
 * Draws a full-screen tutorial scaffold whose bottom bar holds two equal-width buttons, create
 * account and log in, with a thin divider between them. Each click sends its matching
 * TutorialEvent to the view model's process method, and the screen keeps no state of its own.
 * PGButton gives both buttons the same flat, rectangular, 56dp-high look.
 */
package am.planogr.planogram.tutorialrebrand.ui

import am.planogr.planogram.R
import am.planogr.planogram.tutorialrebrand.TutorialEvent
import am.planogr.planogram.tutorialrebrand.TutorialViewModel
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TutorialScreen(viewModel: TutorialViewModel) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so they share whatever width the 1dp divider
                // leaves: in a 361dp row, each gets 180dp.
                PGButton(modifier = Modifier.weight(1f),
                    titleRes = R.string.create_account,
                    onClick = { viewModel.process(TutorialEvent.CreateAccountClick) }
                )
                // The divider is as tall as a button, so it runs the full height of the bar.
                Spacer(modifier = Modifier
                    .width(1.dp)
                    .height(56.dp)
                    .background(colorResource(id = R.color.white_dark_gray)))
                PGButton(modifier = Modifier.weight(1f),
                    titleRes = R.string.log_in,
                    onClick = { viewModel.process(TutorialEvent.LoginClick) }
                )
            }
        }
    ) { _ ->
    }
}

@Composable
fun PGButton(modifier: Modifier, @StringRes titleRes: Int, onClick: () -> Unit) {
    // fillMaxWidth fills the slot the caller's weight modifier gives, and the fixed 56dp height
    // keeps both buttons level with the divider.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.colorBlackWhite),
            contentColor = colorResource(R.color.white_dark_gray)
        )
    ) {
        // Kotlin's uppercase() ignores the device locale, so titles come out the same on every
        // device.
        Text(text = stringResource(id = titleRes).uppercase())
    }
}
