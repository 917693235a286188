/*
 * Reads and writes SocialAccount values in two JSON shapes. serialize always writes a wrapper
 * holding the runtime class name under CLASSNAME and the account itself under DATA. deserialize
 * first tries that wrapper, then a flat account object whose "type" picks the subclass, and
 * finally falls back to TalsalioAccount. getObjectClass limits the wrapper path to SocialAccount
 * subclasses.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.TalsalioAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.talsalio.shared.data.isAccountType

import java.lang.reflect.Type

class SocialAccountAdapter : JsonDeserializer<SocialAccount>,
    JsonSerializer<SocialAccount> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SocialAccount? {
        val obj = json?.asJsonObject
        // A missing or non-primitive CLASSNAME gives null here, which skips the wrapper path and
        // goes straight to the "type" lookup.
        val className = (obj?.get("CLASSNAME") as? JsonPrimitive)?.asString
        // if the class can be resolved, DATA is deserialized as that class
        getObjectClass(className)?.let { objectClass ->
            context?.deserialize<SocialAccount>(obj?.get("DATA"), objectClass)?.let { return it }
        }
        // This is also reached when DATA deserializes to null. With no accepted "type", the whole
        // object becomes a TalsalioAccount.
        return this.deserializeFrom(context, obj, "type")
            ?: context?.deserialize<TalsalioAccount>(obj, TalsalioAccount::class.java)
    }

    private fun deserializeFrom(
        context: JsonDeserializationContext?,
        obj: JsonObject?,
        vararg key: String
    ): SocialAccount? {
        for (it in key) {
            if (obj != null && obj.has(it)) {
                val element = obj.get(it)
                val type = if (element.isJsonNull || element.toString() == "null") null else element.asString
                // A type rejected by isAccountType moves on to the next key. Accepted types other
                // than the three named ones map to TalsalioAccount.
                if (isAccountType(type)) {
                    // For {"type": "tiktok", ...} the whole object, not a DATA member, is read as
                    // TiktokAccount.
                    return when (type) {
                        "pinterest" -> context?.deserialize<PinterestAccount>(obj, PinterestAccount::class.java)
                        "tiktok" -> context?.deserialize<TiktokAccount>(obj, TiktokAccount::class.java)
                        "instagram" -> context?.deserialize<InstagramUser>(obj, InstagramUser::class.java)
                        else -> context?.deserialize<TalsalioAccount>(obj, TalsalioAccount::class.java)
                    }
                }
            }
        }
        return null
    }

    override fun serialize(
        src: SocialAccount?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val obj = JsonObject()
        // Uses the runtime class, so an InstagramUser is written with its fully qualified class
        // name, which getObjectClass loads back on the way in.
        obj.addProperty("CLASSNAME", src?.javaClass?.name)
        obj.add("DATA", context?.serialize(src))
        return obj
    }

    private fun getObjectClass(className: String?): Class<*>? {
        return try {
            // With initialize set to false, the class is looked up without running its static
            // initialisation. asSubclass rejects classes outside SocialAccount, and that
            // ClassCastException is rethrown as JsonParseException. Exceptions from Class.forName
            // itself, such as for an unknown name, are not caught here.
            if(className == null) null else Class.forName(
                className,
                false,
                SocialAccountAdapter::class.java.classLoader
            ).asSubclass(SocialAccount::class.java)
        } catch (e: ClassCastException) {
            throw JsonParseException(e.message)
        }
    }
}
