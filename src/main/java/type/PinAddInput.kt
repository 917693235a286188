/*
 * Describes a pin to add as a GraphQL input in which no field is required.
 */
package type

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Optional.Absent, which leaves it out of the request, while
 * Optional.Present(null) sends an explicit null; a caller sets only what it needs, such as title
 * and boardID.
 */
data class PinAddInput(
  val title: Optional<String?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val sourceUrl: Optional<String?> = Optional.Absent,
  val imageUrl: Optional<String?> = Optional.Absent,
  val originalUrl: Optional<String?> = Optional.Absent,
  val boardID: Optional<String?> = Optional.Absent,
  val boardName: Optional<String?> = Optional.Absent,
  val posted: Optional<Boolean?> = Optional.Absent,
  val originalWidth: Optional<Int?> = Optional.Absent,
  val originalHeight: Optional<Int?> = Optional.Absent,
  val tag: Optional<String?> = Optional.Absent,
  val contentType: Optional<ContentType?> = Optional.Absent,
  val accountId: Optional<String?> = Optional.Absent,
  val groupId: Optional<String?> = Optional.Absent,
  val campaignId: Optional<String?> = Optional.Absent,
  val timezone: Optional<String?> = Optional.Absent,
  val isVideo: Optional<Boolean?> = Optional.Absent,
  val fromExtension: Optional<Boolean?> = Optional.Absent,
)
