/*
 * Models a GraphQL query with no variables that fetches the current user ("me"), that user's plan
 * and the user's linked accounts, using Apollo Kotlin's Query interface. The companion holds the
 * operation name, id and query text, which id(), document() and name() return unchanged. A
 * response is parsed by the adapter from GatewayUserQuery_ResponseAdapter into the nested data
 * classes below, and selections() supplies the matching compiled selection tree. Of all the
 * fields, only Me.id and Account.id are non-null.
 */
package unnamed

import adapter.GatewayUserQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.GatewayUserQuerySelections

class GatewayUserQuery : Query<GatewayUserQuery.Data> {

    companion object {
        const val OPERATION_NAME: String = "GatewayUserQuery"
        const val OPERATION_ID: String =
            "213baf4cb769511a62ef59d881e7c680bc164865bff57573c01f8e13e170eac6"
        /**
         * The fields requested here must match the data classes and the selections and adapter
         * code, so adding or renaming a field means changing all of them together.
         */
        const val OPERATION_DOCUMENT: String =
            "query GatewayUserQuery { me { id firstName lastName plan { id name price postLimit memberLimit accountLimit storyLimit metricsDays analyticsDays billingCycle period type } accounts { id pic userId username type isActive isShoplink isAutoPostEnabled isValidInstagramToken isValidFacebookToken isValidPinterestToken isValidTwitterToken isValidTikTokToken isPersonal isBusiness pins boards followers comments { posts comments lastUpdated } } } }"
    }

    override fun id(): String = OPERATION_ID
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    /**
     * Left empty because the query declares no variables, so no JSON is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * obj() wraps the field adapter so that it reads and writes the enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> =
        GatewayUserQuery_ResponseAdapter.Data.obj()

    override fun selections(): List<CompiledSelection> =
        GatewayUserQuerySelections.root

    /**
     * A null me gives a Data that holds no user.
     */
    data class Data(val me: Me?) : Query.Data

    data class Me(
        val id: Int,
        val firstName: String?,
        val lastName: String?,
        val plan: Plan?,
        val accounts: List<Account?>?
    ) {
        /**
         * Drops null entries but keeps a null list as null; for example [a, null, b] becomes [a,
         * b].
         */
        fun accountsFilterNotNull(): List<Account>? {
            return accounts?.filterNotNull()
        }

    }

    data class Plan(
        val id: Int?,
        val name: String?,
        val price: Double?,
        val postLimit: Int?,
        val memberLimit: Int?,
        val accountLimit: Int?,
        val storyLimit: Int?,
        val metricsDays: Int?,
        val analyticsDays: Int?,
        val billingCycle: kotlin.String?,
        val period: Int?,
        val type: kotlin.String?
    )

    data class Account(
        val id: String,
        val pic: String?,
        val userId: Int?,
        val username: String?,
        val type: String?,
        val isActive: Boolean?,
        val isShoplink: Boolean?,
        val isAutoPostEnabled: Boolean?,
        val isValidInstagramToken: Boolean?,
        val isValidFacebookToken: Boolean?,
        val isValidPinterestToken: Boolean?,
        val isValidTwitterToken: Boolean?,
        val isValidTikTokToken: Boolean?,
        val isPersonal: Boolean?,
        val isBusiness: Boolean?,
        val pins: Int?,
        val boards: Int?,
        val followers: Int?,
        val comments: Comments?
    )
    data class Comments(
        val posts: Int?,
        val comments: Int?,
        val lastUpdated: Any?
    )
}
