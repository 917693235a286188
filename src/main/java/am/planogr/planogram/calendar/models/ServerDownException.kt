/*
 * Throwable that carries an error title and an error message.
 */
package am.planogr.planogram.calendar.models

class ServerDownException(val errorTitle: String, val errorMessage: String) : Throwable()
