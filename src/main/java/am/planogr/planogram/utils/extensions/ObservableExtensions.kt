/*
 * Helpers for RxJava 1 Observables that map over emitted lists, wait for a group of calls, walk
 * paginated responses and turn error-only GraphResult values into stream errors.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PagedListImpl
import am.planogr.corelib.model.ScheduleSet

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

class ObservableExtensions {
    companion object {
        @JvmStatic
        fun <T, R> Observable<List<T>>.mutateList(block: Func1<T, R>): Observable<List<R>> {
            return this.flatMapIterable {
                it
            }.map {
                block.call(it)
            }.toList()
        }
    }
}

/**
 * Each call is subscribed on the io scheduler and merged; toList waits for all of them, so a
 * single true comes at the end, even for an empty list, and any error fails the whole result.
 */
fun <T> whenAll(calls: List<Observable<T>>): Observable<Boolean> {
    return Observable.from(calls)
            .flatMap { it.subscribeOn(Schedulers.io()) }
            .toList()
            .map { true }
}

fun <T> paged(pagedCall: (String?) -> Observable<T>, next: String? = null): Observable<T> {
    // A page is emitted before the next one is requested; a ScheduleSet on page 1 of 3 asks for
    // "2", then "3", and stops there.
    return pagedCall.invoke(next).concatMap {
        when (it) {
            is PagedListImpl<*> -> if (it.next == null) {
                Observable.just(it)
            } else {
                Observable.just<T>(it).concatWith(paged(pagedCall, it.next))
            }
            is ScheduleSet -> if (it.pages > 1 && it.page < it.pages) {
                Observable.just<T>(it).concatWith(paged(pagedCall, (it.page + 1).toString()))
            } else {
                Observable.just(it)
            }
            else -> {
                Observable.just(it)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Observable<T>.checkForGraphErrors(): Observable<T> {
    return this.flatMap {
        if (it is GraphResult<*, *>) {
            when {
                // A result with data passes through even if it also has errors; only error-only
                // results throw, with one bullet line per error.
                it.hasData() -> Observable.just(it as T)
                it.hasErrors() -> {
                    val errors = it.errors?.joinToString { "\u2022 ${it.message}\n" }
                    throw Throwable(errors)
                }
                else -> Observable.just(it as T)
            }
        } else {
            Observable.just<T>(it)
        }
    }
}

fun <T> Observable<List<T>>.mutateList(block: (T) -> T) = this.flatMapIterable { it }.map { block(it) }.toList()
