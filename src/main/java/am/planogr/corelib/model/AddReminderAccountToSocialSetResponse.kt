/*
 * Wraps that reply; hasData is true only when the account is present, and result() returns it.
 */
package am.planogr.corelib.model

class AddReminderAccountToSocialSetResponse : GraphResult<AddReminderAccountToSocialSet, WorkspacePlatformAccount>() {
    override fun hasData() = data?.addReminderAccountToSocialSet != null

    override fun result() = data?.addReminderAccountToSocialSet
}
