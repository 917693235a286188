// Stand-in for chauthai's SwipeRevealLayout ViewBinderHelper (not served): keeps each row's open
// state by id across rebinding and, with openOnlyOne, closes the other rows when one opens.
package com.chauthai.swipereveallayout

class ViewBinderHelper {
    private var openOnlyOne = false
    private val openIds = HashSet<String>()
    private val layouts = HashMap<String, SwipeRevealLayout>()

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(swipeLayout: SwipeRevealLayout, id: String) {
        layouts.entries.removeAll { it.value === swipeLayout }
        layouts[id] = swipeLayout
        if (id in openIds) swipeLayout.open(false) else swipeLayout.close(false)
        swipeLayout.onStateChanged = { layout, opened ->
            if (opened) {
                if (openOnlyOne) {
                    openIds.clear()
                    layouts.filter { it.value !== layout }.values.forEach { it.close(true) }
                }
                openIds.add(id)
            } else {
                openIds.remove(id)
            }
        }
    }
}
