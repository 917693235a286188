/*
 * Keeps the reel link entry screen state in step with the saved-state key "link". Edits write to
 * that key, and a collector started in init copies each write into enteredLink. Validation runs
 * only on a ValidateLink event, which sets continueEnabled and error from the ValidateLink use
 * case. A clipboard link is used only if it validates; it is then stored and validated again.
 * Continue navigates with the saved link rather than the displayed state.
 */
package am.planogr.planogram.instagramimport.reels.linkentry.view

import am.planogr.planogram.R
import am.planogr.planogram.instagramimport.reels.linkentry.models.LinkValidationResult
import am.planogr.planogram.instagramimport.reels.linkentry.usecases.ValidateLink

import android.util.Patterns

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.navigation.NavigationDispatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class ReelLinkViewModel private constructor(
    private val stateHandle: SavedStateHandle,
    private val navigator: NavigationDispatcher,
    private val validateLink: ValidateLink
) :
    PGViewModel<ReelLinkViewState, ReelLinkViewEvent, ReelLinkViewEffect>(
        initialState = ReelLinkViewState(
            enteredLink = stateHandle.get<String>("link").orEmpty(),
            continueEnabled = Patterns.WEB_URL.matcher(stateHandle.get<String>("link").orEmpty())
                .matches()
        )
    ) {

    init {
        // collectLatest cancels an unfinished state update when a newer link value arrives, so
        // only the latest write is applied.
        viewModelScope.launch {
            stateHandle.getLiveData<String>(
                "link"
            ).asFlow().collectLatest {
                // Every write to the saved "link" lands here and clears any error, but leaves
                // continueEnabled as it was.
                withContext(Dispatchers.Main) { setState { copy(enteredLink = it, error = null) } }
            }
        }
    }

    override fun process(event: ReelLinkViewEvent) {
        when (event) {
            ReelLinkViewEvent.OnClearField -> {
                // Resets the state directly rather than through the saved key.
                setState { copy(enteredLink = "", continueEnabled = false, error = null) }
            }
            is ReelLinkViewEvent.OnLinkChanged -> stateHandle.set("link", event.text)
            ReelLinkViewEvent.OnContinueSelected -> {
                // Reads the saved key, so an empty string is passed along when nothing has been
                // saved.
                val url = stateHandle.get<String>("link").orEmpty()
                navigator.emit { controller, _ ->
                    controller.navigate(
                        R.id.action_goto_drag_n_drop,
                        bundleOf("link" to url)
                    )
                }
            }
            ReelLinkViewEvent.OnLearnMoreClicked -> emitEffect(
                ReelLinkViewEffect.LaunchLearnMore(
                    url = "https://app-internal.planner.example/onboarding/app/plan/igtv-reels-v2?platform=|PLATFORM|&darkmode=|DARKMODE|"
                )
            )
            ReelLinkViewEvent.ValidateLink -> {
                val link = stateHandle.get<String>("link").orEmpty()
                // An empty link returns early, leaving any earlier error and continueEnabled
                // unchanged.
                if (link.isEmpty()) return
                val result = validateLink(link)
                when (result) {
                    LinkValidationResult.Valid -> setState { copy(continueEnabled = true, error = null) }
                    is LinkValidationResult.Error -> setState { copy(continueEnabled = false, error = result.text) }
                }
            }
            is ReelLinkViewEvent.HasLinkInClipboard -> {
                val result = validateLink(event.link)
                when(result) {
                    // A valid clipboard link re-enters process to be stored and validated; an
                    // invalid one is ignored, so the field keeps its text.
                    LinkValidationResult.Valid -> process(ReelLinkViewEvent.UseClipboard(event.link))
                    is LinkValidationResult.Error -> Unit
                }
            }
            is ReelLinkViewEvent.UseClipboard -> {
                // The write reaches the state through the init collector, and ValidateLink then
                // reads the same link back from the key.
                stateHandle.set("link", event.link)
                process(ReelLinkViewEvent.ValidateLink)
            }
        }
    }

    companion object {
        /**
         * Factory for the private constructor, internal to this module.
         */
        internal fun create(
            stateHandle: SavedStateHandle,
            navigator: NavigationDispatcher,
            validateLink: ValidateLink
        ) = ReelLinkViewModel(stateHandle, navigator, validateLink)
    }
}
