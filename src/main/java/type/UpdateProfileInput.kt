/*
 * Holds a profile update whose fields all default to Optional.Absent, so a field left unset stays
 * distinct from one set to Optional.Present(null).
 */
package type

import com.apollographql.apollo3.api.Optional

data class UpdateProfileInput(
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val pushNotificationEmail: Optional<Boolean?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val category: Optional<String?> = Optional.Absent,
  val experience: Optional<String?> = Optional.Absent,
  val startOfWeekDay: Optional<Int?> = Optional.Absent,
  val role: Optional<String?> = Optional.Absent,
)
