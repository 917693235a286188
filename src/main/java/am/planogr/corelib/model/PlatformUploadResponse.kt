/*
 * Unwraps generateUploadUrl as a PlatformUpload; hasData is true exactly when result() is
 * non-null.
 */
package am.planogr.corelib.model

class PlatformUploadResponse : GraphResult<PlatformUploadResult, PlatformUpload>() {
    override fun hasData(): Boolean {
        return data?.generateUploadUrl != null
    }

    override fun result(): PlatformUpload? {
        return data?.generateUploadUrl
    }
}
