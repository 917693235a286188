package me.saket.cascade.internal

import androidx.recyclerview.widget.RecyclerView

/**
 * Force overscroll mode to always if the content is scrollable, and to never otherwise.
 */
internal class OverScrollIfContentScrolls : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // RecyclerView reports zero deltas after a layout pass, so the mode is rechecked then, not on
    // each scroll step.
    if (dy == 0 && dx == 0)
    recyclerView.overScrollMode = when {
      // A range of 1200 in a view 800 tall gives ALWAYS; 800 or less gives NEVER.
      recyclerView.computeVerticalScrollRange() > recyclerView.height -> RecyclerView.OVER_SCROLL_ALWAYS
      else -> RecyclerView.OVER_SCROLL_NEVER
    }
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
}
