/*
 * Lists the kinds of calendar event; with Gson, note is serialized as "user-note".
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

enum class CalendarEventType {
    social,
    talsalio,
    @SerializedName("user-note")
    note,
    _schedule
}
