package com.talsalio.android.camera.internal

import android.content.Context
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.talsalio.android.camera.internal.view.CameraPreviewView
import java.io.File

internal fun CameraPreviewView.showImmersive() {
    // Hides the status and navigation bars and lets the content draw under them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, binding.view).let { controller ->
        controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        // A swipe shows the bars only transiently
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * Start delays in milliseconds for the fast and slow fade-outs.
 */
const val ANIMATION_FAST_MILLIS = 20L
const val ANIMATION_SLOW_MILLIS = 3000L

/**
 * Uses a "Talsalio" folder under the first external media directory. It falls back to internal
 * filesDir when there is no such directory or the folder does not exist after mkdirs().
 */
internal fun Context.getOutputDirectory(): File {
    val appContext = applicationContext
    val mediaDir = externalMediaDirs.firstOrNull()?.let {
        File(it, "Talsalio").apply { mkdirs() }
    }
    return if (mediaDir != null && mediaDir.exists())
        mediaDir else appContext.filesDir
}
