/*
 * Pairs each bookmark tab with the IdeaType of the same name.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.model.IdeaType

enum class BookmarkTab(val type: IdeaType) {

    ALL(IdeaType.ALL),
    VIDEO(IdeaType.VIDEO),
    SOUND(IdeaType.SOUND)

}
