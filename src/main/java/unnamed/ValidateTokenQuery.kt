/*
 * Describes a GraphQL query that fetches an account by id and asks which of its platform tokens
 * are valid. The constructor values are the query variables, written out by the variables adapter,
 * and the response adapter parses the reply into Data and Account. Each Boolean flag switches one
 * token field on or off through an @include directive.
 */
package unnamed

import adapter.ValidateTokenQuery_ResponseAdapter
import adapter.ValidateTokenQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.ValidateTokenQuerySelections

data class ValidateTokenQuery(
  val id: String,
  val isInstagram: Boolean,
  val isPinterest: Boolean,
  val isFacebook: Boolean,
  val isTwitter: Boolean,
  val isTiktok: Boolean,
) : Query<ValidateTokenQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = ValidateTokenQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Any Account field whose flag was false is left out of the request, so it parses as null.
   */
  override fun adapter(): Adapter<Data> = ValidateTokenQuery_ResponseAdapter.Data.obj(false)

  override fun selections(): List<CompiledSelection> = ValidateTokenQuerySelections.root

  data class Data(
    val account: Account?,
  ) : Query.Data

  /**
   * With isTwitter true and the other flags false, only type and isValidTwitterToken are
   * requested, and the other four stay null.
   */
  data class Account(
    val type: String?,
    val isValidInstagramToken: Boolean?,
    val isValidFacebookToken: Boolean?,
    val isValidPinterestToken: Boolean?,
    val isValidTwitterToken: Boolean?,
    val isValidTikTokToken: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String =
        "6ccc497c3a1684f4316f152f6c5cb406cce3d2cf691a521b064ec5de3933b8a6"
    const val OPERATION_NAME: String = "ValidateTokenQuery"
    /**
     * Flags pair with fields by platform, not position: isPinterest, the second variable, governs
     * isValidPinterestToken, the third field.
     */
    const val OPERATION_DOCUMENT: String =
        "query ValidateTokenQuery(\$id: String!, \$isInstagram: Boolean!, \$isPinterest: Boolean!, \$isFacebook: Boolean!, \$isTwitter: Boolean!, \$isTiktok: Boolean!) { account(id: \$id) { type isValidInstagramToken @include(if: \$isInstagram) isValidFacebookToken @include(if: \$isFacebook) isValidPinterestToken @include(if: \$isPinterest) isValidTwitterToken @include(if: \$isTwitter) isValidTikTokToken @include(if: \$isTiktok) } }"
  }
}
