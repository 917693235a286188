/*
 * Finds an account in the account manager by id, then either returns its stored picture or asks
 * the gateway to sync it. A sync writes the new picture back to the account and reports its
 * progress through the callback.
 */
package am.planogr.planogram.avatar.repository

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.planogram.utils.extensions.accounts
import com.talsalio.shared.data.GatewayUser

class RealAvatarRepository(val manager: AccountManager) : AvatarRepository {

    override fun getProfilePic(accountId: String): String? {
        val accounts = manager.accounts()
        val account = accounts.find { it.id == accountId }

        return account?.pic
    }

    override fun syncAndGetProfilePic(accountId: String, callback: (state: ProfilePicState) -> Unit) {
        val accounts = manager.accounts()
        val account = accounts.find { it.id == accountId }

        // InProgress is always sent before the gateway call, so callers see a pending state first.
        callback.invoke(ProfilePicState.InProgress)

        GatewayManager.getInstance()
                .syncAccount(account, object : Response<GatewayUser.Account> {

                    override fun onSuccess(result: GatewayUser.Account?) {
                        val pic = result?.pic

                        // The stored picture is overwritten even when the result is null, and the
                        // manager refreshes before the caller hears the outcome.
                        account?.pic = pic
                        manager.refreshAccount(account)

                        if (pic == null) {
                            callback.invoke(ProfilePicState.Failure(Throwable("pic is null")))
                        } else {
                            callback.invoke(ProfilePicState.Result(pic))
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        callback.invoke(ProfilePicState.Failure(e))
                    }
                })
    }

}
