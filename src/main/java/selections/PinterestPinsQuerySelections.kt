/*
 * Describes, as Apollo compiled selections, the field tree a pin-list query asks for: a pins
 * container taking account, cursor and pin-type arguments, which holds a page of pin records plus
 * a next string. The lists nest from the leaves up: board and metrics sit inside each pin's data
 * entry, data and next sit inside pins, and pins sits under root. Each list must come after the
 * lists it refers to, because the object builds its properties in declaration order. Only root is
 * public, so other code reaches every other list through root's nested selections.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import type.Types

object PinterestPinsQuerySelections {
  /**
   * Board fields selected for each pin; all three are nullable strings.
   */
  private val board: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = CompiledStringType
    )
  )

  /**
   * Per-pin metrics: the same eleven fields, with the same types, that the top-pins analytics
   * query selects.
   */
  private val metrics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "impression",
      type = CompiledIntType
    ),
    CompiledField(
      name = "save",
      type = CompiledIntType
    ),
    CompiledField(
      name = "saveRate",
      type = CompiledIntType
    ),
    CompiledField(
      name = "clickThrough",
      type = CompiledIntType
    ),
    CompiledField(
      name = "clickThroughRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "engagement",
      type = CompiledIntType
    ),
    CompiledField(
      name = "engagementRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "closeup",
      type = CompiledIntType
    ),
    CompiledField(
      name = "closeupRate",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "videoViews",
      type = CompiledIntType
    ),
    CompiledField(
      name = "videoAvgTime",
      type = CompiledFloatType
    )
  )

  /**
   * Fields of each pin in the page. Only board and metrics are object-valued, so only they carry
   * nested selections. scheduleDate, contentType and videoReviewStatus use types from Types but
   * have no subfields.
   */
  private val data: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType
    ),
    CompiledField(
      name = "tag",
      type = CompiledStringType
    ),
    CompiledField(
      name = "pinterestID",
      type = CompiledStringType
    ),
    CompiledField(
      name = "description",
      type = CompiledStringType
    ),
    CompiledField(
      name = "imageUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "sourceUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "thumbnailUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "largeUrl",
      type = CompiledStringType
    ),
    CompiledField(
      name = "board",
      type = Types.Board,
      selections = board
    ),
    CompiledField(
      name = "scheduleDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "posted",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "contentType",
      type = Types.ContentType
    ),
    CompiledField(
      name = "createdAt",
      type = CompiledStringType
    ),
    CompiledField(
      name = "originalWidth",
      type = CompiledIntType
    ),
    CompiledField(
      name = "originalHeight",
      type = CompiledIntType
    ),
    CompiledField(
      name = "title",
      type = CompiledStringType
    ),
    CompiledField(
      name = "pinterestError",
      type = CompiledStringType
    ),
    CompiledField(
      name = "metrics",
      type = Types.Metric,
      selections = metrics
    ),
    CompiledField(
      name = "isVideo",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "videoReviewStatus",
      type = Types.VideoReviewStatus
    )
  )

  /**
   * Contents of the pins container. data is typed as a list of Pin, so its selections apply to
   * every element of the list, and next is a single string beside it.
   */
  private val pins: List<CompiledSelection> = listOf(
    CompiledField(
      name = "data",
      type = Types.Pin.list(),
      selections = data
    ),
    CompiledField(
      name = "next",
      type = CompiledStringType
    )
  )

  /**
   * limit is the literal 18, not a variable, so every request built from this tree asks for 18
   * pins. Only accountID, next and pinType come from the operation's variables, so changing the
   * page size means changing this literal.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "pins",
      type = Types.PinContainer,
      arguments = listOf(
        CompiledArgument("accountID", CompiledVariable("accountID")),
        CompiledArgument("limit", 18),
        CompiledArgument("next", CompiledVariable("next")),
        CompiledArgument("pinType", CompiledVariable("pinType"))
      ),
      selections = pins
    )
  )
}
