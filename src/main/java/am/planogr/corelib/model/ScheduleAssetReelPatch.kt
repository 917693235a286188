/*
 * Identifies an asset by tag and cloudinaryId. contentType defaults to "image" when omitted.
 */
package am.planogr.corelib.model

data class ScheduleAssetReelPatch(
        val tag: String,
        val cloudinaryId: String,
        val contentType: String = "image"
)
