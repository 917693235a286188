/*
 * Lists the validation kinds, each paired with the tag string used to name it.
 */
package am.planogr.planogram.socialset.detail.components

enum class ValidationType(val tag: String) {

    UNSUPPORTED("unsupported"),
    REGEX("regex"),
    RANGE("range"),
    DURATION("duration"),
    DIMENSION("dimension"),

    VIDEO_DIMENSION("videoDimension"),
    IMAGE_DIMENSION("imageDimension"),
    VALID_TYPES("validTypes"),
    ASPECT_RATIO("aspectRatio"),
    VIDEO_SIZE("videoSize"),
    IMAGE_SIZE("imageSize"),
    TYPE_RANGE("typeRange"),
    IMAGE_ASPECT_RATIO_RANGE("imageAspectRatioRange"),
    VIDEO_ASPECT_RATIO_RANGE("videoAspectRatioRange"),

    SELECTED("selected"),
    SINGLE_VIDEO_OR_MIX("single_video_or_mix"),
    USER_TAG_IG_LIMITS("userTagIgLimits");

    /**
     * Does a linear search over all constants for an exact, case-sensitive tag match and returns
     * null when none matches. Because this is an instance member, a constant is needed to call it.
     */
    fun getByTag(tag: String): ValidationType? {
        return values().find { it.tag == tag }
    }

}
