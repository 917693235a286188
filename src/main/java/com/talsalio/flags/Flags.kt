/*
 * Wraps the Flagship SDK behind a readiness gate. initialize builds and starts the SDK. Until its
 * ready callback fires, every call that goes through ifReady is dropped and every query returns
 * its default or null. Context updates are written both to the SDK and to a VisitorContext store
 * kept in preferences. On readiness that stored context is replayed to the SDK before
 * modifications are synchronized. The shared state is isReady and one pending whenReady callback,
 * which the ready callback switches and drains under this object's lock.
 */
package com.talsalio.flags

import android.content.Context
import com.bridador.flagship.api.Hit
import com.bridador.flagship.api.HitBuilder
import com.bridador.flagship.main.Flagship
import com.bridador.flagship.utils.PresetContext
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONArray
import org.json.JSONObject

open class Flags(private val context: Context) : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    private val visitorContextCache = VisitorContext(context)
    /**
     * Set only in the SDK ready callback and never reset, so once true it gates every later SDK
     * call open.
     */
    private var isReady = false
    /**
     * Holds at most one callback registered by whenReady before readiness; a later registration
     * replaces an earlier one.
     */
    private var onReadyCallback: (() -> Unit)? = null

    fun initialize(
        envId: String,
        apiKey: String,
        config: (Flagship.Builder, HashMap<String, Any>) -> Flagship.Builder,
    ) {
        val builder = Flagship
            .builder(context, envId, apiKey)

        // The context persisted in earlier sessions is handed to config together with the builder,
        // before the SDK is started.
        val ctx = visitorContextCache.cached
        config(builder, ctx as HashMap<String, Any>)
        // Once the SDK is ready, restore the cached visitor context and sync modifications
        builder.withReadyCallback {
            // The flag must flip before sendHit, updateContext and synchronizeModifications below,
            // since each goes through ifReady and would otherwise be skipped.
            synchronized(this@Flags) { isReady = true }
            sendHit(Hit.Event(Hit.EventCategory.ACTION_TRACKING, "sdk-android-ready"))
            val ctx = visitorContextCache.cached
            // Replays the persisted context to the SDK, which also writes the same entries back
            // into the store and persists them again.
            updateContext(ctx as HashMap<String, Any>, {})
            synchronizeModifications{}
            // The pending callback is taken and cleared under the lock but invoked outside it, so
            // it runs at most once.
            synchronized(this@Flags) { onReadyCallback.also { onReadyCallback = null } }?.let {
                it()
            }
        }.start()
    }

    fun authenticateUser(id: String, extras: HashMap<String, Any>? = null, sync: () -> Unit = {}) {
        ifReady {
            Flagship.authenticateVisitor(id, extras, sync)
        }
    }

    fun unauthenticateUser(extras: HashMap<String, Any> = HashMap(), sync: (() -> Unit)? = {}) {
        ifReady {
            Flagship.unauthenticateVisitor(extras, sync)
            // The store is wiped only when ready, so after logout the next start replays an empty
            // context.
            visitorContextCache.clear()
        }
    }

    /**
     * Reads the SDK's own context, not the local store, so values held only in the store are not
     * seen here.
     */
    private val visitorContext: HashMap<String, Any> get() = when (isReady) {
        true -> Flagship.getVisitorContext()
        false -> hashMapOf()
    }

    fun <T> contextFor(key: String): T? = when (isReady) {
        true -> this.visitorContext[key] as T?
        false -> null
    }

    fun updateContext(values: HashMap<String, Any>, sync: () -> Unit = {}) {
        ifReady {
            // The store is written before the SDK call so the values are replayed on the next
            // start.
            visitorContextCache += values
            Flagship.updateContext(values, sync)
        }
    }

    fun updateContext(values: HashMap<String, Any>) = updateContext(values, {})

    fun updateContext(key: PresetContext, value: Any, sync: () -> Unit = {}) {
        ifReady {
            visitorContextCache[key.key] = value
            Flagship.updateContext(key, value, sync)
        }
    }

    fun updateContext(key: PresetContext, value: Any) = updateContext(key, value, {})

    fun updateContext(key: String, value: Any, sync: () -> Unit = {}) {
        ifReady {
            visitorContextCache[key] = value
            // Only numbers, strings and booleans reach the SDK; any other value is kept in the
            // store alone and sync is not called.
            when(value) {
                is Number -> Flagship.updateContext(key, value, sync)
                is String -> Flagship.updateContext(key, value, sync)
                is Boolean -> Flagship.updateContext(key, value, sync)
                else -> null
            }
        }
    }

    fun updateContext(key: String, value: Any) = updateContext(key, value, {})

    fun synchronizeModifications(callback: () -> Unit = {}) {
        ifReady {
            Flagship.synchronizeModifications {
                LogInstrumentation.i("flags", "modifications synchronized")
                callback()
            }
        }
    }

    /**
     * Picks the SDK overload from the default's runtime type. Before readiness, or for an
     * unsupported type, the default itself is returned, e.g. default 5 gives 5 when not ready. The
     * final cast to T is unchecked.
     */
    fun <T> queryModification(key: String, default: Any, activate: Boolean = true): T {
        val result: Any = when(default) {
            is Float, is Int, is Double, is Long -> if (isReady) {
                when(default) {
                    is Float -> Flagship.getModification(key, default, activate)
                    is Int -> Flagship.getModification(key, default, activate)
                    is Double -> Flagship.getModification(key, default, activate)
                    is Long -> Flagship.getModification(key, default, activate)
                    else -> default
                }
            } else default
            is String -> if (isReady) Flagship.getModification(key, default, activate) else default
            is Boolean -> if (isReady) Flagship.getModification(key, default, activate) else default
            is JSONObject -> if (isReady) Flagship.getModification(key, default, activate) else default
            is JSONArray -> if (isReady) Flagship.getModification(key, default, activate) else default
            else -> {
                LogInstrumentation.d("flags-dsl", "value type ${default::class.java} not supported")
                default
            }
        }
        return result as T
    }

    // Falls back to the default value when the lookup fails
    suspend inline fun <reified T> getModification(key: String, default: Any, activate: Boolean = true): T = suspendCancellableCoroutine {
        // The lookup runs inside the synchronization callback, so the coroutine resumes only after
        // the SDK reports modifications synchronized.
        synchronizeModifications {
            val result = kotlin.runCatching { queryModification<T>(key, default, activate) }
            if (result.isSuccess) {
                it.resume(result.getOrThrow())
            } else {
                it.resume(default as T)
            }
        }
    }

    fun getModificationInfo(key: String): JSONObject? = when(isReady) {
        false -> null
        true -> Flagship.getModificationInfo(key)
    }

    fun activateModification(key: String) = ifReady { Flagship.activateModification(key) }

    fun <T> sendHit(item: HitBuilder<T>) = ifReady { Flagship.sendHit(item) }

    /**
     * Before readiness the block is skipped outright; nothing is queued for later.
     */
    private fun ifReady(block: () -> Unit) { if (isReady) block() }

    /**
     * Runs callback at once if ready; otherwise parks it for the ready callback, replacing any
     * callback already parked.
     */
    fun whenReady(callback: () -> Unit) {
        val runNow = synchronized(this) {
            if (isReady) true
            else { onReadyCallback = callback; false }
        }
        // Called after the lock is released so the callback does not run while holding it.
        if (runNow) callback()
    }
}
