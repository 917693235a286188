/*
 * Outcome of an upload: either a thrown exception or a PlatformUpload.
 */
package am.planogr.corelib.model

sealed class PlatformUploadState {
    data class Failure(val exception: Throwable) : PlatformUploadState()
    data class Success(val item: PlatformUpload) : PlatformUploadState()
}
