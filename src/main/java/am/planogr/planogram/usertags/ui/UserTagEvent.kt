/*
 * Closed set of inputs, each a PGViewStateEvent. Most are payload-free singletons, while the data
 * classes carry a tag list index, a tag name string, or x and y float coordinates.
 */
package am.planogr.planogram.usertags.ui

import com.talsalio.android.arch.PGViewStateEvent

sealed class UserTagEvent : PGViewStateEvent() {
    object OnClose : UserTagEvent()
    data class OnDelete(val userTagIndex: Int) : UserTagEvent()
    object OnCancel : UserTagEvent()
    object OnDiscard : UserTagEvent()
    object OnSave : UserTagEvent()
    object OnNavigateToMainView : UserTagEvent()
    object OnSwitchToManageView : UserTagEvent()

    data class ValidateUserTagName(val name: String) : UserTagEvent()
    data class OnSaveUserTag(val name: String) : UserTagEvent()

    data class OnAddUserTag(val x:Float, val y:Float) : UserTagEvent()
}
