/*
 * Builds a CalendarEventList from a response object that holds "events" and "notes" arrays and
 * top-level "startDate" and "endDate" instants. Each array element is first parsed into a
 * CalendarEvent through the Gson context. Its start and end are then replaced by dates cut to the
 * UTC calendar day. Both arrays go through the same per-element steps, and a missing array becomes
 * an empty list.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.extensions.toDate
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventList

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class CalendarEventAdapter : JsonDeserializer<CalendarEventList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CalendarEventList? {

        // mapNotNull drops an element when no context is given or the element deserializes to
        // null.
        val events = json?.asJsonObject?.get("events")?.asJsonArray?.mapNotNull {
            val jsonObj = it.asJsonObject
            val startDate = jsonObj?.get("eventStart")?.asString

            // "eventEnd" may be absent or an explicit JSON null
            val tmp = jsonObj?.get("eventEnd")
            // Yields the string value of "eventEnd", or null when the key is absent or holds JSON
            // null, which leaves the event without an end date.
            val endDate =
                if (jsonObj == null || tmp == null || !tmp.isJsonNull) jsonObj?.get("eventEnd")
                    ?.toString()?.takeIf { it != "null" }?.let { jsonObj.get("eventEnd")?.asString } else null

            // The instant is read in zone Z, not the device zone, so "2021-03-05T23:30:00Z" gives
            // 2021-03-05 on any device. A missing or malformed "eventStart" makes Instant.parse
            // throw, so the whole list fails to deserialize.
            val startLocalDate = Instant.parse(startDate).atZone(ZoneId.of("Z")).toLocalDate()
            val startDateDate = startLocalDate.toDate()
            val endDateDate = if (endDate != null) {
                val endLocalDate =
                    Instant.parse(endDate).atZone(ZoneId.of("Z")).toLocalDate()
                endLocalDate.toDate()
            } else {
                null
            }

            // The copy replaces whatever dates the context produced for eventStart and eventEnd.
            context?.deserialize<CalendarEvent>(it, CalendarEvent::class.java)
                ?.copy(
                    eventEnd = endDateDate,
                    eventStart = startDateDate
                )
        }

        val notes = json?.asJsonObject?.get("notes")?.asJsonArray?.mapNotNull {
            val jsonObj = it.asJsonObject
            val startDate = jsonObj?.get("eventStart")?.asString

            // "eventEnd" may be absent or an explicit JSON null
            val tmp = jsonObj?.get("eventEnd")
            val endDate =
                if (jsonObj == null || tmp == null || !tmp.isJsonNull) jsonObj?.get("eventEnd")
                    ?.toString()?.takeIf { it != "null" }?.let { jsonObj.get("eventEnd")?.asString } else null

            val startLocalDate = Instant.parse(startDate).atZone(ZoneId.of("Z")).toLocalDate()
            val startDateDate = startLocalDate.toDate()
            val endDateDate = if (endDate != null) {
                val endLocalDate =
                    Instant.parse(endDate).atZone(ZoneId.of("Z")).toLocalDate()
                endLocalDate.toDate()
            } else {
                null
            }

            context?.deserialize<CalendarEvent>(it, CalendarEvent::class.java)
                ?.copy(
                    eventEnd = endDateDate,
                    eventStart = startDateDate
                )
        }

        // The range bounds are cut to the UTC day in the same way, and both must be present for
        // Instant.parse to succeed.
        return CalendarEventList(
            startDate = Instant.parse(json?.asJsonObject?.get("startDate")?.asString)
                .atZone(ZoneId.of("Z")).toLocalDate().toDate(),
            endDate = Instant.parse(json?.asJsonObject?.get("endDate")?.asString)
                .atZone(ZoneId.of("Z")).toLocalDate().toDate(),
            events = events ?: emptyList(),
            notes = notes ?: emptyList()
        )
    }
}
