/*
 * Implements the board operations by delegating to checkToken and the PinterestManager singleton,
 * and wraps each outcome in a result object for the callback. Each callback gets either a value
 * with a null error or a null value with the error. The manager calls subscribe on the io
 * scheduler and observe on the main thread.
 */
package am.planogr.planogram.schedule.clean.repository.pinterest.boards

import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.BoardPrivacy
import am.planogr.corelib.model.PinterestAccount
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.manager.PinterestManager
import am.planogr.planogram.utils.extensions.checkToken

import android.content.Context

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PinterestBoardRepositoryImpl(
        val context: Context,
        val account: PinterestAccount?): PinterestBoardRepository {
    override fun isTokenValid(cb: (LoadResult) -> Unit) {
        // A null account skips the check entirely, so cb is never called.
        account?.checkToken(context, object : Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // A null check result is reported as false.
                cb( LoadResult(result ?: false, null))
            }

            override fun onFailure(e: Throwable) {
                cb(LoadResult(null, e))
            }
        })
    }

    override fun loadAllBoards(cb: (LoadResult) -> Unit) {
        PinterestManager.getInstance().fetchBoards(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({cb(LoadResult(it, null))},
                        { cb(LoadResult(null, it)) })
    }

    /**
     * The public default for privacy comes from the interface, because an override cannot declare
     * its own default.
     */
    override fun addBoard(name: String, privacy: BoardPrivacy, cb: (SaveResult) -> Unit) {
        PinterestManager.getInstance().addBoard(account, name, privacy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({cb(SaveResult(it, null))},
                        { cb(SaveResult(null, it)) })
    }
}
