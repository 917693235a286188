/*
 * User actions on the drag-and-drop import screen, each sent as one event to be handled.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class ImportViewEvent : PGViewStateEvent() {

    data class Populate(val link: String): ImportViewEvent()

    /**
     * Both positions are nullable, so a handler has to cope with a missing index.
     */
    data class OnItemMove(
        val from: Int?,
        val to: Int?
    ) : ImportViewEvent()

    object ConfirmImport : ImportViewEvent()

    object OnBackPressed : ImportViewEvent()

    object OnContinueClicked : ImportViewEvent()

}
