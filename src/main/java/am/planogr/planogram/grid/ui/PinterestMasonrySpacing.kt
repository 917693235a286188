/*
 * Item decoration that spaces a grid of gridSize columns: every item gets gridSpacingPx on top,
 * the final item also on the bottom, and side insets that depend on its column. It keeps a flag
 * between calls, so results assume a row's items are measured in adapter order.
 */
package am.planogr.planogram.grid.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class PinterestMasonrySpacing(gridSpacingPx: Int, gridSize: Int) : RecyclerView.ItemDecoration() {
    private var mSizeGridSpacingPx = gridSpacingPx
    private var mGridSize = gridSize

    private var mNeedLeftSpacing = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: width 1000, spacing 10, gridSize 3 gives frameWidth (1000-20)/3 = 326 and
        // padding 333-326 = 7; the first and last columns get 7 on each side, and the middle one
        // gets 10-7 = 3 on each side.
        val frameWidth: Int = ((parent.width.toFloat() - mSizeGridSpacingPx.toFloat() * (mGridSize - 1)) / mGridSize).toInt()
        val padding = parent.width / mGridSize - frameWidth
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        outRect.top = mSizeGridSpacingPx
        if (itemPosition % mGridSize == 0) {
            outRect.left = padding
            outRect.right = padding
            mNeedLeftSpacing = true
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false
            outRect.right = padding
            outRect.left = padding
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false
            outRect.left = mSizeGridSpacingPx - padding
            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - padding
            } else {
                outRect.right = mSizeGridSpacingPx / 2
            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false
            outRect.left = mSizeGridSpacingPx / 2
            outRect.right = mSizeGridSpacingPx - padding
        } else {
            mNeedLeftSpacing = false
            outRect.left = mSizeGridSpacingPx / 2
            outRect.right = mSizeGridSpacingPx / 2
        }
        // itemPosition > itemCount - 2 holds only for the last item, so just that one gets bottom
        // spacing.
        outRect.bottom = if (itemPosition > state.itemCount - 2) {
            mSizeGridSpacingPx
        } else {
            0
        }
    }
}
