/*
 * Sealed base for load outcomes; subclasses override data, nullable or not.
 */
package com.talsalio.ui.compose.paint

sealed class AssetResult(
    open val data: Any?
)
