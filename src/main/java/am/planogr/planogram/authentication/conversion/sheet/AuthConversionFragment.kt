/*
 * Renders the latest non-null auth info type from an activity-scoped view model into the
 * discover-auth view. On attach, it walks the parent fragment chain and keeps the nearest ancestor
 * implementing NavigationBottomSheetCallback. After the view is created, it collects the view
 * model's flow and wires the view's callbacks. A learn-more click navigates to account info, and
 * an account upgrade asks the held ancestor to dismiss its sheet.
 */
package am.planogr.planogram.authentication.conversion.sheet

import am.planogr.planogram.BaseFragment
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentSheetDiscoverAuthLayoutBinding
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheetCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class AuthConversionFragment : BaseFragment<FragmentSheetDiscoverAuthLayoutBinding>() {
    override fun getBindingInflater()
            : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSheetDiscoverAuthLayoutBinding =
        FragmentSheetDiscoverAuthLayoutBinding::inflate

    private var sheetHandle: NavigationBottomSheetCallback? = null

    /**
     * Because it is scoped to the activity, this instance is shared with other fragments of that
     * activity and outlives this fragment.
     */
    private val viewModel: AuthConversionViewModel by activityViewModels {
        AuthConversionViewModelFactory()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk up the parent fragments to the nearest bottom sheet host
        var parent = parentFragment
        while (parent != null && parent !is NavigationBottomSheetCallback) {
            parent = parent.parentFragment
        }
        // Stays null when no ancestor implements the callback, which makes dismissal after an
        // upgrade do nothing.
        sheetHandle = parent as NavigationBottomSheetCallback?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.authInfoType.filterNotNull().collectLatest { authInfoType ->
                binding.discoverAuthView.render(authInfoType)
            }
        }

        binding.discoverAuthView.apply {
            onLearnMoreClicked = {
                findNavController().navigate(R.id.action_goto_account_info)
            }
            onAccountUpgraded = {
                sheetHandle?.dismissSheet()
            }
        }
    }
}
