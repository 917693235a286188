/*
 * Lists the one-off effects of the profile view model; the only one opens the account sheet.
 */
package am.planogr.planogram.feed.profile

import com.talsalio.android.arch.PGViewStateEffect

sealed class ProfileViewEffect : PGViewStateEffect() {
    object NavigateToAccountSheet : ProfileViewEffect()
}
