package am.planogr.planogram.utils.extensions

import kotlin.jvm.JvmStatic
import rx.Observable
import rx.functions.Func1

class ObservableExtensions {
    companion object {
        @JvmStatic
        fun <T, R> Observable<List<T>>.mutateList(block: Func1<T, R>): Observable<List<R>> {
            // toList emits once on completion, so items from several source lists merge into one
            // list.
            return this.flatMapIterable {
                it
            }.map {
                block.call(it)
            }.toList()
        }
    }
}
