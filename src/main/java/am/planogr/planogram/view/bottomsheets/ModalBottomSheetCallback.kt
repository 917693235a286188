/*
 * Contract that lets child fragments watch and control their enclosing sheet: state, slide and
 * layout flows, the drag lock, sizes and dismissal.
 */
package am.planogr.planogram.view.bottomsheets

import kotlinx.coroutines.flow.StateFlow

interface ModalBottomSheetCallback {
  val onSheetStateChange: StateFlow<SheetStateChange>
  val onSheetSlide: StateFlow<SheetSlideData>
  val onLaidOut: StateFlow<Boolean>

  fun isLocked(): Boolean
  fun lockSheet()
  fun unlockSheet()

  val peekHeight: Int
  val halfExpandedRatio: Float

  fun dismissSheet()

  fun dismissSheet(propagate: Boolean = true)
}
