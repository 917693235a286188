/*
 * Describes for Apollo the response shape of GatewayUserQuery: root selects me, which selects the
 * user's id and names, a plan object and a list of accounts, and each account in turn selects a
 * comments object. Nested lists are declared before the lists that reference them, since object
 * properties initialize in textual order. Only me.id and each account's id are wrapped in
 * notNull(); every other field may be null in the response.
 */
package selections

import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import type.Types

/**
 * Compiled selection sets for the 'GatewayUserQuery' operation, with [root] as the
 * top-level selection set.
 */
public object GatewayUserQuerySelections {
  /**
   * Limits, day counts and period are Int, price is Float, and name, billingCycle and type are
   * String; none of the plan fields is marked notNull().
   */
  private val plan: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledIntType
    ),
    CompiledField(
      name = "name",
      type = CompiledStringType
    ),
    CompiledField(
      name = "price",
      type = CompiledFloatType
    ),
    CompiledField(
      name = "postLimit",
      type = CompiledIntType
    ),
    CompiledField(
      name = "memberLimit",
      type = CompiledIntType
    ),
    CompiledField(
      name = "accountLimit",
      type = CompiledIntType
    ),
    CompiledField(
      name = "storyLimit",
      type = CompiledIntType
    ),
    CompiledField(
      name = "metricsDays",
      type = CompiledIntType
    ),
    CompiledField(
      name = "analyticsDays",
      type = CompiledIntType
    ),
    CompiledField(
      name = "billingCycle",
      type = CompiledStringType
    ),
    CompiledField(
      name = "period",
      type = CompiledIntType
    ),
    CompiledField(
      name = "type",
      type = CompiledStringType
    )
  )

  /**
   * Selection for an account's comments object, used only by the comments field at the end of
   * accounts; lastUpdated is typed by Types.Moment rather than a built-in scalar.
   */
  private val comments: List<CompiledSelection> = listOf(
    CompiledField(
      name = "posts",
      type = CompiledIntType
    ),
    CompiledField(
      name = "comments",
      type = CompiledIntType
    ),
    CompiledField(
      name = "lastUpdated",
      type = Types.Moment
    )
  )

  /**
   * Describes one entry of the accounts list; id is the only field marked notNull(), while the
   * type flags, token-validity flags and counts may each be null.
   */
  private val accounts: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledStringType.notNull()
    ),
    CompiledField(
      name = "pic",
      type = CompiledStringType
    ),
    CompiledField(
      name = "userId",
      type = CompiledIntType
    ),
    CompiledField(
      name = "username",
      type = CompiledStringType
    ),
    CompiledField(
      name = "type",
      type = CompiledStringType
    ),
    CompiledField(
      name = "isActive",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isShoplink",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isAutoPostEnabled",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidInstagramToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidFacebookToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidPinterestToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidTwitterToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isValidTikTokToken",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isPersonal",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "isBusiness",
      type = CompiledBooleanType
    ),
    CompiledField(
      name = "pins",
      type = CompiledIntType
    ),
    CompiledField(
      name = "boards",
      type = CompiledIntType
    ),
    CompiledField(
      name = "followers",
      type = CompiledIntType
    ),
    CompiledField(
      name = "comments",
      type = Types.Comments,
      selections = comments
    )
  )

  /**
   * Fields of the user returned by me; plan and accounts embed the two selections above, so both
   * must stay declared before this list, and id is the user's only required field.
   */
  private val me: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = CompiledIntType.notNull()
    ),
    CompiledField(
      name = "firstName",
      type = CompiledStringType
    ),
    CompiledField(
      name = "lastName",
      type = CompiledStringType
    ),
    CompiledField(
      name = "plan",
      type = Types.Plan,
      selections = plan
    ),
    CompiledField(
      name = "accounts",
      type = list(Types.Account),
      selections = accounts
    )
  )

  /**
   * Entry point of the tree; me takes no arguments, so no variables feed this query.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "me",
      type = Types.User,
      selections = me
    )
  )
}
