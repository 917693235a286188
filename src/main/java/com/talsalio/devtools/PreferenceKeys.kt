/*
 * Keys for entries in the devtools preference screen, looked up with findPreference.
 */
package com.talsalio.devtools

const val PREF_LOGCAT = "log"
const val PREF_MDC = "mdc"
const val PREF_EDITOR_UPLOADS = "pref_disable_upload"
const val PREF_DEEPLINKS = "deeplinks"
