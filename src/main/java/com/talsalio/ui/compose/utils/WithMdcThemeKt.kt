/*
 * Sets Compose content on an activity or on a ComposeView, wrapped in MdcTheme so the Compose
 * theme follows the Material Components theme. Inside that theme it hands the content lambda a
 * remembered SystemUiController and the current ElevationOverlay. Both functions have the same
 * body; the ComposeView variant takes the Window as a parameter.
 */
package com.talsalio.ui.compose.utils

import android.view.Window
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.composethemeadapter.MdcTheme

fun AppCompatActivity.withMdcTheme(
    content: @Composable (
        systemUiController: SystemUiController,
        elevationOverlay: ElevationOverlay
    ) -> Unit
) {
    this.setContent {
        // Inside the composable lambda, so it runs on each composition of this root scope; with
        // true the window's decor handles the system bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        MdcTheme {
            val systemUiController = rememberSystemUiController()
            // Read inside MdcTheme so the value that theme provides is seen; the !! throws if the
            // current overlay is null.
            val elevationOverlay = LocalElevationOverlay.current!!
            content(systemUiController, elevationOverlay)
        }
    }
}

fun ComposeView.withMdcTheme(
    window: Window,
    content: @Composable (
        systemUiController: SystemUiController,
        elevationOverlay: ElevationOverlay
    ) -> Unit
) {
    this.setContent {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        MdcTheme {
            val systemUiController = rememberSystemUiController()
            val elevationOverlay = LocalElevationOverlay.current!!
            content(systemUiController, elevationOverlay)
        }
    }
}
