/*
 * Provides a JavaScript bridge that lets the event page copy text to the clipboard and confirm it
 * with a short toast.
 */
package am.planogr.planogram.calendar.views.funnel

import am.planogr.planogram.utils.AppUtils

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

class CalendarEventMobileInterface(val context: Context) {

    /**
     * Only methods with this annotation can be called from page scripts.
     */
    @JavascriptInterface
    fun copyToClipboard(text: String) {
        AppUtils.copyCaptionToClipboard(context, text)
        Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
    }
}
