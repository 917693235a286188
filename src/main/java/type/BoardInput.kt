/*
 * Holds board fields for an Apollo input, each defaulting to Optional.Absent so an unset field is
 * omitted.
 */
package type

import com.apollographql.apollo3.api.Optional

data class BoardInput(
    val name: Optional<String> = Optional.Absent,
    val id: Optional<String> = Optional.Absent,
    val privacy: Optional<boardPrivacy> = Optional.Absent,
    val scheduleDate: Optional<String> = Optional.Absent
)
