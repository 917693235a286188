/*
 * Drives the share-to-platform dialog by building the initial state from the repository's TikTok
 * accounts. It turns UI events into repository calls, pager scrolls and one-shot effects.
 * Repository callbacks write their results straight into the MutableState fields of lastState
 * rather than emitting a new state. SetComposeScope must be processed before ViewAccountsPage or
 * BackToUploadPage, because those two events launch on composeScope.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.corelib.model.TiktokAccount
import am.planogr.planogram.R
import am.planogr.planogram.sharetoplatformdialog.repository.ShareToPlatformDialogRepository

import android.view.Gravity

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope

import com.google.accompanist.pager.PagerState
import com.talsalio.android.arch.PGViewModel
import com.talsalio.shared.data.AccountType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareToPlatformDialogViewModel(
    private val videoUrl: String,
    private val repository: ShareToPlatformDialogRepository
) : PGViewModel<ShareToPlatformDialogState, ShareToPlatformDialogEvent, ShareToPlatformDialogEffect>(initialState(repository)) {

    /**
     * This is set only by the SetComposeScope event, and reading it earlier throws because it is
     * lateinit. Pager scrolls launch here, not in viewModelScope.
     */
    private lateinit var composeScope: CoroutineScope

    init {
        // Avatars load once per view model. Each callback replaces the whole avatars map with a
        // Map copy of what it received.
        viewModelScope.launch {
            repository.fetchAvatars { avatars ->
                lastState.avatars.value = avatars.toMap()
            }
        }
    }

    /**
     * SelectAccount only stores the account id, and Upload reads it later.
     */
    override fun process(event: ShareToPlatformDialogEvent) {
        when (event) {
            is ShareToPlatformDialogEvent.SetComposeScope -> composeScope = event.composeScope
            is ShareToPlatformDialogEvent.FetchThumbnailUrl -> fetchThumbnailUrl()
            is ShareToPlatformDialogEvent.DismissDialog -> emitEffect(ShareToPlatformDialogEffect.DismissDialog)
            is ShareToPlatformDialogEvent.Upload -> upload()
            is ShareToPlatformDialogEvent.CancelUpload -> cancelUpload()

            is ShareToPlatformDialogEvent.ViewAccountsPage -> composeScope.launch { lastState.pagerState.animateScrollToPage(1) }
            is ShareToPlatformDialogEvent.SelectAccount -> lastState.selectedAccountId.value = event.account.id
            is ShareToPlatformDialogEvent.BackToUploadPage -> composeScope.launch { lastState.pagerState.animateScrollToPage(0) }
        }
    }

    /**
     * This runs each time FetchThumbnailUrl arrives, and the latest callback result overwrites
     * thumbnailUrl.
     */
    private fun fetchThumbnailUrl() = repository.fetchThumbnailUrl(videoUrl) { url ->
        lastState.thumbnailUrl.value = url
    }

    private fun upload() {
        // With no account selected, as when the account list was empty, upload does nothing and
        // shows no message.
        val accountId = lastState.selectedAccountId.value ?: return
        // Surrounding whitespace is dropped, so notes made only of spaces are sent as an empty
        // string.
        val notes = lastState.notesTextState.value.text.trim()

        repository.upload(accountId, notes, videoUrl) { status ->
            when (status) {
                is ShareToPlatformDialogRepository.UploadStatus.InProgress -> {
                    // Loading stays true until a Success status, a Failure status or cancelUpload
                    // clears it.
                    lastState.loadingInProgress.value = true
                }
                is ShareToPlatformDialogRepository.UploadStatus.Success -> {
                    // Success shows a centered toast and closes the dialog, and loading is cleared
                    // only after both effects are emitted.
                    emitEffect(ShareToPlatformDialogEffect.ShowToast(R.string.upload_successful, Gravity.CENTER))
                    emitEffect(ShareToPlatformDialogEffect.DismissDialog)
                    lastState.loadingInProgress.value = false
                }
                is ShareToPlatformDialogRepository.UploadStatus.Failure -> {
                    // Error codes are matched as strings: ERROR_PREMIUM gives the upgrade message,
                    // "426" gives the none-remaining message, and any other code gives the generic
                    // failure message.
                    val errorStringRes = when (status.errorCode) {
                        UPLOAD_ERROR_PREMIUM -> R.string.upgrade_to_premium
                        UPLOAD_ERROR_NONE_REMAINING -> R.string.no_uploads_remaining
                        else -> R.string.upload_failed
                    }
                    // Unlike Success, Failure emits no DismissDialog, so the dialog stays open.
                    emitEffect(ShareToPlatformDialogEffect.ShowToast(errorStringRes, Gravity.CENTER))
                    lastState.loadingInProgress.value = false
                }
            }
        }
    }

    private fun cancelUpload() {
        repository.cancelUpload()
        // Loading is cleared right away instead of waiting for a repository status.
        lastState.loadingInProgress.value = false
    }

    companion object {
        /**
         * This is compared with UploadStatus.Failure.errorCode in upload.
         */
        const val UPLOAD_ERROR_NONE_REMAINING = "426"
        const val UPLOAD_ERROR_PREMIUM = "ERROR_PREMIUM"

        fun create(videoUrl: String, repository: ShareToPlatformDialogRepository) =
            ShareToPlatformDialogViewModel(videoUrl, repository)

        // Accounts are sorted by username; the active account is preselected, otherwise the first one.
        private fun initialState(repository: ShareToPlatformDialogRepository) =
            (repository.getAccounts(AccountType.tiktok).sortedBy { it.username } as? List<TiktokAccount> ?: emptyList())
                .let {
                    // The pager starts on page 0, the upload page; page 1 is the account list,
                    // matching the scroll targets in process. With no accounts, selectedAccountId
                    // starts null.
                    ShareToPlatformDialogState(
                        thumbnailUrl = mutableStateOf(null),
                        accounts = it,
                        selectedAccountId = mutableStateOf(it.firstOrNull { acc -> acc.isActive }?.id ?: it.firstOrNull()?.id),
                        avatars = mutableStateOf(hashMapOf()),
                        loadingInProgress = mutableStateOf(false),
                        pagerState = PagerState(),
                        notesTextState = mutableStateOf(TextFieldValue())
                    )
                }
    }
}
