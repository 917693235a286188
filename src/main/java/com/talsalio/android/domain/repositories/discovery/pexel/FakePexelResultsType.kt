/*
 * Gives Gson the generic type needed to parse a list of JSON objects as maps.
 */
package com.talsalio.android.domain.repositories.discovery.pexel

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class FakePexelResultsType : TypeToken<ArrayList<Map<String, Any>>>()
