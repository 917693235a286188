/*
 * Walks up the parent-fragment chain, starting at the direct parent rather than the fragment
 * itself, and returns the first T found, or null at the top.
 */
@file:JvmName("ModalBottomSheetCallbackKt")

package am.planogr.planogram.view.bottomsheets

import androidx.fragment.app.Fragment

inline fun <reified T : ModalBottomSheetCallback> Fragment.grabBottomSheetCallback(): T? {
  var parentFragment: Fragment? = this
  while (true) {
    parentFragment = parentFragment?.parentFragment
    when (parentFragment) {
      null -> return null
      is T -> return parentFragment
      else -> {}
    }
  }
}
