/*
 * Attribute key strings for currency, revenue, success, registration or login method, grid post
 * source and plan type.
 */
package am.planogr.planogram.model

object AFEventAttribute {

    const val currency = "af_currency"

    const val revenue = "af_revenue"

    const val success = "af_success"

    const val registrationMethod = "af_registration_method"

    const val loginType = "af_login_type"

    const val gridPostSource = "af_post_grid_source"

    const val planType = "af_plan_type"
}
