/*
 * Hosts the signed-in part of the app: a navigation host with a bottom tab bar whose tab
 * selections are turned into navigation actions, plus layout controls that send interaction events
 * to the grid view model. onCreate reads the launch extras, builds the two view models, and
 * snapshots the active account and workspace from SocialAccountManager. It then finds the
 * NavController, registers the broadcast receiver and tab listener, and hands most event listening
 * to HomeActivityExtensions before opening any requested tab. On every resume the user info is
 * reloaded through AccountManager; when no workspace is active, selectActiveAccountForUser picks
 * one and validatePlan may block the app behind an expired-plan dialog. The reloadingAccounts
 * flag, the Rx subscription container and the app update manager are shared across these lifecycle
 * steps, and onDestroy releases the subscriptions, the receiver and the update manager.
 */
package am.planogr.planogram;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.extensions.ViewExtensions;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.corelib.model.Workspace;
import am.planogr.corelib.tokens.di.TokenConfig;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.accounts.preferences.AccountPreferences;
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository;
import am.planogr.planogram.activityresult.onboarding.NewUserActivationFlow;
import am.planogr.planogram.databinding.ActivityMainBinding;
import am.planogr.planogram.dialog.AccountLinkRequiredModal;
import am.planogr.planogram.feed.activity.data.impl.DataStoreCardStateHandler;
import am.planogr.planogram.feed.activity.repository.RealActivityFeedRepository;
import am.planogr.planogram.grid.GridInteractionViewModel;
import am.planogr.planogram.grid.GridInteractionViewModelFactory;
import am.planogr.planogram.grid.InteractionEvent;
import am.planogr.planogram.grid.repository.RealGridInteractionRepository;
import am.planogr.planogram.home.FeatureTab;
import am.planogr.planogram.impl.BottomNavigationRefresh;
import am.planogr.planogram.impl.LogOutListener;
import am.planogr.planogram.manager.DeviceManager;
import am.planogr.planogram.manager.NoOpUserCallbacks;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.milestone.TalsalioAppUpdateManager;
import am.planogr.planogram.milestone.TalsalioAppUpdateManagerKt;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.startup.FeedCardStateHandlerInitializer;
import am.planogr.planogram.store.StoreStripeActivity;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.CustomBindings;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.extensions.ContextExtensions;
import am.planogr.planogram.utils.extensions.HomeActivityExtensions;
import am.planogr.planogram.utils.extensions.IntentExtensions;
import am.planogr.planogram.utils.extensions.VersionKt;
import am.planogr.planogram.web.WebDispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.AppInitializer;

import com.codertainment.materialintro.MaterialIntroConfiguration;
import com.codertainment.materialintro.shape.Focus;
import com.codertainment.materialintro.shape.FocusGravity;
import com.codertainment.materialintro.shape.ShapeType;
import com.codertainment.materialintro.utils.MaterialIntroExtensionHelpers;
import com.codertainment.materialintro.view.MaterialIntroView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.install.model.ActivityResult;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;
import com.talsalio.di.components.AppComponent;
import com.talsalio.shared.data.AccountType;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The main activity, which is only relevant post-login. It is completely a fragment container,
 * fragments are loaded onto it one at a time.
 */

@AndroidEntryPoint(BaseToolbarActivity.class)
public class HomeActivity extends Hilt_HomeActivity<ActivityMainBinding> implements LogOutListener, BottomNavigationRefresh, WebDispatcher {

    private static final String TAG = "HomeActivity";
    /**
     * Serializable FeatureTab extra read in onCreate and onNewIntent; when it is absent, a true
     * EXTRA_SWITCH_TO_GRID stands in for FeatureTab.grid.
     */
    public static final String EXTRA_LOAD_WITH_TAB = "load_with_tab";
    /**
     * Optional String passed unchanged to handleFeatureTabDeeplink together with the tab;
     * newIntent only adds it when non-null.
     */
    public static final String EXTRA_LOAD_WITH_TAB_PARAMS = "load_with_tab_params";
    /**
     * Boolean extra; in onNewIntent a true value routes to the grid upload handling instead of the
     * tab deeplink.
     */
    public static final String EXTRA_OPENED_AFTER_UPLOAD = "opened_after_upload";
    public static final String EXTRA_SWITCH_TO_GRID = "switch_to_grid";
    /**
     * Broadcast actions matched by the receiver after it lowercases the incoming action, so these
     * values must stay lowercase for the switch to match them.
     */
    public static final String ACTION_LAUNCH_GRID = "action_launch_grid";
    public static final String ACTION_LAUNCH_STORIES = "action_launch_stories";
    public static final int REQUEST_EDITOR = 1005;

    /**
     * Hilt injects this before onCreate runs; initializeAppUpdate starts it there and
     * deInitializeAppUpdate releases it in onDestroy.
     */
    @Inject
    TalsalioAppUpdateManager appUpdateManager;

    /**
     * onResume asks this model whether a social set switch is in progress before reloading
     * accounts, and calls its check() on every resume.
     */
    public HomeViewModel contentPromotion;

    /**
     * Receives the InteractionEvent values sent by the layout control buttons, and OnUpload when a
     * new intent arrives after an upload while the grid tab is selected.
     */
    public GridInteractionViewModel gridViewModel;

    /**
     * Assigned in onCreate from the nav_host view; reloadGrid and onSupportNavigateUp read it, so
     * they must not run before onCreate has set it.
     */
    public NavController navController;

    /**
     * Holds the plan status subscription from validatePlan; onDestroy unsubscribes it so its
     * result is not delivered to a destroyed activity.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Guards reloadAccount: it is set when a reload starts and cleared in both listener callbacks,
     * and onResume skips starting another reload while it is true.
     */
    public boolean reloadingAccounts;
    /**
     * First element of the active account pair read in onCreate; it may be null, which is why
     * session tracking checks it first.
     */
    public SocialAccount currentAccount;

    /**
     * Second element of the active account pair, read in onCreate alongside currentAccount.
     */
    public Workspace currentWorkspace;
    /**
     * Taken from EXTRA_OPENED_AFTER_UPLOAD in onCreate and again in onNewIntent, defaulting to
     * false when the extra is missing.
     */
    public boolean afterUpload;

    // ==============================================================================================
    //
    // Factory methods. Should be used for consistency between different calling locations.
    //
    // ==============================================================================================

    /**
     * Creates an intent to launch with the current account
     *
     * @param context Current context
     * @return an intent ready to start
     */
    public static Intent newIntent(Context context) {
        // Delegates with openedAfterUpload false, so the intent carries no tab extra and onCreate
        // sees a null loadTab unless the grid switch applies.
        return newIntent(context, false);
    }

    /**
     * Creates an intent to launch with a tab and the current account
     *
     * @param context Current context
     * @return an intent ready to start
     */
    public static Intent newIntent(Context context, FeatureTab tab) {
        // A null tabParams means the params extra is left out entirely.
        return newIntent(context, tab, null);
    }

    /**
     * Creates an intent to launch with a tab and the current account
     *
     * @param context Current context
     * @param tab     the tab to open with
     * @return an intent ready to start
     */
    public static Intent newIntent(Context context, FeatureTab tab, String tabParams) {
        Bundle bundle = new Bundle();
        // The tab is stored even when null; onCreate then reads null and falls back to the grid
        // only if EXTRA_SWITCH_TO_GRID is set.
        bundle.putSerializable(EXTRA_LOAD_WITH_TAB, tab);
        if (tabParams != null) {
            bundle.putSerializable(EXTRA_LOAD_WITH_TAB_PARAMS, tabParams);
        }

        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Creates an intent to launch with the current account
     *
     * @param context Current context
     * @return an intent ready to start
     */
    public static Intent newIntent(Context context, boolean openedAfterUpload) {
        // Only the upload flag is set here, so an activity started this way gets no tab or params
        // extras.
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_OPENED_AFTER_UPLOAD, openedAfterUpload);
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    // ==============================================================================================
    //
    // LifeCycle
    //
    // ==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is read through IntentExtensions with a default, so the two booleans are
        // false and the tab and params are null when the intent lacks them.
        afterUpload = IntentExtensions.safelyHandleExtra(getIntent(), EXTRA_OPENED_AFTER_UPLOAD, false);
        boolean switchToGrid = IntentExtensions.safelyHandleExtra(getIntent(), EXTRA_SWITCH_TO_GRID, false);
        FeatureTab loadTab = IntentExtensions.safelyHandleSerializableExtra(getIntent(), EXTRA_LOAD_WITH_TAB);
        String params = IntentExtensions.safelyHandleSerializableExtra(getIntent(), EXTRA_LOAD_WITH_TAB_PARAMS);

        // default to the grid tab when asked to switch to it
        if (loadTab == null && switchToGrid) {
            loadTab = FeatureTab.grid;
        }

        // Makes the overlay tint intercept touches while it is visible, so taps do not reach the
        // views beneath it.
        CustomBindings.enableTouchInterceptingWHenViewVisible(getBinding().overlayTint, true);
        // ViewModelProvider scopes the model to this activity, so after a configuration change the
        // existing instance is returned and the factory's new repository is not used.
        gridViewModel = new ViewModelProvider(this, new GridInteractionViewModelFactory(new RealGridInteractionRepository())).get(GridInteractionViewModel.class);

        // Initialize the feed card state handler before the view model uses it
        AppInitializer.getInstance(this).initializeComponent(FeedCardStateHandlerInitializer.class);
        // Builds the home model from the activity feed repository, the shared
        // DataStoreCardStateHandler and an account repository whose token storage comes from a
        // TokenConfig built over an inline AppComponent.
        contentPromotion = new ViewModelProvider(this, new HomeViewModelFactory(
                new RealActivityFeedRepository(AccountManager.getInstance(), GatewayManager.getInstance()),
                DataStoreCardStateHandler.INSTANCE,
                new RealAccountManagementRepository(this, AccountManager.getInstance(), new AccountPreferences(this), SharedPreferencesManager.getInstance().getServerSettings(), new TokenConfig(new AppComponent() {

                    // Supplies this activity as the context TokenConfig uses to build its storage.
                    @Override
                    public Context getAppContext() {
                        return HomeActivity.this;
                    }
                }).getStorage())
        )).get(HomeViewModel.class);

        // Load the initial grid information and navigation
        currentAccount = SocialAccountManager.getActiveAccount().get_1();
        // getActiveAccount returns a pair; the account is its first element and the workspace its
        // second.
        currentWorkspace = SocialAccountManager.getActiveAccount().get_2();
        navController = Navigation.findNavController(this, R.id.nav_host);

        // Register to receive navigation actions from broadcasts
        registerNavigationReceiver();
        // Installs the tab-to-navigation mapping on the bottom bar before the bar is refreshed
        // with the requested tab.
        setupTabListeners();
        // Refreshes the bottom bar against the nav host; the deeplink for loadTab and params runs
        // in its completion callback.
        refreshBottomNavigation(loadTab, params);

        // Set up layout control actions
        getBinding().layoutControls.setOnSwapClicked(() -> gridViewModel.process(InteractionEvent.Swap.INSTANCE));
        getBinding().layoutControls.setOnMergeClicked(() -> gridViewModel.process(InteractionEvent.Merge.INSTANCE));
        getBinding().layoutControls.setOnMoveClicked(() -> gridViewModel.process(InteractionEvent.Move.INSTANCE));
        getBinding().layoutControls.setOnDeleteClicked(() -> gridViewModel.process(InteractionEvent.Delete.INSTANCE));

        // listen to feature flag, account, grid, content and navigation events
        HomeActivityExtensions.listenToFeatureFlagsManagerInit(this);
        HomeActivityExtensions.listenToAccountChanges(this);
        HomeActivityExtensions.listenToGridEffects(this, getBinding());
        HomeActivityExtensions.listenForUpdatedContent(this, getBinding().navBottomBar);
        HomeActivityExtensions.handleNavigationChanges(this, getBinding().navBottomBar);

        // set the properties for facebook
        setFacebookUserProperties();

        // launch informational modals if needed
        launchModalAnnouncementIfNeeded();

        // show the upload helper to tell the user that that is where uploads occur
        showUploadTooltip();

        showAppIconOnToolbar();

        // With no active account there is no account type to record, so session tracking is
        // skipped.
        if (currentAccount != null) {
            HomeActivityExtensions.trackAccountTypeSession(this, currentAccount.getType());
        }

        // Starts the update check with the force flag from VersionKt.isForceUpdate; its result
        // comes back through onActivityResult under REQUEST_APP_UPDATE.
        initializeAppUpdate();

        // Handles the requested tab directly as well; loadTab may be null here when neither a tab
        // nor the grid switch was given.
        HomeActivityExtensions.handleFeatureTabDeeplink(this, loadTab, getBinding().navBottomBar, params);
    }

    private void showAppIconOnToolbar() {
        // The server setting picks the logo: with new logos on, the new drawable keeps its own
        // colors; otherwise the default logo is tinted with colorControlNormal, falling back to
        // black when the theme lacks that attribute.
        AppCompatImageView imageView = getBinding().appbar.toolbar.imageTalsalioLogo;

        int defaultResId = com.talsalio.ui.resources.R.drawable.ic_talsalio_logo_18dp;
        if (SharedPreferencesManager.getInstance().getServerSettings().isNewLogosEnabled()) {
            defaultResId = com.talsalio.ui.resources.R.drawable.ic_new_logo;
        } else {
            imageView.setColorFilter(
                    MaterialColors.getColor(this, android.R.attr.colorControlNormal, Color.BLACK)
            );
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(this, defaultResId));
    }

    // ==============================================================================================
    //
    // Local Receiver
    //
    // ==============================================================================================

    private void registerNavigationReceiver() {
        // Only the two launch actions are delivered, and RECEIVER_NOT_EXPORTED keeps other apps
        // from sending them; the matching unregister happens in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LAUNCH_GRID);
        filter.addAction(ACTION_LAUNCH_STORIES);
        registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
    }

    /**
     * Anonymous receiver that turns the launch broadcasts into tab selections on the bottom bar.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without an action is ignored.
            if (intent.getAction() != null) {
                // Lowercasing lets the action match the lowercase constants whatever casing the
                // sender used.
                String code = intent.getAction().toLowerCase();

                switch (code) {
                    case ACTION_LAUNCH_GRID:
                        // Grid selection is passed through ViewExtensions.handleViewLayout with
                        // the bottom bar, instead of being applied immediately as the stories case
                        // does.
                        ViewExtensions.handleViewLayout(getBinding().navBottomBar, () -> {
                            getBinding().navBottomBar.selectTabWithId(R.id.tab_grid);
                        });

                        break;
                    case ACTION_LAUNCH_STORIES: {
                        // Selects the grid tab first and then opens stories at position 0 on top
                        // of it.
                        getBinding().navBottomBar.selectTabWithId(R.id.tab_grid);
                        startActivity(StoriesActivity.newIntent(HomeActivity.this, 0));
                        break;
                    }
                }
            }

        }
    };

    // ==============================================================================================
    //
    // Navigation
    //
    // ==============================================================================================

    @Override
    public Function1<LayoutInflater, ActivityMainBinding> getBindingInflater() {
        // Gives the base activity the inflater for ActivityMainBinding, which backs every
        // getBinding call here.
        return ActivityMainBinding::inflate;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads from the new intent argument; getIntent still returns the intent the activity was
        // first created with.
        boolean switchToGrid = IntentExtensions.safelyHandleExtra(intent, EXTRA_SWITCH_TO_GRID, false);
        FeatureTab loadTab = IntentExtensions.safelyHandleSerializableExtra(intent, EXTRA_LOAD_WITH_TAB);
        String params = IntentExtensions.safelyHandleSerializableExtra(intent, EXTRA_LOAD_WITH_TAB_PARAMS);
        afterUpload = IntentExtensions.safelyHandleExtra(intent, EXTRA_OPENED_AFTER_UPLOAD, false);

        if (loadTab == null && switchToGrid) {
            loadTab = FeatureTab.grid;
        }
        // After an upload the requested tab is ignored: if the grid is already showing, the view
        // model gets OnUpload; otherwise the grid tab is selected.
        if (afterUpload) {
            if (getBinding().navBottomBar.getSelectedTabId() == R.id.tab_grid) {
                gridViewModel.process(InteractionEvent.OnUpload.INSTANCE);
            } else {
                getBinding().navBottomBar.selectTabWithId(R.id.tab_grid);
            }
        } else {
            HomeActivityExtensions.handleFeatureTabDeeplink(this, loadTab, getBinding().navBottomBar, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload is skipped while a social set switch is running or a previous reload has not
        // answered yet, but check() still runs on every resume.
        if (!contentPromotion.isSwitchingSocialset() && !reloadingAccounts) {
            reloadAccount();
        }
        contentPromotion.check();
    }

    /**
     * Fetches any updates regarding connected accounts
     */
    private void reloadAccount() {
        // Set before the request so a resume during the network call does not start a second
        // reload.
        reloadingAccounts = true;
        AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
            @Override
            public void onUserReload(SocialAccount account, boolean changed) {
                // Cleared first in both callbacks so the next resume can reload again.
                reloadingAccounts = false;
                LogInstrumentation.d(TAG, "onUserReload() called with: account = [" + account + "], isChanged = [" + changed + "]");
                // If no active workspace is set, pick an account for the user.
                if (AccountManager.getInstance().getActiveWorkspace() != null) {
                    return;
                }
                selectActiveAccountForUser(AccountManager.getInstance().getPlanogramUser(), new NoOpUserCallbacks() {
                    @Override
                    public void onSuccess(SocialAccount account) {
                        validatePlan();
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        // A failed selection is only reported as a non-fatal exception; the user
                        // sees nothing.
                        GoogleAnalyticsManager.sendNonFatalException("Failed to select Active Instagram account",
                                new NonFatalThrowable());
                    }
                });
            }

            @Override
            public void onFailure(Failure failure) {
                reloadingAccounts = false;
                // Only an UNAUTHORIZED failure while the activity is neither finishing nor
                // destroyed shows the expired-access dialog, whose button logs out; other failures
                // are silent.
                if (failure.getType() == Failure.FailType.UNAUTHORIZED && canShowDialog()) {
                    DialogInterface.OnClickListener blankClickListener = (dialogInterface, i) -> {
                        fullLogout();
                    };
                    showErrorDialog(R.string.error_expired_access, blankClickListener);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // in case anything has been updated while the app was closed,
        // we refresh the device details here in order to reflect those updates
        // henceforth
        DeviceManager.getInstance().refreshDeviceDetails(this);

        // On every start, fetch remote notifications and check to
        // see which ones have hit their scheduled time to display
        NotificationManager.getInstance().fetchAndValidateNotifications(this);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled before the base teardown; the receiver registered in
        // onCreate and the update manager are released after it.
        compositeSubscription.unsubscribe();
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        deInitializeAppUpdate();
    }

    /**
     * Abstracting this so fragments with children don't have to override as much
     *
     * @param resultCode - code of the result from the activity
     * @param data       - the data result
     */
    @Override
    public void passResult(int resultCode, Intent data) {
        // Forwards a fragment's result to setResult, so it is delivered to whatever started this
        // activity.
        setResult(resultCode, data);
    }

    /**
     * Abstracting this so fragments with children don't have to override
     *
     * @param requestCode - code of the result from the activity
     * @param resultCode  - code of the result from the activity
     * @param data        - the data result
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Routes fragment results through onActivityResult, so the app update result handling
        // there also applies to them.
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the bottom navigation for the nav host and handles the tab deeplink afterwards.
     *
     * @param loadTab the tab to open with
     * @param params  any parameters for the tab
     */
    @Override
    public void refreshBottomNavigation(FeatureTab loadTab, String params) {

        // Without a nav host fragment nothing is refreshed and the deeplink callback never runs.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host);

        if (navHostFragment != null) {
            // The callback captures loadTab and params, so the deeplink runs with the values given
            // to this call once the refresh completes.
            getBinding().navBottomBar.refresh(getLifecycle(), navHostFragment, getBinding().navHostContainer, () -> HomeActivityExtensions.handleFeatureTabDeeplink(this, loadTab, getBinding().navBottomBar, params));
        }
    }


    /**
     * Opens the store for billing.
     */
    public void launchStore() {
        // Opens the store activity with the "billing" argument.
        startActivity(StoreStripeActivity.newIntent(this, "billing"));
    }

    /**
     * Logs out user.
     */
    @Override
    public void fullLogout() {
        // Delegates to the base class logout.
        logout();
    }

    /**
     * This will handle selecting an active account for a user. It will either:
     * a) Launch the onboarding flow if the user is new
     * b) Show an account picker if the user has too many accounts for Talsalio to pick
     * c) Select the first account if only 1 exists
     */
    public void selectActiveAccountForUser(User user, UserCallbacks callbacks) {
        // The branches are checked in order, and the first match wins.
        LogInstrumentation.d(TAG, "selectActiveAccountForUser() called with: user = [" + user + "], callbacks = [" + callbacks + "]");
        // ensures the user is properly logged in as well

        if (!AccountManager.getInstance().isUserLoggedIn()) {
            if (callbacks != null) {
                callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, new Throwable("")));
            }
            return;
        }

        // allows us to keep a persistent last chosen account type
        if (AccountManager.getInstance().getActiveAccount() != null) {
            // An already active account is reused with the caller's callbacks, which keeps the
            // last chosen account type.
            SocialAccountManager.switchTo(AccountManager.getInstance().getActiveAccount(), callbacks);
        } else if (AccountManager.getInstance().getInstagramUsers().size() == 0 && AccountManager.getInstance().getActiveWorkspace() == null) {
            // the user has linked no accounts
            new NewUserActivationFlow(this)
                    .start();
        } else if (AccountManager.getInstance().getPlanogramUser().getAccounts().size() == 1) {
            // only one exists, go right to grid with that IG user
            SocialAccount activeAccount = AccountManager.getInstance().getPlanogramUser().getAccounts().iterator().next();
            // When the only account is null, no switch happens and the callbacks are not called;
            // the onboarding branch above does not call them either.
            if (activeAccount != null) {
                SocialAccountManager.switchTo(activeAccount, callbacks);
            }
        } else {
            // the user has too many accounts for us to decide which to select,
            // launch account picker to let user choose
            SocialAccount activeAccount = AccountManager.getInstance().getActiveAccount();
            // Falls back to AccountType.instagram when no account is active, which the first
            // branch's check makes the usual case here; the picker gets its own callbacks, not the
            // caller's, and on success reloads the grid only if it is already the current
            // destination.
            SocialAccountManager.selectAccountOfType(this, activeAccount != null ? activeAccount.getType() : AccountType.instagram, new NoOpUserCallbacks() {
                @Override
                public void onSuccess(SocialAccount account) {
                    super.onSuccess(account);
                    reloadGrid(false);
                }
            });
        }
    }

    public void showAccountLinkRequiredDialog() {
        // Returns early so a second linker modal is never stacked on one already showing.
        if (SocialAccountManager.isAccountLinkDialogShowing()) {
            return;
        }
        SocialAccountManager.launchAccountLinkerModal(this, true, true, false, new AccountLinkRequiredModal.OnLinkRequestedListener() {
            @Override
            public void onAccountLinked(SocialAccount account) {
                // After a link succeeds, the bottom navigation is refreshed toward the grid tab
                // 500 ms later, through a Handler on the current thread's looper.
                new Handler().postDelayed(() -> refreshBottomNavigation(FeatureTab.grid, null), 500);
            }

            @Override
            public void onSignOutRequested() {
                fullLogout();
            }
        });
        Logger.d(TAG, "Showing no IG dialog.");
    }

    /**
     * This method forces the user to renew their plan if the latest plan status shows it has expired.
     * Until they renew in the store, they can only log out.
     */
    private void validatePlan() {
        // A finishing activity skips the request, since its result would try to show a dialog.
        if (isFinishing()) {
            return;
        }
        // The plan status is fetched on the IO scheduler and observed on the main thread, where
        // the dialog must be built.
        compositeSubscription.add(ApiRouter.getPlanStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(planStatus -> {
                            AccountManager talsalio = AccountManager.getInstance();
                            User localUser = talsalio.getPlanogramUser();
                            talsalio.getInstagramUser();
                            // An expired plan shows a non-cancelable dialog naming the user's
                            // plan, with only two ways out: log out or open the store to renew.
                            if (planStatus.isExpired()) {

                                new MaterialAlertDialogBuilder(this)
                                        .setTitle(R.string.home_expired_plan)
                                        .setMessage(getString(R.string.home_plan_expired_message, localUser.getPlan().getName()))
                                        .setNegativeButton(R.string.home_back_to_log_in, (dialogInterface, i) -> {
                                            fullLogout();
                                        })
                                        .setPositiveButton(R.string.renew_now, (dialogInterface, i) -> {
                                            GoogleAnalyticsManager.sendButtonClick("PlanExpired:UpgradeNow");
                                            launchStore();
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        },
                        error -> {

                        }));
    }

    /**
     * The announcement opens at most once per day: only when it is due today and not yet seen, and
     * today's date is recorded before launching it.
     */
    private void launchModalAnnouncementIfNeeded() {
        SharedPreferencesManager manager = SharedPreferencesManager.getInstance();
        if (manager.shouldPinterestPopupBeSeenToday() && !manager.hasPinterestPopupBeenSeenToday()) {
            if (manager.getServerSettings().getAnnouncementPopupUrl() == null) {
                // With no URL, the day is not marked as seen, so the next creation of this
                // activity checks again.
                Logger.e(TAG, "announcement popup should have been seen, but no URL is set");
            } else {
                manager.setPinterestPopupShownForDay(new Date());
                startActivity(UrlUtils.getUrlLaunchIntent(this, manager.getServerSettings().getAnnouncementPopupUrl(), "Announcement", true));
            }
        }
    }

    // ==============================================================================================
    //
    // Intent Calling
    //
    // ==============================================================================================

    /**
     * returns the social type of the currently logged in account.
     *
     * @return AccountType
     */
    private AccountType getCurrentAccountType() {
        // Returns the active account's type, or AccountType.instagram when no account is active.
        SocialAccount account = AccountManager.getInstance().getActiveAccount();
        return account != null ? account.getType() : AccountType.instagram;
    }

    // ==============================================================================================
    //
    // Placekeeper
    //
    // ==============================================================================================

    /**
     * Initializes the bottom navigation listeners
     */
    private void setupTabListeners() {
        // Returning false for the upload tab keeps it from staying selected, while
        // handleBottomBarSelection still navigates to the editor.
        getBinding().navBottomBar.setOnTabSelectedListener(selectedTabId -> {
            handleBottomBarSelection(selectedTabId);
            return selectedTabId != R.id.tab_upload; // don't select upload
        });
    }

    /**
     * Handles navigating to the other page (usually just from the bottom navigation bar)
     */
    public void handleBottomBarSelection(int selectedItemId) {
        // Unknown tab ids leave the action at -1, so no navigation happens; for example a tab_help
        // id maps to action_goto_help.
        int action = -1;

        if (selectedItemId == R.id.tab_grid) {
            action = R.id.action_goto_grid;
        } else if (selectedItemId == R.id.tab_calendar) {
            action = R.id.action_goto_calendar;
        } else if (selectedItemId == R.id.tab_analyze) {
            action = R.id.action_goto_analyze;
        } else if (selectedItemId == R.id.tab_more) {
            action = R.id.action_goto_more_v2;
        } else if (selectedItemId == R.id.tab_upload) {
            action = R.id.action_goto_editor;
        } else if (selectedItemId == R.id.tab_help) {
            action = R.id.action_goto_help;
        }

        if (action != -1) {
            HomeActivityExtensions.navigateTo(this, action);
        }
    }

    /**
     * Non-forced variant: the grid is reloaded only when it is already showing.
     */
    private void reloadGrid() {
        reloadGrid(false);
    }

    private void reloadGrid(boolean force) {
        // Forced reloads always navigate to the grid; otherwise the navigation happens only when
        // the current destination is the grid, and a null destination does nothing.
        if (force) {
            HomeActivityExtensions.navigateTo(this, R.id.action_goto_grid);
        } else {
            NavDestination destination = navController.getCurrentDestination();
            if (destination != null && destination.getId() == R.id.grid) {
                HomeActivityExtensions.navigateTo(this, R.id.action_goto_grid);
            }
        }
    }

    private void setFacebookUserProperties() {
        // Tags the app events logger with the user's id, and logs a "PAID" event when the user's
        // plan is not free.
        AppEventsLogger.setUserID(AccountManager.getInstance().getPlanogramUser().getId());
        Bundle params = new Bundle();
        params.putString("deviceGuid", DeviceManager.getInstance().getDevice().getGuid());
        params.putString("appVersion", "5.28.1");
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        if (!AccountManager.getInstance().getPlanogramUser().getPlan().isFree()) {
            logger.logEvent("PAID");
        }
    }

    @Override
    protected void onTakeoverClicked() {
        // A takeover click reloads the grid only when the grid is the current destination.
        reloadGrid();
    }

    private void showUploadTooltip() {
        // The tooltip needs tooltips enabled, at least one entry in getInstagramUsers, and an
        // active account that is either absent or not of the tiktok type.
        if (SharedPreferencesManager.getInstance().shouldShowTooltips()
                && AccountManager.getInstance().getInstagramUsers().size() > 0
                && (AccountManager.getInstance().getActiveAccount() == null ||
                AccountManager.getInstance().getActiveAccount().getType() != AccountType.tiktok)) {
            MaterialIntroConfiguration config = new MaterialIntroConfiguration();
            config.setInfoText(getString(R.string.tooltip_grid_add));
            config.setViewId("add");
            config.setInfoTextColor(ContextCompat.getColor(getContext(), com.talsalio.android.theme.R.color.color_on_surface));
            config.setShapeType(ShapeType.CIRCLE);
            config.setTargetView(getBinding().navBottomBar);
            config.setFocusGravity(FocusGravity.CENTER);
            config.setFocusType(Focus.MINIMUM);
            config.setHelpIconEnabled(false);
            config.setPerformClick(false);
            config.setDotIconColor(ContextExtensions.getColorFromAttr(this, android.R.attr.colorBackground));
            // Acting on the tooltip goes to the editor, the same action as the upload tab.
            config.setMaterialIntroListener((used, id) -> {
                if (used) {
                    HomeActivityExtensions.navigateTo(HomeActivity.this, R.id.action_goto_editor);
                }
            });

            // The tooltip is built with the config above and a callback that does nothing.
            MaterialIntroView tooltip = MaterialIntroExtensionHelpers.materialIntro(this, false, config, view -> null);

            tooltip.show(this);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        boolean navigatedUp = false;
        // A NavHostController is popped through the New Relic wrapper so the navigation is
        // recorded; any other controller is popped directly.
        if (!(navController instanceof NavHostController)) {
            navigatedUp = navController.popBackStack();
        } else {
            // up navigation instrumented for New Relic
            navigatedUp = NavigationController.popBackStack((NavHostController) navController);
        }

        // When nothing could be popped, the base class handles up navigation.
        if (navigatedUp) {
            return true;
        } else {
            return super.onSupportNavigateUp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the in-app update flow
        if (requestCode == TalsalioAppUpdateManagerKt.REQUEST_APP_UPDATE) {
            switch (resultCode) {
                case RESULT_OK:
                    Toast.makeText(this, getString(R.string.toast_app_update_updated), Toast.LENGTH_SHORT).show();
                    break;
                case RESULT_CANCELED:
                    Toast.makeText(this, getString(R.string.toast_app_update_cancelled), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    Toast.makeText(this, getString(R.string.toast_app_update_failed), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initializeAppUpdate() {
        // The force flag decides which update mode the manager is started in.
        appUpdateManager.init(this, VersionKt.isForceUpdate());
    }

    private void deInitializeAppUpdate() {
        appUpdateManager.deInitialize();
    }

    private boolean canShowDialog() {
        // A dialog is shown only while the activity is neither finishing nor destroyed.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself wherever a Context is requested, as in the tooltip color
        // lookup.
        return this;
    }
}
