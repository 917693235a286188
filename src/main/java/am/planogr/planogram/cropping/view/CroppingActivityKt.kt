/*
 * Crops a bitmap from its top-left corner so its width is a multiple of widthAspect and its height
 * follows the aspect ratio. The crop runs on the IO dispatcher, and the result goes to
 * finalImageProcessStep on the main thread.
 */
@file:JvmName("CroppingActivityKt")

package am.planogr.planogram.cropping.view

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CroppingActivity.fixCropping(
    src: Bitmap,
    widthAspect: Int,
    heightAspect: Int
) {
    lifecycleScope.launch(Dispatchers.IO) {
        var width = src.width
        var targetBitmap: Bitmap?
// Shrink width until it divides evenly by the width aspect
        while (width % widthAspect != 0) width--
        if (width == 0) targetBitmap = null
// Get size
        val resultWidth =
            width
        // With width 1001 and aspect 4:3, the loop lowers the width to 1000 and the height becomes
        // 1000 / 4 * 3 = 750.
        val resultHeight =
            width / widthAspect * heightAspect
        targetBitmap = Bitmap.createBitmap(
            src,
            0,
            0,
            resultWidth,
            resultHeight
        )
        // The result is handed back on the main dispatcher, the thread the activity's next step
        // runs on.
        withContext(Dispatchers.Main) {
            finalImageProcessStep(targetBitmap)
        }
    }
}
