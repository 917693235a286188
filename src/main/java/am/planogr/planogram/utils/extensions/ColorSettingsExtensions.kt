/*
 * Exposes the top-level colour accessors as static-style properties for Java callers.
 */
package am.planogr.planogram.utils.extensions

import kotlin.jvm.JvmStatic

class ColorSettingsExtensions {

    companion object {
        /**
         * With JvmStatic, Java can call ColorSettingsExtensions.getButtonColor() without going
         * through Companion; each read calls the top-level function again, and no value is cached
         * here.
         */
        @JvmStatic
        val buttonColor: Int
            get() = am.planogr.planogram.utils.extensions.buttonColor()

        @JvmStatic
        val buttonTextColor: Int
            get() = am.planogr.planogram.utils.extensions.buttonTextColor()

        @JvmStatic
        val bottomNavColor: Int
            get() = am.planogr.planogram.utils.extensions.bottomNavColor()

        @JvmStatic
        val bottomNavIconColor: Int
            get() = am.planogr.planogram.utils.extensions.bottomNavIconColor()
    }

}
