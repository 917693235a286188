// Stand-in for material's compose-theme-adapter (com.google.android.material:compose-theme-adapter,
// not served): MdcTheme reads the Material Components colours of the context's theme into a
// Compose MaterialTheme.
package com.google.android.material.composethemeadapter

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.R

/**
 * Unlike the library's MdcTheme, which takes flags and also reads the theme's typography and
 * shapes, this stub reads only colours.
 */
@Composable
fun MdcTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val colors = remember(context.theme) { themeColors(context) }
    MaterialTheme(colors = colors, content = content)
}

private val COLOR_ATTRS = intArrayOf(
    R.attr.isLightTheme,
    R.attr.colorPrimary,
    R.attr.colorPrimaryVariant,
    R.attr.colorSecondary,
    R.attr.colorSecondaryVariant,
    android.R.attr.colorBackground,
    R.attr.colorSurface,
    R.attr.colorError,
    R.attr.colorOnPrimary,
    R.attr.colorOnSecondary,
    R.attr.colorOnBackground,
    R.attr.colorOnSurface,
    R.attr.colorOnError,
)

/** Each colour the theme leaves unset keeps the Compose default of its light or dark set. */
private fun themeColors(context: Context): Colors {
    val attrs = COLOR_ATTRS.withIndex().sortedBy { it.value }
    val typedArray = context.obtainStyledAttributes(attrs.map { it.value }.toIntArray())
    try {
        val position = attrs.map { it.index }
        fun color(attrIndex: Int, default: Color): Color {
            val i = position.indexOf(attrIndex)
            return if (typedArray.hasValue(i)) Color(typedArray.getColor(i, 0)) else default
        }
        // Any theme is accepted here, whereas the library throws unless the context's theme
        // extends a Material Components theme.
        val light = typedArray.getBoolean(position.indexOf(0), true)
        val base = if (light) lightColors() else darkColors()
        return Colors(
            primary = color(1, base.primary),
            primaryVariant = color(2, base.primaryVariant),
            secondary = color(3, base.secondary),
            secondaryVariant = color(4, base.secondaryVariant),
            background = color(5, base.background),
            surface = color(6, base.surface),
            error = color(7, base.error),
            onPrimary = color(8, base.onPrimary),
            onSecondary = color(9, base.onSecondary),
            onBackground = color(10, base.onBackground),
            onSurface = color(11, base.onSurface),
            onError = color(12, base.onError),
            isLight = light,
        )
    } finally {
        typedArray.recycle()
    }
}
