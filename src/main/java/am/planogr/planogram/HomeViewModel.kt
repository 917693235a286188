/*
 * Holds home screen state: a profile badge event and a per-workspace tab action recorded while
 * switching social sets. check first emits false, then emits whether the first finished card load
 * has unseen cards. switchToSocialset finds the social set's workspace, records the requested
 * action under that workspace id, and activates the workspace. The switching flag stays true until
 * activation emits or the lookup fails.
 */
package am.planogr.planogram

import am.planogr.planogram.accounts.usecase.LoadSocialSets
import am.planogr.planogram.accounts.usecase.SetWorkspaceActive
import am.planogr.planogram.feed.activity.usecases.GetCards
import am.planogr.planogram.feed.activity.usecases.NewCardCount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talsalio.shared.Lce
import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource

import java.util.HashMap

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNot

class HomeViewModel(
    private val fetchCards: GetCards,
    private val getUnseenCardCount: NewCardCount,
    private val loadSocialSets: LoadSocialSets,
    private val setWorkspaceActive: SetWorkspaceActive
) : ViewModel() {

    private val profileBadger = EventEmitter<Boolean>()
    val badgeProfile: EventSource<Boolean> = profileBadger

    fun clearBadge() = profileBadger.emit(false)

    enum class FeatureTabAction {
        NEW_POST,
        LINK_CHANNEL
    }

    /**
     * Keyed by workspace id; switchToSocialset adds the entry before activation and removes it
     * only when activation emits null.
     */
    val workspaceAction: MutableMap<Int, FeatureTabAction> = HashMap()

    val isSwitchingSocialset: Boolean get() = _switchingSocialset

    fun check() {
        // Clears the badge right away so a stale true is not shown while cards reload.
        profileBadger.emit(false)

        viewModelScope.launch {
            profileBadger.emit(refreshCards() > 0)
        }
    }

    // Waits for the first finished card load and counts the unseen cards; a failed load counts as 0.
    private suspend fun refreshCards(): Int = suspendCancellableCoroutine { cont ->
        viewModelScope.launch {
            // Skips in-progress states so the first value taken is the load's outcome.
            val lce = fetchCards.invoke()
                .filterNot { it is Lce.InProgress }
                .first()

            if (lce is Lce.Failure) {
                lce.exception
                cont.resume(0)
            }

            if (lce is Lce.Success) {
                // The count comes from NewCardCount applied to the loaded data; any value above
                // zero makes check emit true.
                cont.resume(getUnseenCardCount(lce.data))
            }
        }
    }

    var _switchingSocialset: Boolean = false

    fun switchToSocialset(socialset: String, featureTabAction: FeatureTabAction) {
        _switchingSocialset = true
        viewModelScope.launch {
            // A null result from loadSocialSets becomes an empty list, so the lookup finds nothing
            // and the switch ends.
            val workspaces = loadSocialSets()?.socialSets
                .orEmpty()
            val workspaceId = workspaces.find {
                it.id == socialset
            }?.workspace?.id

            if (workspaceId == null) {
                _switchingSocialset = false
                return@launch
            }

            workspaceAction[workspaceId] = featureTabAction

            // Each emission ends the switching state; a null emission drops the recorded action
            // for this workspace.
            setWorkspaceActive(workspaceId).collect {
                _switchingSocialset = false

                if (it == null) {
                    workspaceAction.remove(workspaceId)
                }
            }

        }
    }

    companion object {
        internal fun create(
            getCards: GetCards,
            getUnseenCardCount: NewCardCount,
            loadSocialSets: LoadSocialSets,
            setWorkspaceActive: SetWorkspaceActive,
        ): HomeViewModel = HomeViewModel(
            getCards,
            getUnseenCardCount,
            loadSocialSets,
            setWorkspaceActive
        )
    }
}
