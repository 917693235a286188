/*
 * Fixed set of states for whether Twitter auto-posting is allowed, or what blocks it.
 */
package com.talsalio.android.schedule.details.models

enum class TwitterAutoPostAllowance {
    allowed,
    unable_free_plan,
    unable_token_invalid,
    unable_not_linked
}
