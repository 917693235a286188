// Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder (not served); it builds the
// served paging 3.4 PagedList from the DataSource.Factory and emits a new list on invalidation.
package androidx.paging

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config,
) {
    private var fetchScheduler: Scheduler = Schedulers.io()
    private var notifyScheduler: Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

    fun setFetchScheduler(scheduler: Scheduler) = apply { fetchScheduler = scheduler }

    fun setNotifyScheduler(scheduler: Scheduler) = apply { notifyScheduler = scheduler }

    /** Emits a first PagedList, and a fresh one each time its DataSource is invalidated. */
    @Suppress("DEPRECATION")
    fun buildObservable(): Observable<PagedList<Value>> = Observable.create<PagedList<Value>> { emitter ->
        fun emitNext() {
            if (emitter.isDisposed) return
            val dataSource = dataSourceFactory.create()
            dataSource.addInvalidatedCallback(object : DataSource.InvalidatedCallback {
                override fun onInvalidated() {
                    fetchScheduler.scheduleDirect { emitNext() }
                }
            })
            emitter.onNext(
                PagedList.Builder(dataSource, config)
                    .setFetchExecutor(Executor { fetchScheduler.scheduleDirect(it) })
                    .setNotifyExecutor(Executor { notifyScheduler.scheduleDirect(it) })
                    .build()
            )
        }
        emitNext()
    }.subscribeOn(fetchScheduler).observeOn(notifyScheduler)
}
