/*
 * Chooses which quick-schedule repository to build: a Pinterest one when the given account's type
 * is pinterest, and an Instagram one otherwise.
 */
package am.planogr.planogram.schedule.quick.repository

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SocialAccount

import android.content.Context

import com.talsalio.shared.data.AccountType

object QuickScheduleRepositoryRouter {
    fun from(context: Context, accountType: SocialAccount?): QuickScheduleRepository {
        // The repository always wraps the globally active account; the argument only decides the
        // platform.
        val account = AccountManager.getInstance().activeAccount
        // A null argument falls to Instagram, and an active account of the other class reaches the
        // repository as null through the safe cast.
        return if (accountType?.type == AccountType.pinterest) PinterestQuickScheduleRepositoryImpl(context, account as? PinterestAccount)
            else InstagramQuickScheduleRepositoryImpl(context, account as? InstagramUser)
    }
}
