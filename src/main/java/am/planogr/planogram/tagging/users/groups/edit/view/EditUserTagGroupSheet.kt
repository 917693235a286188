/*
 * Bottom sheet that hosts a navigation graph at a fixed peek height. initSheet applies that
 * height, makes the sheet hideable, starts it collapsed and publishes a matching SheetStateChange.
 * Later state changes pass through onStateChangedInternal, which reports half-expanded as
 * collapsed.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.displayMetrics
import am.planogr.planogram.utils.extensions.maximumHeight
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheet
import am.planogr.planogram.view.bottomsheets.SheetStateChange
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talsalio.ui.px
import kotlin.math.roundToInt

class EditUserTagGroupSheet :
    NavigationBottomSheet(R.navigation.user_tagging_edit_navigation, "edit-tag-group") {

    /**
     * Computed once on first use as 70% of the activity's display height, so 2000 gives 1400;
     * falls back to 500.px when there is no activity or no metrics.
     */
    val height by lazy {
        activity?.let { act -> act.displayMetrics()?.height()?.times(0.7f) }
            ?: (500.px).toFloat()
    }

    override fun initSheet() {
        super.initSheet()
        with(bottomSheetBehavior) {
            peekHeight = height.roundToInt()
            isHideable = true
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        state.value = SheetStateChange(height = maximumHeight(), newState = BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun onStateChangedInternal(bottomSheet: View, newState: Int): SheetStateChange {
        var actualState = newState
        // Half-expanded is reported as collapsed
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED)
            actualState = BottomSheetBehavior.STATE_COLLAPSED
        return super.onStateChangedInternal(bottomSheet, actualState)
    }
}
