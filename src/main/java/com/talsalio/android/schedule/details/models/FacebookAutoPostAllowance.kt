/*
 * Fixed set of states for whether Facebook auto-posting is allowed, or why not.
 */
package com.talsalio.android.schedule.details.models

enum class FacebookAutoPostAllowance {
    allowed,
    unable_free_plan,
    unable_page_permissions
}
