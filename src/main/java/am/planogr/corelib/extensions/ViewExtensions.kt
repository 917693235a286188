/*
 * Kotlin extensions for showing, hiding and tinting views, running code once layout is done, and
 * changing text or checked state without notifying listeners, plus a companion that gives Java
 * callers static access. The quiet setters detach the listener before the change and attach the
 * passed one afterwards, so callers pass the listener that should stay attached.
 */
package am.planogr.corelib.extensions

import android.content.Context
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Java-friendly static entry points for the view extensions, tolerating null views. */
class ViewExtensions {
    companion object JvmAccess {
        @JvmStatic
        fun tintImageView(view: ImageView?, @ColorRes colorResId: Int) {
            view?.tint(colorResId)
        }

        @JvmStatic
        fun removeTintFrom(view: ImageView?) {
            view?.removeTint()
        }

        @JvmStatic
        fun tintViewBackground(view: View?, @ColorRes colorResId: Int) {
            view?.tintBackground(colorResId)
        }

        @JvmStatic
        fun generateViewIdCompat(): Int = generateViewId()

        @JvmStatic
        fun handleViewLayout(view: View?, onLayout: Runnable? = null) {
            // The Runnable is wrapped in a lambda, so a Java caller can pass null, and the layout
            // is then still awaited but nothing runs.
            view?.handleLayout { onLayout?.run() }
        }

        @JvmStatic
        fun setCheckedQuietly(
            compoundButton: CompoundButton?,
            checked: Boolean,
            reinitWith: CompoundButton.OnCheckedChangeListener?
        ) {
            compoundButton?.setCheckedQuietly(checked, reinitWith)
        }
    }
}

/**
 * ContextCompat resolves the resource id to a packed ARGB color int.
 */
fun Context.color(@ColorRes colorResId: Int): Int = ContextCompat.getColor(this, colorResId)

@Suppress("NOTHING_TO_INLINE")
inline val View.isVisible: Boolean get() = visibility == View.VISIBLE

@Suppress("NOTHING_TO_INLINE")
inline fun View.visible() {
    visibility = View.VISIBLE
}

@Suppress("NOTHING_TO_INLINE")
inline val View.isGone: Boolean get() = visibility == View.GONE

/**
 * A positive width means the view has been laid out, so the callback runs at once; at width 0 it
 * waits for the next global layout pass.
 */
fun View.handleLayout(onLayout: ((View) -> Unit)? = null) {
    if (width > 0) {
        onLayout?.invoke(this)
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    onLayout?.invoke(this@handleLayout)
                    // The listener removes itself after its first call, so the callback runs once;
                    // it reads the observer from the view at that moment rather than from a stored
                    // reference.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun generateViewId(): Int = View.generateViewId()

@Suppress("NOTHING_TO_INLINE")
inline fun View.gone() {
    visibility = View.GONE
}

@Suppress("NOTHING_TO_INLINE")
inline val View.isInvisible: Boolean get() = visibility == View.INVISIBLE

@Suppress("NOTHING_TO_INLINE")
inline fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.tintBackground(@ColorRes colorResId: Int) {
    DrawableCompat.wrap(background)?.run {
        // mutate gives this view its own drawable state, so the tint does not reach other views
        // that share the same background drawable.
        val drawable = mutate()
        DrawableCompat.setTint(drawable, colorResId)
        background = drawable
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun ImageView.tint(@ColorRes colorResId: Int) = setColorFilter(colorResId)

@Suppress("NOTHING_TO_INLINE")
inline fun ImageView.removeTint() = clearColorFilter()

fun EditText.requestFocusWithIme() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
        // If the system service is not an InputMethodManager, nothing here runs, focus included.
        // toggleSoftInput flips the keyboard, so one already shown is hidden; the cursor then
        // moves to the end of the text before focus is requested.
        toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        setSelection(text?.length ?: 0)
        requestFocus()
    }
}

fun TextView.setTextQuietly(
    text: String,
    reinitWith: TextWatcher? = null
) {
    // Detaching the passed watcher first keeps it from hearing this setText and from being
    // attached twice once the wrapper attaches it.
    removeTextChangedListener(reinitWith)
    // The wrapper absorbs the change setText makes and then attaches the watcher, so the change
    // just made is not reported.
    addTextChangedListener(DebouncingTextWatcher(this, reinitWith))
    setText(text)
}

fun TextView.setTextQuietly(
    @StringRes resId: Int,
    reinitWith: TextWatcher? = null
) {
    // Same detach, wrap and set order as the String overload.
    removeTextChangedListener(reinitWith)
    addTextChangedListener(DebouncingTextWatcher(this, reinitWith))
    setText(resId)
}

fun TextView.setTextQuietly(
    spannable: SpannableString,
    reinitWith: TextWatcher? = null
) {
    removeTextChangedListener(reinitWith)
    addTextChangedListener(DebouncingTextWatcher(this, reinitWith))
    setText(spannable)
}

fun CompoundButton.setCheckedQuietly(
    checked: Boolean,
    reinitWith: CompoundButton.OnCheckedChangeListener? = null
) {
    // Clearing the listener first means the change to isChecked fires no callback; afterwards
    // reinitWith, which may be null, replaces whatever listener was set before.
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(reinitWith)
}
