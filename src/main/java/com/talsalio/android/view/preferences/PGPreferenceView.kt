package com.talsalio.android.view.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.R.styleable
import com.talsalio.android.theme.R

/**
 * PGPreferenceView is a Preference that can display a chevron
 */
class PGPreferenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    /**
     * Swaps the widget slot between the chevron layout and Preference_android_widgetLayout.
     * notifyChanged then redraws the row.
     */
    var enableChevron: Boolean = false
        set(value) {
            field = value
            setWidgetLayoutResource(
                if (value) R.layout.talsalio_preference_chevron else styleable.Preference_android_widgetLayout
            )

            notifyChanged()
        }

}
