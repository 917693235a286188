/*
 * Card shown when a grid load comes back empty, with a message and one action button whose clicks
 * are forwarded to onActionClick.
 */
package am.planogr.planogram.grid.ui

import am.planogr.planogram.databinding.DialogEmptyGridLoadBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView

class EmptyGridLoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val binding = DialogEmptyGridLoadBinding.inflate(LayoutInflater.from(context), this, true)
    var onActionClick: (() -> Unit)? = null

    /**
     * The lambda reads onActionClick at click time, so it may be assigned after construction;
     * while null, clicks are ignored.
     */
    init {
        binding.cta.setOnClickListener { onActionClick?.invoke() }
    }

    fun setActionText(@StringRes textResId: Int) {
        binding.cta.setText(textResId)
    }

    fun setActionText(text: String) {
        binding.cta.text = text
    }

    fun setMessage(message: String) {
        binding.emptyMessage.setText(message)
    }

    fun setMessage(@StringRes textResId: Int) {
        binding.emptyMessage.setText(textResId)
    }
}
