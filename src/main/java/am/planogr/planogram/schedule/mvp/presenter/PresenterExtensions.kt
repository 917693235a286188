/*
 * Exposes a flag lookup, run in a GlobalScope coroutine, as a CompletableFuture.
 */
@file:JvmName("PresenterExtensions")

package am.planogr.planogram.schedule.mvp.presenter

import com.talsalio.flags.Flags

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future

@JvmOverloads
fun <T> launchSuspendingFlagCheck(flags: Flags, key: String, fallback: Any, activate: Boolean = true): CompletableFuture<T> {
    // Unchecked cast: a wrong T surfaces only where the caller uses the value.
    @Suppress("UNCHECKED_CAST")
    return GlobalScope.future { flags.getModification<Any>(key, fallback, activate) as T }
}
