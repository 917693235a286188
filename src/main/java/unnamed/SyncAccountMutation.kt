package unnamed

import adapter.SyncAccountMutation_ResponseAdapter
import adapter.SyncAccountMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.SyncAccountMutationSelections

/**
 * Endpoint to do a new sync for an account.
 *
 * ### Arguments
 * * **accountID**: The ID of the account to sync
 */
public data class SyncAccountMutation(
  public val accountID: String,
) : Mutation<SyncAccountMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes accountID as the only variable, matching the $accountID: String! declaration in the
    // mutation text.
    SyncAccountMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = SyncAccountMutation_ResponseAdapter.Data.obj()

  public override fun selections(): List<CompiledSelection> = SyncAccountMutationSelections.root

  /**
   * @param sync Synchronize accounts
   *
   * specs:
   *  - [pic, username, isBusiness, boards, followers, pins, type, userId, isActive, id]
   */
  public data class Data(
    public val sync: Sync?,
  ) : Mutation.Data

  public data class Sync(
    /**
     * Account pfp
     */
    public val pic: String?,
    /**
     * Account username
     */
    public val username: String?,
    /**
     * Is this a business account
     */
    public val isBusiness: Boolean?,
    /**
     * Board count
     */
    public val boards: Int?,
    /**
     * Follower count
     */
    public val followers: Int?,
    /**
     * Pin count
     */
    public val pins: Int?,
    /**
     * Account type
     */
    public val type: String?,
    /**
     * User ID
     */
    public val userId: Int?,
    /**
     * Whether or not the account is active
     */
    public val isActive: Boolean?,
    /**
     * ID of the account
     */
    public val id: String,
  )

  public companion object {
    /**
     * Selects ten fields. Every one except id may come back null, so only Sync.id is non-null.
     * Adding or removing a field here means changing Sync and the selection list too.
     */
    public const val OPERATION_DOCUMENT: String = "mutation SyncAccount(${'$'}accountID: String!) { sync(accountID: ${'$'}accountID) { pic username isBusiness boards followers pins type userId isActive id } }"

    /**
     * Must be replaced whenever OPERATION_DOCUMENT changes, so both keep naming the same mutation.
     */
    public const val OPERATION_ID: String =
        "f56fef140079e8141ebf7a2936b04af0a16f4ee66c5d449bb963e43056a5838e"

    /**
     * Differs from the class name. It must equal the operation name written inside the document.
     */
    public const val OPERATION_NAME: String = "SyncAccount"
  }
}
