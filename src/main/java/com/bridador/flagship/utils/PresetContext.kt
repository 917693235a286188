package com.bridador.flagship.utils

/**
 * Visitor context keys the SDK defines; [key] is the name stored in the visitor context.
 */
enum class PresetContext(val key: String)
