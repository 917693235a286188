/*
 * Turns a stored token record into a TokenStore. "type" selects the AccountType, and "expiration"
 * is parsed with the java.util.Date string constructor. The "token" object is read with a plain
 * Gson into the model class for that type. A missing or unknown type gives null.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.TalsalioToken
import am.planogr.corelib.model.TiktokToken
import am.planogr.corelib.tokens.storage.TokenStore

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import com.talsalio.shared.data.isAccountType

import java.lang.reflect.Type
import java.util.Date

class PlatformTokenDeserializer
    : JsonDeserializer<TokenStore> {
    private val gson: Gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TokenStore? {
        // takeIf turns a false check into null, which ends the chain. For a known type, the return
        // inside the inline let exits deserialize directly.
        return json?.asJsonObject?.get("type")?.asString?.let { type ->
            isAccountType(type)
                .takeIf { it }
                ?.run{fromName(type)}
                ?.let {typed ->
                    val exparation = Date(json.asJsonObject["expiration"].asString)

                    // Platforms without a dedicated token model use the generic token
                    val token = when(typed){
                        // As an expression with no else branch, this when must cover every
                        // AccountType value.
                        AccountType.instagram -> gson.fromJson(json.asJsonObject.getAsJsonObject("token"), InstagramTokens::class.java)
                        AccountType.facebook, AccountType.twitter, AccountType.amazon, AccountType.linkedin, AccountType.youtube, AccountType.threads, AccountType.talsalio ->
                            gson.fromJson(json.asJsonObject.getAsJsonObject("token"), TalsalioToken::class.java)
                        AccountType.pinterest ->  gson.fromJson(json.asJsonObject.getAsJsonObject("token"), PinterestToken::class.java)
                        AccountType.tiktok ->  gson.fromJson(json.asJsonObject.getAsJsonObject("token"), TiktokToken::class.java)
                    }
                    // Gson returns null for a missing "token" object, and !! then throws.
                    return TokenStore(typed, exparation, token!!)
                }
        }
    }
}
