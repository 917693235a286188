/*
 * Lists the supported account kinds and maps each to its drawable icon, with a case-insensitive
 * check of whether a string names one of them.
 */
package am.planogr.corelib.model

import am.planogr.corelib.R

import java.util.Locale

enum class AccountType {
    instagram, pinterest;

    fun isInstagram(): Boolean {
        return this == instagram
    }

    fun isPinterest(): Boolean {
        return this == pinterest
    }

    fun getIcon(): Int {
        return when (this){
            instagram -> R.drawable.ic_instagram
            pinterest -> R.drawable.ic_pinterest
        }
    }

    companion object{
        fun isAccountType(name: String?): Boolean {
            // Lowercasing with the English locale makes "Instagram" match the constant name
            // instagram; null gives false.
            return name?.lowercase(Locale.ENGLISH) == instagram.name || name?.lowercase(Locale.ENGLISH) == pinterest.name
        }
    }
}
