/*
 * A single-method callback, usable as a lambda, signalling that content may load.
 */
package am.planogr.planogram.analyze

fun interface AnalyzeTabContentAllowed {
	fun onContentAllowed()
}
