/*
 * Acts only once: after the first text change it removes itself from the view and, if replaceWith
 * is given, attaches that watcher in its place. The replacement does not see this first change.
 */
package am.planogr.corelib.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class DebouncingTextWatcher(val textView: TextView?, val replaceWith: TextWatcher? = null) :
        TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        textView?.removeTextChangedListener(this)
        replaceWith?.let { textView?.addTextChangedListener(it) }
    }
}
