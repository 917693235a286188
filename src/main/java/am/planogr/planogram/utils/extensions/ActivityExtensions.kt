@file:JvmName("ActivityExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.planogram.more.darkmode.DarkModeSettingsPreferences
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsalio.android.theme.R
import com.talsalio.android.view.tips.TipData
import com.talsalio.android.view.tips.TooltipCtaClickListener
import com.talsalio.android.view.tips.Tooltips
import org.json.JSONObject

/**
 * Applies the given colors to the status and navigation bars and switches their
 * icons to light or dark depending on whether the app's night mode is enabled.
 */
@JvmOverloads
fun Activity.negotiateDeviceNightMode(
    statusBarColor: Int = R.color.color_status_bar,
    navigationBarColor: Int = R.color.color_navigation_bar,
) {
    val nightModeEnabled = DarkModeSettingsPreferences.getInstance().isNightModeEnabled()
    val window = this.window
    // Without this flag the status and navigation bar colours set below have no effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Read the current flags first so that only the two light-bar bits change and every other
    // visibility flag stays as it was.
    val systemUiVisibility = window.decorView.systemUiVisibility
    window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
    window.navigationBarColor = ContextCompat.getColor(this, navigationBarColor)
    // Dark bar icons in day mode, light bar icons in night mode.
    val lightBarFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    window.decorView.systemUiVisibility = if (nightModeEnabled) {
        // Clearing just these two bits leaves any other flag set on the decor view untouched.
        systemUiVisibility and lightBarFlags.inv()
    } else {
        systemUiVisibility or lightBarFlags
    }
}

/**
 * Returns the bounds of the current window on API 30 and above, otherwise the
 * size of the display taken from the resources' display metrics.
 */
fun Activity.displayMetrics(): Rect {
    // On API 30 and above these are the window's own bounds, which can be smaller than the display
    // in multi-window. Older versions always start at 0,0.
    val dialogWindowLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds
    } else {
        val resolution = resources.displayMetrics
        Rect(0, 0, resolution.widthPixels, resolution.heightPixels)
    }

    return dialogWindowLocation
}

/** Extension function for presenting tips. */
@JvmOverloads
fun AppCompatActivity.presentTip(
    anchor: View,
    label: String,
    ctaLabel: String? = null,
    onClick: TooltipCtaClickListener,
    gravity: Int = Gravity.TOP,
) {
    // A CTA is built only when ctaLabel is non-null. Without it, onClick never reaches the tip.
    Tooltips.show(
        this,
        anchor,
        TipData(
            label,
            ctaLabel?.let { TipData.Cta(it, onClick) }
        ),
        gravity,
    )
}

/**
 * An activity opened from an Airship notification carries the push actions in its intent. A
 * deep link ("^d") among them is dispatched once, the way AirshipNotificationHandler does for taps.
 */
fun Activity.handleAirshipDeepLinks() {
    val actions = intent?.getStringExtra("com.urbanairship.actions") ?: return
    val link = runCatching { JSONObject(actions).optString("^d") }.getOrDefault("")
    if (link.isEmpty()) return
    intent.removeExtra("com.urbanairship.actions")
    UriExtensions.dispatchUri(this, link)
}
