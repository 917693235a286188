/*
 * Wraps the Material TopAppBar, taking its background and content colours from the current
 * MaterialTheme's surface and onSurface, showing an upper-cased title by default, and putting a
 * navigation icon button in place whose visibility, click handler and icon come from the closer
 * argument.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.google.android.material.composethemeadapter.MdcTheme

import java.util.Locale

/**
 * The default titleContent upper-cases title with the default locale; a caller-supplied
 * titleContent replaces it entirely, so title is then unused.
 */
@Composable
fun PGTopAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    closer: Closer = Closer(),
    actions: @Composable RowScope.() -> Unit = {},
    titleContent: @Composable () -> Unit = {
        AppBarTitle(title = title.uppercase(Locale.getDefault()))
    },
) {
    // The navigation slot stays empty when show is false.
    val show = closer.show
    val backgroundColor = MaterialTheme.colors.surface
    val contentColor = MaterialTheme.colors.onSurface

    TopAppBar(
        title = titleContent,
        modifier = modifier,
        navigationIcon = {
            if (show) {
                IconButton(onClick = { closer.onClick.invoke() }) {
                    // The tint matches contentColor, so the icon looks the same as the other
                    // content of the bar.
                    Icon(closer.icon.vector, "exit", tint = MaterialTheme.colors.onSurface)
                }
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}

@Composable
fun PreviewPGAppBar() {
    MdcTheme {
    }
}

@Composable
fun PreviewPGAppBarWithUp() {
    MdcTheme {
    }
}

@Composable
fun PreviewPGAppBarWithClose() {
    MdcTheme {
    }
}
