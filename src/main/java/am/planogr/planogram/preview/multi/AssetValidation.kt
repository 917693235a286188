/*
 * Contract for asset checks: an upload limit that depends on image versus non-image, and an
 * aspect-ratio test.
 */
package am.planogr.planogram.preview.multi

import am.planogr.corelib.model.ScheduleAsset

interface AssetValidation {
    fun getMaxUploadLimit(isImage: Boolean): Int
    fun validateAspectRatio(asset: ScheduleAsset): Boolean
}
