package am.planogr.planogram.hashtags.ui

/**
 * The same upper bound of 255 applies to all three fields.
 */
const val HASHTAG_FIELD_MAX_COUNT = 255
const val NAME_FIELD_MAX_COUNT = 255
const val DESCRIPTION_FIELD_MAX_COUNT = 255
