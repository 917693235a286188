/*
 * A link-entry screen where the user types or pastes a reel URL and continues. Every interaction
 * is sent as a ReelLinkViewEvent to ReelLinkViewModel. The view model answers with view states,
 * which renderViewState copies into the continue button, text field and error. It also sends
 * one-off effects, which renderViewEffect turns into the learn-more page, a snackbar or keyboard
 * focus. The view model is built with the activity-scoped NavigationDispatcher, so it shares that
 * navigator with the host activity and its other fragments.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.view

import am.planogr.corelib.extensions.checkClipboard
import am.planogr.corelib.extensions.handleLayout
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPage
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentReelsLinkResolverBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talsalio.android.arch.extensions.doOnWindowFocusChange
import com.talsalio.android.arch.extensions.showSnackBar
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.ui.doOnEnterClicked
import com.talsalio.ui.doOnImeVisibilityChanged
import com.talsalio.ui.hideKeyboard
import com.talsalio.ui.setTextIfChanged
import com.talsalio.ui.showKeyboard
import com.talsalio.ui.underline

class ImportReelsLinkResolverFragment : PGBaseFragment<ReelLinkViewState, ReelLinkViewEvent, ReelLinkViewEffect, ReelLinkViewModel, FragmentReelsLinkResolverBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentReelsLinkResolverBinding =
        FragmentReelsLinkResolverBinding::inflate

    private val navigator: NavigationDispatcher by activityViewModels()
    override val viewModel: ReelLinkViewModel by viewModels { ReelLinkViewModelFactory(navigator) }

    /**
     * Falls back to false when there are no arguments or no "from_grid" key; read lazily, so it is
     * taken once and only after the fragment has its arguments.
     */
    private val fromGrid by lazy { arguments?.getBoolean("from_grid") ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the icon differs by entry point; in both cases the navigation click finishes the
        // whole activity instead of popping back within it.
        if (fromGrid) showCloseButton() else showUpArrow()
        setNavigationOnClickListener {
            requireActivity().finish()
        }

        binding.learnMore.underline()
        binding.learnMore.setOnClickListener {
            viewModel.process(ReelLinkViewEvent.OnLearnMoreClicked)
        }
        // Each edit sends the whole current text; a null Editable would be sent as the string
        // "null", since Kotlin's nullable toString gives that.
        binding.linkEntry.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) =
                viewModel.process(ReelLinkViewEvent.OnLinkChanged(s.toString()))

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Enter only hides the keyboard; validation is then triggered by the keyboard visibility
        // change handled just below, not by the enter key itself.
        binding.linkEntry.editText?.setImeActionLabel(getString(R.string.continue_button), EditorInfo.IME_ACTION_DONE)
        binding.linkEntry.editText?.doOnEnterClicked {
            binding.linkEntry.hideKeyboard()
        }
        // Fires on any keyboard show or hide, so the link is also validated when the keyboard
        // first opens.
        binding.linkEntry.doOnImeVisibilityChanged {
            viewModel.process(ReelLinkViewEvent.ValidateLink)
        }
        // Clearing goes through the view model, so the emptied field arrives back through
        // renderViewState rather than being set here.
        binding.linkEntry.setEndIconOnClickListener {
            viewModel.process(ReelLinkViewEvent.OnClearField)
        }
        binding.buttonContinue.setOnClickListener {
            viewModel.process(ReelLinkViewEvent.OnContinueSelected)
        }
    }

    override fun onResume() {
        super.onResume()
        // Offer a web link found in the clipboard once the window regains focus
        doOnWindowFocusChange {
            // No event is sent when checkClipboard returns null.
            requireContext().checkClipboard(Patterns.WEB_URL)?.let {
                viewModel.process(ReelLinkViewEvent.HasLinkInClipboard(it))
            }
        }
    }

    override fun renderViewState(viewState: ReelLinkViewState) {
        binding.buttonContinue.isEnabled = viewState.continueEnabled
        binding.linkEntry.editText?.setTextIfChanged(viewState.enteredLink)
        // A null error in the state clears the field's error message.
        binding.linkEntry.error = viewState.error
    }

    override fun renderViewEffect(effect: ReelLinkViewEffect) {
        when (effect) {
            is ReelLinkViewEffect.LaunchLearnMore -> HubspotLandingPage(requireContext(), effect.url).start()
            is ReelLinkViewEffect.ShowSnack -> {
                // The footer is passed along with the coordinator layout to showSnackBar.
                binding.footer.handleLayout {
                    showSnackBar(
                        binding.coord,
                        binding.footer,
                        effect.message,
                        action = effect.action,
                        onClick = effect.onClick
                    )
                }
            }
            // Shows the keyboard first and then moves focus to the link field.
            ReelLinkViewEffect.ShowKeyboard -> {
                binding.linkEntry.showKeyboard()
                binding.linkEntry.requestFocus()
            }
        }
    }

}
