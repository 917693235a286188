/*
 * Describes an Apollo GraphQL query that fetches the shoplink for one username and returns its id
 * and public flag. The client writes the username through serializeVariables, sends the document
 * text or its id, and decodes the reply through adapter() into Data. shoplink is nullable, as are
 * both of its fields.
 */
package unnamed

import adapter.ShoplinkQuery_ResponseAdapter
import adapter.ShoplinkQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.ShoplinkQuerySelections

/**
 * Endpoint to query shoplink info.
 *
 * ### Arguments
 * * **username**: Username of the account
 */
public data class ShoplinkQuery(
  public val username: String,
) : Query<ShoplinkQuery.Data> {
  public override fun id(): String = OPERATION_ID

  /**
   * The text returned here must stay in step with OPERATION_ID and with the compiled selections,
   * because all three describe the same operation.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance, so its username fills the required $username variable declared in
    // OPERATION_DOCUMENT.
    ShoplinkQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a whole JSON object.
   */
  public override fun adapter(): Adapter<Data> = ShoplinkQuery_ResponseAdapter.Data.obj()

  public override fun selections(): List<CompiledSelection> = ShoplinkQuerySelections.root

  /**
   * @param shoplink Query shoplinks
   *
   * specs:
   *  - [id, isPublic]
   */
  public data class Data(
    public val shoplink: Shoplink?,
  ) : Query.Data

  /**
   * Query shoplinks
   */
  public data class Shoplink(
    public val id: Int?,
    public val isPublic: Boolean?,
  )

  public companion object {
    /**
     * The ${'$'} form yields a literal dollar sign, because a bare $ inside a Kotlin string would
     * begin a string template.
     */
    public const val OPERATION_DOCUMENT: String = "query ShoplinkQuery(${'$'}username: String!) { shoplink(username: ${'$'}username) { id isPublic } }"

    public const val OPERATION_ID: String =
        "8516a51de77ad6faf123d0a4bb3c5b15480b62586b69d0f574e2742a35916017"

    public const val OPERATION_NAME: String = "ShoplinkQuery"
  }
}
