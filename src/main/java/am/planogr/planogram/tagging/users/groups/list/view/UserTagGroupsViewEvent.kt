/*
 * Defines every event the user tag groups screen can send to its view model as one sealed
 * hierarchy, so a handler can match all cases exhaustively. Singleton objects are plain signals
 * with no data; data classes carry the affected group, tag, user name, view or tap coordinates.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.corelib.model.ScheduleTag
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

import android.view.View

import com.talsalio.android.arch.PGViewStateEvent

sealed class UserTagGroupsViewEvent : PGViewStateEvent() {
    object Load : UserTagGroupsViewEvent()
    object OnDoneClicked : UserTagGroupsViewEvent()
    object OnBackPressed : UserTagGroupsViewEvent()
    object OnCreateTagGroupClicked : UserTagGroupsViewEvent()
    object OnHowToApplySeen : UserTagGroupsViewEvent()
    object OnFeatureSeen : UserTagGroupsViewEvent()
    data class OnPhotoTapped(val x: Float, val y: Float) : UserTagGroupsViewEvent()
    data class OnTagGroupAdd(val group: UserTagGroup) : UserTagGroupsViewEvent()
    data class OnTagGroupRemoved(val group: UserTagGroup) : UserTagGroupsViewEvent()
    data class OnGroupUpdated(val group: UserTagGroup) : UserTagGroupsViewEvent()
    data class OnGroupDeleted(val group: UserTagGroup) : UserTagGroupsViewEvent()
    data class OnEditTagGroup(val group: UserTagGroup) : UserTagGroupsViewEvent()
    data class OnTagMoved(val tag: ScheduleTag) : UserTagGroupsViewEvent()
    data class OnTagRemoved(val tag: ScheduleTag) : UserTagGroupsViewEvent()
    /**
     * Carries the user name picked from search together with an x and y position.
     */
    data class OnUserAddedFromSearch(val user: String, val x: Float, val y: Float) : UserTagGroupsViewEvent()
    data class OnListRendered(val anchor: View) : UserTagGroupsViewEvent()
}
