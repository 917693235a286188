/*
 * Renders a period as a short date range label.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view

import am.planogr.corelib.extensions.format
import am.planogr.planogram.analyze.models.Period

private const val DATE_FORMAT = "MM/dd/yy"

/**
 * A null start or end date appears as the word null.
 */
fun Period.formattedTimeRange() = "${startDate?.let { it.format(DATE_FORMAT) }} - ${endDate?.let { it.format(DATE_FORMAT) }}"
