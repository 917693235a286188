package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Suppress(
    "EXPERIMENTAL_API_USAGE",
    "EXPERIMENTAL_UNSIGNED_LITERALS",
    "EXPERIMENTAL_IS_NOT_ENABLED"
)
/**
 * Only id, eventStart and eventType are required; every other field defaults to null, so callers
 * may omit them. Date fields are parcelled along with the strings.
 */
@Parcelize
data class UpdateCalendarEvent(
    val PK: String? = null, // Global ID (PK)
    val id: String,
    val parentId: String? = null,
    val category: String? = null, // Category
    val color: String? = null, // Color
    val colorText: String? = null, // Color Text
    val ctaTitle: String? = null, // Call to Action Title
    val ctaUrl: String? = null, // Call to Action URL
    val description: String? = null, // Details
    val eventEnd: Date? = null, // Event End
    val eventStart: Date, // Event start
    val eventType: String, // Event type
    val region: String? = null,
    val text: String? = null,
    val title: String? = null, // Title or Name
    val intervalAmount: String? = null
) : Parcelable
