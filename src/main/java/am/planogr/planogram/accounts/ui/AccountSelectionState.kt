/*
 * Holds one immutable snapshot of account selection as a PGViewState: the accounts and add-account
 * entries to list, an optional edit mode, an optional change-failure reason and one flag per
 * linking option.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.accounts.model.AccountListData
import com.talsalio.android.arch.PGViewState

/**
 * Every property has a default, so AccountSelectionState() gives empty lists, null reason and edit
 * mode, and all flags false; the data class copy produces changed states.
 */
data class AccountSelectionState(
    val accountChangeFailedReason: String? = null,
    val accounts: kotlin.collections.List<AccountListData.Account> = kotlin.collections.emptyList(),
    val adds: kotlin.collections.List<AccountListData.AddAccount> = kotlin.collections.emptyList(),
    val editMode: AccountSelectionEditMode? = null,
    val isSocialSetsEnabled: Boolean = false,
    val isYoutubeLinkingEnabled: Boolean = false,
    val isLinkedinLinkingEnabled: Boolean = false,
    val isFacebookLinkingEnabled: Boolean = false,
    val isIgLinkingEnabled: Boolean = false,
    val isTwitterLinkingEnabled: Boolean = false,
    val isPinterestLinkingEnabled: Boolean = false,
    val isAmazonLinkingEnabled: Boolean = false,
    val isThreadsLinkingEnabled: Boolean = false
) : PGViewState
