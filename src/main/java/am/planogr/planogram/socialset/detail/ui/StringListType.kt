/*
 * Gson TypeToken that keeps the ArrayList<String> element type for deserialization.
 */
package am.planogr.planogram.socialset.detail.ui

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<ArrayList<String>>()
