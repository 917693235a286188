package am.planogr.planogram.socialset.detail.ui

import kotlin.jvm.functions.Function1

class PlatformsItemContentType(
    private val items: List<*>,
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is still read, so an out-of-range index throws.
        items[index]
        // All items share the same (unspecified) content type.
        return null
    }
}
