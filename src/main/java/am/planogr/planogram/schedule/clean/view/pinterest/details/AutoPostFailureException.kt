/*
 * Throwable with no message or cause, signalling a failure by its type alone.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.details

class AutoPostFailureException : Throwable()
