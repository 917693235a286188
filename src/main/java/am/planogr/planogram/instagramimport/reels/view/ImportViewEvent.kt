/*
 * Inputs for the import screen: populate from a link, move a grid item (positions nullable),
 * import.
 */
package am.planogr.planogram.instagramimport.reels.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class ImportViewEvent : PGViewStateEvent() {
    data class Populate(val link: String) : ImportViewEvent()
    data class OnItemMove(val from: Int?, val to: Int?) : ImportViewEvent()
    object Import : ImportViewEvent()
}
