/*
 * Holds the selected conversion type as a read-only StateFlow that stays null until setType runs.
 * The sheet calls setType from initSheet.
 */
package am.planogr.planogram.authentication.conversion.sheet

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * With a private constructor, create() is the only way to build an instance.
 */
class AuthConversionViewModel private constructor() : ViewModel() {
    companion object {
        fun create() = AuthConversionViewModel()
    }

    private val authType = MutableStateFlow<AuthConversionType?>(null)
    val authInfoType: StateFlow<AuthConversionType?> = authType

    fun setType(type: AuthConversionType) {
        authType.value = type
    }
}
