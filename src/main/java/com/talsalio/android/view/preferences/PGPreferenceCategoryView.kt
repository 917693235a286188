package com.talsalio.android.view.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import androidx.preference.R.styleable
import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.theme.R

/**
 * PGPreferenceCategoryView is a PreferenceCategory that can display a metadata text
 */
class PGPreferenceCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PreferenceCategory(context, attrs) {

    private val defaultWidgetLayoutResource = widgetLayoutResource

    /**
     * Non-null metadata selects the metadata widget layout. Null reverts to
     * the widget layout set from the attributes.
     */
    var metadata: String? = null
        set(value) {
            field = value
            setWidgetLayoutResource(
                value?.let { R.layout.talsalio_preference_category_metadata }
                    ?: defaultWidgetLayoutResource)
            // Triggers a rebind so the swapped widget layout and new text are shown.
            notifyChanged()
        }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The text is only written while metadata is set. A null holder is skipped.
        if (metadata != null && holder != null) {
            val metadataTextView = holder.itemView?.findViewById<MaterialTextView>(R.id.metadata_text)
            metadataTextView?.text = metadata
        }
    }

}
