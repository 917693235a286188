/*
 * Shows the auth_conversion navigation graph in a bottom sheet, stores the feature that prompted
 * it in a view model shared across the activity, and can jump straight to account info. Bundle
 * arguments override constructor values, so initSheet resolves them before setting the type and
 * navigating.
 */
package am.planogr.planogram.authentication.conversion.sheet

import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.urlDecode
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheet
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AuthConversionSheet @JvmOverloads constructor(
    private var `for`: AuthConversionType = AuthConversionType.Analyze,
    private var skipInfo: Boolean = false
) : NavigationBottomSheet(R.navigation.auth_conversion_navigation, "AuthConversionSheet") {

    private val viewModel: AuthConversionViewModel by activityViewModels { AuthConversionViewModelFactory() }

    /**
     * An absent or unmatched "for" keeps the current type, and an absent skipInfo keeps the
     * constructor value.
     */
    private fun resolveArguments() = arguments?.also { args ->
        AuthConversionType.fromReferrer(args.getString("for")?.urlDecode())
            ?.apply { `for` = this }
        skipInfo = args.getBoolean("skipInfo", skipInfo)
    }

    override fun topLevelDestinations(): Set<Int> = when {
        skipInfo -> setOf(R.id.account_info)
        else -> super.topLevelDestinations()
    }

    override fun initSheet() {
        super.initSheet()
        resolveArguments()
        viewModel.setType(`for`)
        // The sheet cannot be hidden, skips the collapsed state and opens half-expanded at 0.9 of
        // the parent height.
        bottomSheetBehavior.apply {
            isHideable = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            skipCollapsed = true
            halfExpandedRatio = 0.9f
        }
        withNavController { nc ->
            if (skipInfo) nc.navigate(R.id.action_goto_account_info)
        }
    }

}
