/*
 * Declares callback-based lookups for the remaining general and video upload quotas.
 */
package am.planogr.planogram.view.editorlauncher.repository

interface UploadsRemainingRepository {
    fun getUploadsRemaining(callback: (UploadsRemainingResult) -> Unit)
    fun getVideoUploadsRemaining(callback: (UploadsRemainingResult) -> Unit)
}
