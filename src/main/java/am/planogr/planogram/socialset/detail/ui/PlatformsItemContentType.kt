package am.planogr.planogram.socialset.detail.ui

class PlatformsItemContentType(
    private val items: List<*>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read, so an out-of-range index throws.
        items[index]
        // All items share the same (unspecified) content type.
        return null
    }
}
