/*
 * Keeps one Device record for this install and registers it with the server. getInstance builds
 * the instance and restores the record from preferences, or creates a fresh record with a random
 * GUID when none is cached. refreshDeviceDetails fetches a Firebase push token if the record has
 * none and then posts the record. On success the server id is stored and the record is written
 * back to preferences.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Device;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talsalio.base.preferences.PreferenceUtils;

import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceManager {
    private static final String TAG = "DeviceManager";
    private static final String PREF_DEVICE = "pref_device_cache";

    private static DeviceManager mSharedManager;
    private Device device;
    /**
     * Preferences are taken from the shared manager when the instance is built, before
     * loadFromCache reads them.
     */
    private SharedPreferences prefs = SharedPreferencesManager.getInstance().getPreferences();

    public static DeviceManager getInstance() {
        if (mSharedManager == null) {
            mSharedManager = new DeviceManager();
            mSharedManager.loadFromCache();
        }
        return mSharedManager;
    }

    /**
     * Registers the device with the server, fetching the push token first if none is stored
     */
    public void refreshDeviceDetails(Context context) {
        // In test mode nothing is sent and no token is fetched.
        if (AccountManager.getInstance().isInTestMode()) {
            return;
        }

        // A token is set only in the fetch below and saved only after a successful create, so a
        // cached token lets the fetch be skipped.
        if (!TextUtils.isEmpty(device.getToken())) {
            refreshDeviceDetailsWithoutFetchingToken(context);
            return;
        }

        Observable.just(context.getString(R.string.gcm_defaultSenderId))
                .flatMap(id -> {
                    // The token is read straight from the task; an exception thrown here goes to
                    // the error handler below, which only logs it, and the record is not saved.
                    String application = FirebaseMessaging.getInstance().getToken().getResult();
                    Logger.d(TAG, "Device token is now " + application);
                    device.setToken(application);
                    return RestManager.api().createDevice(device);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Storing the server id and caching the whole record lets the next
                            // launch restore both the id and the token through loadFromCache.
                            device.setId(result.getId());
                            persistDevice(device);
                            Logger.i(TAG, "Successfully created device");
                        },
                        e -> {
                            Logger.e(TAG, "Failed to update device details:" + e.getMessage());
                        });
    }

    /**
     * Creates a new device without fetching registered token
     *
     * @param context context
     */
    public void refreshDeviceDetailsWithoutFetchingToken(final Context context) {
        RestManager.api()
                .createDevice(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            device.setId(result.getId());
                            persistDevice(device);
                            Logger.i(TAG, "Successfully created device");
                        },
                        e -> {
                            Logger.e(TAG, "Failed to update device details:" + e.getMessage());
                        });
    }

    public Device getDevice() {
        return device;
    }

    // ------------------------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------------------------

    private void loadFromCache() {
        try {
            device = (Device) PreferenceUtils.getFromJson(prefs, PREF_DEVICE, Device.class);
            if (device == null) {
                initializeDevice();
            }
            // getDefaultAdapter returns null on hardware without Bluetooth; the exception that
            // follows lands in the catch below, which keeps the cached or Build.MODEL name.
            BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            device.setDeviceName(mBtAdapter.getName());
            device.setVersion("5.28.1");
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when the cached JSON could not be read, so a fresh record is made
            // before the version is set.
            if (device == null) {
                initializeDevice();
            }
            device.setVersion("5.28.1");
        }
    }

    private void persistDevice(Device device) {
        PreferenceUtils.saveAsJson(prefs, PREF_DEVICE, device);
    }

    private void initializeDevice() {
        device = new Device();
        device.setDeviceName(Build.MODEL);
        device.setVersion("5.28.1");
        // The GUID is kept only once a create call succeeds and the record is persisted; until
        // then each new process makes a new one.
        device.setGuid(UUID.randomUUID().toString().toUpperCase());
        device.setType("android");
    }
}
