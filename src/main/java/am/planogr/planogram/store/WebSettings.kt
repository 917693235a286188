/*
 * Adds a forceDarkMode extension to WebSettings; its body leaves the settings unchanged.
 */
package am.planogr.planogram.store

import android.webkit.WebSettings

@Suppress("UNUSED_PARAMETER")
fun WebSettings.forceDarkMode(dark: Boolean) {
}
