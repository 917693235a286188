// Stand-in for MaterialIntroView-v2 (com.codertainment.materialintro, not served): the builders and the record of intros already shown.
@file:JvmName("MaterialIntroExtensionHelpers")

package com.codertainment.materialintro.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.codertainment.materialintro.MaterialIntroConfiguration
import com.codertainment.materialintro.view.MaterialIntroView

/** Remembers, per view id, that its intro was shown and dismissed. */
class PreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences("material_intro_preferences", Context.MODE_PRIVATE)

    fun isDisplayed(id: String?): Boolean = preferences.getBoolean(id, false)

    fun setDisplayed(id: String?) = preferences.edit().putBoolean(id, true).apply()

    fun reset(id: String?) = preferences.edit().putBoolean(id, false).apply()
}

val Activity.preferencesManager: PreferencesManager
    get() = PreferencesManager(this)

@JvmOverloads
fun Activity.materialIntro(
    show: Boolean = false,
    config: MaterialIntroConfiguration? = null,
    func: MaterialIntroView.() -> Unit,
): MaterialIntroView = MaterialIntroView(this).apply {
    config?.let { withConfig(it) }
    func()
    if (show) show(this@materialIntro)
}

@JvmOverloads
fun Fragment.materialIntro(
    show: Boolean = false,
    config: MaterialIntroConfiguration? = null,
    func: MaterialIntroView.() -> Unit,
): MaterialIntroView = requireActivity().materialIntro(show, config, func)
