/*
 * Serves the share-to-platform dialog. It reads accounts and TikTok avatars from the account
 * repository, looks up a video's thumbnail URL, and saves the video as a bookmark for a chosen
 * account through GatewayManager. Results come back through callbacks, not return values. upload
 * reports its progress as UploadStatus values and keeps the gateway job in uploadJob. cancelUpload
 * cancels and clears that job, and both completion branches also clear it, so only the latest
 * pending save is ever referenced.
 */
package am.planogr.planogram.sharetoplatformdialog.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.GraphErrorResponse
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository
import am.planogr.planogram.avatar.AvatarDrawable
import android.graphics.drawable.Drawable
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.px
import kotlinx.coroutines.Job

class ShareToPlatformDialogRepository(
    private val accountRepository: RealAccountManagementRepository
) {

    /**
     * Set only while a bookmark save is pending; null means there is nothing to cancel.
     */
    private var uploadJob: Job? = null

    fun getAccounts(type: AccountType): List<SocialAccount> {
        return accountRepository.getAccounts(type)
    }

    suspend fun fetchAvatars(callback: (Map<String, Drawable>) -> Unit) {
        val avatars = mutableMapOf<String, Drawable>()
        // The callback fires once for each avatar that resolves and always gets the whole map so
        // far; with two accounts, the second call holds both entries. Any asset that is not an
        // AvatarDrawable makes the cast throw.
        for ((id, asset) in accountRepository.getAvatars(AccountType.tiktok)) {
            (asset as AvatarDrawable).getAsync(48.px) {
                val drawable = it.drawable ?: return@getAsync
                avatars[id] = drawable
                callback(avatars)
            }
        }
    }

    fun fetchThumbnailUrl(videoUrl: String, onSuccess: (String) -> Unit) {
        GatewayManager.getInstance().getBookmarkPreview(videoUrl, object : Response<BookmarkPreview> {
            override fun onSuccess(result: BookmarkPreview?) {
                result?.thumbnailUrl?.let { onSuccess(it) }
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    fun upload(selectedAccountId: String, notes: String, videoUrl: String, callback: (uploadStatus: UploadStatus) -> Unit) {
        val user = accountRepository.planogramUser
        val plan = user.plan

        // Only paid plans may save bookmarks
        if (plan.isStarter || plan.isGrowth || plan.isProfessional) {
            callback(UploadStatus.InProgress)

            uploadJob = GatewayManager.getInstance().saveBookmark(selectedAccountId, videoUrl, notes, object : Response<UserMediaAsset> {
                    override fun onSuccess(result: UserMediaAsset?) {
                        uploadJob = null
                        callback(UploadStatus.Success)
                    }
                    override fun onFailure(e: Throwable) {
                        uploadJob = null
                        // The error code is null unless the throwable is a GraphErrorResponse.
                        callback(UploadStatus.Failure((e as? GraphErrorResponse)?.getFirstErrorCode()))
                    }
                })
        } else {
            callback(UploadStatus.Failure("ERROR_PREMIUM"))
        }
    }

    fun cancelUpload() {
        uploadJob?.cancel()
        uploadJob = null
    }

    sealed class UploadStatus {
        object Success : UploadStatus()
        class Failure(val errorCode: String?) : UploadStatus()
        object InProgress : UploadStatus()
    }
}
