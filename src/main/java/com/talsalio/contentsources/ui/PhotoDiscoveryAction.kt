/*
 * Defines the events the photo discovery UI sends to its handler. The data subclasses carry a
 * source, a query, a portfolio link or a selection change. The objects signal adding selections,
 * exiting or dismissing the tooltip.
 */
package com.talsalio.contentsources.ui

import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PhotoSource

sealed class PhotoDiscoveryAction {
    data class SourceChanged(val source: PhotoSource) : PhotoDiscoveryAction()

    data class SearchQueryChanged(val query: String) : PhotoDiscoveryAction()

    data class ViewImageAuthorPortfolio(val portfolioUrl: String) : PhotoDiscoveryAction()
    data class ImageSelectionChanged(val image: MediaItem?, val isSelected: Boolean) : PhotoDiscoveryAction()

    object AddSelections : PhotoDiscoveryAction()
    object Exit : PhotoDiscoveryAction()
    object DismissTooltip : PhotoDiscoveryAction()
}
