package com.talsalio.android.image.effects.internal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [padding] pixels on both sides of every item of a horizontal list.
 */
internal class HorizontalPaddingDecoration : RecyclerView.ItemDecoration() {
    var padding: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(padding, 0, padding, 0)
    }
}
