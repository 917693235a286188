/*
 * Lists the preset filters as a sealed set of objects. Each object pairs a display label with a
 * Filter defined elsewhere. FilterCarousel finds them by reflection over the nested objects, so
 * adding an object here adds a preview.
 */
package com.talsalio.android.image.effects.filters

import com.talsalio.android.image.effects.internal.aweStruckVibeFilter
import com.talsalio.android.image.effects.internal.blueMessFilter
import com.talsalio.android.image.effects.internal.limeStutterFilter
import com.talsalio.android.image.effects.internal.nightWhisperFilter
import com.talsalio.android.image.effects.internal.starLitFilter
import com.zomato.photofilters.imageprocessors.Filter

/**
 * Filter dictionary for corresponding to provided [FilterType.name]
 */
@Suppress("ClassName", "SpellCheckingInspection")
sealed class FilterType private constructor(val name: String, val processor: Filter) {

    /**
     * The first argument is the label FilterVH shows under the thumbnail.
     */
    object AweStruck : FilterType("Awe Struck", aweStruckVibeFilter)

    object BlueMess : FilterType("Blue Mess", blueMessFilter)

    object LimeStutter : FilterType("Lime Stutter", limeStutterFilter)

    object NightWhisper : FilterType("Night Whisper", nightWhisperFilter)

    object Starlit : FilterType("Starlit", starLitFilter)
}
