package am.planogr.corelib.retrofit

import am.planogr.corelib.extensions.toDate

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type
import java.util.Date

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Converts between Date and ISO-8601 instant strings in both directions.
 */
class ISODateAdapter : JsonSerializer<Date?>, JsonDeserializer<Date?> {
    private val iso8601Format: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT

    override fun serialize(
        src: Date?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val instant = src?.let { Instant.ofEpochMilli(it.time) }
        // ISO_INSTANT always writes UTC with a trailing "Z", such as "T10:15:30Z", whatever the
        // device zone.
        val dateFormatAsString = iso8601Format.format(instant)
        return JsonPrimitive(dateFormatAsString)
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date {
        // Only primitives are accepted; objects and arrays throw instead of being coerced.
        if (json is JsonPrimitive) {
            return deserializeToDate(json).toDate()
        } else {
            throw JsonParseException("The date should be a string value")
        }
    }

    // Parses an ISO instant and shifts it to the device's UTC offset at that instant
    private fun deserializeToDate(json: JsonElement): LocalDateTime {

        try {
            // The offset is taken for the parsed instant, not for the present moment. With an
            // offset of +02:00 at that instant, "T22:00:00Z" becomes 00:00 on the following day.
            val instant = Instant.parse(json.asString)
            val offset = ZoneId.systemDefault().rules
                .getOffset(instant)

            return LocalDateTime.from(instant.atOffset(offset))
        } catch (ex: DateTimeParseException) {
            // Rethrown as Gson's own syntax exception with the raw text, so callers handle a
            // single exception family.
            throw JsonSyntaxException(json.asString, ex)
        }
    }

}
