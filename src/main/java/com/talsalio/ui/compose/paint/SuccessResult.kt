/*
 * Successful outcome; overriding data as Any makes it non-null here.
 */
package com.talsalio.ui.compose.paint

data class SuccessResult(
    override val data: Any
) : AssetResult(data)
