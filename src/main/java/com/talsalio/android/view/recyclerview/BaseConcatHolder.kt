package com.talsalio.android.view.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for the single row of a concat adapter child
 */
abstract class BaseConcatHolder<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Subclasses fill the row's views from data. Position is this holder's adapter position.
     */
    abstract fun bind(position: Int, data: T)
}
