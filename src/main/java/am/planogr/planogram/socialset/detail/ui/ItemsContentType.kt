/*
 * Turns a per-asset content-type function into an index-based one by reading items at that index.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset

private class ItemsContentType(
  private val contentType: (ScheduleAsset) -> Any?,
  private val items: List<ScheduleAsset>
) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? = contentType.invoke(items[p1])
}
