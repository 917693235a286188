package am.planogr.planogram.view.charts

/**
 * Callbacks report a bar index while it is dragged and when it changes.
 */
interface OnBarIndexListener {
    fun onIndexDrag(index: Int)
    fun onIndexChanged(index: Int)
}
