/*
 * Defines the one-off effects an auth screen can be told to perform, as a sealed PGViewStateEffect
 * hierarchy, so a when over AuthEffect can be exhaustive.
 */
package am.planogr.planogram.authrebrand.ui

import com.talsalio.android.arch.PGViewStateEffect

sealed class AuthEffect : PGViewStateEffect() {
    data class ShowProgress(val message: Int) : AuthEffect()
    object HideProgress : AuthEffect()
    object ShowPrivacyPolicy : AuthEffect()
    object ShowTermsOfService : AuthEffect()
    object GoToHomeScreen : AuthEffect()
    object OnboardUser : AuthEffect()
    data class ShowPasswordResetMessage(val id: Int, val email: String, val title: Int, val message: Int) : AuthEffect()
    data class ShowError(val id: Int, val message: Int) : AuthEffect()
    /**
     * Unlike ShowError, this carries title and message as Strings, not Ints.
     */
    data class ShowErrorMessage(val id: Int, val title: String, val message: String) : AuthEffect()
}
