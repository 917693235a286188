/*
 * Unwraps the convertToReminderAccount flag from a GraphResult; since that flag is non-nullable,
 * hasData only tracks whether data exists.
 */
package am.planogr.corelib.model

class ConvertToReminderAccountResponse : GraphResult<ConvertToReminderAccountDataResult, Boolean>() {

    override fun hasData(): Boolean {
        return data?.convertToReminderAccount != null
    }

    override fun result(): Boolean? {
        return data?.convertToReminderAccount
    }

}
