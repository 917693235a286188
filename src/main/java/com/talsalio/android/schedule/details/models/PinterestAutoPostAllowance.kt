/*
 * Two states for Pinterest auto-posting: in the experiment, or already opted in.
 */
package com.talsalio.android.schedule.details.models

enum class PinterestAutoPostAllowance {
    experiment,
    already_opted_in
}
