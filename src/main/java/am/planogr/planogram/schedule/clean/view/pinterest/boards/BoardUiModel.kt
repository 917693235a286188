/*
 * Row data for one board; its data-class equality decides when rows rebind.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.boards

data class BoardUiModel(val id: String?, val boardName: String?, val selected: Boolean, val secret: Boolean)
