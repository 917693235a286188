/*
 * Declares a name-length limit of 30 characters as a compile-time constant.
 */
@file:JvmName("UserTagStateKt")

package am.planogr.planogram.usertags.ui

const val NAME_FIELD_MAX_LENGTH = 30
