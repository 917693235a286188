/*
 * Wraps any adapter as one row that holds a nested RecyclerView, so that adapter's items appear as
 * a grid inside a single row of an outer list. onCreateViewHolder inflates the concat_row layout
 * and gives its list a GridLayoutManager built from the stored span count, orientation and reverse
 * flag. onBindViewHolder then attaches the wrapped adapter. The shorter constructors fill the
 * settings they leave out with defaults.
 */
package com.talsalio.android.view.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.ui.resources.R

class GridConcatAdapterChild : RecyclerView.Adapter<BaseConcatHolder<*>> {
    private val context: Context
    private val adapter: RecyclerView.Adapter<*>

    /**
     * Grid settings are fixed at construction and read only when a row is created, so a different
     * grid needs a new instance.
     */
    private val spanCount: Int
    private val orientation: Int
    private val reverseLayout: Boolean

    constructor(
        context: Context,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean,
        adapter: RecyclerView.Adapter<*>
    ) {
        this.context = context
        this.spanCount = spanCount
        this.orientation = orientation
        this.reverseLayout = reverseLayout
        this.adapter = adapter
    }

    constructor(
        context: Context,
        spanCount: Int,
        orientation: Int,
        adapter: RecyclerView.Adapter<*>
    ) {
        this.context = context
        this.spanCount = spanCount
        this.orientation = orientation
        this.reverseLayout = false
        this.adapter = adapter
    }

    /**
     * Defaults to vertical and unreversed, so a span count of 3 gives a list with three columns.
     */
    constructor(context: Context, spanCount: Int, adapter: RecyclerView.Adapter<*>) {
        this.context = context
        this.spanCount = spanCount
        this.orientation = LinearLayoutManager.VERTICAL
        this.reverseLayout = false
        this.adapter = adapter
    }

    /**
     * A span count of 1 makes the grid behave like a plain vertical list.
     */
    constructor(context: Context, adapter: RecyclerView.Adapter<*>) {
        this.context = context
        this.spanCount = 1
        this.orientation = LinearLayoutManager.VERTICAL
        this.reverseLayout = false
        this.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConcatHolder<*> {
        val row = LayoutInflater.from(context).inflate(R.layout.concat_row, parent, false)
        // Each created row gets its own layout manager, because one layout manager cannot be
        // attached to two RecyclerViews.
        row.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(
            context,
            spanCount,
            orientation,
            reverseLayout
        )
        return ConcatViewHolder(row)
    }

    override fun onBindViewHolder(holder: BaseConcatHolder<*>, position: Int) {
        when (holder) {
            is ConcatViewHolder -> {
                // Every bind reassigns the same wrapped adapter, and position is always 0 because
                // the count is 1.
                holder.bind(position, adapter)
            }
            // Here you could also add your own viewholder and cast.
            else -> {
                // onCreateViewHolder only creates ConcatViewHolder, so any other holder type ends
                // in this exception.
                throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
            }
        }
    }

    override fun getItemCount(): Int {
        // There is exactly one row however many items the wrapped adapter has, even zero.
        return 1
    }

    inner class ConcatViewHolder(itemView: View) :
        BaseConcatHolder<RecyclerView.Adapter<*>>(itemView) {
        /**
         * The nested list is looked up once per holder rather than on every bind.
         */
        val list: RecyclerView = itemView.findViewById(R.id.list)

        override fun bind(position: Int, data: RecyclerView.Adapter<*>) {
            list.adapter = data
        }
    }
}
