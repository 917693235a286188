/*
 * Failed load outcome, keeping the possibly null data alongside its throwable.
 */
package com.talsalio.ui.compose.paint

data class ErrorResult(
    override val data: Any?,
    val throwable: Throwable
) : AssetResult(data)
