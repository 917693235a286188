/*
 * Returns the payload's getLimitUpload value as the result; hasData is false when that value or
 * the payload is null.
 */
package am.planogr.corelib.model

class VideoUploadsRemainingResponse() : GraphResult<VideoUploadsRemainingResult, UploadsRemaining>() {
    override fun hasData(): Boolean {
        return data?.getLimitUpload != null
    }

    override fun result(): UploadsRemaining? {
        return data?.getLimitUpload
    }

}
