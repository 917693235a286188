/*
 * Limits for a tag name's length and the number of tags.
 */
@file:JvmName("UserTagViewModelKt")

package am.planogr.planogram.usertags.ui

const val USER_TAG_NAME_FIELD_MAX_LENGTH = 30

const val USER_TAG_MAX_COUNT = 20
