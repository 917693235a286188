// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the visitor context keys.
package com.bridador.flagship.utils

/**
 * Visitor context keys the SDK defines; [key] is the name stored in the visitor context.
 */
enum class PresetContext(val key: String)
