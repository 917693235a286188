/*
 * Display data for one metric tile: label, optional drawable icon, count and hidden flag.
 */
package am.planogr.planogram.view.grid.pin

import androidx.annotation.DrawableRes

data class PinterestMetricUiModel(
        val label: String? = null,
        @DrawableRes val icon: Int? = null,
        val count: Int = 0,
        val empty: Boolean = false
)
