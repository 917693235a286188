/*
 * Builds an Apollo GraphQL mutation that sends an account ID and a list of pin inputs, and models
 * the pins that come back. The operation text, name and ID come from fixed companion constants.
 * Variables are written out through the generated variables adapter. The response is read through
 * the response adapter into Data, a list of BatchAddPin entries, each with an optional Board.
 */
package unnamed

import adapter.BatchAddPinterestPinsMutation_ResponseAdapter
import adapter.BatchAddPinterestPinsMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.BatchAddPinterestPinsMutationSelections
import type.ContentType
import type.PinAddInput

/**
 * accountID is sent as the required $accountID; pins may be null as a whole and may also hold null
 * elements, matching the nullable [PinAddInput] variable.
 */
data class BatchAddPinterestPinsMutation(
    val accountID: String,
    val pins: List<PinAddInput?>?,
) : Mutation<BatchAddPinterestPinsMutation.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes both constructor properties as the operation's variables.
        BatchAddPinterestPinsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<Data> = BatchAddPinterestPinsMutation_ResponseAdapter.Data.obj()

    override fun selections(): List<CompiledSelection> = BatchAddPinterestPinsMutationSelections.root

    /**
     * Every property is nullable and mirrors one field selected in OPERATION_DOCUMENT, with board
     * expanded into Board.
     */
    data class BatchAddPin(
        val id: String?,
        val tag: String?,
        val pinterestID: String?,
        val description: String?,
        val imageUrl: String?,
        val sourceUrl: String?,
        val thumbnailUrl: String?,
        val largeUrl: String?,
        val board: Board?,
        val scheduleDate: Any?,
        val posted: Boolean?,
        val createdAt: String?,
        val contentType: ContentType?,
        val originalWidth: Int?,
        val originalHeight: Int?,
        val title: String?,
        val pinterestError: String?,
        val modifiedAt: Any?,
    )

    data class Board(
        val id: String?,
        val name: String?,
        val privacy: String?,
    )

    /**
     * batchAddPinFilterNotNull returns null when batchAddPin is null, and otherwise drops the null
     * entries, so [a, null, b] becomes [a, b].
     */
    data class Data(
        val batchAddPin: List<BatchAddPin?>?,
    ) : Mutation.Data {
        /**
         * Selects items that are not null
         */
        fun batchAddPinFilterNotNull() = batchAddPin?.filterNotNull()
    }

    companion object {
        const val OPERATION_ID: String =
            "4baf164cf597b1be54033a8c0c062cdb2cebebd56b1f60bdedb7df6aff0d6814"

        /**
         * Each field named here has a same-named property in BatchAddPin or Board.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation BatchAddPinterestPins(\$accountID: String!, \$pins: [PinAddInput]) { batchAddPin(accountID: \$accountID, pins: \$pins) { id tag pinterestID description imageUrl sourceUrl thumbnailUrl largeUrl board { id name privacy } scheduleDate posted createdAt contentType originalWidth originalHeight title pinterestError modifiedAt } }"

        const val OPERATION_NAME: String =
            "BatchAddPinterestPins"
    }

    /**
     * Selects items that are not null
     */
    fun pinsFilterNotNull() = pins?.filterNotNull()
}
