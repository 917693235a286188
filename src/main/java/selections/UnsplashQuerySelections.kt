/*
 * Describes the unsplash query for Apollo as nested compiled selections. root selects unsplash
 * with the page and query variables and yields a Types.UnsplashMediaContainer, whose medias list
 * uses the medias field set and whose next is a string. The lists are declared inner to outer
 * (medias, unsplash, root), so each exists before the list that references it.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import type.Types

object UnsplashQuerySelections {
  private val medias: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "url",
      type = CompiledStringType
    ),
    CompiledField(
      name = "thumbUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "downloadUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "altDescription",
      type = CompiledStringType
    ),
    CompiledField(
      name = "author",
      type = CompiledStringType
    ),
    CompiledField(
      name = "portfolioUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "tags",
      type = CompiledStringType
    )
  )

  /**
   * medias is a nullable list of nullable UnsplashMedia items, because list() is applied without
   * notNull at either level. next is also a nullable string.
   */
  private val unsplash: List<CompiledSelection> = listOf(
    CompiledField(
      name = "medias",
      type = Types.UnsplashMedia.list(),
      selections = medias
    ),
    CompiledField(
      name = "next",
      type = CompiledStringType
    )
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "unsplash",
      type = Types.UnsplashMediaContainer,
      arguments = listOf(
        CompiledArgument("page", CompiledVariable("page")),
        CompiledArgument("query", CompiledVariable("query"))
      ),
      selections = unsplash
    )
  )
}
