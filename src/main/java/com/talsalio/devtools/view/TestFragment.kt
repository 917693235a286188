/*
 * Developer settings screen that inflates the devtools preference XML and wires each entry by its
 * key. One entry dumps logcat and shares it through a chooser, one opens the Material components
 * showcase, a checkbox mirrors and writes the editor-uploads-disabled flag in
 * SharedPreferencesManager, and one turns a chosen deep link into a notification. Because every
 * lookup uses a safe call, an entry missing from the XML is skipped rather than crashing.
 */
package com.talsalio.devtools.view

import am.planogr.corelib.manager.SharedPreferencesManager

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference

import com.ataulm.mdcshowcase.startMdcShowcase
import com.talsalio.android.arch.PGPreferenceFragmentStub
import com.talsalio.android.arch.extensions.checkAndRequestStorageAccess
import com.talsalio.devtools.PREF_DEEPLINKS
import com.talsalio.devtools.PREF_EDITOR_UPLOADS
import com.talsalio.devtools.PREF_LOGCAT
import com.talsalio.devtools.PREF_MDC
import com.talsalio.devtools.generateLogcat
import com.talsalio.devtools.R

class TestFragment : PGPreferenceFragmentStub() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_devtools)

        // Returning true marks the click as handled.
        findPreference<Preference>(PREF_LOGCAT)?.setOnPreferenceClickListener {
            shareLogcat()
            true
        }

        findPreference<Preference>(PREF_MDC)?.setOnPreferenceClickListener {
            requireContext().startMdcShowcase(allowThemeSwitching = true)
            true
        }

        findPreference<CheckBoxPreference>(PREF_EDITOR_UPLOADS)?.let {
            // The stored flag is applied before the listener is attached, so this initial value
            // does not trigger a write back.
            it.isChecked = SharedPreferencesManager.getInstance().isEditorUploadsDisabled()
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                SharedPreferencesManager.getInstance().setEditorUploadsDisabled(newValue as Boolean)
                // Returning true also lets the checkbox keep its new checked state.
                true
            }
        }

        // newValue is cast to String, so the preference at this key must produce string values;
        // any other type throws ClassCastException.
        findPreference<Preference>(PREF_DEEPLINKS)?.setOnPreferenceChangeListener { preference, newValue ->
            sendNotification(newValue as String)
            true
        }
    }

    private fun shareLogcat() {
        // Log generation and sharing run only inside the storage-access callback.
        checkAndRequestStorageAccess {
            val logcatUri = requireContext().generateLogcat()

            // Null means the dump or the Uri lookup threw inside pipeCommandToFile.
            if (logcatUri == null) {
                Toast.makeText(context, "Unable to generate device log", Toast.LENGTH_SHORT).show()
                return@checkAndRequestStorageAccess
            }

            Intent().apply {
                // SEND_MULTIPLE is used with EXTRA_STREAM holding a list of one Uri.
                action = Intent.ACTION_SEND_MULTIPLE
                // Grants the receiving app read access to the log Uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, arrayListOf(logcatUri))
                putExtra(Intent.EXTRA_SUBJECT, "Device Log")
                putExtra(Intent.EXTRA_TITLE, "Device Log")
                putExtra(Intent.EXTRA_TEXT, arrayListOf("Here is the generated log from my device"))
                type = "text/plain"
            }.also { intent -> requireContext().startActivity(Intent.createChooser(intent, "Send with")) }
        }
    }

    private fun sendNotification(deepLink: String) {
        val intent = Intent().apply {
            data = Uri.parse(deepLink)
            // Without a component, the package restricts resolution to this app's own activities
            // that handle the deep link.
            setPackage(requireContext().applicationContext.packageName)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent that matches
        // this one, and FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val pendingIntent =
            PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // On Android 8 and later, the notification is shown only if a channel with this id exists.
        val notification: Notification = NotificationCompat.Builder(requireContext(), "kitchen_sink")
            .setContentTitle("Deep link test")
            .setContentText("Test your selected deeplink by clicking this notification")
            .setTicker("this is the way")
            .setSmallIcon(com.talsalio.ui.resources.R.drawable.push_icon)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 means each new deep-link test replaces the previous notification.
        manager.notify(0, notification)

        requireActivity().finish()
    }
}
