package am.planogr.planogram.feed.activity.data

/**
 * A card button: its label and the url it opens.
 */
data class CallToAction(val label: String, val url: String) {

    companion object {
        /**
         * Null when the label or the url is missing or blank, or when [condition] fails.
         */
        fun generate(label: String?, url: String?, condition: () -> Boolean = { true }): CallToAction? =
            if (!label.isNullOrBlank() && !url.isNullOrBlank() && condition()) CallToAction(label, url) else null
    }
}
