/*
 * Holds a file-level base URL constant, exposed to Java under the class name
 * SocialSetDetailViewModelKt.
 */
@file:JvmName("SocialSetDetailViewModelKt")

package am.planogr.planogram.socialset.detail.ui

const val AMAZON_PRODUCT_URL = "http://www.amazon.com/dp"
