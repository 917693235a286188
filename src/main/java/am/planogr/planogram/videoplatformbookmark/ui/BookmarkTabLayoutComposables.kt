/*
 * No-op composable lambdas for slots that should draw nothing; the second runs inside a RowScope.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val bookmarkTabLayoutEmptyContent: @Composable () -> Unit = {}
val bookmarkTabLayoutEmptyRowContent: @Composable RowScope.() -> Unit = {}
