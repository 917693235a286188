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

    private val defaultWidgetLayout: Int = widgetLayoutResource

    /**
     * Swaps the widget slot between the chevron layout and the widget layout set from the attributes.
     * notifyChanged then redraws the row.
     */
    var enableChevron: Boolean = false
        set(value) {
            field = value
            setWidgetLayoutResource(
                if (value) R.layout.talsalio_preference_chevron else defaultWidgetLayout
            )

            notifyChanged()
        }

}
