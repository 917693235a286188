/*
 * Describes an update to one pin: an id that must be given, plus optional fields. Each optional
 * field is wrapped in Apollo's Optional, so a field left unset can be told apart from one given a
 * value.
 */
package type

import com.apollographql.apollo3.api.Optional

/**
 * Every field except id defaults to Optional.Absent, so a caller only names the fields to change.
 * For example, PinUpdateInput(id = x, title = Optional.Present(t)) sets the title and leaves the
 * other twenty-one fields absent.
 */
data class PinUpdateInput(
    val id: String,
    val modifiedAt: Optional<String> = Optional.Absent,
    val scheduleDate: Optional<String> = Optional.Absent,
    val boards: Optional<List<BoardInput>> = Optional.Absent,
    val title: Optional<String> = Optional.Absent,
    val description: Optional<String> = Optional.Absent,
    val sourceUrl: Optional<String> = Optional.Absent,
    val imageUrl: Optional<String> = Optional.Absent,
    val originalUrl: Optional<String> = Optional.Absent,
    val boardID: Optional<String> = Optional.Absent,
    val boardName: Optional<String> = Optional.Absent,
    val posted: Optional<Boolean> = Optional.Absent,
    val originalWidth: Optional<Int> = Optional.Absent,
    val originalHeight: Optional<Int> = Optional.Absent,
    val tag: Optional<String> = Optional.Absent,
    val contentType: Optional<ContentType> = Optional.Absent,
    val accountId: Optional<String> = Optional.Absent,
    val groupId: Optional<String> = Optional.Absent,
    val campaignId: Optional<String> = Optional.Absent,
    val timezone: Optional<String> = Optional.Absent,
    val isVideo: Optional<Boolean> = Optional.Absent,
    val fromExtension: Optional<Boolean> = Optional.Absent
)
