package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.UserTag

/**
 * Returns null for every index, so all rows share one content type.
 */
internal class UserTagListItemContentType(
    private val items: List<UserTag>
) : (Int) -> Any? {
    // User tag items have no content type; the item is still looked up by index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
