/*
 * Material button that can be blocked as well as disabled, and that tints and fades its top icon
 * to match its state. Setting isBlocked disables the button and tells the parent wrapper to block
 * clicks, and blocked interactions go to the whenBlocked lambda. Both setEnabled and
 * setDrawableTop go through updateDrawable, which picks the tint from the night-mode preference.
 */
package am.planogr.planogram.view.grid.bar

import am.planogr.planogram.more.darkmode.DarkModeSettingsPreferences
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.talsalio.android.theme.R
import com.talsalio.android.view.disabling.OnBlockedViewInteraction
import com.talsalio.android.view.disabling.ParentChildBlockDispatching
import com.talsalio.ui.setDrawableTop

class PGGridButton(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs), OnBlockedViewInteraction, ParentChildBlockDispatching {

    /**
     * Goes straight to the private overload, so blocking does not retint the icon; only the public
     * setEnabled and setDrawableTop do that.
     */
    override var isBlocked: Boolean = false
        set(value) {
            field = value
            setEnabled(!value, fromUser = true)
        }

    var whenBlocked: (() -> Unit)? = null

    /**
     * Adapts a listener object to the lambda and replaces any earlier one.
     */
    fun whenBlocked(callback: OnBlockedViewInteraction) {
        whenBlocked = { callback.onClickedWhenBlocked() }
    }

    override fun setEnabled(enabled: Boolean) {
        setEnabled(enabled, fromUser = false)

        // Index 1 of compoundDrawables is the top drawable.
        updateDrawable(compoundDrawables[1], enabled)
    }

    // When changed from a block, the parent wrapper also blocks or unblocks clicks
    private fun setEnabled(enabled: Boolean, fromUser: Boolean) {
        if (fromUser) {
            findParentWrapper(this)?.blockClicks(!enabled)
        }

        super.setEnabled(enabled)
    }

    override fun onClickedWhenBlocked() {
        whenBlocked?.invoke()
    }

    private fun updateDrawable(drawable: Drawable?, enabled: Boolean) {
        val disableColor = if (DarkModeSettingsPreferences.getInstance().isNightModeEnabled()) {
            ContextCompat.getColor(context, R.color.color_secondary_light)
        } else {
            ContextCompat.getColor(context, R.color.color_surface)
        }
        val enabledColor = ContextCompat.getColor(context, R.color.color_surface)
        drawable?.apply {
            // mutate() keeps the tint off other drawables loaded from the same resource; the alpha
            // of 0.2 fades the whole button, not just the icon.
            mutate().setTint(if (enabled) enabledColor else disableColor)
            this@PGGridButton.alpha = if (enabled) 1.0f else 0.2f
        }

        setDrawableTop(drawable)
    }

    /**
     * Applies the tint for the current enabled state, so it can be called before or after
     * setEnabled.
     */
    fun setDrawableTop(@DrawableRes drawableResId: Int) {
        updateDrawable(drawable = ContextCompat.getDrawable(context, drawableResId), enabled = this.isEnabled)
    }
}
