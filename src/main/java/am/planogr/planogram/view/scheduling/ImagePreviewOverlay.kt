/*
 * Shows a scheduled asset's full-size image in an overlay with a close toolbar and a progress
 * spinner. Callers set asset, popupWindow and onDismiss and then call update, which starts a
 * ten-second spinner timer and loads the image through OriginalImageLoader. The image is shown
 * only when loading succeeds. Closing hands popupWindow to onDismiss, so the owner decides how to
 * dismiss it.
 */
package am.planogr.planogram.view.scheduling

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.databinding.ImagePreviewBinding
import am.planogr.planogram.utils.OriginalImageLoader

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import com.talsalio.ui.resources.R
import com.squareup.picasso.Callback

typealias DismissImagePreviewListener = (popupWindow: PopupWindow?) -> Unit

class ImagePreviewOverlay @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attributeSet, defStyleAttr) {

  private val binding = ImagePreviewBinding.inflate(LayoutInflater.from(context), this, true)

  var onDismiss: DismissImagePreviewListener? = null
  var asset: ScheduleAsset? = null

  var popupWindow: PopupWindow? = null

  init {
    binding.toolbar.toolbar.apply {
      setNavigationIcon(R.drawable.ic_close_black_24dp)
      setNavigationOnClickListener {
        // The overlay does not close itself here; it passes whatever popupWindow holds, which may
        // be null.
        onDismiss?.invoke(popupWindow)
      }
    }

    update()
  }

  fun update() {
    // With asset still null this does nothing, so asset has to be set before update is called.
    asset?.let { asset ->
      binding.imagePreview.handleLayout {

        binding.progressSpinner.visible()

        // Advances the spinner over ten seconds while the original image loads
        object : CountDownTimer(10000, 500) {

          override fun onTick(millisUntilFinished: Long) {
            // Elapsed time as a percentage, for example 7500 ms left gives (2500 / 10000) * 100 =
            // 25.
            binding.progressSpinner.progress = ((10000 - millisUntilFinished) / 10000f * 100.0).toInt()
          }

          override fun onFinish() {
            // Whichever comes first among timer end, load success and load error hides the
            // spinner.
            binding.progressSpinner.gone()
          }
        }.start()

        OriginalImageLoader.getInstance().load(context, asset, binding.imagePreview, object : Callback { 
          override fun onSuccess() {
            binding.progressSpinner.gone()
            binding.imagePreview.visible()
          }

          override fun onError(e: Exception) {
            binding.progressSpinner.gone()
          }
        })
      }
    }
  }
}
