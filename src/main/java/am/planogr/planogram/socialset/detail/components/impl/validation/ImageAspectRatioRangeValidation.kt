/*
 * Rejects image assets whose width-to-height ratio, parsed from a "w:h" string, falls outside a
 * float range. The companion parser first decides whether the string is exactly two numeric parts,
 * then divides them; validate uses both so that unparseable ratios are skipped rather than
 * flagged. Videos and assets without metadata are never checked, and the first failing image
 * yields the configured error.
 */
package am.planogr.planogram.socialset.detail.components.impl.validation

import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.FieldValidationBase
import am.planogr.planogram.socialset.detail.components.ValidationType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

class ImageAspectRatioRangeValidation(
    error: ErrorData,
    activeFieldValueRelations: Map<String, String>?,
    val min: Float,
    val max: Float,
) : FieldValidationBase(ValidationType.IMAGE_ASPECT_RATIO_RANGE, error, activeFieldValueRelations) {

    companion object {
        const val MIN = "min"
        const val MAX = "max"

        /**
         * True only for exactly two colon-separated parts that each parse as a float after
         * trimming: "16 : 9" passes, while "16:9:1", "abc:9", "" and null fail.
         */
        fun isAspectRatioValid(aspectRatio: String?): Boolean {
            val aspectRatios = aspectRatio?.split(":")
            if (aspectRatios?.size == 2) {
                val w = aspectRatios[0].trim().toFloatOrNull()
                if (w != null) {
                    val h = aspectRatios[1].trim().toFloatOrNull()
                    if (h != null) {
                        return true
                    }
                }
            }
            return false
        }

        // Turns a "width:height" string into width / height, or 0 if it can't be parsed.
        fun getAspectRatioValue(aspectRatio: String?): Float {
            // The validity guard is what keeps the toFloat() calls below from throwing, since both
            // parts are known to parse. A zero height such as "1:0" yields positive Infinity,
            // which exceeds any finite max.
            return if (isAspectRatioValid(aspectRatio)) {
                val aspectRatios = aspectRatio?.split(":")
                (aspectRatios?.get(0)?.trim()?.toFloat() ?: 0f) / (aspectRatios?.get(1)?.trim()
                    ?.toFloat() ?: 0f)
            } else {
                0f
            }
        }
    }


    override fun validate(field: FieldBase): ErrorData? {
        if (!isActive(field.fieldNameValue())) return null

        return when (field) {
            is AssetsField -> {
                // Strings that fail isAspectRatioValid are skipped, not reported, so a malformed
                // ratio never triggers this error.
                field.assets.value.find {
                    // Bounds are inclusive: with min 0.8 and max 1.91, "4:5" gives 0.8 and passes,
                    // while "9:16" gives 0.5625 and fails.
                    it.metadata != null && !it.isVideo() &&
                            isAspectRatioValid(it.metadata?.aspectRatio) &&
                            (getAspectRatioValue(it.metadata?.aspectRatio) < min || getAspectRatioValue(
                                it.metadata?.aspectRatio
                            ) > max)
                }?.let { error }
            }

            else -> null
        }
    }
}
