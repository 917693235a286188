/*
 * Adds still-photo capture to the preview screen that `CameraPreviewView` provides. `bindUsecases`
 * hands the base class one `ImageCapture` and keeps a reference to it, so later rotation changes
 * and captures can reach it. `onCreate` inflates the footer controls inside `setupExtras`. When
 * the base class calls `setupCameraFeatures` with a bound camera, the gestures, lens swap, zoom
 * slider and capture button are wired, and all of them rely on that footer binding already
 * existing. A capture writes a timestamped JPEG, opens `CameraResultPreview` with the result
 * forwarded, and closes this screen.
 */
package com.talsalio.android.camera.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toFile
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.camera.R
import com.talsalio.android.camera.databinding.CameraCaptureFooterBinding
import com.talsalio.android.camera.internal.doOnProgressChanged
import com.talsalio.android.camera.internal.getOutputDirectory
import com.talsalio.android.camera.internal.percentageOf
import com.talsalio.android.camera.internal.round
import com.talsalio.android.camera.internal.writeOn
import com.talsalio.android.camera.internal.view.CameraPreviewView
import com.talsalio.android.camera.preview.CameraResultPreview
import java.util.concurrent.TimeUnit

class CameraCaptureView : CameraPreviewView() {

    /**
     * Set in the `setupExtras` block of `onCreate` and read by every setup and animation method,
     * so touching it before that block runs throws `UninitializedPropertyAccessException`.
     */
    private lateinit var cameraFooterBinding: CameraCaptureFooterBinding

    // Image capture
    private var imageCapture: ImageCapture? = null

    // AF
    private val afPointFactory by lazy {
        // Lazy so the viewfinder size is read on the first tap, after layout, rather than while
        // the width is still zero. The size is fixed at that first use and later resizes are not
        // picked up.
        SurfaceOrientedMeteringPointFactory(
            binding.viewFinder.width.toFloat(),
            binding.viewFinder.height.toFloat()
        )
    }

    /**
     * Builds a single `ImageCapture` tuned for low shutter latency and stores it through `also`
     * before returning it in the list.
     */
    override fun bindUsecases() = listOf(ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .setTargetAspectRatio(aspectRatio)
        .setTargetRotation(rotation)
        .build()
        .also { imageCapture = it }
    )

    override fun onRotationChanged(rotation: Int) {
        super.onRotationChanged(rotation)
        // Keeps the capture rotation matched to the device so saved photos come out in the current
        // orientation.
        imageCapture?.targetRotation = rotation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupExtras {
            cameraFooterBinding = CameraCaptureFooterBinding.inflate(
                LayoutInflater.from(this), it, true
            )
            // Waits until the capture area has been measured so its height is known, then lifts
            // the viewfinder's bottom edge by that height so the footer does not cover it.
            cameraFooterBinding.captureRect.doOnLayout { captureRect ->
                binding.viewFinder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = captureRect.height
                }
            }

            cameraFooterBinding.upNav.setOnClickListener {
                // The up button reports a cancelled result to the caller.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun setupCameraFeatures(camera: Camera, provider: ProcessCameraProvider) {
        super.setupCameraFeatures(camera, provider)
        setupTouchInteraction(camera)
        setupFrontBackSwap(provider)
        setupZoomSlider(camera)
        setupImageCapture()
    }

    private fun setupImageCapture() {
        // Listen to tap events on the capture control to take a photo
        cameraFooterBinding.capture.setOnClickListener { takePicture() }
    }

    private fun takePicture() {
        // quick shutter emulation
        emulateShutter()

        // Create time-stamped output file to hold the image
        val photoFile = createFile(
            getOutputDirectory(),
            "yyyy-MM-dd-HH-mm-ss-SSS",
            ".jpg"
        )

        // `capture` takes a failure callback, which shows a toast, and a success callback with the
        // saved results.
        imageCapture?.capture(
            cameraExecutor,
            photoFile,
            lensFacing,
            {
                Toast.makeText(this, "Unable to capture image", Toast.LENGTH_SHORT).show()
            },
            { results ->
                val savedUri = results.savedUri ?: Uri.fromFile(photoFile)
                // Falls back to the file URI of `photoFile` when the results carry no `savedUri`.
                handleUri(savedUri) { fileUri, mimeType ->
                    startActivity(Intent(this, CameraResultPreview::class.java).apply {
                        // Forwarding means whatever `CameraResultPreview` sets as its result goes
                        // straight back to this screen's caller, which is why this screen finishes
                        // right after starting it.
                        flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        // `toFile` only accepts `file` scheme URIs and throws
                        // `IllegalArgumentException` for any other scheme.
                        putExtra("path", fileUri.toFile().absolutePath)
                        type = mimeType
                    })

                    finish()
                }
            }
        )
    }

    private fun setupZoomSlider(camera: Camera) {
        // Progress 0..100 maps onto CameraX linear zoom 0..1, so progress 50 requests linear zoom
        // 0.5.
        cameraFooterBinding.zoom.max = 100
        cameraFooterBinding.zoom.doOnProgressChanged { progress, _ ->
            camera.cameraControl.setLinearZoom(progress / 100f)
            animateZoomIn()
        }

        camera.cameraInfo.zoomState.observe(this) {
            val icon = ContextCompat.getDrawable(this, R.drawable.ic_zoom_thumb)?.toBitmap()
            // Clamps the displayed ratio to between 1 and `maxZoomRatio`, so a reported ratio of
            // 0.8 is labelled from 1.
            var zoomTxtPos = it.zoomRatio.coerceAtLeast(1f).coerceAtMost(maxZoomRatio)
            cameraFooterBinding.zoom.thumb = icon?.writeOn(this, "${zoomTxtPos.round(1)}x")
        }

    }

    private fun setupTouchInteraction(camera: Camera) {

        val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(p0: ScaleGestureDetector): Boolean {
                animateZoomIn()
                // Scales the current ratio by the pinch factor, so 2.0 with a factor of 1.1
                // requests 2.2.
                camera.cameraControl.setZoomRatio(currentZoomRatio * p0.scaleFactor)
                return true
            }
        }

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTapEvent(p0: MotionEvent): Boolean {
                LogInstrumentation.i("camera-touch", "double tap")
                // Reacts only to the lift of the second tap, so the toggle fires once per double
                // tap instead of on every event in it.
                if (p0.actionMasked == MotionEvent.ACTION_UP) {
                    animateZoomIn()
                    // Toggles the zoom: at the minimum ratio it targets twice the minimum,
                    // otherwise 0. With a minimum of 1 that gives 2, which becomes 20 after
                    // `times(10)` before `percentageOf` is applied.
                    val zoom = minZoomRatio * if (currentZoomRatio == minZoomRatio) 2 else 0
                    cameraFooterBinding.zoom.progress = zoom
                            .times(10)
                            .percentageOf(0f, 100f)
                            .toInt()
                    return true
                }
                return false
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                LogInstrumentation.i("camera-touch", "AF recalibration")
                // Turns the tap's view coordinates into a metering point relative to the
                // viewfinder size.
                val point = afPointFactory.createPoint(e.x, e.y)
                try {
                    camera.cameraControl.startFocusAndMetering(
                        FocusMeteringAction.Builder(
                            point,
                            FocusMeteringAction.FLAG_AF
                        ).apply {
                            setAutoCancelDuration(5, TimeUnit.SECONDS) // Auto cancel AF in 5 seconds
                        }.build()
                    )
                } catch (err: Throwable) {
                    // A focus failure is only logged, and the tap still counts as handled.
                    LogInstrumentation.e("camera-af", "Failed to focus", err)
                }
                return true
            }
        }

        val scaleDetector = ScaleGestureDetector(this, scaleListener)
        // Because of `||`, the scale detector never sees an event the gesture detector reports as
        // consumed, such as a single tap-up.
        val gestureDetector = GestureDetector(this, gestureListener)

        /* register touch listener on viewFinder */
        binding.viewFinder.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event) || scaleDetector.onTouchEvent(event)
        }
    }

    private fun setupFrontBackSwap(provider: ProcessCameraProvider) {
        val canSwap = canSwapCameras(provider)
        // The swap button is hidden when `canSwapCameras` reports no second lens to switch to.
        cameraFooterBinding.frontBack.visibility = if (canSwap) View.VISIBLE else View.GONE
        cameraFooterBinding.frontBack.setOnClickListener {
            it.rotate()
            swapFrontBack(provider)
        }
    }

    /* Animations */

    private fun animateZoomIn() {
        // Every zoom change reveals the slider and then starts its delayed fade.
        if (cameraFooterBinding.zoom.visibility != View.VISIBLE)
            cameraFooterBinding.zoom.visibility = View.VISIBLE
        cameraFooterBinding.zoom.slowDelayFadeOut()
    }

    private fun emulateShutter() {
        // Shows the shutter overlay briefly as visual feedback for a capture.
        cameraFooterBinding.shutter.visibility = View.VISIBLE
        cameraFooterBinding.shutter.fastDelayFadeOut()
    }

    /* Volume buttons */

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Volume down works as a shutter button, and returning true keeps the volume from
            // changing. Every other key goes to the default handling.
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                takePicture()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {
        /**
         * Builds the explicit intent that callers use to open this capture screen.
         */
        fun newIntent(caller: Context) =
            Intent(caller, CameraCaptureView::class.java)
    }
}
