/*
 * Lists the one-shot effects the feed view can emit: showing or hiding loading, starting auth
 * prompts and opening the editor.
 */
package am.planogr.planogram.feed.activity.view

import am.planogr.planogram.activityresult.auth.instagram.SignInRequest

import com.talsalio.android.arch.PGViewStateEffect

sealed class FeedViewEffect : PGViewStateEffect() {
    object ShowLoading : FeedViewEffect()
    object HideLoading : FeedViewEffect()
    object PinterestAuth : FeedViewEffect()
    object OpenEditor : FeedViewEffect()

    /**
     * Both Instagram variants carry the SignInRequest needed to start the sign-in flow.
     */
    data class IgAuthLink(val signInRequest: SignInRequest) : FeedViewEffect()

    data class IgAuthReauth(val signInRequest: SignInRequest) : FeedViewEffect()
}
