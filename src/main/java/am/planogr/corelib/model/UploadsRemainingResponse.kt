/*
 * Builds UploadsRemaining by matching listed accounts against the active account and copying the
 * plan counters. hasData only needs me, so result tolerates a missing plan or account list.
 */
package am.planogr.corelib.model

import am.planogr.corelib.manager.AccountManager

class UploadsRemainingResponse : GraphResult<UploadsRemainingResult, UploadsRemaining>() {
    override fun hasData() = data?.me != null

    override fun result(): UploadsRemaining {
        // The last matching Instagram/Pinterest account of the active user decides the primary flag
        var isPrimaryAccount = false
        data?.me?.accounts?.forEach { account ->
            if ((account?.type == "instagram" || account?.type == "pinterest")
                && account.id == AccountManager.getInstance().getActiveAccount()?.id) {
                isPrimaryAccount = account.isPrimary ?: false
            }
        }
        // Missing counters become -1, a missing plan makes isFree false, and the TikTok fields
        // stay 0.
        return UploadsRemaining(
            data?.me?.plan?.type,
            isPrimaryAccount,
            data?.me?.plan?.isFree() == true,
            data?.me?.plan?.pinterestUploadsRemain ?: -1,
            data?.me?.plan?.storyUploadsRemain ?: -1,
            data?.me?.plan?.uploadsRemain ?: -1,
          )
    }
}
