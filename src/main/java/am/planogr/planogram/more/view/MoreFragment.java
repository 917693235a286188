/*
 * Settings ("More") screen. onCreate makes the presenter. onCreateView binds the RecyclerView,
 * sends row taps to the presenter and fills the adapter from the presenter's item list, so
 * onCreate must run first. The view methods the presenter calls log an analytics event in most
 * cases, then start an activity, run a navigation action or show a dialog. Instagram verification
 * for comments and auto-post goes through showVerifyIGAccountDialog, which re-authenticates,
 * reloads user info and gives the reloaded account to the caller's callbacks. Every onResume
 * replays the account-switch path so the list is rebuilt after returning to the screen.
 */
package am.planogr.planogram.more.view;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.settings.AutoPostSettings;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentMoreBinding;
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.caption.list.view.CaptionTemplateListActivity;
import am.planogr.planogram.impl.LogOutListener;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.manager.NoOpUserCallbacks;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.more.MoreMvp;
import am.planogr.planogram.more.adapter.MoreItemAdapter;
import am.planogr.planogram.more.presenter.MorePresenter;
import am.planogr.planogram.more.repository.MoreRepository;
import am.planogr.planogram.profile.EditProfileActivity;
import am.planogr.planogram.store.StoreStripeActivity;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.utils.extensions.MoreFragmentExtensions;
import am.planogr.planogram.utils.extensions.SettingsExtensions;
import am.planogr.planogram.view.decorations.SpaceItemDecoration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talsalio.shared.data.AccountType;
import com.talsalio.ui.NumberExtensions;

import java.util.HashMap;

import kotlin.jvm.functions.Function3;

public class MoreFragment extends BaseFragment<FragmentMoreBinding> implements MoreMvp.View, OnBackPressedListener {
    /**
     * Bound by ButterKnife in onCreateView and cleared again by unbind in onDestroyView.
     */
    @BindView(R.id.more_item_recycler) RecyclerView recyclerView;

    /**
     * Set only in onCreate, so onResume always compares the current active account against the one
     * active when the fragment was created.
     */
    private SocialAccount currAccount;
    private MoreMvp.Presenter presenter;
    private MoreItemAdapter recyclerAdapter;
    /**
     * Set only when the host context implements LogOutListener; otherwise a confirmed logout does
     * nothing.
     */
    private LogOutListener logoutCb;

    Unbinder unbinder;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    // ================================================================================================
    // LIFECYCLE
    // ================================================================================================
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LogOutListener) {
            logoutCb = (LogOutListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, which reads the item list from it.
        presenter = new MorePresenter(this, new MoreRepository());
        setHasOptionsMenu(true);
        GoogleAnalyticsManager.sendScreenName("Settings");
        currAccount = AccountManager.getInstance().getActiveAccount();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MoreFragmentExtensions.handleAccountSwitch(this);
        MoreFragmentExtensions.handleBackPress(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showAppBar(true);
        setToolbarTitle(R.string.more_title);
        setToolbarElevation(Constants.ELEVATION_UP);
        disableLeftButton();
        // The check keeps a resume before onCreate from failing. The reload happens even when the
        // accounts match: accountWasChanged is then false, but the list is still resubmitted and
        // scrolled to the top.
        if (presenter != null) {
            presenter.onSwitchAccountsSuccessful(currAccount, AccountManager.getInstance().getActiveAccount());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button starts StoriesActivity with the value 0 instead of popping back.
        if (item.getItemId() == android.R.id.home) {
            startActivity(StoriesActivity.newIntent(getActivity(), 0));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Binds against root after super.onCreateView has run.
        unbinder = ButterKnife.bind(this, root);

        recyclerAdapter = new MoreItemAdapter();
        // The lambda reads the presenter field at tap time, not when the listener is set.
        recyclerAdapter.setClickListener(moreItem -> presenter.onMoreItemTapped(moreItem));

        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.submitList(presenter.getMoreItems());

        //setup item decoration
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(NumberExtensions.asPx(21));
        itemDecoration.setLeftOnly(true);
        itemDecoration.addSkipPositions(0);

        recyclerView.addItemDecoration(itemDecoration);

        return root;
    }

    /**
     * Rebuilds the rows from current state; it needs onCreateView to have created the adapter.
     */
    public void reloadItems() {
        recyclerAdapter.submitList(presenter.getMoreItems());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases its upload listener.
        recyclerView.setAdapter(null);
        // unbinder is null if onCreateView never reached the bind.
        if (unbinder != null) unbinder.unbind();
    }

    // ================================================================================================
    // GO TO
    // ================================================================================================
    @Override
    public void goToContact() {
        Analytics.trackSupportInitiated();
        startActivity(UrlUtils.getUrlLaunchIntent(getContext(), "https://talsalio.com/contact", "", false));
    }

    @Override
    public void goToEditProfile() {
        GoogleAnalyticsManager.sendButtonClick("Settings:Profile");
        startActivity(EditProfileActivity.newIntent(getActivity()));
    }

    @Override
    public void goToCaptionTemplates() {
        GoogleAnalyticsManager.sendButtonClick("Settings:Hashtags");
        startActivity(CaptionTemplateListActivity.newIntent(getActivity(), false));
    }

    @Override
    public void goToHistory() {
        GoogleAnalyticsManager.sendButtonClick("Settings:History");
        MoreFragmentExtensions.navigateTo(this, R.id.action_goto_history);
    }

    @Override
    public void goToBilling() {
        GoogleAnalyticsManager.sendButtonClick("Settings:Billing");
        // The referrer depends on the plan: a free plan sends "free upgrade", any other sends
        // "billing".
        String referrer = AccountManager.getInstance().getPlanogramUser().getPlan().isFree() ? "free upgrade" : "billing";
        startActivity(StoreStripeActivity.newIntent(getActivity(), referrer));
    }

    @Override
    public void goToComments() {
        // Returns early when the fragment is not attached, since the dialogs below need a context.
        if (getContext() == null) return;

        InstagramUser user = AccountManager.getInstance().getInstagramUser();
        // Comments open directly only for a verified business account. Otherwise verification
        // runs, and its success navigates only if the reloaded account is Instagram, verified and
        // business; any other result is dropped silently.
        if (user.isVerifiedAccount() && user.isBusiness()) {
            GoogleAnalyticsManager.sendButtonClick("Settings:Inbox");
            MoreFragmentExtensions.navigateTo(this, R.id.action_goto_comments);
        } else {
            showVerifyIGAccountDialog(new NoOpUserCallbacks() {
                @Override
                public void onSuccess(SocialAccount account) {
                    if (account.getType() == AccountType.instagram) {
                        InstagramUser user = (InstagramUser) account;
                        if (user.isVerifiedAccount() && user.isBusiness()) {
                            MoreFragmentExtensions.navigateTo(MoreFragment.this, R.id.action_goto_comments);
                        }
                    }
                }

                @Override
                public void onFailure(Failure error) {
                    // The error dialog is shown only if the fragment is still attached when
                    // sign-in fails.
                    if (getContext() != null) {
                        new MaterialAlertDialogBuilder(getContext())
                            .setTitle(R.string.error_account_link)
                            .setMessage(R.string.error_account_link_message)
                            .setNegativeButton(R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                            .show();
                    }
                }
            });
        }
    }

    @Override
    public void goToHelp() {
        GoogleAnalyticsManager.sendButtonClick("Settings:Help");

        Settings serverSettings = SharedPreferencesManager.getInstance().getServerSettings();
        Bundle args = new Bundle();
        // The help page URL comes from the stored server settings, and the web screen's title is
        // the fixed text "HELP".
        args.putString("url", serverSettings.getHelpMobileUrl());
        args.putString("title", "HELP");
        MoreFragmentExtensions.navigateTo(this, R.id.action_goto_web, args);
    }

    @Override
    public void goToAutoPostInfo() {
        // Read before the branch but used only in the business branch.
        AutoPostSettings autoPostSettings = SharedPreferencesManager.getInstance().getServerSettings().getAutoPostSettings();
        // This local hides the field, so the previous account passed to the presenter is the one
        // active at tap time, not at onCreate.
        SocialAccount currAccount = SocialAccountManager.getActiveAccount().get_1();
        // A non-business account starts verification; a business account opens the auto-post
        // requirements page instead.
        if (!AccountManager.getInstance().getInstagramUser().isBusiness()) {
            showVerifyIGAccountDialog(new NoOpUserCallbacks() {
                @Override
                public void onSuccess(SocialAccount account) {
                    if (account.getType() == AccountType.instagram) {
                        InstagramUser user = (InstagramUser) account;
                        if (user.isVerifiedAccount()) {
                            // A verified account reloads the list through the presenter, comparing
                            // the tap-time account with the reloaded user object.
                            presenter.onSwitchAccountsSuccessful(currAccount, user);
                        } else {
                            // An unverified result goes to this callback's own onFailure, wrapped
                            // as UNKNOWN with the localized Instagram login error, so the user
                            // sees it as a toast. A non-Instagram account does nothing.
                            onFailure(new Failure(Failure.FailType.UNKNOWN, new Throwable(getString(R.string.login_error_login_instagram))));
                        }
                    }
                }

                @Override
                public void onFailure(Failure error) {
                    // Shows the message of the failure's cause, so every Failure passed here must
                    // carry a cause.
                    Toast.makeText(getContext(), error.getCause().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            GoogleAnalyticsManager.sendButtonClick("Settings:AutoPost");
            String autoPostUrl = autoPostSettings.getRequirementsUrl();
            startActivity(UrlUtils.getUrlLaunchIntent(getActivity(), autoPostUrl, getString(R.string.auto_post), true));
        }
    }

    @Override
    public void showSwitchAccountsDialog() {
        GoogleAnalyticsManager.sendButtonClick("Settings:SwitchIGAccount");
        MoreFragmentExtensions.navigateTo(this, R.id.open_account_sheet);
    }

    @Override
    public void showLogoutConfirmationDialog(String email) {
        GoogleAnalyticsManager.sendButtonClick("Settings:SignOut");
        // Shows the dialog only while attached. The positive button reaches goToLogin through the
        // presenter, which calls fullLogout on the host.
        if (getActivity() != null) {
            new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.logged_in_as, email))
                .setMessage(R.string.logout_confirmation)
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.log_out, (dialogInterface, i) -> {
                    presenter.onLogoutConfirmed();
                })
                .show();
        }
    }

    @Override
    public void reloadSocialUserInfo(SocialAccount newAccount, boolean accountWasChanged) {
        // Both checks cover calls made before onCreate or onCreateView; in that case nothing
        // happens.
        if (presenter != null && recyclerAdapter != null) {
            recyclerAdapter.submitList(presenter.getMoreItems());
            // The scroll to the top runs 100 ms later. recyclerView is checked again because the
            // view may have been destroyed and unbound by then.
            recyclerView.postDelayed(() -> {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }, 100);
        }
    }

    @Override
    public void goToLogin() {
        if (logoutCb != null) {
            logoutCb.fullLogout();
        }
    }

    @Override
    public void showVerifyIGAccountDialog(UserCallbacks callbacks) {
        // Every caller, comments included, tags the re-authentication with from=autopost.
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "autopost");
        ReAuthenticate authenticate = new ReAuthenticate(params);

        SignInWithInstagram action = new SignInWithInstagram(getContext(), authenticate);
        // The callbacks get the account as reloaded after the sign-in, with its new verified and
        // business state.
        action.start(new SignInWithSocialAccountDispatcher() {
            @Override
            public void onSuccess(String result) {
                // A successful sign-in only reports a result string, so user info is reloaded
                // before the callbacks run, and any reload failure is passed on as is.
                AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
                    @Override
                    public void onUserReload(SocialAccount account, boolean updated) {
                        callbacks.onSuccess(account);
                    }

                    @Override
                    public void onFailure(Failure error) {
                        callbacks.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                // A sign-in error arrives as a Throwable and is wrapped as an UNKNOWN Failure to
                // fit UserCallbacks.
                callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, error));
            }

            @Override
            public void onCancel() {
                callbacks.onCancel();
            }
        });
    }

    @Override
    public void goToSmbRelief() {
        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        String smbReliefUrl = settings.getSmbReliefUrl();
        startActivity(UrlUtils.getUrlLaunchIntent(getActivity(), smbReliefUrl, getString(R.string.more_item_smb), true));
    }

    @Override
    public void goToNotificationSettings() {
        SettingsExtensions.openNotificationSettings(getContext());
    }

    @Override
    public void goToDarkModeOptions() {
        SettingsExtensions.openDarkModeOptions(getActivity());
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentMoreBinding> getBindingInflater() {
        // BaseFragment uses this to inflate the FragmentMoreBinding.
        return FragmentMoreBinding::inflate;
    }

    @Override
    public boolean onBackPressed() {
        // Back finishes the whole host activity, and returning true marks the press as handled
        // even when the fragment has no activity.
        if (getActivity() != null) getActivity().finish();
        return true;
    }
}
