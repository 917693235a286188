/*
 * Exception with no message; callers tell the condition apart by its class alone.
 */
package am.planogr.planogram.manager

class AddAccountLimitException : Exception()
