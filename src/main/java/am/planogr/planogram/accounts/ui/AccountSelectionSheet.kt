package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheet

/**
 * The bottom sheet that the account_switch_sheet destination opens: its page is
 * AccountSelectionFragment, which closes it and hands its results back through it.
 */
class AccountSelectionSheet : NavigationBottomSheet(R.navigation.account_switch_navigation, "AccountSelectionSheet")
