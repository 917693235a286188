/*
 * Extends Throwable directly, so catch blocks for Exception do not catch it; the message uses the
 * instance's runtime class.
 */
package am.planogr.planogram.manager

class NotYetInitializedException(instance: Any) :
    Throwable("${instance.javaClass} is not yet initialized!")
