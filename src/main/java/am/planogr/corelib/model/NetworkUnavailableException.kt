/*
 * Signals missing connectivity as a throwable carrying no message or cause.
 */
package am.planogr.corelib.model

class NetworkUnavailableException : Throwable()
