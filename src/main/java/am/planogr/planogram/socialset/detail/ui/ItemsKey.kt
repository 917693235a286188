/*
 * Turns a per-asset key function into an index-based one by reading items.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset

private class ItemsKey(
  private val key: (ScheduleAsset) -> Any,
  private val items: List<ScheduleAsset>
) : (Int) -> Any {
  override fun invoke(p1: Int): Any = key.invoke(items[p1])
}
