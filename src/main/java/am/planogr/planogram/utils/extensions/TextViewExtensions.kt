/*
 * Loads a custom font in a coroutine tied to the given lifecycle and applies it on the main
 * thread. The view update happens on the thread views require, and the work is cancelled if the
 * lifecycle is destroyed first.
 */
@file:JvmName("TextViewExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.fonts.FontHelper

import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

inline fun TextView.setCustomTypeface(lifecycle: Lifecycle, customFont: FontHelper.CustomFont) {
    lifecycle.coroutineScope.launch(Dispatchers.Main) {
        val typeface = FontHelper.instance.loadFont(customFont)
        setTypeface(typeface)
    }
}
