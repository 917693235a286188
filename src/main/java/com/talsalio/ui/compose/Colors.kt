/*
 * Extension properties on Material Colors pick button colors by the palette's isLight flag and
 * give fixed snackbar colors. The disabled button colors build on other extensions here: in a dark
 * palette they derive from button and onButton, so changing those two also changes the dark
 * disabled colors.
 */
package com.talsalio.ui.compose

import androidx.compose.material.Colors
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import com.talsalio.android.theme.R

/**
 * The literal is packed ARGB, and the leading FF byte makes this gray fully opaque.
 */
val PGGray300 = Color(0xFFF2F2F2)

/**
 * Extension for accessing [Colors.snackbarBackground]
 */
val Colors.snackbarBackground: Color get() = if (isLight) Color.White else Color.White

/**
 * Extension for accessing [Colors.snackbarContent]
 */
val Colors.snackbarContent: Color get() = if (isLight) Color.Black else Color.Black

/**
 * Extension for accessing [Colors.button]
 */
val Colors.button: Color
    @Composable
    get() = if (isLight) {
        onBackground
    } else {
        secondary
    }

/**
 * Extension for accessing [Colors.onButton]
 */
val Colors.onButton: Color
    @Composable
    get() = if (isLight) {
        background
    } else {
        onSecondary
    }

/**
 * Extension for accessing [Colors.disabledButtonBackground]
 */
val Colors.disabledButtonBackground: Color
    @Composable
    get() = if (isLight) {
        // Compositing over surface gives an opaque color when surface is opaque, so a disabled
        // button does not show what is drawn beneath it.
        onSurface
            .copy(alpha = 0.12f)
            .compositeOver(surface)
    } else {
        // This blends about 12% of onButton with 88% of button, which in a dark palette are
        // onSecondary and secondary.
        onButton
            .copy(alpha = 0.12f)
            .compositeOver(button)
    }

/**
 * Extension for accessing [Colors.disabledButtonContent]
 */
val Colors.disabledButtonContent: Color
    @Composable
    get() = if (isLight) {
        onSurface
            .copy(alpha = ContentAlpha.disabled)
    } else {
        // Only the alpha changes here, with no compositing, so the content blends with whatever is
        // drawn behind it.
        onButton
            .copy(alpha = ContentAlpha.disabled)
    }

val Colors.secondaryLight: Color
    @Composable get() = colorResource(R.color.color_secondary_light)
