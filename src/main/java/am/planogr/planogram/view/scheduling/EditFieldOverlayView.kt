/*
 * Runs an editor overlay for one schedule detail field. showFor loads an UpdateRequest, fades in
 * the label and entry, focuses the entry with the keyboard and fires onEditStarted. While the
 * overlay is shown, typed text flows through a TextWatcher into entry and a remaining-characters
 * counter, and a LengthFilter caps character limits. saveRequested either emits an EditResult and
 * hides, or reports the unmet limit. The watcher is attached only between start and stop, which
 * EditFieldOverlayLifecycleObserver calls.
 */
package am.planogr.planogram.view.scheduling

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.requestFocusWithIme
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ScheduleEditFieldOverlayBinding
import am.planogr.planogram.schedule.clean.view.details.LimitType
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState.UpdateRequest

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.talsalio.android.arch.lifecycleaware.StartStopHandler
import com.talsalio.ui.hideKeyboard

class EditFieldOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), StartStopHandler {

    private var request: UpdateRequest? = null
    private var entry: String? = null
    private var label: String? = null
    /**
     * Kept so the exact filter instance added for a character limit can be found and removed when
     * the limit changes.
     */
    private var contentLimitInputFilter: InputFilter? = null

    private val binding: ScheduleEditFieldOverlayBinding =
        ScheduleEditFieldOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    var onEditStarted: (() -> Unit)? = null
    var onEditedContent: ((EditResult) -> Unit)? = null
    var onEditCancelled: (() -> Unit)? = null
    var onLimitNotMet : ((LimitType?) -> Unit)? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // For a Characters limit, shows what is left: a count of 50 with "hello" typed formats
            // "45" into the prefix string. Other limits leave the counter as it was.
            request?.limit.let {
                if (it is LimitType.Characters) {
                    binding.textinputCounter.text =
                        context.getString(R.string.character_limit_prefix).format((it.count - s.toString().length).toString())
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            s?.apply { setEntry(toString()) }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)  = Unit
    }


    init {
        if (isInEditMode) {
            binding.fieldLabel.setText(context.getString(R.string.pin_title))
        }
        // The observer holds only one handler, so the most recently constructed overlay replaces
        // any earlier one.
        EditFieldOverlayLifecycleObserver.registerStartStopHandler(this)
    }

    private fun setRequest(value: UpdateRequest?) {
        request = value
        if (value != null) {
            implementLimit(value.limit)
            // Only String content is shown; other content leaves entry null and the field empty.
            setEntry((value.content as? String)?.trim())
            setLabel(value.label?.let { context.getString(it).trim() } )
        }
    }

    private fun setEntry(value: String?) {
        entry = value
        // Skipping setText when the text already matches stops the watcher's afterTextChanged call
        // from setting the same text again.
        if (binding.fieldEntry.text.toString() != value)
            binding.fieldEntry.setText(value)
    }

    private fun setLabel(value: String?) {
        label = value
        binding.fieldLabel.text = value
    }

    override fun start() {
        binding.fieldEntry.addTextChangedListener(textWatcher)
    }

    override fun stop() {
        binding.fieldEntry.removeTextChangedListener(textWatcher)
    }

    // Consumes all touches while the overlay is visible.
    override fun onTouchEvent(event: MotionEvent) = visibility == View.VISIBLE


    /**
     * Creates a length filter for the current character limit, or null when there is none.
     */
    private fun generateContentLimitInputFilter(): InputFilter? {
        // Also stores the filter in contentLimitInputFilter, so implementLimit can later remove
        // this same instance.
        with (request?.limit as? LimitType.Characters) {contentLimitInputFilter = this?.count?.let { InputFilter.LengthFilter(it) } }
        return contentLimitInputFilter
    }

    private fun implementLimit(limitType: LimitType?) {
        if (limitType is LimitType.Characters) {
            // Removes the previous limit's filter first, so repeated requests do not stack length
            // filters.
            if (contentLimitInputFilter != null) {
                binding.fieldEntry.filters = binding.fieldEntry.filters.toMutableList().also {
                    it.remove(contentLimitInputFilter)
                    contentLimitInputFilter = null
                }.toTypedArray()
            }
            binding.fieldEntry.filters = binding.fieldEntry.filters.toMutableList().apply {
                add(generateContentLimitInputFilter())
            }.toTypedArray()
            binding.limitsLabel.visibility = View.VISIBLE
            binding.textinputCounter.visibility = View.VISIBLE
        } else {
            // Removes only this view's filter, matched by identity, and keeps any other filters on
            // the field.
            binding.fieldEntry.filters = binding.fieldEntry.filters.filter { it !== contentLimitInputFilter }.toTypedArray()
            contentLimitInputFilter = null
            binding.limitsLabel.visibility = View.GONE
            binding.textinputCounter.visibility = View.GONE
        }
    }

    /**
     * Only a ValidUrl limit with a check can fail. A missing limit or check passes, and character
     * limits are enforced while typing.
     */
    private fun assertLimit(content: String = entry ?: ""): Boolean =
        when (val l = request?.limit) {
            is LimitType.ValidUrl -> l.check?.invoke(content) ?: true
            else -> true
        }


    fun showFor(request: UpdateRequest) {
        setRequest(request)
        binding.fieldLabel.alpha = 0f
        binding.fieldEntry.alpha = 0f
        visibility = View.VISIBLE
        with (this) {
            // The label fades in over 300 ms after a 100 ms delay. Its start triggers the entry's
            // 300 ms fade, and its end focuses the entry and opens the keyboard.
            binding.fieldLabel.animate().alpha(1f)
                .setDuration(300L)
                .setStartDelay(100L).apply {
                    setInterpolator(AccelerateDecelerateInterpolator())
                    withStartAction {
                        binding.fieldEntry.animate().alpha(1f)
                            .setDuration(300L)
                            .apply {
                                setInterpolator(AccelerateDecelerateInterpolator())
                            }.start()
                    }
                    withEndAction {
                        binding.fieldEntry.handleLayout {
                            binding.fieldEntry.requestFocusWithIme()
                        }
                    }
                }.start()
        }
        onEditStarted?.invoke()
    }

    fun saveRequested() {
        // On failure the overlay stays visible and only reports the request's limit.
        if (assertLimit()) {
            onEditedContent?.invoke(EditResult(request, entry))
            visibility = View.GONE
            binding.fieldEntry.hideKeyboard()
        } else {
            onLimitNotMet?.invoke(request?.limit)
        }
    }

    fun cancelEdit() {
        visibility = View.GONE
        onEditCancelled?.invoke()
        binding.fieldEntry.hideKeyboard()
    }

}
