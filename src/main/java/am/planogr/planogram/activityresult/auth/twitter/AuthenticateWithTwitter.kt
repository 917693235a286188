/*
 * Starts a web sign-in that links or re-authenticates a Twitter account for the current Instagram
 * user, then turns the result into a dispatcher callback and a stats event. start builds an https
 * URL on the accounts subdomain, picks the path and identifying parameter by request type, adds
 * the session token and launches TwitterAuthenticationWebActivity. handleResult reads the returned
 * ActivationResult, looks up the added account and reports its Twitter account. The request passed
 * to the constructor decides both the URL and the event name.
 */
package am.planogr.planogram.activityresult.auth.twitter

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.activityresult.onboarding.AccountAdded
import am.planogr.planogram.activityresult.onboarding.ActivationResult
import am.planogr.planogram.stats.identity.InstagramIdentity
import am.planogr.planogram.stats.identity.PinterestIdentity
import am.planogr.planogram.stats.identity.TwitterIdentity
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.Ads
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.isCanceled
import am.planogr.planogram.utils.isOk
import am.planogr.planogram.utils.extensions.getProperties
import am.planogr.planogram.stats.identity.Account as StatsAccount

import android.content.Context
import android.net.Uri

import com.talsalio.stats.StatTracker

class AuthenticateWithTwitter(
  private val ctx: Context?,
  private val request: SignInRequest
) : ActivityResultContainer<TwitterAuthenticationDispatcher>() {

  companion object {

    private const val TAG = "twitter-auth"

    private const val HTTPS_SCHEME = "https"

    private const val TWITTER_PATH = "twitter"

    private const val ID_PARAM = "id"

    private const val LINK_PATH = "link"

    private const val REAUTH_PATH = "reauth"

    private const val IG_ID_PARAM = "ig"

    private const val BEARER_PARAM = "bearer"
  }

  override fun start(cb: TwitterAuthenticationDispatcher?) {
    // Without a context no URL or intent can be built, so the call logs and returns without
    // calling the dispatcher.
    if (ctx == null) {
      Logger.e(Context::class.java.simpleName, "context instance is null.")
      return
    }
    val result = ReactiveActivityResult(ctx)
    // The authority is the web_url resource formatted with the accounts subdomain resource.
    val uri = Uri.Builder()
      .scheme(HTTPS_SCHEME)
      .authority(
        ctx.getString(
          R.string.web_url,
          ctx.getString(R.string.accounts_sub_domain)
        )
      )
    when (request) {
      is Link -> {
        // path replaces any existing path before appendPath adds a segment, so Link yields
        // /link/twitter?ig=<Instagram user id>.
        uri.path(LINK_PATH)
        uri.appendPath(TWITTER_PATH)
        uri.appendQueryParameter(
          IG_ID_PARAM,
          AccountManager
            .getInstance()
            .instagramUser.id
        )
      }
      is ReAuthenticate -> {
        // ReAuthenticate yields /twitter/reauth?id=<Twitter account id>; twitterAccount?.id is
        // null when no Twitter account is linked.
        uri.path(TWITTER_PATH)
        uri.appendPath(REAUTH_PATH)
        val twitterAccount = AccountManager.getInstance().instagramUser.twitterAccount
        uri.appendQueryParameter(
          ID_PARAM,
          twitterAccount?.id
        )
      }
    }
    // Appended after the branch, the bearer is always the last query parameter, e.g.
    // ...?ig=42&bearer=<token>.
    uri.appendQueryParameter(BEARER_PARAM, AccountManager.getInstance().token)
    val signInIntent =
      TwitterAuthenticationWebActivity.newIntent(ctx, "${uri.build()}", request)
    sendIntent(result, signInIntent, cb)
  }

  override fun handleResult(
    result: ActivityResult,
    callback: TwitterAuthenticationDispatcher?
  ) {
    Logger.i(
      TAG,
      "onActivityResult(resultCode=${result.resultCode}, data=${result.data})"
    )
    // Only an OK result carrying an AccountAdded under the "result" extra reaches onSuccess; a
    // canceled result calls onCancel.
    if (result.isOk()) {
      val activationResult =
        result.data?.getParcelableExtra("result") as ActivationResult?
      if (activationResult is AccountAdded) {
        val account = AccountManager
          .getInstance()
          .getAccountById(activationResult.accountId)
        // This is null when the account is missing or not an InstagramUser, and onSuccess then
        // receives null.
        val twitterAccount =
          (account as? InstagramUser)?.twitterAccount
        callback?.onSuccess(twitterAccount)
        val social = twitterAccount?.getProperties()
        // The event name follows the request type; the tracked properties and identities are the
        // same for both.
        when (request) {
          is Link -> {
            StatTracker.track(
              "Profile | Link",
              listOf(App, Account, Ads, Device, social),
              listOf(
                StatsAccount,
                InstagramIdentity,
                PinterestIdentity,
                TwitterIdentity
              )
            )
          }
          is ReAuthenticate -> {
            StatTracker.track(
              "Profile | ReAuth Token",
              listOf(App, Account, Ads, Device, social),
              listOf(
                StatsAccount,
                InstagramIdentity,
                PinterestIdentity,
                TwitterIdentity
              )
            )
          }
        }
      }
    } else if (result.isCanceled()) {
      callback?.onCancel()
    }
  }

}
