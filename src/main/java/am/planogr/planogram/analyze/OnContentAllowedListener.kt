/*
 * Exposes, as a read-only property, whether content is allowed.
 */
package am.planogr.planogram.analyze

interface OnContentAllowedListener {
	val isContentAllowed: Boolean
}
