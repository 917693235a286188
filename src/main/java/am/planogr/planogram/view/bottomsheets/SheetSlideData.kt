/*
 * Snapshot of one slide event: the sheet view, its height and its slide offset.
 */
package am.planogr.planogram.view.bottomsheets

import android.view.View

data class SheetSlideData(val sheet: View? = null, val height: Int = 0, val offset: Float = 0f)
