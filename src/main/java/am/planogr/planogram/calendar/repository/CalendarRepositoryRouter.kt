/*
 * Returns the Instagram, Pinterest or TikTok calendar repository for an account type, each built
 * from the AccountManager's active account at call time, the user and the social-events flag.
 */
package am.planogr.planogram.calendar.repository

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.User
import am.planogr.planogram.calendar.repository.instagram.InstagramCalendarRepositoryImpl
import am.planogr.planogram.calendar.repository.pinterest.PinterestCalendarRepositoryImpl
import am.planogr.planogram.calendar.repository.tiktok.TiktokCalendarRepositoryImpl

import com.talsalio.shared.data.AccountType

object CalendarRepositoryRouter {
    fun from(accountType: AccountType, user: User, socialEventsEnabled: Boolean): CalendarRepository {
        // Read once for all branches; the safe casts below pass null when this account is not of
        // the branch's type.
        val activeAccount = AccountManager.getInstance().activeAccount
        // Every type other than instagram and pinterest goes to the TikTok branch, which also
        // takes the active workspace id, or -1 when there is no workspace.
        return when (accountType) {
            AccountType.instagram -> InstagramCalendarRepositoryImpl(
                activeAccount as? InstagramUser,
                user,
                socialEventsEnabled
            )
            AccountType.pinterest -> PinterestCalendarRepositoryImpl(
                activeAccount as? PinterestAccount,
                user,
                socialEventsEnabled
            )
            else -> TiktokCalendarRepositoryImpl(
                AccountManager.getInstance().activeWorkspace?.id ?: -1,
                activeAccount as? TiktokAccount,
                user,
                socialEventsEnabled
            )
        }
    }
}
