/*
 * Keeps the state of the account conversion screen: the selected AccountType and the feature list,
 * with each entry marked active or inactive. It starts on Business with every feature active. Each
 * OnTabSelected event replaces both fields in one setState call launched in viewModelScope. Every
 * list is a copy of the shared top-level accountInfoStrings with isActive worked out again for the
 * chosen type.
 */
package am.planogr.planogram.authentication.conversion.view

import am.planogr.planogram.R
import androidx.lifecycle.viewModelScope
import com.talsalio.android.arch.PGViewModel
import kotlinx.coroutines.launch

/**
 * The constructor is private, so create is the only way to build one.
 */
class AccountConversionViewModel private constructor() :
    PGViewModel<AccountConversionState, AccountConversionEvent, AccountConversionEffect>(
        AccountConversionState(
            AccountType.Business,
            accountInfoStrings.map { it.copy(isActive = true) })
    ) {
    companion object {
        fun create(): AccountConversionViewModel {
            return AccountConversionViewModel()
        }

    }

    override fun process(event: AccountConversionEvent) {
        when (event) {
            is AccountConversionEvent.OnTabSelected -> {
                switchToAccount(event.accountType)
            }
        }
    }

    private fun switchToAccount(type: AccountType) {
        viewModelScope.launch {
            setState {
                copy(selectedType = type, list = mapStringsFor(type))
            }
        }
    }

    // Personal gets only the first feature, Creator the first three, Business all of them
    private fun mapStringsFor(type: AccountType): List<AccountInfo> {
        // For Creator, the six base entries become true, true, true, false, false, false. Dummmy
        // reaches the final branch and gets the base list unchanged, so every entry is inactive.
        return if (type == AccountType.Personal) {
            accountInfoStrings.mapIndexed { index, info -> info.copy(isActive = index == 0) }
        } else if (type == AccountType.Creator) {
            accountInfoStrings.mapIndexed { index, info -> info.copy(isActive = index < 3) }
        } else if (type == AccountType.Business) {
            accountInfoStrings.mapIndexed { _, info -> info.copy(isActive = true) }
        } else accountInfoStrings
    }

}

/**
 * Shared base list of six features, each starting inactive. mapStringsFor and the initial state
 * only copy it and never change it.
 */
private val accountInfoStrings = listOf(
    R.string.account_info_last_18,
    R.string.account_info_get_recommendation,
    R.string.account_info_in_depth_analytics,
    R.string.account_info_auto_post_image_videos,
    R.string.account_info_tag_location,
    R.string.account_info__first_comment
).map { AccountInfo(false, it) }
