/*
 * Each field can be Absent, Present(null) or hold an Int, and these three states stay distinct.
 */
package type

import com.apollographql.apollo3.api.Optional

data class QuickScheduleInput(
    val dayOfWeek: Optional<Int?> = Optional.Absent,
    val time: Optional<Int?> = Optional.Absent
)
