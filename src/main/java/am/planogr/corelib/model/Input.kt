/*
 * Carries a user's email, first and last name, and a start-of-week day index defaulting to 0.
 */
package am.planogr.corelib.model

data class Input(val email: String,
                 val firstName: String,
                 val lastName: String,
                 val startOfWeekDay: Int = 0)
