// Stand-in for daimajia's AndroidSwipeLayout RecyclerSwipeAdapter and its item manager (served
// only for the old support library): tracks the rows' SwipeLayouts and, in Single mode, closes
// the others when one opens.
package com.daimajia.swipe.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.util.Attributes

abstract class RecyclerSwipeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField
    protected val mItemManger = SwipeItemManager { getSwipeLayoutResourceId(it) }

    abstract fun getSwipeLayoutResourceId(position: Int): Int

    fun setMode(mode: Attributes.Mode) {
        mItemManger.mode = mode
    }

    fun closeAllItems() = mItemManger.closeAllItems()
}

class SwipeItemManager(private val swipeLayoutId: (Int) -> Int) {
    var mode = Attributes.Mode.Single
    private val shownLayouts = LinkedHashSet<SwipeLayout>()

    fun bindView(view: View, position: Int) {
        val layout = (view.findViewById<View>(swipeLayoutId(position)) ?: view) as? SwipeLayout ?: return
        if (shownLayouts.add(layout)) {
            layout.onOpenListeners.add { opened ->
                if (mode == Attributes.Mode.Single) closeAllExcept(opened)
            }
        }
    }

    fun closeAllItems() = closeAllExcept(null)

    fun removeShownLayouts(layout: SwipeLayout) {
        shownLayouts.remove(layout)
    }

    private fun closeAllExcept(layout: SwipeLayout?) {
        shownLayouts.filter { it !== layout && it.isOpen }.forEach { it.close() }
    }
}
