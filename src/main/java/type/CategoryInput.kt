/*
 * Holds the fields of a category for use as a GraphQL input.
 */
package type

import com.apollographql.apollo3.api.Optional

/**
 * Only colorText and sortOrder may be left out; both default to Absent.
 */
data class CategoryInput(
  val id: String,
  val name: String,
  val enabled: Boolean,
  val region: String,
  val color: String,
  val colorText: Optional<String?> = Optional.Absent,
  val sortOrder: Optional<Int?> = Optional.Absent,
)
