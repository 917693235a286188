/*
 * Carries the title and description that a tooltip click passes to its listener.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget

data class Tooltip(
    val title: String?,
    val description: CharSequence?
)
