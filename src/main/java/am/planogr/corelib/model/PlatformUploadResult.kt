/*
 * Carries a PlatformUpload under the field name generateUploadUrl.
 */
package am.planogr.corelib.model

data class PlatformUploadResult(val generateUploadUrl: PlatformUpload)
