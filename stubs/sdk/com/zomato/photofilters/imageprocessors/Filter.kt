// Stand-in for Zomato's photofilters (com.zomato.photofilters, not served): a filter is a chain
// of sub-filters applied in order; with none it returns the given bitmap unchanged.
package com.zomato.photofilters.imageprocessors

import android.graphics.Bitmap

interface SubFilter {
    fun process(inputImage: Bitmap): Bitmap
}

open class Filter @JvmOverloads constructor(var name: String? = null) {
    private val subFilters = mutableListOf<SubFilter>()

    fun addSubFilter(subFilter: SubFilter) {
        subFilters.add(subFilter)
    }

    fun processFilter(inputImage: Bitmap): Bitmap = subFilters.fold(inputImage) { image, subFilter -> subFilter.process(image) }
}
