/*
 * Shows a Compose education screen of type IgFbLinkIgp that guides the user through linking an
 * account by Facebook login, wired to a view model through events and effects. User actions from
 * the Compose content become events for the view model. The view model's effects come back through
 * renderViewEffect, which starts the Facebook SDK, opens links, shows or hides progress, or
 * finishes the screen. A successful login sends the access token back as a LinkIgAccount event. A
 * local broadcast receiver is registered in onCreate and unregistered in onDestroy, and each
 * account-linked broadcast it gets makes the view model refetch with FetchGroup.
 */
package am.planogr.planogram.schedule.mvp.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGArchActivity
import am.planogr.planogram.accounts.preferences.AccountPreferences
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.socialset.detail.SocialSetDetailActivity
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.ui.EducationCompose
import am.planogr.planogram.socialset.detail.ui.EducationComposeType
import am.planogr.planogram.utils.FbSDKUtils
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.serverSettings

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.di.ComponentLazy
import com.talsalio.ui.compose.utils.withMdcTheme

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(PGArchActivity::class)
class EducationForIgProfActivity :
    Hilt_EducationForIgProfActivity<EducationForIgProfState, EducationForIgProfEvent, EducationForIgProfEffect, EducationForIgProfViewModel>() {

  companion object {
    val TAG = EducationForIgProfActivity::class.java.simpleName

    fun newIntent(context: Context): Intent {
      return Intent(context, EducationForIgProfActivity::class.java)
    }
  }

  /**
   * Resolved on first use, which only happens when the repository below is built and reads the
   * token storage.
   */
  private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)
  /**
   * Created on first access, when the view model factory runs, so the Activity context and
   * serverSettings are already usable.
   */
  private val accountManagerRepository: RealAccountManagementRepository by lazy {
    RealAccountManagementRepository(
        this, AccountManager.getInstance(), AccountPreferences(this), serverSettings,
        tokens.storage
    )
  }

  /**
   * viewModels calls this factory only when no view model is retained for this Activity, so a
   * recreated Activity keeps the existing view model and its repository.
   */
  override val viewModel: EducationForIgProfViewModel by viewModels {
    EducationForIgProfViewModelFactory(accountManagerRepository)
  }

  /****************************************/
  /**
   * AccountLinking
   */
  /****************************************/

  /** The BroadcastReceiver for Account linking updates. */
  private lateinit var accountLinkingReceiver: BroadcastReceiver

  /** Subscribe to Account linking updates. */
  fun subscribeToAccountLinking() {
    accountLinkingReceiver = object : BroadcastReceiver() {
      // The intent's contents are ignored: any broadcast matching the filter triggers a refetch.
      override fun onReceive(context: Context, intent: Intent) {
        viewModel.process(EducationForIgProfEvent.FetchGroup)
      }
    }
    // Only intents sent through LocalBroadcastManager in this process with the account-linked
    // action reach the receiver.
    LocalBroadcastManager.getInstance(this).registerReceiver(
        accountLinkingReceiver,
        IntentFilter(CustomTabActivity.REDIRECT_ACTION_ACCOUNT_LINKED)
    )
  }

  /** Un-subscribe to the Account linking updates. */
  fun unsubscribeToAccountLinking() {
    // Not registered when onCreate did not get as far as subscribing
    if (!::accountLinkingReceiver.isInitialized) {
      return
    }
    LocalBroadcastManager.getInstance(this).unregisterReceiver(accountLinkingReceiver)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs on every destroy, including configuration changes, which balances the fresh
    // subscription each onCreate makes.
    unsubscribeToAccountLinking()
  }

  /****************************************/
  /**
   * Lifecycle
   */
  /****************************************/

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Every instance, a recreated one too, listens for account-linked broadcasts.
    subscribeToAccountLinking()

    // The OK button closes the screen directly. OpenLink opens in a Custom Tab. LinkIgAccount goes
    // to the view model as an event, while the SDK itself is started only by the StartFbSdk
    // effect. Any other field action is ignored.
    withMdcTheme { _, _ ->
      EducationCompose(
          type = EducationComposeType.IgFbLinkIgp,
          onOk = {
            close()
          },
          onFieldAction = { action ->
            when (action) {
              is FieldBase.Companion.FieldAction.OpenLink -> {
                openLink(action.linkUrl)
              }
              is FieldBase.Companion.FieldAction.LinkIgAccount -> {
                viewModel.process(EducationForIgProfEvent.StartFbSdk)
              }
              else -> {}
            }
          }
      )
    }
  }

  /****************************************/
  /**
   * Methods
   */
  /****************************************/

  private fun callFbSdk() {
    // Cancel and error are only logged, so the screen stays as it is. Only success reaches the
    // view model.
    FbSDKUtils.callAuth(
        this,
        {
          LogInstrumentation.i("FBlogin", "onCancel")
        },
        { error: FacebookException ->
          LogInstrumentation.i(
              SocialSetDetailActivity.TAG,
              "FBlogin onError _1: ${error.message} - ${error.localizedMessage}"
          )
        },
        { result: LoginResult ->
          LogInstrumentation.i("FBlogin", "onSuccess")
          viewModel.process(EducationForIgProfEvent.LinkIgAccount(result.accessToken))
        }
    )
  }

  /**
   * Both the OK button and the Finish effect land here, and each reports RESULT_OK with an empty
   * Intent whether or not linking took place.
   */
  private fun close() {
    LogInstrumentation.i(TAG, "close")
    setResult(Activity.RESULT_OK, Intent())
    finish()
  }

  /****************************************/
  /**
   * Contract
   */
  /****************************************/

  override fun renderViewState(viewState: EducationForIgProfState) {
  }

  override fun renderViewEffect(effect: EducationForIgProfEffect) {
    // Exhaustive over the sealed effect class, so adding an effect type requires a branch here.
    when (effect) {
      is EducationForIgProfEffect.OpenIgLink -> {
        openIgLink(effect.linkUrl)
      }
      EducationForIgProfEffect.Finish -> {
        close()
      }
      EducationForIgProfEffect.StartFbSdk -> {
        callFbSdk()
      }
      is EducationForIgProfEffect.ShowProgressDialog -> {
        // The effect's messageId is not read: the dialog always shows R.string.refresh.
        showBlockingProgressDialog(R.string.refresh)
      }
      EducationForIgProfEffect.HideProgressDialog -> {
        hideProgress()
      }
    }
  }

  private fun openIgLink(url: String) {
    LogInstrumentation.i(TAG, "openIgLink: _1")
    // Unlike openLink, this goes through CustomTabActivity, which owns the
    // REDIRECT_ACTION_ACCOUNT_LINKED action the receiver above listens for.
    val intent = Intent(this, CustomTabActivity::class.java)
    intent.putExtra(CustomTabActivity.URL_PARAM, UrlUtils.cleanUrl(url))
    startActivity(intent)
  }

  /** Open a link in a Custom Tab */
  private fun openLink(url: String) {
    LogInstrumentation.i(TAG, "openLink: _1")
    // A plain Custom Tab with default settings that returns nothing to this screen.
    CustomTabsIntent.Builder()
        .build()
        .launchUrl(this, Uri.parse(UrlUtils.cleanUrl(url)))
  }
}
