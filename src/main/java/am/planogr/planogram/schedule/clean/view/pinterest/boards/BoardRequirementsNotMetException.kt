/*
 * Error asking for a board name; the screen reopens the create dialog.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.boards

class BoardRequirementsNotMetException : Throwable("Please enter a board name")
