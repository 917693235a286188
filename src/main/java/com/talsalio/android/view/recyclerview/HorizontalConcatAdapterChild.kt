/*
 * Wraps a ListAdapter as one row whose nested RecyclerView scrolls its items horizontally inside a
 * single row of an outer list. onCreateViewHolder inflates concat_row and gives its list a
 * horizontal, unreversed LinearLayoutManager. onBindViewHolder attaches the wrapped adapter.
 */
package com.talsalio.android.view.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.ui.resources.R

class HorizontalConcatAdapterChild : RecyclerView.Adapter<BaseConcatHolder<*>> {
    private val context: Context
    private val adapter: ListAdapter<*, *>

    constructor(context: Context, adapter: ListAdapter<*, *>) {
        this.context = context
        this.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConcatHolder<*> {
        // Each created row gets its own layout manager, since one cannot be shared between
        // RecyclerViews.
        val row = LayoutInflater.from(context).inflate(R.layout.concat_row, parent, false)
        (row.findViewById<View>(R.id.list) as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        return ConcatViewHolder(row)
    }

    override fun onBindViewHolder(
        holder: BaseConcatHolder<*>,
        position: Int
    ) {
        when (holder) {
            is ConcatViewHolder -> {
                // Position is always 0 here because the item count is fixed at 1.
                holder.bind(position, adapter)
            }
            // Here you could also add your own viewholder and cast.
            else -> {
                // Only ConcatViewHolder is ever created, so other holder types end here.
                throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
            }
        }
    }

    override fun getItemCount(): Int {
        // There is one row regardless of the ListAdapter's size, even when it is empty.
        return 1
    }

    inner class ConcatViewHolder(itemView: View) :
        BaseConcatHolder<ListAdapter<*, *>>(itemView) {
        val list: RecyclerView = itemView.findViewById(R.id.list)

        override fun bind(position: Int, data: ListAdapter<*, *>) {
            list.adapter = data
        }
    }
}
