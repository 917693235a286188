/*
 * Wraps a single Schedule as one cell's item for the paged grid.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.model.Schedule

data class AgnosticGridUiModel(val schedule: Schedule)
