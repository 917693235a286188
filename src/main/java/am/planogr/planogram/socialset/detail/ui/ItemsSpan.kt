/*
 * Adapts a per-asset span function, written as a LazyGridItemSpanScope extension, to the grid's
 * (scope, index) form by passing the scope on as receiver.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemsSpan(
  private val span: LazyGridItemSpanScope.(ScheduleAsset) -> GridItemSpan,
  private val items: List<ScheduleAsset>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
  override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan
      = span.invoke(p1, items[p2])
}
