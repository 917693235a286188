/*
 * Pairs a numeric id with an ASIN string; both have defaults.
 */
package am.planogr.planogram.socialset.detail.ui

data class AmazonProduct(
    val id: Int = 0,
    val asin: String = "",
)
