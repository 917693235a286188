/*
 * Describes one region as a GraphQL input object; sortOrder is left out of the request unless it
 * is set.
 */
package type

import com.apollographql.apollo3.api.Optional

data class RegionInput(
    val id: String,
    val name: String,
    val displayName: String,
    val categories: List<CategoryInput>,
    val sortOrder: Optional<Int> = Optional.Absent
)
