/*
 * Derives each list item's key from its position and the tag stored there.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.UserTag

internal class UserTagListItemKey(
    private val key: (index: Int, item: UserTag) -> Any,
    private val items: List<UserTag>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
