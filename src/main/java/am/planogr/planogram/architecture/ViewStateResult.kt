/*
 * Open base type that concrete view state result classes extend.
 */
package am.planogr.planogram.architecture

open class ViewStateResult
