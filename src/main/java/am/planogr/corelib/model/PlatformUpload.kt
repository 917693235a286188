package am.planogr.corelib.model

/**
 * Where to upload one file: the pre-signed url, and the key the stored file goes by.
 */
data class PlatformUpload(val url: String, val key: String)
