/*
 * Adds navigation access to the sheet callback: top-level destinations, the inner controller, and
 * passing results back.
 */
package am.planogr.planogram.view.bottomsheets

import androidx.navigation.NavController

interface NavigationBottomSheetCallback : ModalBottomSheetCallback {
  fun topLevelDestinations(): Set<Int>
  fun withNavController(block: (NavController) -> Unit)
  fun <T> dispatchData(key: String, data: T)
}
