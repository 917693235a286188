/*
 * Displays a captured photo whose path comes from the "path" intent extra and lets the user
 * filter, confirm, share or retake it. onCreate decodes and rotates the original bitmap, shows it
 * and hands it to the filter options. Each selected filter is applied to modifiedBitmap, the last
 * confirmed edit, or else to a fresh decode of the file. Confirming while editing writes the
 * displayed image back over the file, rescans it and closes the tuning panel. Confirming otherwise
 * returns the path and MIME type as the result. openTunings and closeTunings animate the buttons
 * and move the image's bottom anchor through constrainImage.
 */
package com.talsalio.android.camera.preview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import coil.load

import com.talsalio.android.camera.capture.CameraCaptureView
import com.talsalio.android.camera.capture.scan
import com.talsalio.android.camera.databinding.CameraResultPreviewBinding
import com.talsalio.android.camera.internal.rotateImageIfNeeded
import com.talsalio.android.camera.internal.saveTo
import com.talsalio.ui.px

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraResultPreview : AppCompatActivity() {

    var imagePath:String? = null

  lateinit var binding: CameraResultPreviewBinding

    private var modifiedBitmap:Bitmap? = null

    /**
     * Returns null only when no path was supplied; otherwise it wraps the path without checking
     * that the file exists.
     */
    private fun getImageFile():File? {
        val path = imagePath

        return if(path == null) {
            null
        } else {
            File(path)
        }
    }

    private fun getOriginalBitmap():Bitmap {
        // Decodes the file from disk on every call. The non-null assertion means a null result
        // from the rotation step ends in an exception.
        return rotateImageIfNeeded(BitmapFactory.decodeFile(imagePath), this, imagePath ?: "")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CameraResultPreviewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        //Set background color for navigation and status bars
        window.navigationBarColor = Color.BLACK
        window.statusBarColor = Color.BLACK

        // imagePath must be set here, before getOriginalBitmap runs on the next lines.
        imagePath = intent.extras?.getString("path")
        val type = intent.type

        val originalBitmap = getOriginalBitmap()

        loadImage(originalBitmap)
        binding.filterOptions.setImage(originalBitmap)
        // Filters are always applied to the confirmed base, not to the current preview. Choosing
        // two filters in a row therefore shows only the second one over that base.
        binding.filterOptions.onFilterSelected = { filter ->
            TransitionManager.beginDelayedTransition(binding.root)
            loadImage(filter.processFilter((modifiedBitmap ?: getOriginalBitmap())))
        }

        binding.retake.setOnClickListener {
            retake()
        }
        binding.close.setOnClickListener {
            // Closing the panel discards any unconfirmed filter preview by reloading the confirmed
            // base.
            loadImage(modifiedBitmap ?: getOriginalBitmap())
            closeTunings()
        }
        binding.tune.setOnClickListener {
            openTunings()
        }
        binding.confirm.setOnClickListener {
            if(binding.filterOptions.isEditing) {
                getImageFile()?.let { file ->
                    modifiedBitmap = (binding.image.drawable as BitmapDrawable).bitmap
                    modifiedBitmap?.saveTo(file)
                    val path = file.absolutePath
                    // After the scan, imagePath follows the path the scan reports. closeTunings is
                    // launched on the main dispatcher because it changes views.
                    scan(path, type) { resultPath, _ ->
                        imagePath = resultPath
                        lifecycleScope.launch(Dispatchers.Main) {
                            closeTunings()
                        }
                    }
                }
            } else {
                // Hands the caller the current path and the MIME type that came with the launching
                // intent.
                val intent = Intent()
                intent.putExtra("path",imagePath)
                intent.type = type
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        binding.share.setOnClickListener {
            share(getImageFile()!!, type)
        }
    }

    private fun loadImage(bitmap: Bitmap?) {
        binding.image.load(bitmap)
    }

    private fun attemptToShare(
        context: Activity,
        type: String?,
        imageUri: Uri
    ) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = type
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No application found to support share.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun share(
        path:File,
        type:String?
    ) {
        // The authority string must match the FileProvider authority declared for this package, or
        // getUriForFile throws.
        val authority = applicationContext.packageName + ".com.talsalio.android.provider"

        val uri = FileProvider.getUriForFile(this, authority, path)
        grantUriPermission(applicationContext.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        attemptToShare(this, type, uri)
    }

    private fun openTunings() {
        binding.retake.visibility = View.GONE
        binding.close.visibility = View.VISIBLE

        // Share fades out, and its start action fades tune too. When tune's fade ends, it is
        // hidden and its alpha is reset to 1 so it is visible when shown again. The filter options
        // then open, and the image's bottom is pinned 8 px above them.
        binding.share
            .animate()
            .alpha(0F)
            .setDuration(300)
            .withStartAction {
                binding.tune
                    .animate()
                    .alpha(0F)
                    .setDuration(300)
                    .setInterpolator(FastOutLinearInInterpolator())
                    .withEndAction {
                        binding.tune.visibility = View.GONE
                        binding.tune.alpha = 1F
                        binding.filterOptions.open {
                            constrainImage(binding.filterOptions.id, ConstraintSet.TOP, 8.px)
                        }
                    }
                    .start()
            }
            .withEndAction {
                binding.share.visibility = View.GONE
                binding.share.alpha = 1F
            }
            .setInterpolator(FastOutLinearInInterpolator())
            .start()
    }

    fun closeTunings() {
        binding.close.visibility = View.GONE
        binding.retake.visibility = View.VISIBLE
        // The image is re-anchored to the bottom view as the fade starts. Once the fade ends, the
        // filter options close, their alpha is restored and share and tune reappear.
        binding.filterOptions.animate()
            .alpha(0F)
            .setDuration(300)
            .withStartAction {
                constrainImage(binding.bottom.id, ConstraintSet.TOP)
            }
            .withEndAction {
                binding.filterOptions
                    .close()
                binding.filterOptions.alpha = 1F
                binding.share.visibility = View.VISIBLE
                binding.tune.visibility = View.VISIBLE
            }
            .setInterpolator(FastOutLinearInInterpolator())
            .start()
    }

    fun constrainImage(
        viewId:Int,
        side:Int,
        margin:Int = 0.px
    ) {
        // Cloning the live layout keeps every other constraint, so only the image's bottom edge
        // moves, and the delayed transition animates that move.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.connect(binding.image.id, ConstraintSet.BOTTOM, viewId, side, margin)
        TransitionManager.beginDelayedTransition(binding.root)
        constraintSet.applyTo(binding.root)

    }

    private fun retake() {
        // Deletes the current photo before reopening capture. FORWARD_RESULT passes this
        // activity's result target on, so the new capture screen reports to the original caller.
        getImageFile()?.delete()
        val intent = CameraCaptureView.newIntent(this)
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back while editing only leaves the filter panel. Otherwise it behaves like retake and
        // deletes the photo.
        if(binding.filterOptions.isEditing) {
            closeTunings()
        } else {
            retake()
        }
    }
}
