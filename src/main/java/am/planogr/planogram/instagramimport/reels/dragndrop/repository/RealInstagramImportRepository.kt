package am.planogr.planogram.instagramimport.reels.dragndrop.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.utils.ErrorHandler
import am.planogr.planogram.utils.extensions.OnCopyrightContentImported
import am.planogr.planogram.utils.extensions.importAsCopyrightContent
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealInstagramImportRepository : InstagramImportRepository,
    CoroutineScope by CoroutineScope(context = Dispatchers.IO) {

    override suspend fun loadPosts(): List<Schedule> =
        suspendCancellableCoroutine { cont ->
            val subscription = ApiRouter.getInstagramSchedules(17, true)
                .subscribeOn(Schedulers.io())
                .map { set -> Tuple2(set.page, set.items) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tuple ->
                    cont.resume(tuple.component2())
                }, { e ->
                    ErrorHandler.getInstance().handleError(e, object :
                        ErrorHandler.ErrorHandlerListener {
                        // Errors the handler does not deal with resume the caller with that
                        // throwable, or with a generic one when it is null, so the caller is not
                        // left suspended on this path.
                        override fun onDidNotHandle(throwable: Throwable?) {
                            cont.resumeWithException(throwable ?: Throwable("Error"))
                        }

                        // A service-down notice becomes an exception that carries only the message
                        // text; the title is dropped.
                        override fun showIsDownMessage(title: String?, message: String?) {
                            cont.resumeWithException(Throwable(message))
                        }
                    })
                })
            // Cancelling the awaiting coroutine unsubscribes, which stops the request and any
            // later resume.
            cont.invokeOnCancellation { subscription.unsubscribe() }
        }

    override suspend fun fetchMedia(link: String): IgMedia =
        suspendCancellableCoroutine { cont ->
            val subscription = ApiRouter.getInstagramPostByShareUrl(link, true)
                .flatMap { media ->
                    if (media.id != null) {
                        Observable.just(media)
                    } else {
                        Observable.error(Throwable())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ media ->
                    cont.resume(media)
                }, { e ->
                    cont.resumeWithException(e)
                })
            cont.invokeOnCancellation { subscription.unsubscribe() }
        }

    override suspend fun `import`(
        igMedia: IgMedia, date: Date
    ): ImportResult = suspendCancellableCoroutine { cont ->
        igMedia.scheduleDate = date
        igMedia.importAsCopyrightContent(object : OnCopyrightContentImported {
            // Both fallback branches set tag to "0" and report ownership false, and the media is
            // still returned so it can go through as a share link.
            override fun onNotOwnedByUser() {
                igMedia.tag = "0"
                LogInstrumentation.d("import", "not owned by user, importing as sharelink.")
                cont.resume(ImportResult(igMedia, false))
            }

            override fun onNotNeeded() {
                igMedia.tag = "0"
                LogInstrumentation.d("import", "not a igtv/reel, importing as sharelink.")
                cont.resume(ImportResult(igMedia, false))
            }

            // The result parameter is ignored; the original igMedia, with its date set, is
            // returned with ownership true.
            override fun onSuccess(result: IgMedia) {
                LogInstrumentation.d("import", "import success")
                cont.resume(ImportResult(igMedia, true))
            }

            // An import failure reaches the caller as this thrown exception.
            override fun onError(throwable: Throwable) {
                LogInstrumentation.d("import", "import error")
                cont.resumeWithException(throwable)
            }

        })
    }
}
