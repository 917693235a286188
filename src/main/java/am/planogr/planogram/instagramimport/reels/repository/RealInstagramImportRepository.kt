package am.planogr.planogram.instagramimport.reels.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.Settings
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.utils.ErrorHandler
import am.planogr.planogram.utils.extensions.OnCopyrightContentImported
import am.planogr.planogram.utils.extensions.importAsCopyrightContent
import android.util.Log
import java.util.Date
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealInstagramImportRepository(
    private val accounts: AccountManager,
    private val settings: Settings
) : InstagramImportRepository,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Requests page 1 with up to 17 schedule entries, sorted ascending by sortOrder in grid mode
     * and limited to statuses 2, 3 and 4. It then keeps only the items from the page/items tuple.
     */
    override suspend fun loadPosts(): List<Schedule> = suspendCancellableCoroutine {
        val params = HashMap<String, String>()
        params["limit"] = "17"
        params["order"] = "sortOrder"
        params["direction"] = "asc"
        params["page"] = "1"
        params["mode"] = "grid"
        params["fields"] = "id,sortOrder,tag,status,mediumUrl,originalUrl,videoUrl,contentType,title,isMulti,scheduleDate,likes,comments,igCaption,post,assets"
        // An Instagram user without an id sends an empty ig parameter instead of failing here.
        params["ig"] = accounts.instagramUser.id ?: ""
        params["status"] = "2,3,4"
        val observable = RestManager
            .api()
            .getScheduleList(params)
            .map { response ->
                Tuple2(response.page, response.items)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscription = observable.subscribe(
            { t ->
                // Keep only posts that are neither unscheduled nor scheduled
                it.resume(t.component2().filterNot { it.isUnscheduled || it.isScheduled })
            },
            { e -> ErrorHandler.getInstance().handleError(e, object : ErrorHandler.ErrorHandlerListener {
                // If the handler does not handle the error, the coroutine fails with it, or with a
                // generic Throwable when it is null.
                override fun onDidNotHandle(throwable: Throwable?) {
                    it.resumeWithException(throwable ?: Throwable("Error"))
                }

                // A service-down report also fails the coroutine, carrying the message text but
                // not the title.
                override fun showIsDownMessage(title: String?, message: String?) {
                    it.resumeWithException(Throwable(message))
                }
            })
            }
        )
        // Unsubscribing on cancellation stops the pending request from delivering to a coroutine
        // that no longer waits.
        it.invokeOnCancellation { subscription.unsubscribe() }
    }

    /**
     * Resumes with the post found for the share URL, or fails with any lookup error.
     */
    override suspend fun fetchMedia(link: String) = suspendCancellableCoroutine<IgMedia> {
        val observable = ApiRouter.getInstagramPostByShareUrl(link, false)
            .flatMap { post ->
                if (post.id != null) {
                    Observable.just(post)
                } else {
                    Observable.error(Throwable())
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscription = observable.subscribe({ media ->
            it.resume(media)
        }, { throwable ->
            it.resumeWithException(throwable)
        })
        it.invokeOnCancellation { subscription.unsubscribe() }
    }

    override suspend fun `import`(igMedia: IgMedia, date: Date) = suspendCancellableCoroutine<ImportResult> {
        // The date is set on the caller's own media object, so the caller sees the change.
        igMedia.scheduleDate = date
        igMedia.importAsCopyrightContent(object : OnCopyrightContentImported {
            override fun onNotOwnedByUser() {
                // Both fallback callbacks reset the tag to "0" and report ownership false, so the
                // media comes back for import as a share link.
                igMedia.tag = 0.toString()
                Log.d("import", "not owned by user, importing as sharelink.")
                it.resume(ImportResult(igMedia, false))
            }

            override fun onNotNeeded() {
                igMedia.tag = 0.toString()
                Log.d("import", "not a igtv/reel, importing as sharelink.")
                it.resume(ImportResult(igMedia, false))
            }

            override fun onSuccess(media: IgMedia) {
                Log.d("import", "import success")
                // Success returns the original igMedia, not the media passed to this callback,
                // with ownership true.
                it.resume(ImportResult(igMedia, true))
            }

            // Import errors reach the caller as exceptions thrown from the suspend call.
            override fun onError(throwable: Throwable) {
                Log.d("import", "import error")
                it.resumeWithException(throwable)
            }
        })
    }
}
