/*
 * Picks a new placeholder avatar color, either from eight theme colors or from PGColor's random
 * colors, avoiding any color already stored in the color cache.
 */
package am.planogr.planogram.avatar

import android.content.Context
import android.graphics.Color

import com.talsalio.android.color.PGColor
import com.talsalio.android.theme.R

class PlaceholderColorRandomizer (
        context: Context,
        private val branded: Boolean = true,
        private val colorCache: PlaceholderColorCache,
        private val colorizer: PGColor
) {

    private val brandedColors: List<Int> = listOf(
            context.getColor(R.color.color_primary),
            context.getColor(R.color.color_primary_light),
            context.getColor(R.color.color_primary_vivid),
            context.getColor(R.color.color_primary_dark),
            context.getColor(R.color.color_secondary),
            context.getColor(R.color.color_secondary_light),
            context.getColor(R.color.color_secondary_vivid),
            context.getColor(R.color.color_secondary_dark)
    )

    val nextColor: Int
        get() = when (branded) {
            true -> getNextBrandedColor()
            else -> getNextVibrantColor()
        }

    /**
     * Removes cached colors from the eight theme colors and picks randomly among the rest. Once
     * all eight are cached, any of the eight may repeat. For example, with three cached, one of
     * the remaining five is chosen.
     */
    private fun getNextBrandedColor(): Int {
        val cachedColors = colorCache.colorMap.values.map { Color.parseColor(it) }
        val availableColors = brandedColors.toMutableList()
        return availableColors.removeAll(cachedColors).run {
            if (availableColors.isEmpty()) brandedColors
            else availableColors
        }.random()
    }

    /**
     * Calls itself again until the random color is not in the cache, reparsing every cached hex
     * string on each attempt.
     */
    private fun getNextVibrantColor(): Int {
        val cachedColors = colorCache.colorMap.values.map { Color.parseColor(it) }
        val nextColor = colorizer.randomColor()
        return if (!cachedColors.contains(nextColor)) nextColor
        else getNextVibrantColor()
    }

}
