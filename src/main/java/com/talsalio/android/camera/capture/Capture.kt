/*
 * Provides capture helpers for a CameraX flow, plus small animations for view feedback. capture
 * saves a photo to a file, mirroring front-lens shots, and reports the result through callbacks
 * run on the given executor. handleUri then takes the saved file URI, derives its MIME type,
 * queues a media scan and calls back at once. The rotate and fade helpers animate views through
 * their ViewPropertyAnimator.
 */
package com.talsalio.android.camera.capture

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.camera.internal.ANIMATION_FAST_MILLIS
import com.talsalio.android.camera.internal.ANIMATION_SLOW_MILLIS
import com.talsalio.android.camera.internal.view.CameraLocation
import java.io.File
import java.util.concurrent.Executor

/**
 * The block runs only when the scanner reports both a path and a URI; a scan that yields a null
 * is skipped on the scanner's callback thread.
 */
internal fun Context.scan(filePath: String, mimeType: String?, block: (String, Uri) -> Unit) {
    // mimeType may be null, so the array can hold a single null entry.
    val mimeTypes = arrayOf(mimeType)
    MediaScannerConnection.scanFile(
            this, arrayOf(filePath), mimeTypes) { s, uri ->
        if (s != null && uri != null) block(s, uri)
    }
}

internal fun Context.handleUri(uri: Uri, handled: (Uri, String?) -> Unit) {
    val msg = "Photo capture succeeded: $uri"
    LogInstrumentation.d("camera-capture", msg)

    // toFile() accepts only file-scheme URIs; the MIME type comes from the extension, so
    // "photo.jpg" gives "jpg" and then "image/jpeg", while an unknown extension gives null.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.toFile().extension)
    val path = uri.toFile().absolutePath
    // Scan the taken picture to make it visible via picture gallery
    scan(path, mimeType) { _, scannedUri ->
        val message = "Image capture scanned into media store: $scannedUri"
        LogInstrumentation.d("camera-capture", message)
    }
    // The scan is asynchronous, so handled runs before the scan callback and does not wait for the
    // media store entry.
    handled(uri, mimeType)
}

/**
 * rotationBy is relative to the current rotation, so each call adds another 180 degrees over 500
 * ms.
 */
internal fun View.rotate() = animate()
    .rotationBy(180f)
    .setDuration(500)
    .setInterpolator(FastOutSlowInInterpolator())
    .start()

/**
 * Fades to transparent after a 3000 ms delay; the end action hides the view and restores alpha, so
 * showing it again needs only a visibility change.
 */
internal fun View.slowDelayFadeOut() = animate()
    .setInterpolator(LinearOutSlowInInterpolator())
    .setStartDelay(ANIMATION_SLOW_MILLIS)
    .alpha(0f)
    .withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
    .start()

/**
 * Same as the slow fade but after a 20 ms delay and with the animator's default interpolator.
 */
internal fun View.fastDelayFadeOut() = animate()
    .alpha(0f)
    .setStartDelay(ANIMATION_FAST_MILLIS)
    .withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
    .start()

/**
 * Front-lens shots are saved horizontally mirrored; both callbacks run on the given executor.
 */
internal fun ImageCapture.capture(executor: Executor,
                                  outputFile: File,
                                  lensFacing: CameraLocation,
                                  onError: (Throwable) -> Unit,
                                  onSuccess: (ImageCapture.OutputFileResults) -> Unit) {
    // Setup capture metadata
    val reverseHorizontal = lensFacing == CameraLocation.Front

    // Setup output options
    val outputFileOptions = ImageCapture.OutputFileOptions
        .Builder(outputFile)
        .setMetadata(ImageCapture.Metadata().apply { isReversedHorizontal = reverseHorizontal })
        .build()

    takePicture(outputFileOptions, executor, object : ImageCapture.OnImageSavedCallback {
        override fun onError(exception: ImageCaptureException) {
            // The stack trace is printed before the error is forwarded to the caller.
            exception.printStackTrace()
            onError(exception)
        }

        override fun onImageSaved(results: ImageCapture.OutputFileResults) {
            onSuccess(results)
        }
    })
}
