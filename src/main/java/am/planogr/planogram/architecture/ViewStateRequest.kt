/*
 * Open base type that concrete view state request classes extend.
 */
package am.planogr.planogram.architecture

open class ViewStateRequest
