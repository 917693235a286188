/*
 * Stands in for the Flagship feature-flag SDK client, whose decision server this build cannot
 * reach: a visitor's flags are the modifications cached in the SDK's database (none until a
 * decision is stored there), and hits are kept in that database as pending.
 */
package com.bridador.flagship.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import com.bridador.flagship.api.HitBuilder
import com.bridador.flagship.database.Database
import com.bridador.flagship.database.HitData
import com.bridador.flagship.database.ModificationData
import com.bridador.flagship.utils.PresetContext
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.Executors

object Flagship {
    private const val DATABASE_NAME = "flagship-database"

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var database: Database? = null
    private var envId = ""
    @Volatile private var visitorId = ""
    @Volatile private var anonymousId: String? = null
    private val visitorContext = HashMap<String, Any>()
    @Volatile private var modifications: Map<String, ModificationData> = emptyMap()

    @JvmStatic
    fun builder(context: Context, envId: String, apiKey: String) = Builder(context.applicationContext, envId, apiKey)

    class Builder internal constructor(
        internal val context: Context,
        internal val envId: String,
        internal val apiKey: String
    ) {
        internal var visitorId: String? = null
        internal var readyCallback: () -> Unit = {}

        fun withVisitorId(visitorId: String) = apply { this.visitorId = visitorId }

        /**
         * Runs on the main thread once the visitor's modifications are loaded.
         */
        fun withReadyCallback(callback: () -> Unit) = apply { readyCallback = callback }

        fun start() = start(this)
    }

    /**
     * The API key held by the Builder is never read in this stub, while the public Flagship SDK
     * sends it with its requests to its decision and tracking servers.
     */
    private fun start(builder: Builder) {
        if (database == null) {
            database = Room.databaseBuilder(builder.context, Database::class.java, DATABASE_NAME).build()
        }
        envId = builder.envId
        visitorId = builder.visitorId ?: UUID.randomUUID().toString()
        synchronizeModifications(builder.readyCallback)
    }

    fun getVisitorContext(): HashMap<String, Any> = synchronized(visitorContext) { HashMap(visitorContext) }

    fun updateContext(values: HashMap<String, Any>, sync: () -> Unit) {
        synchronized(visitorContext) { visitorContext.putAll(values) }
        synchronizeModifications(sync)
    }

    fun updateContext(key: PresetContext, value: Any, sync: () -> Unit) = updateContext(key.key, value, sync)

    fun updateContext(key: String, value: Any, sync: () -> Unit) = updateContext(hashMapOf(key to value), sync)

    fun authenticateVisitor(id: String, extras: HashMap<String, Any>?, sync: () -> Unit) {
        if (anonymousId == null) anonymousId = visitorId
        visitorId = id
        updateContext(extras ?: HashMap(), sync)
    }

    fun unauthenticateVisitor(extras: HashMap<String, Any>, sync: (() -> Unit)?) {
        anonymousId?.let { visitorId = it }
        anonymousId = null
        updateContext(extras, sync ?: {})
    }

    /**
     * Reloads the current visitor's modifications from the database, then calls [callback] on the
     * main thread.
     */
    fun synchronizeModifications(callback: () -> Unit) {
        executor.execute {
            val visitor = visitorId
            modifications = database?.modificationDao()?.getAllModifications(visitor)
                ?.associateBy { it.key }
                .orEmpty()
            mainHandler.post(callback)
        }
    }

    /**
     * The value of flag [key] when it has the type of [default], else [default]. With [activate]
     * a found value is reported as seen.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getModification(key: String, default: T, activate: Boolean): T {
        val modification = modifications[key] ?: return default
        val value = runCatching { JSONObject(modification.value).get(key) }.getOrNull()
        val result = when (default) {
            is Int -> (value as? Number)?.toInt()
            is Long -> (value as? Number)?.toLong()
            is Float -> (value as? Number)?.toFloat()
            is Double -> (value as? Number)?.toDouble()
            else -> value?.takeIf { default.javaClass.isInstance(it) }
        } as T? ?: return default
        if (activate) activateModification(key)
        return result
    }

    fun getModificationInfo(key: String): JSONObject? = modifications[key]?.let {
        JSONObject()
            .put("campaignId", it.campaignId)
            .put("variationGroupId", it.variationGroupId)
            .put("variationId", it.variationId)
            .put("isReference", it.variationReference)
    }

    fun activateModification(key: String) {
        val modification = modifications[key] ?: return
        store(
            "ACTIVATION",
            JSONObject()
                .put("variationGroupId", modification.variationGroupId)
                .put("variationId", modification.variationId)
        )
    }

    fun <T> sendHit(hit: HitBuilder<T>) = store(hit.type, hit.toJson())

    private fun store(type: String, content: JSONObject) {
        val hit = HitData(
            id = null,
            clientId = envId,
            visitorId = visitorId,
            anonymousId = anonymousId,
            timestamp = System.currentTimeMillis(),
            type = type,
            content = content.toString(),
            status = 0
        )
        executor.execute { database?.hitDao()?.insertHit(hit) }
    }
}
