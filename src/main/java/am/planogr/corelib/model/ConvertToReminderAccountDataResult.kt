/*
 * Payload with one field, the convertToReminderAccount flag read by
 * ConvertToReminderAccountResponse.
 */
package am.planogr.corelib.model

data class ConvertToReminderAccountDataResult(
    val convertToReminderAccount: Boolean
)
