/*
 * Preference whose whole row is a divider layout instead of the standard preference row, set once
 * when the preference is built.
 */
package com.talsalio.android.view.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.talsalio.android.theme.R

/**
 * PGPreferenceDividerView is a Preference that displays a divider
 */
class PGPreferenceDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    init {
        layoutResource = R.layout.talsalio_preference_divider
    }

}
