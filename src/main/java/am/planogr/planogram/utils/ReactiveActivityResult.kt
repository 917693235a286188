package am.planogr.planogram.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.Flow

/**
 * Starts an activity for a result from any screen of the app and hands the result back as a flow,
 * through a headless ReactiveActivityResultFragment added to the screen.
 */
class ReactiveActivityResult(private val context: Context) {

    fun start(intent: Intent): Flow<ActivityResult> {
        val manager = findActivity(context).supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? ReactiveActivityResultFragment
            ?: ReactiveActivityResultFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return fragment.start(intent)
    }

    private fun findActivity(context: Context): FragmentActivity = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> throw IllegalArgumentException("A result can only be asked for from a FragmentActivity")
    }

    companion object {
        private const val TAG = "reactive_activity_result"
    }
}
