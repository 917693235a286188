/*
 * One-off effects the reel link view model sends to its view: opening a learn-more URL, raising
 * the keyboard, or showing a snackbar whose action callback receives the Snackbar.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.view

import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.PGViewStateEffect

sealed class ReelLinkViewEffect : PGViewStateEffect() {

    data class LaunchLearnMore(val url: String) : ReelLinkViewEffect()

    object ShowKeyboard : ReelLinkViewEffect();

    data class ShowSnack(
        val message: Int,
        val action: Int,
        val onClick: (Snackbar) -> Unit
    ) : ReelLinkViewEffect()

}
