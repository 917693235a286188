/*
 * Gives the analyze fragment a back-press handler whose action block is empty.
 */
@file:JvmName("InstagramAnalyzeExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.analyze.instagram.old.view.InstagramAnalyzeFragment
import com.talsalio.android.arch.extensions.handleBackPresses

fun InstagramAnalyzeFragment.handleBackPresses() = handleBackPresses {}
