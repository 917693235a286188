/*
 * Parses dotted version strings into lists of numbers and orders them numerically, segment by
 * segment. isForceUpdate uses this ordering to compare the built-in version 5.28.1 with the
 * server's minimum app version.
 */
package am.planogr.planogram.utils.extensions

import kotlin.math.max

val isForceUpdate =
    Version("5.28.1").isLowerThan(Version(serverSettings.androidMinAppVersion))

data class Version(private val versionName: String?) : Comparable<Version> {

    private val trimmedSubversionNumbers: MutableList<Long>

    init {
        trimmedSubversionNumbers = ArrayList()
        // Names that are null or don't start with a digit after trimming leave the list empty, and
        // an empty list compares equal to 0.
        if (versionName != null && startsNumeric(versionName)) {
            val versionNames = versionName.replace("\\s".toRegex(), "").split(".").toTypedArray()
            for (numberStr in versionNames) {
                // Non-numeric segments are skipped and parsing continues, so 1.2a.3 becomes [1,
                // 3].
                if (isNumeric(numberStr)) {
                    trimmedSubversionNumbers.add(safeParseLong(numberStr))
                }
            }
        }
        while (trimmedSubversionNumbers.isNotEmpty() && trimmedSubversionNumbers.lastIndexOf(0L) == trimmedSubversionNumbers.size - 1) {
            trimmedSubversionNumbers.removeAt(trimmedSubversionNumbers.lastIndexOf(0L))
        }
    }

    fun isLowerThan(other: Version) = this < other

    override fun compareTo(other: Version): Int {
        val versionNumbersA = trimmedSubversionNumbers
        val versionNumbersB = other.trimmedSubversionNumbers
        val subversionNumbersComparison =
            compareSubversionNumbers(versionNumbersA, versionNumbersB)
        return if (subversionNumbersComparison != 0) {
            subversionNumbersComparison
        } else 0
    }

    private fun startsNumeric(versionName: String): Boolean {
        val trimmedVersionName = versionName.trim { it <= ' ' }
        return trimmedVersionName.isNotEmpty() && trimmedVersionName[0].isDigit()
    }

    private fun isNumeric(str: String): Boolean {
        val length = str.length
        if (length > 0) {
            for (i in 0 until length) {
                if (!str[i].isDigit()) return false
            }
            return true
        }
        return false
    }

    // Segments longer than 19 digits keep only their first 19 digits.
    private fun safeParseLong(number: String): Long =
        if (number.length > 19) {
            number.substring(0, 19).toLong()
        } else {
            number.toLong()
        }


    private fun compareSubversionNumbers(
        versionNumbersA: List<Long>,
        versionNumbersB: List<Long>
    ): Int {
        val lengthA = versionNumbersA.size
        val lengthB = versionNumbersB.size
        val maxLength = max(lengthA, lengthB)

        // Missing positions count as 0, so [1, 2] against [1, 2, 3] compares 1 with 1, 2 with 2,
        // then 0 with 3, giving -1.
        for (i in 0 until maxLength) {
            val numberA = if (i < lengthA) versionNumbersA[i] else 0L
            val numberB = if (i < lengthB) versionNumbersB[i] else 0L
            if (numberA > numberB) {
                return 1
            } else if (numberA < numberB) {
                return -1
            }
        }

        return 0
    }
}
