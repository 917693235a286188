package com.talsalio.android.image.effects.filters

import android.content.Context
import android.graphics.Bitmap

/**
 * [FilterManager] manages processing [mutableList] of List<[FilterItem]>
 */
class FilterManager(private val context: Context) {

    private val filterThumbs: MutableList<FilterItem> = mutableListOf()
    /**
     * A var because clearSelected swaps in a new list rather than editing this one.
     */
    private var processedThumbs: MutableList<FilterItem> = mutableListOf()

    /**
     * Adds [item] to [filterThumbs] and prepares [FilterManager] for processing
     *
     * @see [processThumbs]
     */
    fun addThumb(vararg item: FilterItem) {
        filterThumbs.addAll(item)
    }

    /**
     * A list of [processedThumbs]
     *
     * @see [processThumbs]
     */
    fun processedThumbs() = processedThumbs

    /**
     * Processes [filterThumbs] using given [FilterItem.filter] and returns result list
     *
     * @see [processedThumbs]
     */
    fun processThumbs(): List<FilterItem> {

        for (thumb in filterThumbs) {

            // Keeps the source dimensions; the filter processes this bitmap, not thumb.thumbnail.
            val requiredSizeBitmap = Bitmap.createScaledBitmap(
                thumb.thumbnail,
                thumb.thumbnail.width,
                thumb.thumbnail.height,
                false
            )

            val processedThumb = thumb.filter.processFilter(requiredSizeBitmap)

            // copy keeps id and name and only swaps in the filtered bitmap. Each call appends, so
            // clearThumbs must run between images.
            processedThumbs.add(thumb.copy(thumbnail = processedThumb))
        }

        // Returns the live list, so callers see later in-place edits.
        return processedThumbs
    }

    /**
     * Sets [filterItem] provided as selected in [processedThumbs]
     */
    fun setFilterSelected(filterItem: FilterItem) {
        // Matched by id, because the passed item may carry an outdated isSelected.
        val selectedIndex = processedThumbs.indexOfFirst { it.id == filterItem.id }
        // An unknown id leaves the current selection unchanged.
        if (selectedIndex >= 0) {

            // clear old selected filter if any
            clearSelected()

            // set newly selected filter
            processedThumbs[selectedIndex] = filterItem.copy(isSelected = true)
        }
    }

    /**
     * Clears a boolean for previously selected [FilterItem] if any
     */
    fun clearSelected() {
        // Builds a new list, so lists handed out earlier by processedThumbs() keep their old
        // flags.
        processedThumbs = processedThumbs.map { it.copy(isSelected = false) }.toMutableList()
    }

    /**
     * Clears both [filterThumbs] and [processedThumbs]
     */
    fun clearThumbs() {
        filterThumbs.clear()
        processedThumbs.clear()
    }
}
