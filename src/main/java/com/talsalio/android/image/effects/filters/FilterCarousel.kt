/*
 * Shows a horizontal strip of filter previews for a single bitmap. setImage builds one FilterItem
 * per FilterType object and runs every filter through FilterManager on a background coroutine. It
 * then posts the processed list to the adapter on the main thread. Tapping a preview marks it
 * selected in FilterManager, resubmits the manager's list and reports the chosen Filter through
 * onFilterSelected. open and close switch visibility and isEditing, and close also clears the
 * selection.
 */
package com.talsalio.android.image.effects.filters

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.android.image.effects.R
import com.talsalio.android.image.effects.internal.HorizontalPaddingDecoration
import com.talsalio.ui.px
import com.zomato.photofilters.imageprocessors.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CoroutineScope by CoroutineScope(Dispatchers.IO) {

    private val filterManager = FilterManager(context)
    private val knobs: LinearLayout
    private val filterAdapter by lazy {
        FilterAdapter().apply {
            // Runs on a view click: setFilterSelected updates the manager's list, so resubmitting
            // it makes the tapped row redraw as selected.
            onClick = { filterItem ->
                filterManager.setFilterSelected(filterItem)
                submitList(filterManager.processedThumbs())

                onFilterSelected?.invoke(filterItem.filter)
            }
        }
    }

    var onFilterSelected: ((Filter) -> Unit)? = null

    /** A boolean value representing editing state of [FilterCarousel] */
    var isEditing = false
        private set

    init {
        View.inflate(context, R.layout.filter_carousel, this).also {
            knobs = it.findViewById(R.id.knobs)

            it.findViewById<RecyclerView>(R.id.filters).apply {
                layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
                addItemDecoration(HorizontalPaddingDecoration().apply { padding = 8.px })
                adapter = filterAdapter
            }
        }
    }

    fun setImage(bitmap: Bitmap?) {
        // A null bitmap leaves the current previews untouched.
        if (bitmap == null) {
            return
        }

        launch {

            // clear old thumbnails if any
            filterManager.clearThumbs()

            val thumbs = mutableListOf<FilterItem>().apply {
                // Every nested object of the sealed FilterType becomes one preview, so the five
                // objects give five rows sharing the same source bitmap. The cast assumes each
                // nested class is an object.
                FilterType::class.nestedClasses.map { it.objectInstance as FilterType }.forEach {
                    add(
                        FilterItem(
                            name = it.name,
                            thumbnail = bitmap,
                            filter = it.processor
                        )
                    )
                }
            }

            // add generated thumbnails for processing
            filterManager.addThumb(*thumbs.toTypedArray())

            // process all thumbnails of filters
            val processedThumbs = filterManager.processThumbs()

            // submit result
            withContext(Dispatchers.Main) {
                // The processing above ran on Dispatchers.IO, so the result is switched to the
                // main thread before it reaches the adapter.
                filterAdapter.submitList(processedThumbs)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the running jobs are cancelled, not the scope itself, so setImage still works after
        // the view is attached again.
        coroutineContext.cancelChildren()
    }

    fun open(onOpen: (() -> Unit)? = null) {
        // The callback runs once the list diff is committed, so onOpen sees the previews already
        // displayed.
        filterAdapter.submitList(
            filterManager.processedThumbs()
        ) {
            onOpen?.invoke()
        }

        isEditing = true
        this.visibility = View.VISIBLE
    }

    fun close() {
        isEditing = false
        this.visibility = View.GONE
        knobs.visibility = View.GONE

        // Resets isSelected on every processed preview in the manager; the adapter only shows this
        // on the next submit, such as open.
        filterManager.clearSelected()
    }

    companion object {
        init {
            // Loads the photo filter library's native code once, when the class is first
            // initialized, before any filter can run.
            System.loadLibrary("NativeImageProcessor")
        }
    }
}
