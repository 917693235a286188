/*
 * Listener wrapped by setOnSheetDismissedListener and called when a dismissal propagates.
 */
package am.planogr.planogram.view.bottomsheets

interface OnSheetDismissed {
  fun onSheetDismissed()
}
