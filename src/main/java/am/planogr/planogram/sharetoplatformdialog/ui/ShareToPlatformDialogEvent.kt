/*
 * Holds the inputs sent to the view model through process. The activity sends FetchThumbnailUrl
 * after validation, then sends SetComposeScope from inside composition.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.corelib.model.TiktokAccount
import com.talsalio.android.arch.PGViewStateEvent
import kotlinx.coroutines.CoroutineScope

sealed class ShareToPlatformDialogEvent : PGViewStateEvent() {

    data class SelectAccount(val account: TiktokAccount) : ShareToPlatformDialogEvent()

    object BackToUploadPage : ShareToPlatformDialogEvent()

    object ViewAccountsPage : ShareToPlatformDialogEvent()

    object Upload : ShareToPlatformDialogEvent()

    object CancelUpload : ShareToPlatformDialogEvent()

    object DismissDialog : ShareToPlatformDialogEvent()

    object FetchThumbnailUrl : ShareToPlatformDialogEvent()

    /**
     * The scope is tied to the composition and is cancelled when the composition leaves.
     */
    class SetComposeScope(val composeScope: CoroutineScope) : ShareToPlatformDialogEvent()
}
