/*
 * Result of a caption limit check: either Valid, or an error with a title and message.
 */
package com.talsalio.android.schedule.details.models

sealed class CaptionLimitValidity {
    data class CaptionLimitError(val title: String, val error: String) : CaptionLimitValidity()
    object Valid : CaptionLimitValidity()
}
