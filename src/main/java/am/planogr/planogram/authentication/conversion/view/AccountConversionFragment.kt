/*
 * Screen that shows account info for a chosen account type, driven by a view model through the PG
 * state/event cycle. Tab selections become OnTabSelected events, and each state the view model
 * produces is rendered by swapping the account-type image and submitting the info list to the
 * adapter. On attach it finds the nearest ancestor implementing NavigationBottomSheetCallback.
 * onViewCreated then uses that ancestor to decide whether the up button shows and to pop the back
 * stack. The fragment lifecycle runs onAttach before onViewCreated, so the ancestor is already
 * known when it is needed.
 */
package am.planogr.planogram.authentication.conversion.view

import am.planogr.planogram.R
import am.planogr.planogram.authentication.conversion.view.AccountConversionEvent.OnTabSelected
import am.planogr.planogram.authentication.conversion.view.AccountType.Business
import am.planogr.planogram.authentication.conversion.view.AccountType.Creator
import am.planogr.planogram.authentication.conversion.view.AccountType.Personal
import am.planogr.planogram.databinding.AccountTypeAuthInfoBinding
import am.planogr.planogram.utils.extensions.onTabSelected
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheetCallback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.arch.PGFragment

class AccountConversionFragment :
    PGFragment<AccountConversionState, AccountConversionEvent, AccountConversionEffect, AccountConversionViewModel, AccountTypeAuthInfoBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountTypeAuthInfoBinding =
        AccountTypeAuthInfoBinding::inflate
    override val viewModel: AccountConversionViewModel by viewModels { AccountConversionViewModelFactory() }
    private val accountInfoAdapter by lazy { AccountConversionAdapter() }

    /**
     * Stays null when no ancestor hosts the sheet; the up button then still shows, but clicking it
     * does nothing.
     */
    private var sheetHandle: NavigationBottomSheetCallback? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Nearest ancestor fragment that hosts the navigation bottom sheet
        sheetHandle = generateSequence<Fragment>(parentFragment) { it.parentFragment }
            .firstOrNull { it is NavigationBottomSheetCallback } as? NavigationBottomSheetCallback
    }

    /**
     * Called with each new state; submitList diffs against the current list, so unchanged rows are
     * not rebound.
     */
    override fun renderViewState(viewState: AccountConversionState): Unit = with(binding) {
        currentAccountType.setImageResource(viewState.selectedType.resourceId)
        accountInfoAdapter.submitList(viewState.list)
    }

    override fun renderViewEffect(effect: AccountConversionEffect) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.upNavigation.run {
            val topLevelDestinationSet = sheetHandle?.topLevelDestinations()
            // Up is hidden only when account_info is itself a top-level destination of the sheet;
            // with no host, a null set, or a set lacking account_info, it stays visible.
            val showLeft = sheetHandle == null
                    || topLevelDestinationSet == null
                    || R.id.account_info !in topLevelDestinationSet
            visibility = if (showLeft) View.VISIBLE else View.GONE
            setOnClickListener { sheetHandle?.withNavController { it.popBackStack() } }
        }

        binding.accountInfo.adapter = accountInfoAdapter

        binding.accountTabLayout.apply {
            // Tab positions map to types in the order Business, Creator, Personal; any other
            // position, or a null tab, sends no event.
            onTabSelected { tab ->
                when (tab?.position) {
                    0 -> viewModel.process(OnTabSelected(Business))
                    1 -> viewModel.process(OnTabSelected(Creator))
                    2 -> viewModel.process(OnTabSelected(Personal))
                }
            }

            val businessTab = getTabAt(0)
            val creatorTab = getTabAt(1)
            val personalTab = getTabAt(2)

            // Only tabs whose custom view contains text_view get labelled; the business tab also
            // gets a leading star icon.
            businessTab?.customView?.findViewById<MaterialTextView?>(R.id.text_view)?.run {
                setText(R.string.account_info_view_business)
                val res = ContextCompat.getDrawable(this@apply.context, R.drawable.ic_star)
                setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
            }
            creatorTab?.customView?.findViewById<MaterialTextView?>(R.id.text_view)?.run {
                setText(R.string.account_info_view_creator)
            }
            personalTab?.customView?.findViewById<MaterialTextView?>(R.id.text_view)?.run {
                setText(R.string.account_info_view_personal)
            }
        }
    }
}
