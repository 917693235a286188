/*
 * Compose state for ASIN input and added products, with format and capacity checks.
 */
package am.planogr.planogram.socialset.detail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class AmazonProductState(
    val asinValue: MutableState<String> = mutableStateOf(""),
    val asinProducts: SnapshotStateList<AmazonProduct> = mutableStateListOf()
) {
    companion object {
        val regex: Regex = Regex("([A-Z0-9]{10})")
        val maxProductCount = 10
    }

    /**
     * Whole-string match, so exactly ten uppercase letters or digits pass; lowercase or eleven
     * characters fail.
     */
    fun checkAsinValueFormat(): Boolean = asinValue.value.matches(regex)

    /**
     * True once the list holds ten or more.
     */
    fun isMaxProductCountReached(): Boolean = asinProducts.size >= maxProductCount
}
