/*
 * Holds the ColorSettings reference taken from serverSettings when this file's class first
 * initializes, and each accessor reads one colour from it.
 */
@file:JvmName("ColorSettingsExtensionsKt")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.ColorSettings

val colorSettings: ColorSettings = serverSettings.colorSettings

fun buttonColor() = colorSettings.buttonColor

fun buttonTextColor() = colorSettings.buttonTextColor

fun bottomNavColor() = colorSettings.bottomNavColor

fun bottomNavIconColor() = colorSettings.bottomNavIconColor
