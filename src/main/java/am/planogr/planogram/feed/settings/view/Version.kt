/*
 * Single shared settings key identified by the string pref_version.
 */
package am.planogr.planogram.feed.settings.view

object Version : SettingsKey("pref_version")
