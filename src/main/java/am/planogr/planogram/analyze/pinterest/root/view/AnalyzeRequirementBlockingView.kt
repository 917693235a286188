/*
 * Builds a blocking panel showing a title, a description and a call-to-action button, each
 * settable from a string or a string resource. Tapping the button calls linkOut on the listener
 * the host sets; with no listener set, the tap does nothing.
 */
package am.planogr.planogram.analyze.pinterest.root.view

import am.planogr.planogram.databinding.AnalyzeBlockerBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Locale

class AnalyzeRequirementBlockingView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout as children of this ConstraintLayout, so no
     * separate addView call is needed.
     */
    private val binding = AnalyzeBlockerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onRequirementMeetListener: OnRequirementMeetListener? = null

    init {
        binding.cta.setOnClickListener { onRequirementMeetListener?.linkOut() }
    }

    constructor(context: Context) : this(context, null)

    fun setTitle(@StringRes messageResId: Int) {
        this.setTitle(context.getString(messageResId))
    }

    fun setTitle(message: String) {
        binding.title.text = message
    }

    fun setDescription(@StringRes messageResId: Int) {
        this.setDescription(context.getString(messageResId))
    }

    fun setDescription(message: String) {
        binding.description.text = message
    }

    fun setActionText(@StringRes messageResId: Int) {
        this.setActionText(context.getString(messageResId))
    }

    fun setActionText(message: String) {
        // Button text is upper-cased with the device locale, so "upgrade" shows as "UPGRADE".
        binding.cta.text = message.uppercase(Locale.getDefault())
    }

    interface OnRequirementMeetListener {
        fun linkOut()
    }
}
