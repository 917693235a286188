/*
 * Chooses between two lists of nested validations based on the assets. A single video asset runs
 * the first list, and any other content runs the second. Results come only from validateMulti,
 * which gathers the non-null results of each nested validate call into a list.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class SingleVideoOrMixValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String?>?,
    private val singleVideoValidations: List<FieldValidationBase>,
    private val mixValidations: List<FieldValidationBase>,
) : FieldValidationBase(ValidationType.SINGLE_VIDEO_OR_MIX, error, activeFieldValueRelations) {

    /**
     * This always returns null, so callers must use validateMulti to get this validation's errors.
     */
    override fun validate(field: FieldBase): ErrorData? = null

    override fun validateMulti(field: FieldBase): List<ErrorData>? {
        if (!isActive(field.fieldNameValue())) return null
        return when (field) {
            is AssetsField -> {
                // An empty asset list, two or more assets, or a single image all take the mix
                // branch. When every validation in the branch passes, the result is an empty list
                // rather than null.
                if (field.assets.value.size == 1 && field.assets.value[0].isVideo) {
                    singleVideoValidations.mapNotNull { it.validate(field) }
                } else {
                    mixValidations.mapNotNull { it.validate(field) }
                }
            }
            else -> null
        }
    }

    companion object {
        const val SINGLE_VIDEO_VALIDATIONS = "single_video_validations"
        const val MIX_VALIDATIONS = "mix_validations"
    }
}
