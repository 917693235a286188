/*
 * Wrapper for the nullable getLimitUpload value that VideoUploadsRemainingResponse unwraps.
 */
package am.planogr.corelib.model

data class VideoUploadsRemainingResult(val getLimitUpload: UploadsRemaining?)
