/*
 * Describes, as Apollo compiled selections, the media items returned for an account, filtered by
 * media type and a date range. root holds one list-typed medias field whose four arguments are
 * bound to operation variables of the same names. Each element of that list is read with the 24
 * leaf fields in medias, which is declared first so it is already set when root is built.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.compiledIntType
import com.apollographql.apollo3.api.compiledStringType
import com.apollographql.apollo3.api.list
import type.Types

/**
 * medias sits above root on purpose: Kotlin initializes these properties in declaration order, and
 * root reads medias when it is built.
 */
object AnalyzePostStoriesInsightsQuerySelections {
  /**
   * Leaf fields read for every element of the medias list: identity, caption and media URLs as
   * strings, posting time, and per-item counters as integers. There are no nested objects.
   * Carousel-specific and story-specific counters sit side by side on the same element, so one
   * selection serves every media type the mediaType argument may ask for.
   */
  private val medias: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = compiledStringType
    ),
    CompiledField(
      name = "type",
      type = compiledStringType
    ),
    CompiledField(
      name = "caption",
      type = compiledStringType
    ),
    CompiledField(
      name = "likes",
      type = compiledIntType
    ),
    CompiledField(
      name = "comments",
      type = compiledIntType
    ),
    CompiledField(
      name = "newComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "postedAt",
      type = Types.Moment
    ),
    CompiledField(
      name = "smallUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "mediumUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "thumbnailUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "engagement",
      type = compiledIntType
    ),
    CompiledField(
      name = "impressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "reach",
      type = compiledIntType
    ),
    CompiledField(
      name = "replies",
      type = compiledIntType
    ),
    CompiledField(
      name = "saved",
      type = compiledIntType
    ),
    CompiledField(
      name = "videoViews",
      type = compiledIntType
    ),
    CompiledField(
      name = "carouselAlbumEngagement",
      type = compiledIntType
    ),
    CompiledField(
      name = "carouselAlbumImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "carouselAlbumReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "carouselAlbumSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "carouselAlbumVideoViews",
      type = compiledIntType
    ),
    CompiledField(
      name = "tapsForward",
      type = compiledIntType
    ),
    CompiledField(
      name = "tapsBack",
      type = compiledIntType
    ),
    CompiledField(
      name = "exits",
      type = compiledIntType
    )
  )

  /**
   * Typed as list(Types.Media), so the response is an array and these selections apply to each
   * element in turn. Arguments are listed in alphabetical order, and the mediaType variable is
   * passed through unchanged.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "medias",
      type = list(Types.Media),
      arguments = listOf(
        CompiledArgument(
          name = "accountId",
          value = CompiledVariable("accountId")
        ),
        CompiledArgument(
          name = "endDate",
          value = CompiledVariable("endDate")
        ),
        CompiledArgument(
          name = "mediaType",
          value = CompiledVariable("mediaType")
        ),
        CompiledArgument(
          name = "startDate",
          value = CompiledVariable("startDate")
        )
      ),
      selections = medias
    )
  )
}
