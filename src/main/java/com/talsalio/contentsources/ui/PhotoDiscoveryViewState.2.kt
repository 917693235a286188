package com.talsalio.contentsources.ui

import com.talsalio.shared.data.PhotoSource
import com.talsalio.ui.compose.components.TabItem

import java.util.Locale

/**
 * A new TabItem is built on each access; the label is uppercased using the device locale.
 */
val unsplashTabSource: TabItem<PhotoSource> get() = TabItem(null, "unsplash".toUpperCase(Locale.getDefault()), value = PhotoSource.unsplash)

val pexelTabSource: TabItem<PhotoSource> get() = TabItem(null, "pexels".toUpperCase(Locale.getDefault()), value = PhotoSource.pexels)
