/*
 * Gson type token that captures ArrayList<String> for generic deserialization.
 */
package am.planogr.planogram.socialset.detail.ui

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
