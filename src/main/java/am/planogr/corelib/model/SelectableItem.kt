/*
 * Pairs any item with a selection flag that defaults to unselected; toggling means making a copy.
 */
package am.planogr.corelib.model

data class SelectableItem<out T> constructor(val item: T, val selected: Boolean = false)
