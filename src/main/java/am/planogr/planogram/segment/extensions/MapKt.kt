package am.planogr.planogram.segment.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The entries as a Bundle; values must be types a Bundle can hold.
 */
fun Map<String, Any?>.bundled(): Bundle = bundleOf(*toList().toTypedArray())
