/*
 * Display data for one calendar cell, keyed by id. The text colour resource comes from the theme
 * module, the background drawable comes from this app, and the background colour stays null unless
 * given.
 */
package am.planogr.planogram.calendar.models

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.talsalio.android.theme.R

data class Event(val id: String, val title: String?, @ColorRes val textColor: Int = R.color.color_on_background, @DrawableRes val background: Int = am.planogr.planogram.R.drawable.grid_button_border, @ColorInt val backgroundColor: Int? = null)
