/*
 * Pairs a Typeface with the text it applies to.
 */
package am.planogr.planogram.utils.extensions

import android.graphics.Typeface

data class FontSpanInfo(
   val typeface: Typeface,
   val text: String
)
