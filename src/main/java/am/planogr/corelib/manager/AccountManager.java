/*
 * Keeps the signed-in user's auth response (a token plus a user with social accounts), the one
 * active social account or workspace, and a name-keyed plan map, and mirrors them to
 * SharedPreferencesManager. initializeManager builds the process-wide instance, restores state
 * from the cache and re-applies the cached auth response. Login, test and reload paths pass new
 * user data through updateAuthenticationWithUserInfo, which picks the active account, informs the
 * delegate, persists, and updates analytics outside test mode. reloadUserInfo combines gateway
 * account data with a REST user fetch, merges flags and social sets onto the accounts, and
 * notifies change and reload listeners. Network results are handled on the Android main thread.
 */
package am.planogr.corelib.manager;

import am.planogr.corelib.model.AccountData;
import am.planogr.corelib.model.AuthResponse;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.PinterestAccount;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.SocialSet;
import am.planogr.corelib.model.User;
import am.planogr.corelib.model.UserUpdateResponse;
import am.planogr.corelib.model.Workspace;
import am.planogr.corelib.utils.Logger;

import com.talsalio.shared.data.AccountType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The AccountManager holds the single source of truth for all authentication data related to a user.
 * It keeps the active social account and workspace, persists them to the cache and notifies
 * listeners when they change.
 */
public class AccountManager {
    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = AccountManager.class.getSimpleName();

    /**
     * Assigned only by initializeManager, so getInstance returns null before that; each later call
     * replaces it with a fresh manager, dropping registered listeners and the delegate.
     */
    private static AccountManager instance;

    /**
     * Optional; every call on it is null-checked, so with no delegate user updates are only
     * persisted.
     */
    private AccountManagerDelegate accountDelegate;
    /**
     * Null when logged out or when the cache held nothing; getToken and getPlanogramUser then fall
     * back to an empty string and a new blank User.
     */
    private AuthResponse authResponse;

    private final List<PGAccountChangeListener> accountChangeListeners = new ArrayList<>();
    private final List<PGUserReloadListener> userReloadListeners = new ArrayList<>();

    /**
     * setAccountActive and setWorkspaceActive keep at most one of activeAccount and
     * activeWorkspace non-null, but reloadUserInfo and updateAuthenticationWithUserInfo assign
     * them directly without clearing the other.
     */
    private SocialAccount activeAccount;

    private Workspace activeWorkspace;

    /**
     * Keys are lower-cased plan names, so lookups in loadPlanForName ignore case; filled from the
     * cache and merged with each server refresh.
     */
    private HashMap<String, Plan> allPlans;

    /**
     * Set by refreshFromTest and cleared by refreshFromAuthResponse; while set, analytics updates
     * are skipped and refreshFromUserUpdate does not persist.
     */
    private boolean isInTestMode = false;

    private AccountManager() {

    }

    /**
     * The function that starts the logic of the AccountManager.
     * It creates the instance and fills it up from cached data.
     */
    public static void initializeManager() {
        instance = new AccountManager();
        // Restores the auth response, active account, workspace and plans, then re-applies the
        // auth response; a fetch of plans starts when none were cached.
        instance.loadFromCache();
    }


    /**
     * Called with the new account and a null workspace, or a null account and the workspace;
     * reloadUserInfo and updateWorkspaceIfRequired pass the current values of both fields.
     */
    public static interface PGAccountChangeListener {
        void onAccountChanged(SocialAccount account, Workspace workspace);
    }

    /**
     * Called once, after refreshFromAuthResponse has applied the response.
     */
    public static interface PGAccountManagerListener {
        void didRefreshAccounts();
    }

    /**
     * onUserReload receives the active account after the reload, which may be null, and whether
     * the active account or workspace changed.
     */
    public static interface PGUserReloadListener {
        void onUserReload(SocialAccount account, boolean isChanged);

        void onFailure(Failure failure);
    }

    public static interface PGPlanLoader {
        void onSuccess(Plan plan);

        void onFailure(Failure failure);
    }

    public static interface PGPlanCallbacks {
        void onSuccess(HashMap<String, Plan> plans);

        void onFailure(Failure failure);
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public AccountManagerDelegate getAccountDelegate() {
        return accountDelegate;
    }

    public void setAccountDelegate(AccountManagerDelegate accountDelegate) {
        this.accountDelegate = accountDelegate;
    }

    /**
     * Duplicates are detected by equals; listeners are notified in the order they were added.
     */
    public void addAccountChangeListener(PGAccountChangeListener listener) {
        if (accountChangeListeners.contains(listener)) {
            return;
        }
        accountChangeListeners.add(listener);
    }

    public void removeAccountChangeListener(PGAccountChangeListener listener) {
        accountChangeListeners.remove(listener);
    }

    public void addUserReloadListener(PGUserReloadListener listener) {
        if (userReloadListeners.contains(listener)) {
            return;
        }
        userReloadListeners.add(listener);
    }

    public void removeUserReloadListener(PGUserReloadListener listener) {
        userReloadListeners.remove(listener);
    }

    /**
     * True only with a valid user and a non-empty token; when logged out both getters return blank
     * values, so this is false.
     */
    public Boolean isUserLoggedIn() {
        return getPlanogramUser().isValidUser() && !getToken().equals("");
    }

    /**
     * If the plan is cached with its stories upload count, answers at once; if cached but null or
     * missing that count, answers at once with the cached value and also starts a refresh, so
     * planLoader can be called a second time when it ends; if absent, answers only after the
     * refresh.
     */
    public void loadPlanForName(String planName, PGPlanLoader planLoader) {
        String key = planName.toLowerCase();
        PGPlanCallbacks planCallbacks = new PGPlanCallbacks() {
            @Override
            public void onSuccess(HashMap<String, Plan> plans) {
                // Runs after the refresh; a name still missing from the server's list is reported
                // as an UNKNOWN failure.
                if (allPlans.containsKey(key)) {
                    planLoader.onSuccess(allPlans.get(key));
                } else {
                    planLoader.onFailure(new Failure(Failure.FailType.UNKNOWN, null));
                }
            }

            @Override
            public void onFailure(Failure failure) {
                planLoader.onFailure(failure);
            }
        };
        if (allPlans.containsKey(key)) {
            Plan plan = allPlans.get(key);
            if (plan == null || plan.getStoriesUploadsRemain() == null) {
                refreshAllPGPlans(planCallbacks);
            }

            planLoader.onSuccess(allPlans.get(key));
        } else {
            refreshAllPGPlans(planCallbacks);
        }
    }

    /**
     * Requests every plan (show=all) on the IO scheduler and handles the result on the main
     * thread. Each plan is stored under its lower-cased name, overwriting an entry with the same
     * name while keeping entries the server no longer returns, and the whole map is then stored.
     * planLoader may be null, as at startup.
     */
    private void refreshAllPGPlans(PGPlanCallbacks planLoader) {
        HashMap<String, String> queries = new HashMap<>();
        queries.put("show", "all");
        RestManager.api().getPlanList(queries)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(plans -> {
                int i = 0;
                while (i < plans.size()) {
                    Plan plan = plans.get(i);
                    allPlans.put(plan.getName().toLowerCase(), plan);
                    i++;
                }

                SharedPreferencesManager.getInstance().setStoreAllPGPlans(allPlans);
                if (planLoader != null) {
                    planLoader.onSuccess(allPlans);
                }

            }, throwable -> {
                if (planLoader != null) {
                    // The throwable is not passed on; callers only see an UNKNOWN failure.
                    planLoader.onFailure(new Failure(Failure.FailType.UNKNOWN, null));
                }
            });
    }

    /**
     * Clears only the stored copy; the in-memory allPlans map keeps its entries.
     */
    public void clearAllPGPlans() {
        SharedPreferencesManager.getInstance().setStoreAllPGPlans(null);
    }

    public void refreshFromAuthResponse(AuthResponse response) {
        refreshFromAuthResponse(response, null);
    }

    // A new account login has occurred or was read from cache
    public void refreshFromAuthResponse(AuthResponse response, PGAccountManagerListener apiListener) {
        // A null response changes nothing and the listener is not called.
        if (response == null) {
            return;
        }
        // A real login ends test mode before user info is applied, so analytics updates run again.
        this.isInTestMode = false;
        this.authResponse = response;
        updateAuthenticationWithUserInfo(this.authResponse.getUser());
        updateOtherManagersWithAuth();
        if (apiListener != null) {
            apiListener.didRefreshAccounts();
        }
    }

    /**
     * Same steps as refreshFromAuthResponse, but enters test mode and takes no listener.
     */
    public void refreshFromTest(AuthResponse response) {
        if (response == null) {
            return;
        }
        this.isInTestMode = true;
        this.authResponse = response;
        updateAuthenticationWithUserInfo(this.authResponse.getUser());
        updateOtherManagersWithAuth();
    }

    public void refreshFromNewLinkedActiveAccount(SocialAccount account) {
        if (account == null) {
            return;
        }

        // True when no account was active or the ids differ: active "a" with new "b" gives true,
        // active "a" with new "a" gives false.
        boolean accountChanged = activeAccount != null && (activeAccount == null || Objects.equals(activeAccount.getId(), account.getId())) ? false : true;
        List<SocialAccount> accounts = getPlanogramUser().getAccounts();
        ArrayList<SocialAccount> newAccountList = new ArrayList<>();
        // Replaces the entry with the same id by the given object and marks every other entry
        // inactive; an account matching no entry is added only when the list is empty, yet it
        // still becomes active below.
        if (accounts.size() > 0) {
            int i = 0;
            while (i < accounts.size()) {
                SocialAccount cachedAccount = accounts.get(i);
                if (cachedAccount.getId() == null || !cachedAccount.getId().equals(account.getId())) {
                    cachedAccount.setActive(false);
                    newAccountList.add(cachedAccount);
                } else {
                    newAccountList.add(account);
                }
                i++;
            }
        } else {
            newAccountList.add(account);
        }

        getPlanogramUser().setAccounts(newAccountList);
        // Clears the active workspace and persists before listeners run.
        setAccountActive(account);
        if (accountChanged) {
            // Re-linking the account that is already active sends no notification.
            notifyAccountChangeListeners(activeAccount, null);
        }
        GoogleAnalyticsManager.refreshTrackerUserId(getPlanogramUser(), getInstagramUser());
    }

    public void updateWorkspaceActive(Workspace workspace) {
        if (authResponse != null && authResponse.getUser() != null) {
            // Deactivating the user's accounts first means the state persisted by
            // setWorkspaceActive stores them all as inactive.
            authResponse.getUser().getAccounts().stream().forEach(socialAccount -> socialAccount.setActive(false));
        }
        setWorkspaceActive(workspace);
        // Always notifies, with a null account, even when the workspace was already active.
        notifyAccountChangeListeners(null, workspace);
    }

    // This function should be called whenever an account update has occurred. It will
    // trigger any listener waiting for the active user to change.
    private void notifyAccountChangeListeners(SocialAccount activeAccount, Workspace activeWorkspace) {
        // Runs synchronously on the caller's thread.
        for (PGAccountChangeListener listener : accountChangeListeners) {
            listener.onAccountChanged(activeAccount, activeWorkspace);
        }
    }

    private void notifyUserReloadListeners(AccountReloadData data) {
        for (PGUserReloadListener listener : userReloadListeners) {
            // Any data that is not an Error is cast to Success.
            if (data instanceof AccountReloadData.Error) {
                listener.onFailure(((AccountReloadData.Error) data).getError());
            } else {
                AccountReloadData.Success success = (AccountReloadData.Success) data;
                listener.onUserReload(success.getAccount(), success.isChanged());
            }
        }
    }

    public String getToken() {
        if (authResponse == null) {
            return "";
        } else {
            return authResponse.getToken();
        }
    }

    public User getPlanogramUser() {
        if (authResponse == null) {
            // A new blank User on each call, so changes made to it while logged out are not kept.
            return new User();
        } else {
            return authResponse.getUser();
        }
    }

    /**
     * False while a workspace rather than a social account is active.
     */
    public boolean hasActiveUser() {
        return activeAccount != null;
    }

    public SocialAccount getActiveAccount() {
        return activeAccount;
    }

    public Workspace getActiveWorkspace() {
        return activeWorkspace;
    }

    public void setAccountActive(SocialAccount account) {
        this.activeWorkspace = null;
        this.activeAccount = account;
        persistToCache();
    }

    public void setWorkspaceActive(Workspace workspace) {
        this.activeAccount = null;
        this.activeWorkspace = workspace;
        persistToCache();
    }

    /**
     * Linear search by id; null when no account matches or when logged out.
     */
    public SocialAccount getAccountById(String id) {
        for (SocialAccount account : getPlanogramUser().getAccounts()) {
            if (account.getId() != null && account.getId().equals(id)) {
                return account;
            }
        }

        return null;
    }

    /**
     * Never returns null: a blank InstagramUser stands in when no Instagram account is active, so
     * use hasInstagramUser to test for a real one.
     */
    public InstagramUser getInstagramUser() {
        if (activeAccount != null && activeAccount.getType() == AccountType.instagram) {
            return (InstagramUser) this.activeAccount;
        } else {
            return new InstagramUser();
        }
    }

    public List<InstagramUser> getInstagramUsers() {
        List<SocialAccount> accounts = getPlanogramUser().getAccounts();
        List<InstagramUser> instaUsers = new ArrayList<>();
        for (SocialAccount account : accounts) {
            // The cast relies on accounts of type instagram being InstagramUser instances.
            if (account.getType() == AccountType.instagram) {
                instaUsers.add((InstagramUser) account);
            }
        }

        return instaUsers;
    }

    /**
     * Keeps Instagram accounts whose userId equals the signed-in user's id; accounts without a
     * userId are excluded.
     */
    public List<InstagramUser> getOwnedInstagramUsers() {
        List<InstagramUser> instaUsers = getInstagramUsers();
        List<InstagramUser> onwedInstaUsers = new ArrayList<>();
        String userId = getPlanogramUser().getId();
        for (InstagramUser instagramUser : instaUsers) {
            if (instagramUser.getUserId() != null && instagramUser.getUserId().equals(userId)) {
                onwedInstaUsers.add(instagramUser);
            }
        }

        return onwedInstaUsers;
    }

    public List<PinterestAccount> getPinterestUsers() {
        List<SocialAccount> accounts = getPlanogramUser().getAccounts();
        List<PinterestAccount> pinterestAccounts = new ArrayList<>();
        for (SocialAccount account : accounts) {
            if (account.getType() == AccountType.pinterest) {
                pinterestAccounts.add((PinterestAccount) account);
            }
        }

        return pinterestAccounts;
    }

    /**
     * Pinterest counterpart of getOwnedInstagramUsers, matching on userId in the same way.
     */
    public List<PinterestAccount> getOwnedPinterestUsers() {
        List<PinterestAccount> pinterestAccounts = new ArrayList<>();
        String userId = getPlanogramUser().getId();
        List<PinterestAccount> users = getPinterestUsers();
        for (PinterestAccount account : users) {
            if (account.getUserId() != null && account.getUserId().equals(userId)) {
                pinterestAccounts.add(account);
            }
        }

        return pinterestAccounts;
    }

    public Boolean hasInstagramUser() {
        InstagramUser user = getInstagramUser();
        // Requires a valid user with a non-empty username, and either a non-empty token or an
        // unverified account, so an unverified account counts even without a token.
        return user.isValidUser() && !user.getUsername().equals("") && (!user.getToken().equals("") || !user.isVerifiedAccount());
    }

    public boolean hasPinterestUser() {
        PinterestAccount pinterestAccount = getPinterestUser();
        // True when the active account is Pinterest with a non-empty id.
        return pinterestAccount != null && !pinterestAccount.getId().isEmpty();
    }

    public PinterestAccount getPinterestUser() {
        if (activeAccount != null && activeAccount.getType() == AccountType.pinterest) {
            return (PinterestAccount) this.activeAccount;
        }
        return new PinterestAccount();
    }

    /**
     * Clears in-memory state, refreshes the REST API and wipes stored preferences; listeners, the
     * delegate and in-memory plans are kept, and no listener is notified.
     */
    public void logout() {
        authResponse = null;
        activeAccount = null;
        activeWorkspace = null;
        updateOtherManagersWithAuth();
        SharedPreferencesManager.getInstance().destroySharedPreferencesOnLogout();
    }

    public void updateOtherManagersWithAuth() {
        // This is where it should spread over other AuthResponse relating information
        RestManager.getInstance().refreshApi();
    }

    /**
     * Swaps in the entry with the same id and leaves the others' active flags alone; nothing is
     * persisted or notified, and an account matching no entry is added only when the list is
     * empty.
     */
    public void refreshAccount(SocialAccount account) {
        if (account == null) {
            return;
        }
        List<SocialAccount> accounts = getPlanogramUser().getAccounts();
        ArrayList<SocialAccount> newAccountList = new ArrayList<>();
        if (accounts.size() > 0) {
            int i = 0;
            while (i < accounts.size()) {
                SocialAccount cachedAccount = accounts.get(i);
                if (cachedAccount.getId() == null || !cachedAccount.getId().equals(account.getId())) {
                    newAccountList.add(cachedAccount);
                } else {
                    newAccountList.add(account);
                }
                i++;
            }
        } else {
            newAccountList.add(account);
        }
        getPlanogramUser().setAccounts(newAccountList);
    }

    public void refreshFromUserUpdate(UserUpdateResponse userUpdateResponse) {
        // Hands the new token to RestManager before storing it; authResponse must already be set
        // because it is dereferenced without a check.
        RestManager.getInstance().refreshApi(userUpdateResponse.getToken());
        authResponse.setToken(userUpdateResponse.getToken());
        // Unlike updateAuthenticationWithUserInfo, the active account is not recomputed from the
        // new user, so the delegate gets the account that was already active.
        authResponse.setUser(userUpdateResponse.getUser());
        if (accountDelegate != null) {
            accountDelegate.didUpdateUser(userUpdateResponse.getUser());
            if (activeAccount != null && activeAccount.isValidUser()) {
                accountDelegate.didUpdateSocialAccount(activeAccount);
            }
        }

        if (!isInTestMode) {
            persistToCache();
            GoogleAnalyticsManager.refreshTrackerUserId(getPlanogramUser(), getInstagramUser());
        }
    }

    public void updateWorkspaceIfRequired(Workspace workspace) {
        // Acts only when the given workspace has the active workspace's id; setWorkspaceActive
        // clears the active account, so listeners receive a null account with the updated
        // workspace.
        if (getActiveWorkspace() != null && getActiveWorkspace().getId().equals(workspace.getId())) {
            setWorkspaceActive(workspace);
            notifyAccountChangeListeners(getActiveAccount(), getActiveWorkspace());
        }
    }

    public void reloadUserInfo(PGUserReloadListener callbacks) {
        // Two steps: gateway account data supplies dummy and active flags, social sets and the
        // active workspace, then a REST user fetch supplies the accounts those values are merged
        // onto.
        GatewayManager.getInstance().getAccountDataWithSocialSets(new Response<AccountData>() {
            @Override
            public void onSuccess(AccountData accountData) {
                // Keyed by account id so the flags can be copied onto the REST user's accounts
                // below.
                Map<String, Boolean> dummyMap = new HashMap<>();
                Map<String, Boolean> activeMap = new HashMap<>();
                if (accountData.getAccounts() != null) {
                    accountData.getAccounts().forEach(socialAccount -> {
                        dummyMap.put(socialAccount.getId(), socialAccount.isDummy());
                        activeMap.put(socialAccount.getId(), socialAccount.isActive());
                    });
                }

                // The first workspace flagged active, or empty when the gateway sent no
                // workspaces.
                Optional<Workspace> workspaceOptional = accountData.getWorkspaces() != null ? accountData.getWorkspaces().stream()
                    .filter(workspace -> workspace.isActive())
                    .findFirst() : Optional.empty();

                // Keyed by Instagram account id but later read by each social account's id, so an
                // account whose id matches no key gets a null social set; a later set with the
                // same key overwrites an earlier one.
                Map<String, SocialSet> socialSetMap = new HashMap<>();
                if (accountData.getSocialSets() != null) {
                    accountData.getSocialSets().forEach(socialSet -> {
                        if (socialSet.getInstagramAccountId() != null) {
                            socialSetMap.put(socialSet.getInstagramAccountId(), socialSet);
                        }
                    });
                }

                // Attaches to the active workspace the first social set whose workspace id
                // matches, or null when none does.
                if (workspaceOptional.isPresent() && accountData.getSocialSets() != null) {
                    Optional<SocialSet> accountSet = accountData.getSocialSets().stream().filter(socialSet ->
                        socialSet.getWorkspace().getId().equals(workspaceOptional.get().getId())).findFirst();

                    workspaceOptional.get().setSocialSet(accountSet.isPresent() ? accountSet.get() : null);
                }

                RestManager.api().getUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        // The filter also mutates each account: dummy defaults to false, active
                        // keeps the REST value when the gateway did not report that id, and only
                        // Instagram and Pinterest accounts are kept.
                        List<SocialAccount> socialAccounts = user.getAccounts().stream().filter(socialAccount -> {
                            socialAccount.setDummy(dummyMap.getOrDefault(socialAccount.getId(), false));
                            socialAccount.setActive(activeMap.getOrDefault(socialAccount.getId(), socialAccount.isActive()));
                            socialAccount.setSocialSet(socialSetMap.get(socialAccount.getId()));
                            return socialAccount instanceof InstagramUser || socialAccount instanceof PinterestAccount;
                        }).collect(Collectors.toList());

                        user.setAccounts(socialAccounts);

                        // Id, class and token of the active account before the update, kept for
                        // the comparison below; each is an empty string when nothing is active.
                        String activeAccountId = getActiveAccount() != null ? getActiveAccount().getId() : "";
                        String activeAccountClass = getActiveAccount() != null ? getActiveAccount().getClass().getName() : "";
                        String activeAccountToken = getActiveAccount() instanceof InstagramUser ? ((InstagramUser) getActiveAccount()).getToken() : "";
                        Workspace oldWorkspace = getActiveWorkspace();
                        boolean requiresAccountChange;
                        // A workspace change alone requires notifying: none before, or old "w1"
                        // and new "w2", gives true; losing the workspace gives true as well.
                        if (workspaceOptional.isPresent()) {
                            AccountManager.this.activeWorkspace = workspaceOptional.get();
                            requiresAccountChange = oldWorkspace == null || !oldWorkspace.getId().equals(AccountManager.this.activeWorkspace.getId());
                        } else {
                            requiresAccountChange = oldWorkspace != null;
                            AccountManager.this.activeWorkspace = null;
                        }

                        // Recomputes activeAccount from the active flags while keeping the
                        // workspace set above, so both fields can be non-null afterwards.
                        updateAuthenticationWithUserInfo(user);

                        // Only when the workspace did not change are the id, class and token
                        // compared; any difference, such as the same id with a new token, counts
                        // as a change.
                        if (!requiresAccountChange) {
                            String activeAccountId2 = getActiveAccount() != null ? getActiveAccount().getId() : "";
                            String activeAccountClass2 = getActiveAccount() != null ? getActiveAccount().getClass().getName() : "";
                            // The token is read only when the account looked up by that id is an
                            // Instagram user.
                            String activeAccountToken2 = getAccountById(activeAccountId2) instanceof InstagramUser ? ((InstagramUser) getActiveAccount()).getToken() : "";
                            boolean isIdSame = activeAccountId.equals(activeAccountId2);
                            boolean isActiveAccountTokenSame = activeAccountToken.equals(activeAccountToken2);
                            boolean isActiveAccountClassSame = activeAccountClass.equals(activeAccountClass2);

                            requiresAccountChange = !(isIdSame && isActiveAccountTokenSame && isActiveAccountClassSame);
                        }

                        if (requiresAccountChange) {
                            Logger.i(TAG, "Your Active Account has changed");
                            notifyAccountChangeListeners(activeAccount, activeWorkspace);
                        }

                        if (callbacks != null) {
                            // The explicit callback is called before the registered reload
                            // listeners.
                            callbacks.onUserReload(getActiveAccount(), requiresAccountChange);
                        }

                        notifyUserReloadListeners(new AccountReloadData.Success(getActiveAccount(), requiresAccountChange));
                    }, throwable -> {
                        // With no callback, errors are not reported to registered reload listeners
                        // either.
                        if (callbacks == null) {
                            return;
                        }

                        // HTTP 401 becomes UNAUTHORIZED and anything else UNKNOWN; in both cases
                        // listeners are notified before the callback.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            Failure failure = new Failure(Failure.FailType.UNAUTHORIZED, throwable);
                            notifyUserReloadListeners(new AccountReloadData.Error(failure));
                            callbacks.onFailure(failure);
                        } else {
                            Failure failure = new Failure(Failure.FailType.UNKNOWN, throwable);
                            notifyUserReloadListeners(new AccountReloadData.Error(failure));
                            callbacks.onFailure(failure);
                        }
                    });
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A gateway failure is always UNKNOWN and follows the same null-callback rule.
                if (callbacks == null) {
                    return;
                }
                Failure failure = new Failure(Failure.FailType.UNKNOWN, throwable);
                notifyUserReloadListeners(new AccountReloadData.Error(failure));
                callbacks.onFailure(failure);
            }
        });
    }

    private void updateAuthenticationWithUserInfo(User user) {
        // An invalid user is ignored entirely; nothing is stored, persisted or reported. Otherwise
        // authResponse must already be set.
        if (!user.isValidUser()) {
            return;
        }
        authResponse.setUser(user);
        this.activeAccount = currentActiveAccount();
        if (accountDelegate != null) {
            accountDelegate.didUpdateUser(user);
            if (activeAccount != null && activeAccount.isValidUser()) {
                accountDelegate.didUpdateSocialAccount(activeAccount);
            }
        }
        // Persists even in test mode; only the analytics update below is skipped there.
        persistToCache();
        if (!isInTestMode) {
            GoogleAnalyticsManager.refreshTrackerUserId(getPlanogramUser(), getInstagramUser());
        }
    }

    private SocialAccount currentActiveAccount() {
        // Returns the first valid, active account in list order: with A inactive, B active and C
        // active, B is returned; null when logged out, the user is invalid, or nothing is active.
        if (authResponse == null || !authResponse.getUser().isValidUser() || authResponse.getUser().getAccounts().isEmpty()) {
            return null;
        }

        for (SocialAccount account : authResponse.getUser().getAccounts()) {
            if (account != null && account.isValidUser() && account.isActive()) {
                return account;
            }
        }
        return null;
    }

    private void persistToCache() {
        // All three values are written together so the cache stays consistent with memory.
        SharedPreferencesManager.getInstance().setLoginAuth(authResponse, activeAccount, activeWorkspace);
    }

    private void loadFromCache() {
        this.authResponse = SharedPreferencesManager.getInstance().getLoginAuth();
        this.activeAccount = SharedPreferencesManager.getInstance().getActiveAccount();
        this.activeWorkspace = SharedPreferencesManager.getInstance().getActiveWorkspace();

        this.allPlans = SharedPreferencesManager.getInstance().getAllPGPlans();
        // An empty cached plan map starts a background fetch with no callback.
        if (this.allPlans.isEmpty()) {
            refreshAllPGPlans(null);
        }
        // Re-applying the cached response ends test mode and, for a valid user, replaces the
        // cached active account with the one the active flags select.
        refreshFromAuthResponse(authResponse);
    }

    public boolean isInTestMode() {
        return isInTestMode;
    }
}
