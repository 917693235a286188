/*
 * Describes, as Apollo compiled selections, the result of a mutation that adds several pins for
 * one account in a single call. root holds the batchAddPin field with two arguments bound to the
 * accountID and pins variables. It returns a list of pins read with batchAddPin's fields, one of
 * which nests board. Both private lists are declared before the lists that use them, so they are
 * set when those lists are built.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledBooleanType as compiledBooleanType
import com.apollographql.apollo3.api.CompiledIntType as compiledIntType
import com.apollographql.apollo3.api.CompiledStringType as compiledStringType
import com.apollographql.apollo3.api.list
import type.Types

/**
 * Names of the arguments here are accountID and pins, matching the variables exactly; the
 * selections themselves hold no state.
 */
object BatchAddPinterestPinsMutationSelections {
  /**
   * Fields read for the board nested inside each returned pin: identifier, name and privacy, all
   * as strings.
   */
  private val board: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = compiledStringType
    ),
    CompiledField(
      name = "name",
      type = compiledStringType
    ),
    CompiledField(
      name = "privacy",
      type = compiledStringType
    )
  )

  /**
   * Per-pin fields read from the mutation result. These include the pin's identifiers and URLs,
   * its board (through the nested list above), scheduling and posting state, image size as
   * integers and an error string. scheduleDate and modifiedAt use the Moment type while createdAt
   * is read as a plain string, so the two kinds of timestamp are handled differently by callers.
   */
  private val batchAddPin: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = compiledStringType
    ),
    CompiledField(
      name = "tag",
      type = compiledStringType
    ),
    CompiledField(
      name = "pinterestID",
      type = compiledStringType
    ),
    CompiledField(
      name = "description",
      type = compiledStringType
    ),
    CompiledField(
      name = "imageUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "sourceUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "thumbnailUrl",
      type = compiledStringType
    ),
    CompiledField(
      name = "largeUrl",
      type = compiledStringType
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
      type = compiledBooleanType
    ),
    CompiledField(
      name = "createdAt",
      type = compiledStringType
    ),
    CompiledField(
      name = "contentType",
      type = Types.ContentType
    ),
    CompiledField(
      name = "originalWidth",
      type = compiledIntType
    ),
    CompiledField(
      name = "originalHeight",
      type = compiledIntType
    ),
    CompiledField(
      name = "title",
      type = compiledStringType
    ),
    CompiledField(
      name = "pinterestError",
      type = compiledStringType
    ),
    CompiledField(
      name = "modifiedAt",
      type = Types.Moment
    )
  )

  /**
   * Types.Pin.list() marks the field as an array, so each created pin in the response is read with
   * batchAddPin. The pins argument passes the whole input list from the pins variable in one
   * request.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "batchAddPin",
      type = Types.Pin.list(),
      arguments = listOf(
        CompiledArgument(
          name = "accountID",
          value = CompiledVariable("accountID")
        ),
        CompiledArgument(
          name = "pins",
          value = CompiledVariable("pins")
        )
      ),
      selections = batchAddPin
    )
  )
}
