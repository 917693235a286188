package com.talsalio.ui

/**
 * Exposes the px and dp extensions as static methods for Java callers.
 */
class NumberExtensions {
    companion object {

        /**
         * Converts a number of DP to pixels
         */
        @JvmStatic
        fun asPx(number: Number) = number.px

        /**
         * Converts a number of pixels to number of DP
         */
        @JvmStatic
        fun asDp(number: Number) = number.dp
    }
}
