/*
 * Sealed root for UI effects; its subclasses must be declared in this package and module.
 */
package am.planogr.planogram.preview.video

sealed class UiEffect
