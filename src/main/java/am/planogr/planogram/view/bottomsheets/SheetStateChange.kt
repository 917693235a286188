/*
 * Carries a sheet view, its height and a new state value.
 */
package am.planogr.planogram.view.bottomsheets

import android.view.View

data class SheetStateChange(
    val sheet: View? = null,
    val height: Int = 0,
    val newState: Int
)
