/*
 * Turns the current window insets into padding on a caller's Modifier through Accompanist insets.
 * The three flags fixed at construction decide which navigation bar edges are applied. The method
 * reads a composition local, so it must be called during composition.
 */
package com.talsalio.contentsources.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the navigation bar insets on the requested sides.
class NavigationBarsPaddingModifier(
    private val start: Boolean,
    private val end: Boolean,
    private val bottom: Boolean,
) {
    @Composable
    fun navigationBarsPadding(modifier: Modifier): Modifier {
        // This reads whatever insets were provided higher in the composition tree.
        val windowInsets = LocalWindowInsets.current

        // The padding is chained after the caller's modifiers, so it sits inside anything the
        // caller already applied.
        return modifier
            .padding(
                rememberInsetsPaddingValues(
                    insets = windowInsets.navigationBars,
                    applyStart = start,
                    applyEnd = end,
                    applyBottom = bottom,
                )
            )
    }
}
