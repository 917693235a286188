/*
 * Builds an attribution only when both author and portfolio link are present, otherwise null.
 */
@file:JvmName("StockMediaItemKt")

package com.talsalio.shared.data

fun StockMediaItem.generateAttribution(): Attribution? =
    author?.let { a -> portfolioUrl?.let { p -> Attribution(a, p) } }
