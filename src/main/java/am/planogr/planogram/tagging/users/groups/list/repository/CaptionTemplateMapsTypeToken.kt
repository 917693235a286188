/*
 * Gson type token for decoding a JSON array of string-keyed maps.
 */
package am.planogr.planogram.tagging.users.groups.list.repository

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class CaptionTemplateMapsTypeToken : TypeToken<ArrayList<Map<String, Any?>>>()
