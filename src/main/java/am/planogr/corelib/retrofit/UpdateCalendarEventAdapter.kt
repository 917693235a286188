/*
 * Writes an UpdateCalendarEvent as a flat JSON object with one property per field, under the
 * Kotlin field names. Null fields become JSON null through addProperty.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.extensions.toLocalDate
import am.planogr.corelib.model.UpdateCalendarEvent

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class UpdateCalendarEventAdapter : JsonSerializer<UpdateCalendarEvent> {
    override fun serialize(
        src: UpdateCalendarEvent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val obj = JsonObject()
        obj.addProperty("PK", src?.PK)
        obj.addProperty("id", src?.id)
        obj.addProperty("category", src?.category)
        obj.addProperty("color", src?.color)
        obj.addProperty("colorText", src?.colorText)
        obj.addProperty("ctaTitle", src?.ctaTitle)
        obj.addProperty("ctaUrl", src?.ctaUrl)
        obj.addProperty("description", src?.description)
        // Dates are sent as the toString text of toLocalDate(). A null date gives the string
        // "null" rather than JSON null, because toString is called on the nullable result.
        obj.addProperty("eventEnd", src?.eventEnd?.toLocalDate().toString())
        obj.addProperty("eventStart", src?.eventStart?.toLocalDate().toString())
        obj.addProperty("eventType", src?.eventType)
        obj.addProperty("region", src?.region)
        obj.addProperty("text", src?.text)
        obj.addProperty("title", src?.title)
        obj.addProperty("intervalAmount", src?.intervalAmount)
        return obj
    }
}
