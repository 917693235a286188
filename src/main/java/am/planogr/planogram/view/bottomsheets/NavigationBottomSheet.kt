/*
 * A sheet whose fixed layout hosts a navigation host fragment. The host is built in onViewCreated
 * before the base setup, so navController exists once initSheet and the callbacks run. Back
 * presses pop the inner stack unless it sits at a top-level destination. Results go to the
 * parent's previous back-stack entry.
 */
package am.planogr.planogram.view.bottomsheets

import am.planogr.planogram.R

import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.talsalio.android.arch.extensions.obtainNavHostFragment

abstract class NavigationBottomSheet(@IdRes val initialGraphId: Int, private val fragmentTag: String) :
  ModalBottomSheet(), NavigationBottomSheetCallback {
  override val layoutResId: Int = R.layout.dialog_navigation_bottom_sheet

  override val sheetTag: String = fragmentTag

  private lateinit var navController: NavController

  /**
   * Only the graph's start destination counts as top-level, and handleBackPress returns false
   * there.
   */
  override fun topLevelDestinations(): Set<Int> = setOf(navController.graph.startDestinationId)

  override fun withNavController(block: (NavController) -> Unit) {
    block(navController)
  }

  override fun <T> dispatchData(key: String, data: T) {
    // Writes into the savedStateHandle of the entry below the current one in the parent's
    // NavController; nothing is written when there is no previous entry.
    parentFragment
        ?.let { it.findNavController() }
        ?.previousBackStackEntry?.savedStateHandle
        ?.set(key, data)
  }

  override fun dismissSheet(propagate: Boolean) {
    // navigateUp runs on every call, even when the tag check below returns early; unlike the base,
    // the tag is looked up in childFragmentManager.
    navController.navigateUp()
    if (childFragmentManager.findFragmentByTag(sheetTag) == null) return
    shouldPropagateDismissal = propagate
    dismiss()
  }

  override fun handleBackPress(): Boolean =
    runCatching {
      when {
        // At a top-level destination the key is not consumed; otherwise the inner stack is popped,
        // falling back to the parent's NavController, and any exception yields false.
        navController.currentBackStackEntry?.let { topLevelDestinations().contains(it.destination.id) } == true -> false
        else -> navController.popBackStack() || findNavController().popBackStack()
      }
    }.getOrDefault(false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val navHostFragment = obtainNavHostFragment(
        fragmentManager = childFragmentManager,
        fragmentTag = fragmentTag,
        navGraphId = initialGraphId,
        containerId = R.id.navHost,
        args = arguments,
    )
    navController = navHostFragment.navController
    // Passes the sheet's arguments to the start destination; this must come before
    // super.onViewCreated, which calls initSheet.
    navController.setGraph(initialGraphId, arguments)
    super.onViewCreated(view, savedInstanceState)
  }
}
