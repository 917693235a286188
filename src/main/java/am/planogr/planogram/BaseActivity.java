/*
 * Abstract base for activities that adds shared lifecycle behaviour: night-mode and deep-link
 * handling on create and on new intents, keyboard hiding on pause, and progress-dialog cleanup on
 * stop. On start, when server settings enable account takeover and a valid user is signed in, it
 * signs into Firebase if needed and watches that user's device entry, so another device claiming
 * the account raises a blocking take-over-or-log-out dialog; onStop detaches the watcher. Server
 * settings come from the SharedPreferencesManager cache or a REST fetch and feed an upgrade check
 * that shows forced or snoozable upgrade dialogs. The rest are dialog, snackbar,
 * storage-permission and upgrade-upsell helpers for subclasses.
 */
package am.planogr.planogram;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.User;
import am.planogr.corelib.model.VideoUploadMetadata;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPage;
import am.planogr.planogram.manager.DeviceManager;
import am.planogr.planogram.milestone.MilestoneTracker;
import am.planogr.planogram.stats.events.Tracks;
import am.planogr.planogram.store.StoreStripeActivity;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.extensions.ActivityExtensions;
import am.planogr.planogram.utils.extensions.ContextExtensions;
import am.planogr.planogram.utils.extensions.VideoUploadTools;
import am.planogr.planogram.utils.extensions.ViewExtensions;
import am.planogr.planogram.view.ProgressDialog;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Snooze length for the optional upgrade dialog: 1000 * 60 * 60 * 3 = 10,800,000 ms, i.e.
     * three hours added to the current time when the user picks "remind me later".
     */
    private static final long UPGRADE_REMIND_TIME = 1000 * 60 * 60 * 3;

    /**
     * Log tag taken from the class name, so it reads "BaseActivity" even when a subclass is
     * running.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Holds at most one progress dialog; showProgressDialog replaces it and hideProgress dismisses
     * it and sets it back to null.
     */
    private AlertDialog progressDialog;
    /**
     * Non-null while a takeover dialog has been created, which stops repeated device-change
     * callbacks from stacking several copies of the dialog.
     */
    private AlertDialog takeoverDialog;
    /**
     * Firebase database reference to the LIST of devices as follows:
     *
     *                          Devices:
     *                              UserId_A:
     *                                  - "device-guid-s"
     *                              UserId_B:
     *                                  - "device-guid-s"
     */
    private DatabaseReference devicesReference = FirebaseDatabase.getInstance().getReference().child("devices");
    /**
     * Firebase database reference to a SPECIFIC device
     *
     * The User Reference is specifically singular, so that we can only listen for specific user.
     *
     * This is helpful when we want the user to take over the device.
     */
    protected DatabaseReference userReference;
    /**
     * Set in listenToDeviceChange together with userReference and removed from it in onStop, so it
     * stays attached only between onStart and onStop.
     */
    protected ValueEventListener deviceValueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Both extensions run before super.onCreate, so they act before any subclass's onCreate
        // code that follows its own super call.
        ActivityExtensions.negotiateDeviceNightMode(this);
        ActivityExtensions.handleAirshipDeepLinks(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, pairing with the listener removal in onStop so the device watcher
        // is re-attached each time the activity becomes visible again.
        handleFirebaseLogoutMechanism();
    }

    /**
     * Base answer is false; subclasses may override it to report their own settings handling.
     */
    protected boolean handleSettingsLoad()
    {
        return false;
    }

    protected void reloadSettings()
    {
        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        // Cached server settings short-circuit the network: when the cache is not empty only the
        // upgrade check runs. Otherwise settings are fetched on the io scheduler, delivered on the
        // main thread to handleSettingsFetch (which also caches them), and a failure only prints
        // the stack trace.
        if (!settings.isEmpty())
        {
            handleUpgradeCheck(settings);
            return; // handled!
        }
        // need to load this
        RestManager.api()
            .getSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleSettingsFetch, Throwable::printStackTrace);
    }

    /**
     *  Checking permission that needs Read/Write to the storage
     * @return true if permission has been granted, false otherwise
     */
    protected boolean hasStoragePermission()
    {
        // Only WRITE_EXTERNAL_STORAGE is checked; read access is assumed to come with the same
        // grant.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false if the Storage permission has not been granted; the permission is only
     * requested when the user has an instagram or pinterest account connected to the app
     */
    protected boolean requestMediaPermissionIfNeeded()
    {
        if (!hasStoragePermission())
        {
            // The request is made only when AccountManager reports at least one Instagram user or
            // a Pinterest user; with neither, nothing is shown but false is still returned.
            int instagramAccounts = AccountManager.getInstance().getInstagramUsers().size();
            if (instagramAccounts > 0 || AccountManager.getInstance().getPinterestUser() != null)
            {
                showStoragePermissionRationale(false);
            }
            // Returns false even when a request was just launched, because the grant arrives later
            // through the permission-result callback with Constants.REQUEST_WRITE_STORAGE, so
            // callers must wait for that result rather than retry immediately.
            return false;
        }
        return true;
    }

    protected void showStoragePermissionRationale(boolean shouldShowRequestPermissionRationale)
    {
        // Defaults to a non-cancelable dialog when the rationale path is taken.
        showStoragePermissionRationale(shouldShowRequestPermissionRationale, false);
    }

    protected void showStoragePermissionRationale(boolean shouldShowRequestPermissionRationale, boolean cancelable)
    {
        // With false the system permission prompt is shown straight away, with no explanatory
        // dialog.
        if (!shouldShowRequestPermissionRationale)
        {
            ActivityCompat.requestPermissions(this,
                                              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                              Constants.REQUEST_WRITE_STORAGE);
        }
        else
        {
            // shouldShowRequestPermissionRationale returns false when the system will no longer
            // show the prompt (for example after the user chose not to be asked again), so in that
            // case the dialog's button sends the user to the app settings screen instead.
            boolean openSettings = !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The choice is captured in openSettings before the dialog opens, so it reflects the
            // permission state at the time the dialog was built.
            Runnable runnable = () ->
            {
                if (openSettings)
                {
                    AppUtils.openAppSettings(BaseActivity.this);
                }
                else
                {
                    ActivityCompat.requestPermissions(BaseActivity.this,
                                                      new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                      Constants.REQUEST_WRITE_STORAGE);
                }
            };

            // The dialog has only a positive button; with cancelable false the user can leave it
            // only by granting or going to settings.
            new MaterialAlertDialogBuilder(this)
                    .setCancelable(cancelable)
                    .setMessage(R.string.error_media_permission)
                    .setPositiveButton(R.string.grant_now, (dialog, which) -> runnable.run())
                    .create()
                    .show();
        }
    }

    private void handleFirebaseLogoutMechanism()
    {
        // Subclasses can switch the takeover watcher off by overriding
        // shouldHandleLogoutMechanism.
        if(!shouldHandleLogoutMechanism())
            return;

        // No valid planogram user means there is no user id to key the device entry by, so nothing
        // is watched.
        if(!AccountManager.getInstance().getPlanogramUser().isValidUser())
            return;

        FirebaseAuth auth = FirebaseAuth.getInstance();

        // Firebase keeps a signed-in session, so the email and password login from string
        // resources runs only when there is no current Firebase user.
        if(auth.getCurrentUser() == null)
        {
            Logger.d(TAG, "Attempting login to firebase.");
            auth.signInWithEmailAndPassword(getString(R.string.firebase_email), getString(R.string.firebase_credential))
                .addOnCompleteListener(this, task ->
                {
                    if(task.isSuccessful())
                    {
                        Logger.d(TAG, "Login was successful to firebase.");
                        this.listenToDeviceChange();
                    }
                    else
                    {
                        // A failed login is only logged; the watcher stays off until the next
                        // onStart tries again.
                        Logger.d(TAG, "Login failed to firebase.");
                    }
                });
        }
        else
        {
            // Already signed in: the watcher can be attached at once.
            this.listenToDeviceChange();
        }
    }

    /**
     * For overriding, if other activity/fragment does NOT need it
     */
    protected boolean shouldHandleLogoutMechanism()
    {
        // Reads the cached settings only, so before the first settings fetch the result depends on
        // what the empty cache reports.
        return SharedPreferencesManager.getInstance().getServerSettings().isAccountTakeoverEnabled();
    }

    private void listenToDeviceChange()
    {
        User user = AccountManager.getInstance().getPlanogramUser();
        // Each user id has its own child under "devices" whose value is one device guid string.
        this.userReference = this.devicesReference.child(user.getId());
        this.deviceValueEventListener = new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                // The entry's value is compared with this device's guid from DeviceManager on
                // every change, including the first callback after attaching.
                String firebaseGuid = dataSnapshot.getValue(String.class);
                String currentGuid = DeviceManager.getInstance().getDevice().getGuid();
                Logger.d("TalsalioFirebaseDatabase", "Firebase Device Guid = " + firebaseGuid + "| Current Device Guid = " + currentGuid);

                // An empty entry means no device owns the account yet, so this device claims it;
                // the write triggers another callback that then finds matching guids and does
                // nothing.
                if (AppUtils.isEmpty(firebaseGuid))
                {
                    userReference.setValue(currentGuid);
                } else if (!currentGuid.equals(firebaseGuid)) {
                    // Guids differ: another device holds the account, so the user must either take
                    // over or log out; the dialog cannot be cancelled.
                    if (takeoverDialog == null) {
                        takeoverDialog = new MaterialAlertDialogBuilder(BaseActivity.this).
                                setTitle(R.string.take_over)
                                .setMessage(R.string.home_other_user_active)
                                .setPositiveButton(R.string.take_over, (dialog, which) -> {
                                    // Writing this device's guid makes any other device watching
                                    // the entry see a guid that is not its own, and clearing
                                    // takeoverDialog lets a later takeover by another device show
                                    // the dialog again.
                                    userReference.setValue(currentGuid);
                                    takeoverDialog = null;
                                    // Hook for subclasses to refresh after taking the account
                                    // back.
                                    onTakeoverClicked();
                                })
                                .setNegativeButton(R.string.log_out, (dialog, which) -> logout())
                                .setCancelable(false)
                                .create();
                        takeoverDialog.show();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError)
            {
                // Read errors such as a permission denial are only logged; no dialog is shown.
                Logger.d("TalsalioFirebaseDatabase", databaseError.toString());
            }
        };

        // Value listeners fire once with the current value and then on every change until removed
        // in onStop.
        this.userReference.addValueEventListener(deviceValueEventListener);
    }

    /**
     * Empty by default; called after the user takes over and the new guid has been written.
     */
    protected void onTakeoverClicked() {}

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this new intent rather
        // than the one that first created the activity.
        setIntent(intent);
        ContextExtensions.handleDeepLink(this, intent);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Dismisses any progress dialog so it does not outlive the visible activity.
        hideProgress();

        // userReference is assigned in the same method as the listener, so a non-null listener
        // means the reference is set.
        if (this.deviceValueEventListener != null)
        {
            this.userReference.removeEventListener(deviceValueEventListener);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving the screen closes the soft keyboard for whatever view had focus.
        hideKeyboard();
    }

    protected void handleSettingsFetch(Settings settings)
    {
        Logger.i(TAG, "handleSettingsFetch");
        // The upgrade check runs on the fresh settings before they are cached, so reloadSettings
        // later uses these same values from the cache.
        handleUpgradeCheck(settings);
        // save settings as last known good options.
        SharedPreferencesManager.getInstance().setServerSettings(settings);
    }

    protected void handleUpgradeCheck(Settings settings)
    {
        Logger.i(TAG, "handleUpgradeCheck");
        long currentVersion = settings.getCurrentAndroidVersionCode();
        // The server-reported version code is compared with a fixed threshold, not with the
        // installed app's version: 2314 shows the upgrade dialog, 2313 or lower shows nothing.
        if (currentVersion > 2313)
        {
            showAppUpgradeDialog(settings);
        }
    }

    protected void showAppUpgradeDialog(Settings settings)
    {
        // Forced upgrade: a non-cancelable dialog whose only button opens the Play Store listing,
        // with no snooze and no stored reminder time.
        if (settings.shouldForceUpgrade())
        {
            // show blocking dialog
            showErrorDialog(R.string.force_upgrade_dialog_message, (dialog, which) -> {
                // open upgrade on play store
                ContextExtensions.openPlayStoreListing(this, getPackageName());
            });
        }
        else
        {
            long nowMillis = System.currentTimeMillis();
            long reminderTimeMillis = SharedPreferencesManager.getInstance().getUpgradeRemindTimeMillis();

            // Snooze check: after "remind me later" at time T the stored value is T + 10,800,000,
            // so any check before then returns without a dialog.
            if (nowMillis < reminderTimeMillis)
            {
                return; // time not up yet
            }
            // show non-blocking dialog
            showMessageDialog(R.string.non_forced_upgrade_dialog_message, R.string.upgrade,
                    (dialog, which) -> {
                        // open upgrade on play store
                        ContextExtensions.openPlayStoreListing(this, getPackageName());
                    },
                    R.string.remind_me_later, (dialog, which) -> {
                        // update the check time
                        SharedPreferencesManager.getInstance().setUpgradeRemindTimeMillis(System.currentTimeMillis() + UPGRADE_REMIND_TIME);
                    });
        }
    }

    public void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With nothing focused the fallback view is not attached to a window, so its window token
        // is null.
        if (view == null)
        {
            // fall back to a fresh view when nothing has focus.
            view = new View(this);
        }
        IBinder binder = view.getWindowToken();
        if (inputMethodManager != null)
        {
            // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
            inputMethodManager.hideSoftInputFromWindow(binder, 0);
        }
    }

    public void hideKeyboard()
    {
        // Uses the currently focused view, which can be null when no view has focus.
        View view = this.getCurrentFocus();
        hideKeyboard(view);
    }

    public void showBlockingProgressDialog(int msgResource)
    {
        // Resolves the resource id first, then shows a non-cancelable dialog with no title.
        showBlockingProgressDialog(getString(msgResource));
    }

    public void showBlockingProgressDialog(String msg)
    {
        showProgressDialog(null, msg, false);
    }

    public void showProgressDialog(String title, String message, boolean cancellable)
    {
        // Any previous dialog is dismissed first so only one progress dialog is ever referenced
        // and none is left showing without a way to dismiss it.
        hideProgress();
        // Showing a dialog on a finishing or destroyed activity can fail with a window token
        // error, so in that state nothing is shown and progressDialog stays null.
        if (!isFinishing() && !isDestroyed())
        {
            progressDialog = ProgressDialog.create(this, message, cancellable);
            progressDialog.show();
        }
    }

    public void hideProgress()
    {
        // Safe to call repeatedly; a second call finds null and does nothing.
        if (null != progressDialog)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Thin wrapper over getString for callers that hold a BaseActivity reference.
     */
    public String getStringFromRes(int resource)
    {
        return getString(resource);
    }

    public void showErrorDialog(int messageId, DialogInterface.OnClickListener onClickListener)
    {
        // Null title means the dialog has no title.
        showErrorDialog(null, messageId, onClickListener);
    }

    /**
     * Non-cancelable, so the user can close it only with the button; a null onClickListener still
     * lets the button close the dialog.
     */
    public void showErrorDialog(Integer title, int messageId, DialogInterface.OnClickListener onClickListener)
    {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setMessage(messageId)
                .setPositiveButton("OK", onClickListener)
                .setCancelable(false);
        // A boxed Integer lets null mean "no title", which an int resource id cannot express.
        if(title != null)
                builder.setTitle(title);
        builder.create().show();
    }

    public void showErrorDialog(String message, DialogInterface.OnClickListener onClickListener)
    {
        showErrorDialog(null, message, onClickListener);
    }

    /**
     * Here a null or empty string title is left out, using TextUtils.isEmpty.
     */
    public void showErrorDialog(String title, String message, DialogInterface.OnClickListener onClickListener)
    {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener)
                .setCancelable(false);
        if (!TextUtils.isEmpty(title))
        {
            builder.setTitle(title);
        }

        builder.create()
                .show();
    }

    /**
     * Single-button, non-cancelable message dialog built from resource ids.
     */
    public void showMessageDialog(int messageId, int buttonStringResId, DialogInterface.OnClickListener onClickListener)
    {
        new MaterialAlertDialogBuilder(this)
                .setMessage(messageId)
                .setPositiveButton(buttonStringResId, onClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The title is set as given, with no empty check, unlike the overloads that take two buttons.
     */
    public void showMessageDialog(String title, String message, int buttonStringResId, DialogInterface.OnClickListener onClickListener)
    {
        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonStringResId, onClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    public void showMessageDialog(int messageId, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener)
    {
        // Passes a null title so the dialog shows only the message and two buttons.
        showMessageDialog(null, messageId, buttonStringResId, onClickListener, dismissButtonStringResId, dismissClickListener);
    }

    public void showMessageDialog(Integer titleId, int messageId, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener)
    {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setPositiveButton(buttonStringResId, onClickListener)
                .setNegativeButton(dismissButtonStringResId, dismissClickListener)
                .setCancelable(false);
        // -1 acts as the "no message" value for messageId, and a null or -1 titleId leaves the
        // title out.
        if(messageId != -1)
            builder.setMessage(messageId);

        if(titleId != null && titleId != -1)
            builder.setTitle(titleId);

        builder.create().show();
    }

    public AlertDialog showMessageDialog(String message, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener)
    {
        // Delegates with a null title, which the next overload skips via TextUtils.isEmpty.
        return showMessageDialog(null, message, buttonStringResId, onClickListener, dismissButtonStringResId, dismissClickListener);
    }

    public AlertDialog showMessageDialog(String title, String message, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener)
    {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(buttonStringResId, onClickListener)
                .setNegativeButton(dismissButtonStringResId, dismissClickListener)
                .setCancelable(false);

        if (!TextUtils.isEmpty(title))
        {
            alertDialogBuilder.setTitle(title);
        }

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Returns the shown dialog so callers can dismiss it or change it later.
        return alertDialog;
    }

    /**
     * Three-button form: the second and third buttons map to the negative and neutral slots.
     */
    public void showMessageDialog(String title, String message, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener, int dismissButtonStringResId2, DialogInterface.OnClickListener dismissClickListener2)
    {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(buttonStringResId, onClickListener)
                .setNegativeButton(dismissButtonStringResId, dismissClickListener)
                .setNeutralButton(dismissButtonStringResId2, dismissClickListener2)
                .setCancelable(false);

        if (!TextUtils.isEmpty(title))
        {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.create().show();
    }

    /**
     * Here the title is always set and a null messageId leaves the message out.
     */
    public void showMessageDialog(int title, Integer messageId, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener, int dismissButtonStringResId2, DialogInterface.OnClickListener dismissClickListener2)
    {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setPositiveButton(buttonStringResId, onClickListener)
                .setNegativeButton(dismissButtonStringResId, dismissClickListener)
                .setNeutralButton(dismissButtonStringResId2, dismissClickListener2)
                .setCancelable(false);

        if (messageId != null)
        {
            alertDialogBuilder.setMessage(messageId);
        }

        alertDialogBuilder.create().show();
    }

    public void showMessageDialog(int title, int buttonStringResId, DialogInterface.OnClickListener onClickListener, int dismissButtonStringResId, DialogInterface.OnClickListener dismissClickListener, int dismissButtonStringResId2, DialogInterface.OnClickListener dismissClickListener2)
    {
        // Passes null as the message id so only the title and the three buttons are shown.
        showMessageDialog(title, null, buttonStringResId, onClickListener, dismissButtonStringResId, dismissClickListener, dismissButtonStringResId2, dismissClickListener2);
    }

    public void showSnackbar(View view, int messageResId, int duration)
    {
        // The view is used by Snackbar to find a parent to attach to.
        Snackbar.make(view, messageResId, duration).show();
    }

    public void showSnackbar(View view, String message, int duration)
    {
        Snackbar.make(view, message, duration).show();
    }

    public void showSnackbar(View view, String message, String actionName, View.OnClickListener onClickListener)
    {
        // LENGTH_INDEFINITE keeps the snackbar up until the action is tapped or it is dismissed by
        // other means.
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction(actionName, onClickListener).show();
    }

    public void showSnackbar(View view, String message, @SnackbarDuration int duration, BaseTransientBottomBar.BaseCallback<Snackbar> callback)
    {
        // The callback reports show and dismiss events, letting callers react when the snackbar
        // goes away.
        Snackbar.make(view, message, duration).addCallback(callback).show();
    }

    protected boolean isSupportedVideo(VideoUploadType type, Uri uri)
    {
        // Loads the video's metadata on each call through getMetadataForVideo and reports its
        // isSupported flag.
        return getMetadataForVideo(type, uri).isSupported();
    }

    protected void showWarningAlert(String message)
    {
        // The only button just dismisses; the dialog is not cancelable by back press or tapping
        // outside.
        new MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    protected void showWarningAlert(String message, DialogInterface.OnClickListener onclickListener)
    {
        // Same as above, but the OK button runs the caller's listener.
        new MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onclickListener)
                .create()
                .show();
    }

    protected void showWarningAlert(int message, DialogInterface.OnClickListener onclickListener)
    {
        // Message given as a string resource id.
        new MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onclickListener)
                .create()
                .show();
    }

    protected void promptForAppReviewIfNeeded()
    {
        // MilestoneTracker decides whether a review prompt is due; this only hands it the
        // activity.
        MilestoneTracker.getInstance().promptForAppReviewIfNeeded(this);
    }

    /**
     * Use this to show the upgrade screen
     *
     * This function will decide if we show a new or old upgrade screen
     */
    public void presentUpgradeRequired(String title, String message, int positiveResource, String trackingSource)
    {
        // Uses a Dismiss negative button that just closes the dialog.
        presentUpgradeRequired(title, message, positiveResource, R.string.dismiss, (dialog, which) -> dialog.dismiss(), trackingSource);
    }

    /**
     * Use this to show the upgrade screen
     *
     * This function will decide if we show a new or old upgrade screen
     */
    public void presentUpgradeRequired(String title, String message, int positiveResource, int negativeResource, String trackingSource)
    {
        // Caller picks the negative label; its click still just dismisses.
        presentUpgradeRequired(title, message, positiveResource, negativeResource, (dialog, which) -> dialog.dismiss(), trackingSource);
    }

    /**
     * Use this to show the upgrade screen
     *
     * This function will decide if we show a new or old upgrade screen
     */
    public void presentUpgradeRequired(String title, String message, int positiveResource, int negativeResource, DialogInterface.OnClickListener negativeListener, String trackingSource)
    {
        // The landing-page path is taken only when the cached server settings enable the new
        // upgrade screens.
        boolean newUpgradeScreens = SharedPreferencesManager.getInstance().getServerSettings().areNewUpgradeScreensEnabled();
        if(newUpgradeScreens)
        {
            // Tracks maps the tracking source to a landing page; null means none is defined for
            // that source, and the code falls back to the dialog below.
            String landingPage = Tracks.getUpgradeUpsell(trackingSource);
            if (landingPage != null) {
                HubspotLandingPage page = new HubspotLandingPage(this, landingPage, trackingSource);
                // Returns once the landing page starts, so no dialog is shown as well.
                page.start();
                return;
            }
        }

        // The positive button opens the store screen with the same tracking source, and the
        // negative button runs the caller's listener.
        showMessageDialog(title, message, positiveResource, (dialog, which) -> launchToUpgrade(trackingSource), negativeResource, negativeListener);
    }

    /**
     * Use this to go directly to the store upgrade page
     */
    public void launchToUpgrade(String trackingSource)
    {
        // The tracking source is passed into the store screen's intent.
        startActivity(StoreStripeActivity.newIntent(this, trackingSource));
    }

    public void logout()
    {
        // Logout is delegated to ViewExtensions, which receives this activity.
        ViewExtensions.logout(this);
    }

    /**
     * Source retention means the annotation only lets lint check that duration values are one of
     * the three Snackbar constants; it is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG, Snackbar.LENGTH_INDEFINITE})
    public @interface SnackbarDuration {}

    protected VideoUploadMetadata getMetadataForVideo(VideoUploadType type, Uri videoUri)
    {
        // Metadata comes from VideoUploadTools for the given upload type and URI; isSupportedVideo
        // relies on its isSupported result.
        return VideoUploadTools.loadFrom(this, type, videoUri);
    }
}
