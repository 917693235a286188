/*
 * Rejects an assets field when any asset's width or height falls outside configured inclusive
 * bounds. validate runs only when isActive passes for the field's name value, scans the assets in
 * order, and returns the configured error for the first out-of-bounds asset, otherwise null;
 * non-asset fields always pass.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class DimensionValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxWidth: Int,
    private val maxHeight: Int,
) : FieldValidationBase(ValidationType.DIMENSION, error, activeFieldValueRelations) {

    companion object {
        const val MIN_WIDTH = "min_width"
        const val MIN_HEIGHT = "min_height"
        const val MAX_WIDTH = "max_width"
        const val MAX_HEIGHT = "max_height"
    }

    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null

        return when (field) {
            is AssetsField -> {
                field.assets.value.find {
                    // Both dimensions must fit, so with bounds 600..1080 wide and 600..1350 high,
                    // a 1080x1920 asset fails on height alone. A null width or height inside
                    // non-null metadata is never in an IntRange, so it also fails, while assets
                    // with null metadata are skipped.
                    it.metadata != null && !(it.metadata?.width in IntRange(
                        minWidth,
                        maxWidth
                    ) && it.metadata?.height in IntRange(
                        minHeight,
                        maxHeight
                    ))
                }?.let { error }
            }

            else -> null
        }
    }
}
