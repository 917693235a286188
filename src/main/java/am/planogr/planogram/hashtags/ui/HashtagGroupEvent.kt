/*
 * Sealed set of inputs a hashtag group screen sends: refresh with a sort choice, clicks on groups
 * and swipe menu items, edits to a new hashtag's name, description and template, and save, cancel,
 * discard and tutorial-dismiss actions.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagSwipeMenu
import com.talsalio.android.arch.PGViewStateEvent

sealed class HashtagGroupEvent : PGViewStateEvent() {
    /**
     * force defaults to false, so a plain Refresh carries only the sort choice unless a caller
     * asks for a forced one.
     */
    data class Refresh(val filterType: SortMenuItem, val force: Boolean = false) : HashtagGroupEvent()
    data class OnGroupViewClick(val hashtagGroup: HashtagGroup) : HashtagGroupEvent()
    data class OnSwipeMenuClick(val item: HashtagGroup, val menu: HashtagSwipeMenu) : HashtagGroupEvent()
    data class OnNewHashtagNameChange(val hashtagName: String) : HashtagGroupEvent()
    data class OnNewDescriptionChange(val description: String) : HashtagGroupEvent()
    data class OnNewTemplateChange(val template: String) : HashtagGroupEvent()
    object OnSaveHashtag : HashtagGroupEvent()
    object OnCancelCreateHashtag : HashtagGroupEvent()
    object OnDismissTutorial : HashtagGroupEvent()
    object OnDiscardHashtag : HashtagGroupEvent()
}
