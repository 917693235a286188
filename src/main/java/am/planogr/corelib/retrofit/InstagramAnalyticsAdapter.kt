/*
 * Reads InstagramAnalytics in two passes. A private Gson parses everything except age data, then
 * the four audience age lists are filled from the raw JSON through the caller's context. The start
 * and end dates are passed through toISO8601 and back before being copied in. If the first pass
 * throws, the error is swallowed and null is returned.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.extensions.toISO8601Date
import am.planogr.corelib.extensions.toISO8601
import am.planogr.corelib.model.InstagramAnalytics

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class InstagramAnalyticsAdapter : JsonDeserializer<InstagramAnalytics> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): InstagramAnalytics? {
        // A new Gson is built on every call, and it does not use the adapters held by context.
        var gson: Gson
        // Age data is skipped here and parsed separately by handleAge
        gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .addDeserializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    // This is a substring test, so any field whose name contains "age" anywhere is
                    // skipped, not only the four age lists.
                    return f?.name?.contains("age") ?: false
                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return clazz == InstagramAnalytics.AgeData::class.java
                }
            })
            .setLenient().enableComplexMapKeySerialization()
            .create()

        var res: InstagramAnalytics? = null

        try {
            res = gson.fromJson(json, InstagramAnalytics::class.java)
        } catch (e: Exception) {
        }

        val startDate = res?.startDate?.toISO8601()?.toISO8601Date()
        val endDate = res?.endDate?.toISO8601()?.toISO8601Date()

        val audience = res?.audience

        // When the parsed audience is null it stays null, and handleAge is not called.
        return res?.copy(
            startDate = startDate,
            endDate = endDate,
            audience = audience?.copy(
                ageAll = handleAge(context, json?.asJsonObject, "ageAll"),
                ageMale = handleAge(context, json?.asJsonObject, "ageMale"),
                ageFemale = handleAge(context, json?.asJsonObject, "ageFemale"),
                ageUnknown = handleAge(context, json?.asJsonObject, "ageUnknown")
            )
        )
    }

    // The age entry may be either a single object or an array of objects
    private fun handleAge(
        context: JsonDeserializationContext?,
        json: JsonObject?,
        key: String
    ): List<InstagramAnalytics.AgeData>? {

        // Always returns a list, which is empty when the key is missing, when it holds neither an
        // array nor an object, or when no context is given.
        val res = mutableListOf<InstagramAnalytics.AgeData>()
        val ageAllListJson = json?.get("audience")?.asJsonObject?.get(key)

        if (ageAllListJson?.isJsonArray == true) {
            ageAllListJson.asJsonArray.forEach {
                // Items that the context turns into null are left out.
                val ageItem = context?.deserialize<InstagramAnalytics.AgeData>(it, InstagramAnalytics.AgeData::class.java)
                if (ageItem != null) {
                    res.add(ageItem)
                }
            }
        } else if (ageAllListJson?.isJsonObject == true) {

            val ageItem = context?.deserialize<InstagramAnalytics.AgeData>(
                ageAllListJson,
                InstagramAnalytics.AgeData::class.java
            )
            ageItem?.let { res.add(it) }
        }

        return res
    }

}
