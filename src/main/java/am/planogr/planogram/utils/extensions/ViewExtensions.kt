/*
 * Static wrappers that let Java callers reach Kotlin extension functions of the same names on
 * RecyclerView, TextView, View, Fragment and Activity. `@JvmStatic` on the companion members makes
 * each one callable as `ViewExtensions.method(...)`. Every wrapper except `updateBackground` takes
 * a nullable receiver and does nothing when it is null. No state is kept and the calls need no
 * particular order.
 */
package am.planogr.planogram.utils.extensions

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.ShapeAppearanceModel
import com.talsalio.android.view.tips.updateBackground
import com.talsalio.ui.showKeyboard

class ViewExtensions {
    companion object {

        @JvmStatic
        fun addItemDecorationsToRecyclerView(
            recyclerView: RecyclerView?,
            vararg decoration: ItemDecoration?
        ) {
            recyclerView?.addItemDecorations(*decoration)
        }

        @JvmStatic
        fun addItemDecorationsToRecyclerView(
            recyclerView: RecyclerView?,
            decorations: List<ItemDecoration?>,
        ) {
            // The list is turned into an array so it can be spread into the same vararg extension
            // that the other overload calls.
            recyclerView?.addItemDecorations(*decorations.toTypedArray())
        }

        @JvmStatic
        @JvmOverloads
        fun setTextClickable(
            textView: TextView?,
            underline: Boolean = true,
            clickableText: CharSequence,
            color: Int,
            clickableTypeface: Typeface? = null,
            cb: () -> Unit
        ) {
            textView?.setTextClickable(underline, clickableText, color, clickableTypeface, cb)
        }

        @JvmStatic
        fun showKeyboard(view: View?) {
            view?.showKeyboard()
        }

        @JvmStatic
        fun logout(fragment: Fragment?) {
            fragment?.logout()
        }

        @JvmStatic
        fun logout(activity: Activity?) {
            activity?.logout()
        }

        @JvmStatic
        fun showNotificationsDisabledAlert(activity: Activity?, cancelReminders: Runnable) {
            // A null activity means no alert is shown and `cancelReminders` is never run;
            // otherwise the `Runnable` is wrapped in a Kotlin lambda.
            activity?.let { showNotificationsDisabled(it) { cancelReminders.run() } }
        }

        @JvmStatic
        fun showManualPostRemindersDisabled(activity: Activity?, cancelReminders: Runnable) {
            activity?.let { showManualPostReminderDisabled(it) { cancelReminders.run() } }
        }

        @JvmStatic
        fun showAutoPostErrorsDisabled(activity: Activity?, cancelReminders: Runnable) {
            // The name is fully qualified so the call reaches the package-level function rather
            // than this companion method of the same name.
            activity?.let { am.planogr.planogram.utils.extensions.showAutoPostErrorsDisabled(it) { cancelReminders.run() } }
        }

        // Fill color falls back to the theme's primary color.
        @JvmStatic
        @JvmOverloads
        fun updateBackground(
            view: View,
            elevation: Float,
            fillColor: Int = MaterialColors.getColor(view, android.R.attr.colorPrimary),
            arrowTransform: (ShapeAppearanceModel.Builder.() -> Unit)? = null
        ) {
            view.updateBackground(elevation, fillColor, arrowTransform)
        }
    }
}
