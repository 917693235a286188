/*
 * Rejects an assets field when the metadata size of any non-video asset exceeds a limit given in
 * megabytes, and returns the configured error. Inactive fields and other field types give no
 * error.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class ImageSizeValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
    val max: Int,
) : FieldValidationBase(ValidationType.IMAGE_SIZE, error, activeFieldValueRelations) {

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isValid = when (field) {
            is AssetsField -> {
                // max is given in megabytes
                val invalidAsset = field.assets.value.find {
                    // A missing size counts as 0 and passes. With max = 5 the limit is 5 * 1024 *
                    // 1024 = 5,242,880 bytes, so an asset of size 6,000,000 fails.
                    it.metadata != null && !it.isVideo && it.metadata?.let { metaData -> metaData.size ?: 0L > max * 1024 * 1024 } == true
                }
                invalidAsset == null
            }
            else -> return null
        }

        return if (isValid) null else error
    }

    companion object {
        const val MAX = "max"
    }
}
