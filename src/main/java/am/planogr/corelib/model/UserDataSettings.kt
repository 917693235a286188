package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

/**
 * Users profile data
 */
data class UserDataSettings(
	@SerializedName(value = "start_of_week_day")
	var startOfWeekDay: Int? = 0
)
