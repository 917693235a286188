package com.talsalio.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.hasView(tag: Any): Boolean =
    getView(tag) != null

/**
 * Direct children only, compared with equals; the first match wins.
 */
fun ViewGroup.getView(tag: Any): View? =
    children.firstOrNull { it.tag == tag }

/**
 * The default predicate removes every child.
 */
fun ViewGroup.remove(predicate: (View) -> Boolean = { true }) {
    // Iterate over a snapshot so removals don't skip the following child
    children.toList().forEach {
        if (predicate(it)) {
            removeView(it)
        }
    }
}

/**
 * The default keeps nothing.
 */
fun ViewGroup.removeExcept(predicate: (View) -> Boolean = { false }) {
    // Iterate over a snapshot so removals don't skip the following child
    children.toList().forEach {
        if (!predicate(it)) {
            removeView(it)
        }
    }
}
