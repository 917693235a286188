/*
 * Holds Pinterest account counts and usernames as an identity category with nullable,
 * null-defaulted fields, following the same generate, copy and update flow as the Instagram
 * attributes.
 */
package am.planogr.planogram.segment.identity

import am.planogr.planogram.utils.extensions.pinterestAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class PinterestAttributes(
  val pinAccounts: Int? = null,
  val pinAccountsBusiness: Int? = null,
  val pinUsernames: String? = null
) : IdentityCategoryImpl() {

  override fun generate(): PinterestAttributes {
    return pinterestAttributes().attributes as PinterestAttributes
  }

  override fun copy(other: IdentityCategoryImpl?): PinterestAttributes {
    val pinterestAttributes = generate()
    return if (other != null) {
      // Generated keys survive only where the other map lacks them before Gson decodes the merged
      // JSON.
      val gson = gson(false)
      // Values from other take precedence over the generated ones
      gson.fromJson(
        gson.toJson(
          (pinterestAttributes.serializeToMap(true) + other.serializeToMap(true))
        ),
        object :
          TypeToken<PinterestAttributes>() {}.type
      )
    } else {
      // With no other instance, the generated attributes are only passed through Gson JSON and
      // decoded into a new object.
      val gson = gson(false)
      gson.fromJson(
        gson.toJson(
          (pinterestAttributes.serializeToMap())
        ),
        object :
          TypeToken<PinterestAttributes>() {}.type
      )
    }
  }

  override fun update(props: IdentityCategoryImpl?): PinterestAttributes {
    val updatedProps = super.update(props as? PinterestAttributes) as? PinterestAttributes
    return if (isEmpty(updatedProps)) generate() else updatedProps as PinterestAttributes
  }

  override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
    // Data class equality compares all three constructor fields, so an instance with every field
    // null counts as empty even when the base check does not.
    return super.isEmpty(other) || other as? PinterestAttributes == PinterestAttributes()
  }
}
