package am.planogr.planogram.architecture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *
 * @see PGViewModel
 */

@Deprecated(message = "Use PGViewModel")
abstract class BaseStatefulViewModel<T> : ViewModel() {


    /**
     * Use to post state, immediately perceived by observers if state is different from previous
     */
    abstract val state: MutableLiveData<Event<T>>


    /**
     * Use to inform user of loading with optional custom message. Must be posted from within viewModel or UseCase
     * State changing operations are ignored TODO add queue
     */
    abstract fun informOfLoading(message: String? = null)

    /**
     * Resource-id form of the loading message. Both overloads default their argument to null, so
     * callers must pass an argument to choose one.
     */
    abstract fun informOfLoading(messageResId: Int? = null)

    /**
     * Use to inform user of error with optional exception that reports error.
     * State changing operations are ignored TODO add queue
     */
    abstract fun informOfError(
        exception: Throwable? = null,
        title: String? = null,
        message: String?
    )

    abstract fun informOfError(
        exception: Throwable? = null,
        titleResId: Int? = null,
        messageResId: Int?
    )

    /**
     * Creates and emits state to single observer
     *
     */
    abstract fun generateState(): T

    /**
     * Returns state without consuming
     */

    fun peekState(): T {
        // Looks at the current event without consuming it. If nothing has been posted yet, it
        // builds a new state instead.
        return state.value?.peek() ?: generateState()
    }
}
