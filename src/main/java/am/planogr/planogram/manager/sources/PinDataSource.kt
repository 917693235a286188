/*
 * Pages a list of scheduled Pinterest pins into a PageKeyedDataSource, using the server's next
 * cursor as the page key. loadInitial and loadAfter both go through makeCall, which sends a
 * GraphQL query for the active account and the selected pinType. handleResult then passes the page
 * to whichever callback was supplied. Progress is published on two LiveData streams: networkState
 * for every request, and initialLoading for the first page only, which also carries the item
 * count.
 */
package am.planogr.planogram.manager.sources

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.model.SchedulePinterestList
import am.planogr.corelib.network.NetworkState
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.extensions.checkForGraphErrors
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PinDataSource : PageKeyedDataSource<String, SchedulePinterest>() {

    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * Pairs the first-page state with its item count: LOADING is posted with 0 and LOADED with the
     * page size, so a page of 20 pins gives (LOADED, 20).
     */
    val initialLoading: MutableLiveData<Tuple2<NetworkState, Int?>> = MutableLiveData()
    /**
     * Read on each request, so a change affects only pages loaded after it.
     */
    var pinType: PinType = PinType.published

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, SchedulePinterest>
    ) {
        initialLoading.postValue(Tuple2(NetworkState.LOADING, 0))
        makeCall(initialCb = callback)
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, SchedulePinterest>
    ) {
        makeCall(params.key, additionalCb = callback)
    }

    /**
     * Left empty, so pages are only appended after the first one and never prepended.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, SchedulePinterest>
    ) {
    }

    private fun makeCall(
        next: String? = null,
        initialCb: LoadInitialCallback<String, SchedulePinterest>? = null,
        additionalCb: LoadCallback<String, SchedulePinterest>? = null
    ) {
        networkState.postValue(NetworkState.LOADING)

        // With no active Pinterest account, accountID is sent as an empty string; the first page
        // sends next the same way because it has no cursor.
        val account = SocialAccountManager.getActiveAccount()._1 as? PinterestAccount

        // The request runs on the IO scheduler and both handlers run on the main thread.
        RestManager
            .pinterest()
            .getPinsAsync(
                QueryContainerBuilder()
                    .putVariable("accountID", account?.id ?: "")
                    .putVariable("pinType", pinType)
                    .putVariable("next", next ?: "")
            )
            .checkForGraphErrors()
            .map { it.data?.pins }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleResult(initialCb, additionalCb, it)
                },
                {
                    handleError(it)
                }
            )
    }

    private fun handleResult(
        initialCb: LoadInitialCallback<String, SchedulePinterest>?,
        additionalCb: LoadCallback<String, SchedulePinterest>?,
        result: SchedulePinterestList?
    ) {
        if (result != null) {
            initialCb?.apply {
                // The first page has no previous key; result.next becomes the key that loadAfter
                // receives.
                onResult(result.data ?: emptyList(), null, result.next)
                initialLoading.postValue(Tuple2(NetworkState.LOADED, result.data?.size ?: 0))
            }

            additionalCb?.onResult(result.data ?: emptyList(), result.next)
            networkState.postValue(NetworkState.LOADED)
        } else {
            // A missing pins object is reported as a failure on networkState, and no paging
            // callback is invoked.
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, "Response null"))
        }
    }

    private fun handleError(it: Throwable) {
        // Wraps the throwable in a FAILED state.
        networkState.postValue(NetworkState(NetworkState.Status.FAILED, throwable = it))
    }
}
