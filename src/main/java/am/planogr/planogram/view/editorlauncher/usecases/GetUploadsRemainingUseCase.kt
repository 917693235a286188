/*
 * Turns a remaining-upload quota lookup into the UploadsRemainingUi model for the editor launcher.
 * The invoke operator chooses the video or the general quota call by post type, and both answers
 * go through handleResult. handleResult reads the server setting, picks a message resource and the
 * matching per-platform count, and works out the uploads done and the limit. A failure, or a
 * missing plan or post type, goes to failCallback, which gives a placeholder model or null
 * depending on the same setting.
 */
package am.planogr.planogram.view.editorlauncher.usecases

import am.planogr.corelib.extensions.format
import am.planogr.corelib.model.Plan
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.postLimit
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepository
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingResult

class GetUploadsRemainingUseCase(private val repository: UploadsRemainingRepository) {

    /**
     * Nothing is returned here; the model arrives through callback once the repository answers.
     */
    operator fun invoke(
        activePlan: Plan?,
        postType: PostType?,
        callback: (UploadsRemainingUi?) -> Unit
    ) {
        // TikTok posts are counted against the video upload quota
        if (postType == PostType.TikTok) {
            repository.getVideoUploadsRemaining { result ->
                handleResult(result, activePlan, postType, callback)
            }
        } else {
            repository.getUploadsRemaining { result ->
                handleResult(result, activePlan, postType, callback)
            }
        }
    }

    private fun handleResult(
        result: UploadsRemainingResult,
        activePlan: Plan?,
        postType: PostType?,
        callback: (UploadsRemainingUi?) -> Unit
    ) {
        // Read once per result so that the date pattern, the message resource and the shape of the
        // failure output all follow the same setting value.
        val isRevampUploadListEnabled =
            serverSettings.isRevampUploadListEnabled

        when (result) {
            is UploadsRemainingResult.Success -> {
                // Without both a plan and a post type neither a count nor a reset date can be
                // built, so this falls back to the failure output even though the lookup
                // succeeded.
                if (activePlan != null && postType != null) {
                    val uploadsNextSplit = if (isRevampUploadListEnabled) "MMMM dd, yyyy" else "MMM  dd, yyyy"
                    val dateString = activePlan.nextUploadCycle
                        .format(uploadsNextSplit)

                    // Every branch below assigns both vals; with the revamp setting on, all post
                    // types share the generic message resource, otherwise each type has its own.
                    val messageResource: Int
                    val uploads: Int?
                    when (postType) {
                        is PostType.Grid -> {
                            messageResource = if (isRevampUploadListEnabled) {
                                R.string.str_upload_remaining_count
                            } else {
                                R.string.str_upload_grid_remaining_count
                            }
                            uploads = result.uploadsRemaining?.uploadsRemain
                        }

                        is PostType.Story -> {
                            messageResource = if (isRevampUploadListEnabled) {
                                R.string.str_upload_remaining_count
                            } else {
                                R.string.str_upload_stories_remaining_count
                            }
                            uploads = result.uploadsRemaining?.storyUploadsRemain
                        }

                        is PostType.Pin -> {
                            messageResource = if (isRevampUploadListEnabled) {
                                R.string.str_upload_remaining_count
                            } else {
                                R.string.str_upload_pins_remaining_count
                            }
                            uploads = result.uploadsRemaining?.pinterestUploadsRemain
                        }

                        PostType.TikTok -> {
                            messageResource = if (isRevampUploadListEnabled) {
                                R.string.str_upload_remaining_count
                            } else {
                                R.string.str_upload_tiktok_remaining_count
                            }
                            uploads = result.uploadsRemaining?.tiktokUploadsRemaining
                        }
                    }

                    // For non-TikTok types, done is derived from the shared post limit: with
                    // postLimit() at 10 and 3 remaining, done is 10 - 3 = 7, and a null or
                    // negative remaining count such as -1 counts as 0, giving 10. TikTok instead
                    // uses the server's own done count and limit, each defaulting to 0.
                    val uploadsDone = if (postType == PostType.TikTok) {
                        result.uploadsRemaining?.tiktokUploadsDone ?: 0
                    } else {
                        postLimit() - (uploads?.coerceAtLeast(0) ?: 0)
                    }

                    val limit = if (postType == PostType.TikTok) {
                        result.uploadsRemaining?.tiktokLimitUpload ?: 0
                    } else {
                        postLimit()
                    }

                    // isTrialEnd is true only when the chosen remaining count is exactly -1 and
                    // the account is reported as not free; a null isFree leaves it false.
                    val uiModel = UploadsRemainingUi(
                        countResetDate = dateString,
                        uploadsRemainStringRes = messageResource,
                        uploadsDoneCount = uploadsDone.toString(),
                        isPrimary = result.uploadsRemaining?.isPrimaryAccount ?: false,
                        isTrialEnd = uploads == -1 && result.uploadsRemaining?.isFree == false,
                        limitUpload = limit
                    )

                    callback(uiModel)
                } else {
                    failCallback(isRevampUploadListEnabled, callback)
                }
            }

            is UploadsRemainingResult.Failure -> {
                // The error is only printed, and the caller gets the same output as for an
                // incomplete success.
                result.error.printStackTrace()
                failCallback(isRevampUploadListEnabled, callback)
            }
        }
    }

    private fun failCallback(
        isRevampUploadListEnabled: Boolean,
        callback: (UploadsRemainingUi?) -> Unit
    ) {
        // With the revamp setting on, callers receive a model with "?" for the date and the count
        // instead of null; otherwise null signals that there is no data.
        if (isRevampUploadListEnabled) {
            callback(
                UploadsRemainingUi(
                    countResetDate = "?",
                    uploadsRemainStringRes = R.string.str_upload_remaining_count,
                    uploadsDoneCount = "?"
                )
            )
        } else {
            callback(null)
        }
    }
}
