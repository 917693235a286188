@file:JvmName("ImglyEventTrackerKt")

package am.planogr.planogram.cropping.imgly

import ly.img.android.pesdk.ui.model.state.UiStateMenu

/**
 * Compares the current stack data's panel class with clazz using equals.
 */
fun UiStateMenu.hasSamePanelData(clazz: Any) = this.currentStackData.panelData.panelClass == clazz
