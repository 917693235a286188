/*
 * Stores any object as a Gson JSON string under one preferences key and rebuilds it later. Reading
 * back needs the class the JSON was written from.
 */
package com.talsalio.base.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object PreferenceUtils {

    @JvmStatic
    fun saveAsJson(prefs: SharedPreferences, key: String?, obj: Any?) {
        val edit = prefs.edit()
        val gson = Gson()
        // commit writes synchronously, so the value is on disk before this returns.
        edit.putString(key, gson.toJson(obj)).commit()
    }

    @JvmStatic
    fun getFromJson(prefs: SharedPreferences, key: String?, objClass: Class<*>?): Any? {
        // A key that is absent returns null without calling Gson.
        val json = prefs.getString(key, null) ?: return null
        val gson = Gson()
        return gson.fromJson(json, objClass as Type?)
    }
}
