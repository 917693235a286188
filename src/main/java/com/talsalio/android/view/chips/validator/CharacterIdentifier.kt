/*
 * Decides for each character whether it is allowed; implementations supply the rule.
 */
package com.talsalio.android.view.chips.validator

interface CharacterIdentifier {
    fun isCharacterAllowed(character: Char): Boolean
}
