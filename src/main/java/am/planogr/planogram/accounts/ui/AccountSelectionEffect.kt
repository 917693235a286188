/*
 * Defines the closed set of one-shot effects for account selection, each a subtype of
 * PGViewStateEffect. Effects with no payload are singleton objects, while those carrying values
 * are data classes, so equal payloads compare equal.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.activityresult.auth.instagram.SignInRequest
import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewStateEffect
import com.talsalio.shared.data.AccountType

/**
 * Being sealed, a when over an effect can cover every subtype without an else branch; adding a
 * subtype breaks such exhaustive whens until they handle it.
 */
sealed class AccountSelectionEffect : PGViewStateEffect()
{
    //region ## Add Account
    // dialogs
    object ShowAddAccountLimitDialog : AccountSelectionEffect()

    object ShowAddAccountErrorDialog : AccountSelectionEffect()
    //endregion

    //region ## Workspace
    object ShowUpgradeFromLegacyPlanDialog : AccountSelectionEffect()

    data class ShowAddWorkspaceLimitDialog(val billingReferral: String?) : AccountSelectionEffect()

    object ShowCreateWorkspaceDialog : AccountSelectionEffect()

    object CloseCreateWorkspaceDialog : AccountSelectionEffect()
    //endregion

    //region ## Account actions
    object ShowSwitchAccountErrorDialog : AccountSelectionEffect()
    //endregion

    data class DisplayDialogWithRes(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
        @StringRes val okLabel: Int,
    ) : AccountSelectionEffect()

    /**
     * Unlike DisplayDialogWithRes, the message is a ready String, so only the title and button
     * label are string resource ids.
     */
    data class DisplayDialogWithString(
        @StringRes val titleRes: Int,
        val message: String,
        @StringRes val okLabel: Int,
    ) : AccountSelectionEffect()

    data class TriggerLinkOrUnlinkNotify(val accountType: AccountType, @StringRes val stringResId: Int) :
        AccountSelectionEffect()

    object TriggerAddNotify : AccountSelectionEffect()

    object RefreshContentNotify : AccountSelectionEffect()

    data class ShowProgressDialog(@StringRes val stringResId: Int) : AccountSelectionEffect()

    object HideProgressDialog : AccountSelectionEffect()

    object CloseSheet : AccountSelectionEffect()

    //region Navigation
    data class OpenLink(val uri: String) : AccountSelectionEffect()

    data class OpenUrlLinkAccount(val uri: String) : AccountSelectionEffect()

    /**
     * The plain SignInRequest here is the imported Instagram type; the Pinterest and Twitter
     * effects below spell out their package to use their own SignInRequest classes.
     */
    data class NavigateToIgReauth(val signInRequest: SignInRequest) : AccountSelectionEffect()

    data class NavigateToPinterestReauth(val signInRequest: am.planogr.planogram.activityresult.auth.pinterest.SignInRequest) :
        AccountSelectionEffect()

    data class NavigateToTwitterReauth(val signInRequest: am.planogr.planogram.activityresult.auth.twitter.SignInRequest) :
        AccountSelectionEffect()
    //endregion
}
