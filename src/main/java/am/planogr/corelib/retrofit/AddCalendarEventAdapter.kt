/*
 * Turns an AddCalendarEvent into a JSON object for a request body by copying each property under
 * its own key, with the event dates reduced to local dates first. When src is null every key is
 * still written as JSON null, except the two dates, which get the text "null".
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.extensions.toLocalDate
import am.planogr.corelib.model.AddCalendarEvent

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AddCalendarEventAdapter: JsonSerializer<AddCalendarEvent> {

    override fun serialize(
        src: AddCalendarEvent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        // JsonObject keeps insertion order, so keys appear in the output in the same order they
        // are added below.
        val obj = JsonObject()
        obj.addProperty("SK", src?.SK)
        obj.addProperty("category", src?.category)
        obj.addProperty("color", src?.color)
        obj.addProperty("colorText", src?.colorText)
        obj.addProperty("ctaTitle", src?.ctaTitle)
        obj.addProperty("ctaUrl", src?.ctaUrl)
        obj.addProperty("description", src?.description)
        // Dates are sent as plain local dates; a missing date becomes the string "null"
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
