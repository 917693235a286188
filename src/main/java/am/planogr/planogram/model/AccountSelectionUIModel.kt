/*
 * Sealed base type, subclassed here by Profile and NoAccountForType.
 */
package am.planogr.planogram.model

sealed class AccountSelectionUIModel
