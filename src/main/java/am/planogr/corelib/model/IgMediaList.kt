/*
 * Maps a JSON media listing with its next_max_id value and the items nested under _embedded.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IgMediaList(
        @Expose @SerializedName("next_max_id") val nextMaxId: String? = null,
        @SerializedName("_embedded") private val embedded: Embedded? = null
) {
    data class Embedded(
            @SerializedName("items") val items: List<IgMedia>? = null)

    /**
     * Never null: a missing _embedded object or items array yields an empty list.
     */
    val items: List<IgMedia>
        get() = embedded?.items ?: emptyList()
}
