// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the base of the hits the app builds.
package com.bridador.flagship.api

import org.json.JSONObject

/**
 * A hit to track: its [type] and the fields its subclass puts in [data].
 */
abstract class HitBuilder<B>(val type: String) {
    protected val data = JSONObject()

    fun toJson(): JSONObject = JSONObject(data.toString()).put("type", type)
}
