/*
 * Carries one validation outcome: a pass/fail flag with the title and message to show for it.
 */
package com.talsalio.android.schedule.details.validation.media

data class MediaResult(val isValid: Boolean, val title: String, val msg: String)
