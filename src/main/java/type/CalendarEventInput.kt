/*
 * Carries a calendar event's fields for an Apollo input. Only eventStart is required, and every
 * other field defaults to Optional.Absent.
 */
package type

import com.apollographql.apollo3.api.Optional

/**
 * Optional<String?> allows three states: Absent leaves the field out, Present(null) sends an
 * explicit null, and Present(value) sends the value.
 */
data class CalendarEventInput(
    val eventType: Optional<String?> = Optional.Absent,
    val eventStart: String,
    val eventEnd: Optional<String?> = Optional.Absent,
    val SK: Optional<String?> = Optional.Absent,
    val id: Optional<String?> = Optional.Absent,
    val parentId: Optional<String?> = Optional.Absent,
    val title: Optional<String?> = Optional.Absent,
    val description: Optional<String?> = Optional.Absent,
    val text: Optional<String?> = Optional.Absent,
    val region: Optional<String?> = Optional.Absent,
    val category: Optional<String?> = Optional.Absent,
    val color: Optional<String?> = Optional.Absent,
    val colorText: Optional<String?> = Optional.Absent,
    val ctaTitle: Optional<String?> = Optional.Absent,
    val ctaUrl: Optional<String?> = Optional.Absent,
    val hashTags: Optional<String?> = Optional.Absent,
    val intervalAmount: Optional<String?> = Optional.Absent,
    val lastInSeries: Optional<Boolean?> = Optional.Absent
)
