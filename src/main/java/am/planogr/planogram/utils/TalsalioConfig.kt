/*
 * Wraps Firebase Remote Config. On first access it sets a one-hour minimum fetch interval, loads
 * XML defaults, and only after that succeeds fetches and activates remote values, logging each
 * stage. The private helpers turn Task completion into a TaskResult callback, and testConfig reads
 * the currently active test_config value.
 */
package am.planogr.planogram.utils

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.Executors

object TalsalioConfig {

    private val remoteConfig = Firebase.remoteConfig
    /**
     * A single-thread executor runs the fetch completion listener off the main thread, while the
     * setDefaults listener uses the Task default, the main thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Runs on first access of TalsalioConfig. The fetch starts only after the defaults are set, so
     * testConfig falls back to the XML default until a fetch activates.
     */
    init {
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 }
        )

        setDefaults {
            when (it) {
                is TaskResult.Success -> {
                    Logger.d("remote-config", "default test value=$testConfig")
                    // Fetch is nested inside the defaults success branch, so if setting defaults
                    // fails no fetch is attempted at all.
                    fetch {
                        when (it) {
                            is TaskResult.Success -> {
                                Logger.d("remote-config", "Config params updated")
                                Logger.d("remote-config", "new test value=$testConfig")
                            }

                            is TaskResult.Error -> {
                                Logger.e("remote-config", "update failed", it.cause)
                            }
                        }
                    }

                }

                is TaskResult.Error -> Logger.e("remote-config", "failed to set defaults", it.cause)
            }
        }
    }

    private fun setDefaults(callback: (TaskResult) -> Unit) {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            .addOnCompleteListener(taskResultListener(callback))
    }

    private fun fetch(callback: (TaskResult) -> Unit) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(executor, taskResultListener(callback))
    }

    /**
     * Generic in T so one adapter serves tasks with different result types. A failed task becomes
     * Error carrying the task's exception, which can be null.
     */
    private fun <T> taskResultListener(callback: (TaskResult) -> Unit): OnCompleteListener<T> =
        OnCompleteListener {
            if (it.isSuccessful) {
                callback(TaskResult.Success)
            } else {
                callback(TaskResult.Error(it.exception))
            }
        }

    @JvmStatic
    val testConfig: String
        get() = remoteConfig.getString("test_config")

    /**
     * Success carries nothing, and Error carries the optional cause used in the log calls above.
     */
    private sealed class TaskResult {
        object Success : TaskResult()
        data class Error(val cause: Throwable?) : TaskResult()
    }
}
