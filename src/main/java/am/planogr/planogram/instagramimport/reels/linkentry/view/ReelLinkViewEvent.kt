/*
 * Inputs handled by ReelLinkViewModel.process: field edits and clearing, continue and learn-more
 * taps, a validation request, and a clipboard link that is first checked (HasLinkInClipboard) and
 * then adopted (UseClipboard).
 */
package am.planogr.planogram.instagramimport.reels.linkentry.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class ReelLinkViewEvent : PGViewStateEvent() {

    object OnClearField : ReelLinkViewEvent()

    data class OnLinkChanged(val text: String) : ReelLinkViewEvent()

    object OnContinueSelected : ReelLinkViewEvent()

    object OnLearnMoreClicked : ReelLinkViewEvent()

    object ValidateLink : ReelLinkViewEvent()

    data class HasLinkInClipboard(val link: String) : ReelLinkViewEvent()

    data class UseClipboard(val link: String) : ReelLinkViewEvent()

}
