/*
 * Reads and writes the JSON response of the user query as the nested GatewayUserQuery model: Data
 * holds an optional me object, Me holds an optional plan and an optional list of accounts, and
 * each account holds optional comment counts. Each nested object pairs two methods. fromJson loops
 * over reader.selectName, stores each matched value in a local variable and builds the model once
 * the loop ends. toJson writes every field name in a fixed order. Nested objects are reached
 * through obj(), which opens and closes the JSON object around these methods, so the methods
 * themselves handle only the names inside one object.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableDoubleAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.GatewayUserQuery

/**
 * Holds one adapter per level of the response, and they refer to each other by name: Data reaches
 * Me, Me reaches Plan and Account, and Account reaches Comments.
 */
object GatewayUserQuery_ResponseAdapter {
    object Data : Adapter<GatewayUserQuery.Data> {
        /**
         * The only key Data reads. Its position, 0, is the value selectName returns for it and
         * must match the branch in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("me")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayUserQuery.Data {
          var _me: GatewayUserQuery.Me? = null
          while (true) {
            // selectName gives the index in RESPONSE_NAMES of the next matching key. Any other
            // result, such as the -1 returned at the end of the object, breaks the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
              // A JSON null for me gives a null Data.me rather than an error, because the object
              // adapter is wrapped in nullable().
              0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // If the me key never appears, _me stays null and Data is still built, so a missing
          // field and an explicit null look the same to callers.
          return GatewayUserQuery.Data(_me)
        }

        /**
         * Writes the me key and its value without opening or closing an object, so it must run
         * inside an object the caller has already begun.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GatewayUserQuery.Data) {
          writer.name("me")
          Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
        }
    }

    object Me : Adapter<GatewayUserQuery.Me> {
        /**
         * Order matters here: each position is the number tested in the when branches of fromJson,
         * so inserting a name in the middle would route later keys into the wrong variables.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "firstName", "lastName", "plan", "accounts")

        /**
         * Locals start null so fromJson can tell which keys were seen. Keys may arrive in any
         * order, and the model is built only after the whole object is consumed.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayUserQuery.Me {
          var _id: Int? = null
          var _firstName: String? = null
          var _lastName: String? = null
          var _plan: GatewayUserQuery.Plan? = null
          var _accounts: List<GatewayUserQuery.Account?>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // IntAdapter is the non-nullable adapter, so a JSON null for id fails here instead
              // of being stored.
              0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _firstName = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _lastName = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _plan = Plan.obj().nullable().fromJson(reader, customScalarAdapters)
              // There are two layers of nullability: the whole list may be null, and so may each
              // element. For example, [{"id":"a"}, null] reads as a two-element list whose second
              // entry is null.
              4 -> _accounts = Account.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // _id!! throws a NullPointerException when the response had no id key, since id is the
          // one required field of Me. Every other field falls back to null.
          return GatewayUserQuery.Me(
            id = _id!!,
            firstName = _firstName,
            lastName = _lastName,
            plan = _plan,
            accounts = _accounts
          )
        }

        /**
         * Writes all five keys in the order of RESPONSE_NAMES and emits JSON null for absent
         * optional values, so the output contains every key even when the input omitted some.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GatewayUserQuery.Me) {
          writer.name("id")
          IntAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("firstName")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
          writer.name("lastName")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
          writer.name("plan")
          Plan.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
          writer.name("accounts")
          Account.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.accounts)
        }
    }

    object Account : Adapter<GatewayUserQuery.Account> {
        /**
         * Nineteen keys, mapped by position to the branches 0 through 18 below. Keep the list and
         * the branches in step when adding or removing a field.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "pic", "userId", "username", "type", "isActive", "isShoplink", "isAutoPostEnabled", "isValidInstagramToken", "isValidFacebookToken", "isValidPinterestToken", "isValidTwitterToken", "isValidTikTokToken", "isPersonal", "isBusiness", "pins", "boards", "followers", "comments")

        /**
         * Each local is overwritten whenever its key is matched, so if a key repeats within one
         * object, the last value read wins.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayUserQuery.Account {
          var _id: String? = null
          var _pic: String? = null
          var _userId: Int? = null
          var _username: String? = null
          var _type: String? = null
          var _isActive: Boolean? = null
          var _isShoplink: Boolean? = null
          var _isAutoPostEnabled: Boolean? = null
          var _isValidInstagramToken: Boolean? = null
          var _isValidFacebookToken: Boolean? = null
          var _isValidPinterestToken: Boolean? = null
          var _isValidTwitterToken: Boolean? = null
          var _isValidTikTokToken: Boolean? = null
          var _isPersonal: Boolean? = null
          var _isBusiness: Boolean? = null
          var _pins: Int? = null
          var _boards: Int? = null
          var _followers: Int? = null
          var _comments: GatewayUserQuery.Comments? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // StringAdapter is non-nullable, so the account id must be a non-null string. A null
              // here fails at read time, while a missing key fails later at _id!!.
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _pic = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _userId = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              3 -> _username = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _type = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              5 -> _isActive = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              6 -> _isShoplink = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              7 -> _isAutoPostEnabled = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              8 -> _isValidInstagramToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              9 -> _isValidFacebookToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              10 -> _isValidPinterestToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              11 -> _isValidTwitterToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              12 -> _isValidTikTokToken = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              13 -> _isPersonal = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              14 -> _isBusiness = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              15 -> _pins = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              16 -> _boards = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              17 -> _followers = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              // comments is a nested object handed to the Comments adapter, which is itself
              // wrapped so that a JSON null yields null.
              18 -> _comments = Comments.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only id is forced with !!. The eighteen other fields pass through as read, so a sparse
          // account object such as {"id":"a"} still builds, with every other field null.
          return GatewayUserQuery.Account(
            id = _id!!,
            pic = _pic,
            userId = _userId,
            username = _username,
            type = _type,
            isActive = _isActive,
            isShoplink = _isShoplink,
            isAutoPostEnabled = _isAutoPostEnabled,
            isValidInstagramToken = _isValidInstagramToken,
            isValidFacebookToken = _isValidFacebookToken,
            isValidPinterestToken = _isValidPinterestToken,
            isValidTwitterToken = _isValidTwitterToken,
            isValidTikTokToken = _isValidTikTokToken,
            isPersonal = _isPersonal,
            isBusiness = _isBusiness,
            pins = _pins,
            boards = _boards,
            followers = _followers,
            comments = _comments
          )
        }

        /**
         * Writes keys in the same order, and with the same adapters, that fromJson uses for
         * reading, so each field is encoded in the form fromJson expects.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GatewayUserQuery.Account) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("pic")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.pic)
          writer.name("userId")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)
          writer.name("username")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
          writer.name("type")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
          writer.name("isActive")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
          writer.name("isShoplink")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShoplink)
          writer.name("isAutoPostEnabled")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAutoPostEnabled)
          writer.name("isValidInstagramToken")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidInstagramToken)
          writer.name("isValidFacebookToken")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidFacebookToken)
          writer.name("isValidPinterestToken")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidPinterestToken)
          writer.name("isValidTwitterToken")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidTwitterToken)
          writer.name("isValidTikTokToken")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isValidTikTokToken)
          writer.name("isPersonal")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPersonal)
          writer.name("isBusiness")
          nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBusiness)
          writer.name("pins")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.pins)
          writer.name("boards")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.boards)
          writer.name("followers")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.followers)
          writer.name("comments")
          Comments.obj().nullable().toJson(writer, customScalarAdapters, value.comments)
        }
    }

    object Plan : Adapter<GatewayUserQuery.Plan> {
        /**
         * Unlike Me and Account, every Plan field including id is nullable, so a plan object with
         * any subset of these twelve keys, even none, reads without error.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "price", "postLimit", "memberLimit", "accountLimit", "storyLimit", "metricsDays", "analyticsDays", "billingCycle", "period", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayUserQuery.Plan {
          var _id: Int? = null
          var _name: String? = null
          var _price: Double? = null
          var _postLimit: Int? = null
          var _memberLimit: Int? = null
          var _accountLimit: Int? = null
          var _storyLimit: Int? = null
          var _metricsDays: Int? = null
          var _analyticsDays: Int? = null
          var _billingCycle: String? = null
          var _period: Int? = null
          var _type: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              // price is read as a Double, so a whole-number JSON value such as 10 becomes 10.0.
              2 -> _price = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              3 -> _postLimit = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              4 -> _memberLimit = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              5 -> _accountLimit = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              6 -> _storyLimit = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              7 -> _metricsDays = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              8 -> _analyticsDays = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              9 -> _billingCycle = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              10 -> _period = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              11 -> _type = nullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // There is no !! here: an empty object {} yields a Plan with all twelve fields null.
          return GatewayUserQuery.Plan(
            id = _id,
            name = _name,
            price = _price,
            postLimit = _postLimit,
            memberLimit = _memberLimit,
            accountLimit = _accountLimit,
            storyLimit = _storyLimit,
            metricsDays = _metricsDays,
            analyticsDays = _analyticsDays,
            billingCycle = _billingCycle,
            period = _period,
            type = _type
          )
        }

        /**
         * Emits all twelve keys in RESPONSE_NAMES order, writing JSON null where a value is
         * absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GatewayUserQuery.Plan) {
          writer.name("id")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("name")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          writer.name("price")
          nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
          writer.name("postLimit")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.postLimit)
          writer.name("memberLimit")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.memberLimit)
          writer.name("accountLimit")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.accountLimit)
          writer.name("storyLimit")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.storyLimit)
          writer.name("metricsDays")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.metricsDays)
          writer.name("analyticsDays")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.analyticsDays)
          writer.name("billingCycle")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.billingCycle)
          writer.name("period")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.period)
          writer.name("type")
          nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    object Comments : Adapter<GatewayUserQuery.Comments> {
        /**
         * The key comments at position 1 shares its name with the Account field that holds this
         * object. They are distinct: the Account field is an object, and this one is an integer
         * count.
         */
        val RESPONSE_NAMES: List<String> = listOf("posts", "comments", "lastUpdated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayUserQuery.Comments {
          var _posts: Int? = null
          var _comments: Int? = null
          var _lastUpdated: Any? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _posts = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              1 -> _comments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
              // lastUpdated has no fixed type: nullableAnyAdapter reads whatever JSON value
              // appears, such as a string, number, list or map, and stores it as Any.
              2 -> _lastUpdated = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return GatewayUserQuery.Comments(
            posts = _posts,
            comments = _comments,
            lastUpdated = _lastUpdated
          )
        }

        /**
         * As with the other levels, this writes names and values only, relying on obj() in
         * Account.toJson to wrap them in braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GatewayUserQuery.Comments) {
          writer.name("posts")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.posts)
          writer.name("comments")
          nullableIntAdapter.toJson(writer, customScalarAdapters, value.comments)
          writer.name("lastUpdated")
          // lastUpdated is written back through the same any-value adapter, which picks the JSON
          // form from the runtime type of the stored object.
          nullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
        }
    }
}
