package com.talsalio.stats.page

import com.talsalio.stats.StatTracker
import com.talsalio.stats.properties.PropertyType

interface AnalyticsPageView {

    /**
     * properties sent with the page view
     *
     * @return list of property types
     */
    fun properties(): List<PropertyType> {
        return emptyList()
    }

    /**
     * to enable or disable firing the page view
     *
     * @return whether page view is enabled, if false the page will not fire
     */
    fun isEnabled(): Boolean {
        return true
    }

    /**
     * activates view page if enabled using properties from [properties]
     */
    fun viewing() {
        // Checked on every call, so an override of isEnabled can suppress a page view.
        if (isEnabled()) {
            // The implementing class's simple name is the page name, so renaming the class renames
            // the page.
            val name = javaClass.simpleName
            StatTracker.viewing(name, properties())
        }
    }
}
