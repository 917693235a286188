/*
 * Bottom sheet helpers: the usable height below a toolbar, and show/dismiss calls that first check
 * the fragment manager for the tag.
 */
@file:JvmName("BottomSheetDialogExtensions")

package am.planogr.planogram.utils.extensions

import android.graphics.Rect

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@JvmOverloads
fun BottomSheetDialogFragment.maximumHeight(toolbar: Toolbar? = null, padding: Int = 0): Int {
    val toolbarHeight = toolbar?.height ?: 0

    val display = Rect()

    // When the fragment has no activity, the rectangle stays empty, so the result is negative by
    // the toolbar height plus padding.
    activity?.window?.decorView?.getWindowVisibleDisplayFrame(display)

    return display.height() - toolbarHeight - padding
}

@JvmOverloads
fun BottomSheetDialogFragment.showSafely(fm: FragmentManager, tag: String? = this.tag) {
    // A fragment already registered under the tag blocks a second show, so repeated calls do not
    // stack sheets.
    if (fm.findFragmentByTag(tag) != null) return

    val ft = fm.beginTransaction()

    show(ft, tag)
}

fun BottomSheetDialogFragment.dismissSafely(tag: String) {
    // parentFragmentManager throws when the fragment is not attached to a manager.
    if (parentFragmentManager.findFragmentByTag(tag) == null) return

    dismiss()
}
