package am.planogr.corelib.network

data class NetworkState(val status: Status, val msg: String? = null, val throwable: Throwable? = null) {

    enum class Status { RUNNING, SUCCESS, FAILED }

    companion object {
        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)

        @JvmField
        val LOADING = NetworkState(Status.RUNNING)
    }
}
