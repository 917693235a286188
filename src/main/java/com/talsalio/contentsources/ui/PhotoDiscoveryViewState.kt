/*
 * Holds the immutable state the photo discovery screen draws: source tabs, the current selection,
 * search text and flags, and an optional error. It also offers an Empty starting value and two
 * getters that build the tabs for the photo sources.
 */
package com.talsalio.contentsources.ui

import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PhotoSource
import com.talsalio.ui.compose.common.UiError
import com.talsalio.ui.compose.components.TabItem

import java.util.Locale

data class PhotoDiscoveryViewState(
    val tabs: List<TabItem<PhotoSource>>,
    val selectedImages: List<MediaItem>,
    val searchQuery: String,
    val userSearched: Boolean,
    val searchEnabled: Boolean,
    val searchPlaceholder: String,
    val error: UiError?
) {
    companion object {
        /**
         * Starts with no tabs, nothing selected, search disabled and no error, so a screen can
         * draw before any real state arrives.
         */
        val Empty = PhotoDiscoveryViewState(
            tabs = listOf(),
            selectedImages = listOf(),
            searchQuery = "",
            userSearched = false,
            searchEnabled = false,
            searchPlaceholder = "",
            error = null
        )
    }
}

/**
 * This is a getter rather than a stored value, so each read builds a new TabItem and uppercases
 * the label with the default locale at that moment.
 */
val unsplashTabSource: TabItem<PhotoSource> get() = TabItem(null, "unsplash".uppercase(Locale.getDefault()), data = PhotoSource.unsplash)

val pexelTabSource: TabItem<PhotoSource> get() = TabItem(null, "pexels".uppercase(Locale.getDefault()), data = PhotoSource.pexels)
