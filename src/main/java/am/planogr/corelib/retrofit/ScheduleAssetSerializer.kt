/*
 * Serializes a ScheduleAsset through a round trip via a default Gson into a JsonObject, which is
 * returned after a final key check.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.model.ScheduleAsset

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class ScheduleAssetSerializer : JsonSerializer<ScheduleAsset> {

    override fun serialize(
        src: ScheduleAsset?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        val gson = Gson()
        // A fresh default Gson ignores the adapters registered with context and omits null fields.
        val res =
            gson.toJson(src).let {
                gson.fromJson(it, JsonObject::class.java)
            }

        // Leave "cloudinaryId" out of the payload when it has no value
        return res.apply {
            if (this.get("cloudinaryId") == null) {
                remove("cloudinaryId")
            }
        }
    }
}
