// Stand-in for androidx.datastore 1.0.0-alpha's Context.createDataStore(name), which no served
// datastore version keeps; it hands on to the served PreferenceDataStoreFactory.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

fun Context.createDataStore(name: String): DataStore<Preferences> =
    PreferenceDataStoreFactory.create { preferencesDataStoreFile(name) }
