/*
 * Shows a ScheduleAsset in an ImagePreviewOverlay popped over an anchor view. From Java, the
 * function is reached as ImagePreview.of.
 */
@file:JvmName("ImagePreview")

package am.planogr.planogram.view.scheduling

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.view.popOverModal

import android.view.View
import android.widget.PopupWindow

fun of(anchor: View, asset : ScheduleAsset?) :
    PopupWindow {
    val context = anchor.context
    return ImagePreviewOverlay(context).let {
        it.asset = asset
        it.popOverModal(anchor) {
            animationStyle = animationStyle
            it.update()
            // The overlay keeps the window so its onDismiss can close it.
            it.popupWindow = this
            it.onDismiss = { window -> window?.dismiss() }
        }
    }
}
