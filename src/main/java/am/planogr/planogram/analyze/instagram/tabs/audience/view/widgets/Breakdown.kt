/*
 * A closed set of two singleton choices: cities or countries.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

sealed class Breakdown {
    object Cities : Breakdown()
    object Countries : Breakdown()
}
