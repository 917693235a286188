/*
 * Adapts an (index, item) key function into the index-only key lambda a lazy list expects, looking
 * the item up by index.
 */
package am.planogr.planogram.socialset.detail.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class PlatformsItemKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<*>,
): Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
