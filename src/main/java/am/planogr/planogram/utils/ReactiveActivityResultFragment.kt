package am.planogr.planogram.utils

import am.planogr.corelib.operators.Tuple2

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class ReactiveActivityResultFragment : Fragment(), CoroutineScope by CoroutineScope(Dispatchers.Main) {
    private val results = MutableSharedFlow<Tuple2<Int, ActivityResult>>(extraBufferCapacity = 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes, so the results flow and the pending request survive
        // activity recreation.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        launch {
            // A result is dropped if no flow from start is being collected.
            results.emit(Tuple2(requestCode, ActivityResult(resultCode, data)))
        }
    }

    /**
     * The activity starts right away; the returned flow emits at most one result for this request
     * code.
     */
    fun start(intent: Intent): Flow<ActivityResult> {
        val requestCode = RequestCodeGenerator.generate()
        startActivityForResult(intent, requestCode)

        // Only the first result for this request code is emitted.
        return results
            .filter { it._1 == requestCode }
            .map { it._2 }
            .take(1)
    }
}
