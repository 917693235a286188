/*
 * Holds Instagram account counts and usernames as an identity category whose fields are all
 * nullable and default to null. copy() overlays another instance onto generate()'s output, and
 * update() falls back to generate() whenever its result counts as empty.
 */
package am.planogr.planogram.segment.identity

import am.planogr.planogram.utils.extensions.instagramAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class InstagramAttributes(
  val igAccounts: Int? = null,
  val igAccountsDummy: Int? = null,
  val igAccountsBusiness: Int? = null,
  val igAccountsAutoPost: Int? = null,
  val igUsernames: String? = null
) : IdentityCategoryImpl() {

  override fun generate(): InstagramAttributes {
    return instagramAttributes().attributes as InstagramAttributes
  }

  override fun copy(other: IdentityCategoryImpl?): InstagramAttributes {
    val instagramAttributes = generate()
    return if (other != null) {
      // Map plus keeps a generated key only where the other map lacks it, and the JSON round trip
      // through Gson rebuilds a typed instance from that merged map.
      val gson = gson(false)
      // Values from other take precedence over the generated ones
      gson.fromJson(
        gson.toJson(
          (instagramAttributes.serializeToMap(true) + other.serializeToMap(true))
        ),
        object :
          TypeToken<InstagramAttributes>() {}.type
      )
    } else {
      val gson = gson(false)
      gson.fromJson(
        gson.toJson(
          (instagramAttributes.serializeToMap())
        ),
        object :
          TypeToken<InstagramAttributes>() {}.type
      )
    }
  }

  override fun update(props: IdentityCategoryImpl?): InstagramAttributes {
    // Props of another type reach super.update as null, because the safe cast yields null instead
    // of throwing.
    val updatedProps = super.update(props as? InstagramAttributes) as? InstagramAttributes
    // A result equal to the all-null default also counts as empty here, so an update carrying no
    // values returns generated attributes.
    return if (isEmpty(updatedProps)) generate() else updatedProps as InstagramAttributes
  }

  override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
    return super.isEmpty(other) || other as? InstagramAttributes == InstagramAttributes()
  }
}
