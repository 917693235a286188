/*
 * Shows a CameraX preview in a view finder and binds it, with any extra use cases, to the chosen
 * lens. onCreate inflates the layout, then posts to the view finder so its display is attached
 * before the first bind reads the display id and metrics. Each bind waits for the camera provider
 * on the main executor, unbinds everything, merges subclass use cases with a fresh Preview and
 * binds them to this activity's lifecycle. Subclasses hook in through bindUsecases,
 * setupCameraFeatures, setupExtras and onRotationChanged, which hears both device orientation and
 * display rotation changes. Swapping lenses flips lensFacing and runs the same bind again.
 */
package com.talsalio.android.camera.internal.view

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import com.talsalio.android.camera.databinding.CameraPreviewBinding
import com.talsalio.android.camera.internal.getOutputDirectory
import com.talsalio.android.camera.internal.showImmersive
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class CameraPreviewView : AppCompatActivity() {
    lateinit var binding: CameraPreviewBinding
    private var camera: Camera? = null
    internal lateinit var cameraExecutor: ExecutorService
    /**
     * Stays -1 until the posted block in onCreate sets it, so the display listener ignores every
     * display until then.
     */
    private var displayId: Int = -1
    internal var lensFacing: CameraLocation = CameraLocation.Back
    private var outputDirectory: File? = null
    private var preview: Preview? = null
    /**
     * All three zoom values fall back to 1.0 while no camera is bound or its zoom state has no
     * value yet.
     */
    internal val currentZoomRatio: Float get() = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1.0F
    internal val maxZoomRatio: Float get() = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1.0F
    internal val minZoomRatio: Float get() = camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1.0F

    internal val aspectRatio: Int
        get() {
            // Reads the view finder's display, so it only works once the view is attached;
            // buildPreview calls it from the bind callback, after the post in onCreate.
            val metrics = DisplayMetrics().also { binding.viewFinder.display.getRealMetrics(it) }
            return aspectRatio(metrics.widthPixels, metrics.heightPixels)
        }

    internal val rotation: Int get() = binding.viewFinder.display.rotation

    /**
     * With the default empty list only the preview built here is bound.
     */
    internal open fun bindUsecases(): List<UseCase> = emptyList()
    internal open fun setupExtras(container: (ViewGroup) -> Unit) {
        container(binding.extraViews)
    }

    /**
     * Runs only after a successful bind, with the camera just bound and the provider that bound
     * it.
     */
    internal open fun setupCameraFeatures(camera: Camera, provider: ProcessCameraProvider) {}
    internal fun hasFrontCamera(provider: ProcessCameraProvider) =
        provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)

    internal fun hasBackCamera(provider: ProcessCameraProvider) =
        provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)

    internal fun canSwapCameras(provider: ProcessCameraProvider) =
        hasFrontCamera(provider) && hasBackCamera(provider)

    private fun buildPreview(): Preview {
        val previewUseCase = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()

        previewUseCase.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        preview = previewUseCase
        return previewUseCase
    }

    private val displayManager by lazy { getSystemService(DISPLAY_SERVICE) as DisplayManager }
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Only changes on the display the view finder was on at startup are passed on, using the
        // rotation of binding.view's display.
        override fun onDisplayChanged(displayId: Int) = binding.view.run {
            if (displayId == this@CameraPreviewView.displayId) {
                Log.d("camera", "Rotation changed: ${display.rotation}")
                onRotationChanged(display.rotation)
            }
        }
    }

    /**
     * If the other lens is missing, this returns before assigning, so lensFacing keeps its value
     * and nothing is rebound.
     */
    protected fun swapFrontBack(provider: ProcessCameraProvider) {
        lensFacing = when (lensFacing) {
            CameraLocation.Front -> {
                if (!hasBackCamera(provider)) return
                CameraLocation.Back
            }
            CameraLocation.Back -> {
                if (!hasFrontCamera(provider)) return
                CameraLocation.Front
            }
        }
        bindCameraUseCases()
    }

    private fun bindCameraUseCases() {
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing.id).build()

        val context: Context = this
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main executor, so view access and lifecycle binding happen on
        // the UI thread.
        cameraProviderFuture.addListener(Runnable {
            val cameraProvider = cameraProviderFuture.get()

            cameraProvider.unbindAll()

            // The bitmap itself is discarded; only the draw call is kept
            binding.viewFinder.drawToBitmap()

            val bindedUsecases = bindUsecases()
            // distinctBy keeps the first use case of each class, so a Preview returned by
            // bindUsecases is kept and the one built here is dropped.
            val combinedUsecases = bindedUsecases + buildPreview()
            val usecases = combinedUsecases
                .distinctBy { it::class.java }

            // A failed bind is printed and camera is cleared, since everything was unbound above.
            try {
                camera = cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    *usecases.toTypedArray()
                ).also { setupCameraFeatures(it, cameraProvider) }
            } catch (e: Exception) {
                camera = null
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {

                // Monitors orientation values to determine the target rotation value
                val rotation = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                onRotationChanged(rotation)
            }
        }
    }

    /**
     * No-op by default; called from both the orientation listener and the display listener, so it
     * may run twice for one turn.
     */
    internal open fun onRotationChanged(rotation: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CameraPreviewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        showImmersive()

        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        outputDirectory = getOutputDirectory()

        // Posting defers the work until the view is attached, when display is no longer null.
        binding.viewFinder.post {
            displayId = binding.viewFinder.display.displayId
            bindCameraUseCases()
        }
    }

    /**
     * 1920x1080 gives 1.778, which is 0.444 from 4:3 and 0 from 16:9, so RATIO_16_9; 1600x1200
     * gives 1.333 and RATIO_4_3. Ties go to 4:3, and the order of width and height does not
     * matter.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    override fun onStart() {
        super.onStart()
        orientationEventListener.enable()
        // The display listener is registered on every start but unregistered only in onDestroy.
        displayManager.registerDisplayListener(displayListener, null)
    }

    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
    }

    companion object {
        /**
         * A SimpleDateFormat pattern with millisecond precision, meant as the format argument of
         * createFile.
         */
        const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        const val PHOTO_EXTENSION = ".jpg"
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        fun newIntent(caller: Context) = Intent(caller, CameraPreviewView::class.java)

        /**
         * The name is the current time formatted with the given pattern plus the extension, so two
         * calls in the same millisecond give the same file. Locale.US keeps the digits ASCII
         * whatever the device locale.
         */
        internal fun createFile(baseFolder: File, format: String, extension: String) =
            File(
                baseFolder, SimpleDateFormat(format, Locale.US)
                    .format(System.currentTimeMillis()) + extension
            )
    }
}
