/*
 * Holds Twitter identity attributes and fills them from app state. copy lays another instance over
 * freshly generated values through a JSON round trip, and update falls back to generate when the
 * merged result is unusable.
 */
package am.planogr.planogram.stats.identity

import am.planogr.planogram.utils.extensions.twitterAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class TwitterAttributes(val twitterAccounts: Int? = null): IdentityCategoryImpl() {


    override fun generate(): TwitterAttributes {
        // The cast throws if the extension's attributes are not a TwitterAttributes.
        return twitterAttributes().attributes as TwitterAttributes
    }

    override fun copy(other: IdentityCategoryImpl?): TwitterAttributes {
        val mine = generate()

        val gson = gson(false)

        // Values present in other override the freshly generated ones
        return if (other != null)
            gson.fromJson(
                gson.toJson(mine.serializeToMap(true) + other.serializeToMap(true)),
                object : TypeToken<TwitterAttributes>() {}.type
            )
        else
            gson.fromJson(
                gson.toJson(mine.serializeToMap()),
                object : TypeToken<TwitterAttributes>() {}.type
            )
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        // Data class equality compares only twitterAccounts, so any instance with it null counts
        // as empty.
        return super.isEmpty(other) || other as? TwitterAttributes == TwitterAttributes()
    }

    override fun update(props: IdentityCategoryImpl?): TwitterAttributes {
        return (super.update(props as? TwitterAttributes) as? TwitterAttributes).let { twitterProps ->
            if (isEmpty(twitterProps))
                // An empty or null merge result is replaced by freshly generated attributes.
                generate()
            else
                twitterProps as TwitterAttributes
        }
    }

}
