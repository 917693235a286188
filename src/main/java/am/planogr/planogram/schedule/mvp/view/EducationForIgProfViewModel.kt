/*
 * Turns screen events into one-way effects. A link event builds an authorization URL from the
 * active account, the workspace and a Facebook token. A fetch event refreshes accounts behind a
 * progress dialog and then finishes. An SDK event is passed straight through as an effect. Account
 * data is read from the AccountManager singleton at each call rather than kept in state.
 */
package am.planogr.planogram.schedule.mvp.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.R
import am.planogr.planogram.accounts.usecase.RefreshAccounts
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.talsalio.android.arch.PGViewModel
import kotlinx.coroutines.launch

class EducationForIgProfViewModel private constructor(
  private val refreshAccounts: RefreshAccounts,
  private var isRefreshRequired: Boolean = false
) : PGViewModel<EducationForIgProfState, EducationForIgProfEvent, EducationForIgProfEffect>(
  EducationForIgProfState()
) {

  companion object {
    internal fun create(refreshAccounts: RefreshAccounts): EducationForIgProfViewModel {
      return EducationForIgProfViewModel(refreshAccounts)
    }
  }


  override fun process(event: EducationForIgProfEvent) {
    when (event) {
      is EducationForIgProfEvent.LinkIgAccount -> linkIgAccount(event.token)
      is EducationForIgProfEvent.FetchGroup -> fetchGroup()
      is EducationForIgProfEvent.StartFbSdk -> emitEffect(EducationForIgProfEffect.StartFbSdk)
    }
  }

  private fun linkIgAccount(token: AccessToken) {
    val activeAccount = AccountManager.getInstance().activeAccount
    // Without a social set id on the active account, nothing is emitted and no link is opened.
    if (activeAccount?.socialSet?.id == null) return
    isRefreshRequired = true
    val currentAccount = AccountManager.getInstance().activeAccount
    // Query parameters must all be added before the "#" fragment below. "ss" appears once: the
    // account's social set with scp=false, or else the workspace's with scp=true.
    var igLink = "https://accounts.app.example/facebook/authorize?bearer=|BEARER|" +
        (currentAccount?.socialSet?.id?.let {
          "&ss=$it&scp=false" + if (currentAccount?.isDummy == true) {
            // The account id is appended as ig only for dummy accounts; for other accounts, or
            // when the id is null, nothing is added.
            currentAccount?.id?.let {
              "&ig=$it"
            } ?: ""
          } else ""
        } ?: "")
    val activeWorkspace = AccountManager.getInstance().activeWorkspace
    val socialSetId = activeWorkspace?.socialSet?.id
    if (socialSetId != null && currentAccount?.socialSet?.id == null) {
      igLink += "&ss=$socialSetId&scp=true"
    }
    igLink += "#access_token=${token.token}"
    // joinToString uses its default ", " separator and spaces are then stripped, so permissions
    // ["a", "b"] become "a,b"; a null entry becomes an empty string.
    igLink += "&granted_scopes=${
      token.permissions.joinToString(prefix = "", postfix = "") { transform -> transform ?: "" }
        .replace(" ", "")
    }"
    // The expiry is sent in whole epoch seconds.
    igLink += "&data_access_expiration_time=${token.dataAccessExpirationTime.toInstant().epochSecond}"
    emitEffect(EducationForIgProfEffect.OpenIgLink(igLink))
  }

  private fun fetchGroup() {
    // The effects are emitted in this order, so Finish follows only after refreshAccounts returns.
    viewModelScope.launch {
      emitEffect(EducationForIgProfEffect.ShowProgressDialog(R.string.loading))
      refreshAccounts()
      emitEffect(EducationForIgProfEffect.HideProgressDialog)
      emitEffect(EducationForIgProfEffect.Finish)
    }
  }
}
