package am.planogr.corelib.network

/**
 * Outcome of one network request: its parsed body, or the error that stopped it.
 */
sealed class NetworkResult<out T> {

    data class Success<out T>(val body: T) : NetworkResult<T>()

    class Failure(error: Throwable? = null, val errorResponse: String? = null) : NetworkResult<Nothing>() {
        val exception: Throwable? = error
    }

    object InProgress : NetworkResult<Nothing>()
}
