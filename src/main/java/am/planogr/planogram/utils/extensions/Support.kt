/*
 * Reports whether the mobile help desk button is enabled, reading serverSettings on each call.
 */
@file:JvmName("Support")

package am.planogr.planogram.utils.extensions

fun isHelpDeskAvailable(): Boolean {
    return serverSettings.isMobileHelpDeskButtonEnabled
}
