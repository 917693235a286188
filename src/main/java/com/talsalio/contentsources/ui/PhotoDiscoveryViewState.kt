package com.talsalio.contentsources.ui

import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PhotoSource
import com.talsalio.ui.compose.common.UiError
import com.talsalio.ui.compose.components.TabItem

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
         * State before any source loads: no tabs, nothing selected, search disabled, no error.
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
