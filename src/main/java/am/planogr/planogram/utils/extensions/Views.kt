package am.planogr.planogram.utils.extensions

import am.planogr.planogram.view.CustomTypefaceSpan

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

fun RecyclerView.addItemDecorations(vararg decorations: RecyclerView.ItemDecoration?) {
    decorations.filterNotNull().forEach { addItemDecoration(it) }
}

/**
 * Calls back once the user has scrolled the list, with the list itself.
 */
fun RecyclerView.doOnScrollChanged(action: (RecyclerView) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = action(recyclerView)
    })
}

fun TextView.afterTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
    })
}

/**
 * Draws the hint, and only the hint, in the given typeface and colour.
 */
fun TextView.applyTypographyChangesToHint(typeface: Typeface?, @ColorInt color: Int?) {
    val current = hint ?: return
    hint = SpannableString(current).apply {
        setSpan(CustomTypefaceSpan(typeface), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        color?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

fun TextView.setHint(@StringRes hint: Int, typeface: Typeface?) {
    setHint(hint)
    applyTypographyChangesToHint(typeface, null)
}

/**
 * Lets the text grow to as many lines as it has, instead of the layout's fixed count.
 */
fun TextView.enableDynamicMaxLines() {
    maxLines = Int.MAX_VALUE
    afterTextChanged { maxLines = maxOf(lineCount, 1) }
}

/**
 * Makes the whole text clickable, optionally underlined, in the given colour and typeface.
 */
fun TextView.setTextClickable(
    underline: Boolean = true,
    clickableText: CharSequence,
    @ColorInt color: Int = currentTextColor,
    typeface: Typeface? = null,
    cb: () -> Unit
) {
    text = SpannableString(clickableText).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = cb()

            override fun updateDrawState(paint: TextPaint) {
                paint.color = color
                paint.isUnderlineText = underline
                typeface?.let { paint.typeface = it }
            }
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * While enabled, the view takes every touch that lands on it as long as it is visible, so the
 * views below it get none.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.interceptTouchesWhenVisible(enabled: Boolean) {
    setOnTouchListener(if (enabled) View.OnTouchListener { v, _ -> v.isVisible } else null)
}

/**
 * Ties the view's edges to its ConstraintLayout parent: top and bottom only with verticalOnly.
 */
fun View.constraintToParent(parent: ConstraintLayout, verticalOnly: Boolean = false) {
    val params = (layoutParams as? ConstraintLayout.LayoutParams)
        ?: ConstraintLayout.LayoutParams(layoutParams ?: ConstraintLayout.LayoutParams(0, 0))
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    if (!verticalOnly) {
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }
    layoutParams = params
    parent.requestLayout()
}

/**
 * Selects a tab without telling the listener, which is attached again afterwards.
 */
fun TabLayout.selectQuietly(position: Int, listener: TabLayout.OnTabSelectedListener? = null) {
    listener?.let { removeOnTabSelectedListener(it) }
    getTabAt(position)?.select()
    listener?.let { addOnTabSelectedListener(it) }
}

fun Dialog.setNavigationBarColor(@ColorInt color: Int) {
    window?.navigationBarColor = color
}
