/*
 * Context helpers for theme colors, screen width and column counts, badge factories, the store
 * listing, startup of the milestone initializer, deep links and periodic token checks. In
 * deep-link handling, handleDeepLink takes the link from the intent's data, its custom scheme or a
 * "deepLink" extra and passes it to handleLink. handleLink tries, in order, authentication results
 * (which also send tracking events), the social sets page and UriExtensions.dispatchUri. When any
 * of them handles the link and the context is an Activity, its intent is cleared.
 */
@file:JvmName("ContextExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.accounts.tokens.TokenCheckWorker
import am.planogr.planogram.avatar.SocialProfileBadge
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.startup.MilestoneInitializer
import am.planogr.planogram.stats.identity.InstagramIdentity
import am.planogr.planogram.stats.identity.PinterestIdentity
import am.planogr.planogram.stats.identity.Account as TalsalioAccount
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.AccountProperties
import am.planogr.planogram.stats.properties.Ads
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.UrlUtils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity

import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.startup.AppInitializer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.talsalio.android.badger.BadgeShape
import com.talsalio.android.badger.badges.Breadcrumb
import com.talsalio.android.badger.badges.DrawableBasedBadge
import com.talsalio.android.badger.badges.TextBadge
import com.talsalio.shared.data.AccountType
import com.talsalio.stats.StatTracker
import com.talsalio.ui.dp
import com.talsalio.ui.px

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Returns a color associated with a particular resource ID and styled for the
 * current theme.
 *
 * @param attrColor The attribute ID of the color to retrieve.
 * @param default default color value when attribute not found.
 * @return A single color value in the form `0xAARRGGBB`.
 */
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    default: Int = 0xFF000000.toInt()
): Int {
    // The attribute is resolved against the current theme; index 0 matches the single attribute
    // requested.
    val typedValue = obtainStyledAttributes(intArrayOf(attrColor))
    val color = typedValue.getColor(0, default)
    // The TypedArray must be recycled after reading, and only once.
    typedValue.recycle()
    return color
}

fun Context?.getWidthPixels(): Int {
    if (this == null) {
        // -1 marks a missing context; getWidthDp returns it unchanged.
        return -1
    }
    return resources.displayMetrics.widthPixels
}

fun Context?.getWidthDp(): Int {
    if (this == null) {
        return -1
    }
    return getWidthPixels().dp
}

fun Context?.numberOfColumnsOfWidth(width: Float): Int {
    if (this == null) {
        return 0
    }
    // Adding 0.5 before the truncating toInt rounds to the nearest count: 360 dp wide with width
    // 100 gives 3.6 + 0.5 = 4.1, so 4 columns.
    return (getWidthDp() / width + 0.5).toInt()
}

/**
 * Generates a factory for the lowercase "new" text badge.
 */
fun Context.generateNewBadgeFactory(): TextBadge.Factory {
    val font = FontHelper.instance.franklinGothicBook()
    // Lowercased with the device's default locale.
    val text = getString(R.string.more_item_new_badge).lowercase(Locale.getDefault())
    val bgColor = getColorFromAttr(android.R.attr.colorSecondary)
    val shape = BadgeShape.rect(1F, 2F, 0, 18.px)
    val textColor = getColor(com.talsalio.android.theme.R.color.color_secondary_light)
    return TextBadge.Factory(this, font, text, textColor = textColor, shape = shape, badgeColor = bgColor)
}

/**
 * Generates factory for error badge.
 */
fun Context.generateErrorBadge(
    gravity: Int = Gravity.TOP or Gravity.END,
    badgeScale: Float = 0.3f
): DrawableBasedBadge.Factory {
    val shape = BadgeShape.circle(badgeScale, gravity)
    return DrawableBasedBadge.Factory(
        context = this,
        shape = shape,
        badgeIcon = com.talsalio.ui.resources.R.drawable.ic_high_priority_16,
        badgeIconHeightScale = 1F,
        badgeIconWidthScale = 1F
    )
}

fun Context.generateBreadcrumb(
    gravity: Int = Gravity.BOTTOM or Gravity.START
): Breadcrumb.Factory {
    return Breadcrumb.Factory(
        shape = BadgeShape.circle(0.3F, gravity),
        badgeColor = getColor(com.talsalio.android.theme.R.color.color_secondary)
    )
}

fun Context.generateSocialProfileBadgeFactory(
    socialAccount: SocialAccount,
    badgeScale: Float =
        0.3f
): SocialProfileBadge.Factory {
    val gravity = Gravity.BOTTOM or Gravity.START
    // Pinterest icons are drawn at 0.6 of the badge and all other types at 0.8.
    val df = when (socialAccount.type) {
        AccountType.pinterest -> 0.6f
        else -> 0.8f
    }
    // A null account type gets past the when above but fails here with a NullPointerException.
    return SocialProfileBadge.Factory(
        context = this,
        shape = BadgeShape.circle(badgeScale, gravity),
        badgeIcon = socialAccount.type!!.icon,
        badgeIconHeightScale = df,
        badgeIconWidthScale = df
    )
}

fun Context.openPlayStoreListing(packageName: String) {
    // Tries the market scheme first; if no activity handles it, opens the web listing. A second
    // ActivityNotFoundException is not caught.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "market://details?id=$packageName".toUri()
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
        )
    }

}

fun Context.initMilestoneTracker() {
    // androidx.startup initializes MilestoneInitializer and its dependencies, or returns the
    // cached result if they already ran.
    AppInitializer.getInstance(this).initializeComponent(MilestoneInitializer::class.java)
}

/**
 * Kotlin resolves one-argument calls to this overload, since it needs no default; it falls back to
 * opaque black.
 */
fun Context.getColorFromAttr(@AttrRes attrColor: Int) = getColorFromAttr(attrColor, 0xFF000000.toInt())

/**
 * Returns true for any successful authentication, even when none of the three branches below
 * matches and nothing is tracked. The Facebook check comes before the onboarding and Instagram
 * checks.
 */
private fun handleAuthentications(it: String): Boolean {
    if (it.isSuccessfulAuthentication()) {
        if (it.isSuccessfulFacebookReAuthentication()) {
            StatTracker.track(
                    event = "Profile | ReAuth Token",
                    properties = listOf(App, Account, Device, Social),
                    identities = listOf(TalsalioAccount))
        } else if (it.isOnboardingSuccess()) {
            StatTracker.track(
                event = "Profile | Link",
                properties = listOf(App, Account.apply {
                    // This writes into the shared Account value itself, so these properties stay
                    // set for later tracking calls that pass Account.
                    properties = AccountProperties(accountIsOnboarding = true)
                    provided = true
                }, Ads, Device, Social),
                identities = listOf(TalsalioAccount, InstagramIdentity, PinterestIdentity)
            )
        } else if (it.isSuccessfulIgAuthentication()) {
            StatTracker.track(
                event = "Profile | Link",
                properties = listOf(App, Account, Ads, Device, Social),
                identities = listOf(TalsalioAccount, InstagramIdentity, PinterestIdentity)
            )
        }
        return true
    }
    return false
}

private fun handleLink(context: Context, it: String): Boolean {
    // Only one handler acts: authentication first, then social sets, then the general URI
    // dispatcher.
    var handled = handleAuthentications(it)
    if (!handled && it.isSocialSetsManager()) {
        // Opens the social sets page in a Custom Tab after passing the URL through
        // UrlUtils.cleanUrl.
        CustomTabsIntent.Builder()
        .build()
        .launchUrl(
            context,
            Uri.parse(UrlUtils.cleanUrl("https://video.planner.example/socialsets?bearer=|BEARER|&client=androidapp"))
        )
        handled = true
    }

    if (!handled) {
        handled = UriExtensions.dispatchUri(context, it)
    }

    if (handled && context is Activity) {
        // A later handleDeepLink(activity.intent) call then gets null and returns false, so the
        // same link is not handled twice.
        context.intent = null
    }

    return handled
}

/**
 * Handles deep links and custom scheme links
 *
 */
fun Context.handleDeepLink(intent: Intent?): Boolean {
    Logger.i("handleDeepLink", "_1")
    if (intent == null) {
        return false
    }

    // toHttpUrlOrNull returns null for anything but http or https, so custom-scheme links fall
    // through to the scheme check.
    val link = intent.data?.toString()?.toHttpUrlOrNull()
    return when {
        link?.host == "planner.example" -> {
            handleLink(this, link.toString())
        }
        intent.scheme == "planner.example" -> {
            // toUri(0) turns the whole intent, data and extras included, into one URI string.
            val data = intent.toUri(0)
            handleLink(this, data)
        }
        else -> {
            Logger.i("handleDeepLink", "_2")
            // Check if the extras carry a deep link
            val extras = intent.extras
            if (extras != null && extras.containsKey("deepLink")) {
                Logger.i("handleDeepLink", "_3")
                // The empty default covers an extra that is null or not a String.
                val extra = extras.getString("deepLink", "")
                handleLink(this, extra)
            } else {
                Logger.i("handleDeepLink", "_4")
                false
            }
        }
    }
}

/**
 * Schedule periodic token checks.
 */
fun Context.scheduleTokenChecks() {
    // Runs every 12 hours, first after 15 seconds, and only while a network is connected.
    val workRequest = PeriodicWorkRequestBuilder<TokenCheckWorker>(12, TimeUnit.HOURS)
            .setInitialDelay(15, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag("token-check-worker")
            .build()

    WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(workRequest.tags.first(), ExistingPeriodicWorkPolicy.REPLACE, workRequest)
}
