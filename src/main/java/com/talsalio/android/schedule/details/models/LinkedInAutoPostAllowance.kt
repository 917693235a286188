/*
 * Two states for LinkedIn auto-posting: in the experiment, or already opted in.
 */
package com.talsalio.android.schedule.details.models

enum class LinkedInAutoPostAllowance {
    experiment,
    already_opted_in
}
