package am.planogr.planogram.view.grid.helper

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Touch feedback for a grid whose cells are dragged.
 */
object GridLayoutHelper {

    /**
     * The dragged cell has come over view: a short tick tells the finger it crossed a cell.
     */
    fun fingerDown(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }
}

val GridLayoutManager.gridLayoutHelper: GridLayoutHelper
    get() = GridLayoutHelper
