/*
 * Checks that every image asset in an assets field has a width and height inside the configured
 * bounds, and returns the configured error when one falls outside them. Inactive fields and fields
 * of other types give no error. The companion holds string keys named after the four bounds.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class ImageDimensionValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxWidth: Int,
    private val maxHeight: Int,
) : FieldValidationBase(ValidationType.IMAGE_DIMENSION, error, activeFieldValueRelations) {

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null
        val isValid = when (field) {
            is AssetsField -> {
                // find stops at the first asset that fails. Assets without metadata, or that are
                // not images, are skipped. With width bounds 320..1080, an image 1200 wide fails.
                val invalidAsset = field.assets.value.find {
                    it.metadata != null && it.isImage && (it.metadata?.width !in minWidth..maxWidth || it.metadata?.height !in minHeight..maxHeight)
                }
                invalidAsset == null
            }
            else -> return null
        }

        return if (isValid) null else error
    }

    companion object {
        const val MIN_WIDTH = "min_width"
        const val MIN_HEIGHT = "min_height"
        const val MAX_WIDTH = "max_width"
        const val MAX_HEIGHT = "max_height"
    }
}
