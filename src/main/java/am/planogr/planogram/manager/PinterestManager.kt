/*
 * Wraps the Pinterest GraphQL API from RestManager.pinterest() in RxJava 1 Observables for
 * analytics, pins and boards, and handles account linking, switching, unlinking and
 * re-authorization prompts. Each network method puts named variables into a QueryContainerBuilder
 * using the companion's keys, calls one async API method, runs the result through
 * checkForGraphErrors, and maps out the response field it needs. A null account sends an empty
 * account id string rather than failing. Pin listings stamp a numeric status derived from PinType
 * on each pin before passing them on. The class has no fields, and its one shared instance comes
 * from getInstance.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.now
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.BoardPrivacy
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.PinUpdateInput
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestAnalyticSource
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.PinterestBoardAnalytics
import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.corelib.model.PinterestTopPin
import am.planogr.corelib.model.PinterestUserAnalytics
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.model.SchedulePinterestDelete
import am.planogr.corelib.model.SchedulePinterestUpdate
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.forCreation
import am.planogr.planogram.R
import am.planogr.planogram.grid.ui.AgnosticGridUiModel
import am.planogr.planogram.manager.sources.PinFactory
import am.planogr.planogram.stats.identity.Account
import am.planogr.planogram.stats.identity.InstagramIdentity
import am.planogr.planogram.stats.identity.PinterestIdentity
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.checkForGraphErrors
import am.planogr.planogram.utils.extensions.paged
import am.planogr.planogram.utils.extensions.pinterestLinkUri
import am.planogr.planogram.utils.extensions.pinterestReauthUri

import android.content.Context
import android.content.DialogInterface

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.talsalio.stats.StatTracker
import com.talsalio.stats.identity.IdentityCategory
import com.talsalio.stats.properties.PropertyType

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.BackpressureStrategy

import java.util.Date

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The constructor is private, so callers reach the class through getInstance.
 */
class PinterestManager private constructor() {
    /**
     * The default window is the 90 days before the call, ending now. Defaults are evaluated on
     * each call, and both ends go out as yyyy-MM-dd strings.
     */
    fun getUserAnalytics(
        account: PinterestAccount?,
        startDate: Date = now.minusDays(90),
        endDate: Date = now
    ): Observable<PinterestUserAnalytics> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(START_DATE, startDate.format(ANALYTICS_DATE_FORMAT))
            .putVariable(END_DATE, endDate.format(ANALYTICS_DATE_FORMAT))

        return api.getUserAnalyticsAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.userAnalytics }
    }

    /**
     * Asks for analytics on one board's pins, capped at 100 by default. A null limit is still put
     * into the variables, as null.
     */
    fun getBoardAnalytics(
        account: PinterestAccount?,
        board: PinterestBoard?,
        limit: Int? = 100
    ): Observable<PinterestBoardAnalytics> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(BOARD_ID, board?.id ?: "")
            .putVariable(LIMIT, limit)

        return api.getBoardAnalyticsAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.boardPinAnalytics }
    }

    /**
     * By default this ranks top pins by impressions across all sources over the last 90 days. The
     * sort and source enums are sent as variables without conversion.
     */
    fun getTopPinAnalytics(
        account: PinterestAccount?,
        startDate: Date = now.minusDays(90),
        endDate: Date = now,
        sorting: PinterestSortMetric = PinterestSortMetric.IMPRESSION,
        source: PinterestAnalyticSource = PinterestAnalyticSource.ALL
    ): Observable<List<PinterestTopPin>> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(START_DATE, startDate.format(ANALYTICS_DATE_FORMAT))
            .putVariable(END_DATE, endDate.format(ANALYTICS_DATE_FORMAT))
            .putVariable(SORT_METRICS, sorting)
            .putVariable(ANALYTIC_SOURCE, source)

        return api.getTopPinsAnalyticsAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.topPinsAnalytics }
    }

    /**
     * The pin goes through forCreation before it is sent, and the server's addPin result is
     * emitted. A null pin sends a null pin variable.
     */
    fun createPin(
        account: PinterestAccount?,
        pin: SchedulePinterest?
    ): Observable<SchedulePinterest?> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(PIN, pin?.forCreation())

        return api.addPinAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.addPin }
    }

    /**
     * The batch form of createPin converts each pin with forCreation and emits the batchAddPin
     * list. A null list sends null rather than an empty array.
     */
    fun createPins(account: PinterestAccount?, pins: List<SchedulePinterest>?): Observable<List<SchedulePinterest>?> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(PINS, pins?.map { it.forCreation() })
        return api.addPinsAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.batchAddPin }
    }

    fun fetchPin(accountId: String?, pinId: String): Observable<SchedulePinterest> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, accountId ?: "")
            .putVariable(ID, pinId)

        return api.getPinAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.pin }
    }
    /**
     * Delegates to the id-based overload, so a null account gives an empty account id.
     */
    fun fetchPin(account: PinterestAccount?, pinId: String) = fetchPin(account?.id, pinId)

    /**
     * Builds a paged grid feed from the PinFactory in pages of 18 items. Pages are fetched on the
     * io scheduler and delivered on the main thread. The RxJava 2 Observable is buffered into a
     * Flowable and converted to an RxJava 1 Observable, so it matches the rest of this class.
     */
    fun fetchPinsForGrid(pinFactory: PinFactory): Observable<PagedList<AgnosticGridUiModel>> =
        RxJavaInterop.toV1Observable(
            RxPagedListBuilder(pinFactory.mapByPage { item ->
                item.map { pin ->
                    // Status codes: scheduled 1, posted 3, anything else 0
                    pin.status = when (pinFactory.type) {
                        // For example, a factory of posted pins gives every mapped pin status 3
                        // before it is wrapped for the grid.
                        PinType.scheduled -> 1
                        PinType.posted -> 3
                        else -> 0
                    }
                    AgnosticGridUiModel(pin)
                }
            }, PagedList.Config.Builder().setPageSize(18).build())
                    .setFetchScheduler(RxJavaInterop.toV2Scheduler(Schedulers.io()))
                    .setNotifyScheduler(RxJavaInterop.toV2Scheduler(AndroidSchedulers.mainThread()))
                    .buildObservable()
                    .toFlowable(BackpressureStrategy.BUFFER)
        )

    /**
     * The paged helper supplies the next cursor to each request. A null cursor is sent as an empty
     * string, which the first page request is expected to use.
     */
    fun fetchPins(account: PinterestAccount?, pinType: PinType): Observable<List<SchedulePinterest>?> =
        paged({ next ->
            val api = RestManager.pinterest()
            val variables = QueryContainerBuilder()
                .putVariable(ACCOUNT_ID, account?.id ?: "")
                .putVariable("pinType", pinType)
                .putVariable("next", next.orEmpty())

            api.getPinsAsync(variables)
                .checkForGraphErrors()
                .map { it.data?.pins }
        }).map {
            // Each emission's data is post-processed. Status is stamped using the same codes as
            // fetchPinsForGrid, and duplicate ids are removed.
            val items = it?.data
            if (items == null) {
                // With no data the result is an empty list rather than null, so subscribers can
                // iterate without a null check.
                return@map emptyList<SchedulePinterest>()
            }
            items.forEach { pinterest ->
                // Status codes: scheduled 1, posted 3, anything else 0
                pinterest.status = when (pinType) {
                    PinType.scheduled -> 1
                    PinType.posted -> 3
                    else -> 0
                }
            }
            // distinctBy keeps the first pin with each id and preserves order. For example, ids
            // [a, b, a] become [a, b].
            return@map items.distinctBy { item -> item.id }
        }

    /**
     * Unlike the create methods, this emits the whole data object instead of picking a field from
     * it.
     */
    fun updatePin(accountId: String?, pin: PinUpdateInput?): Observable<SchedulePinterestUpdate?> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, accountId ?: "")
            .putVariable(PIN, pin)

        return api.updatePinAsync(variables)
            .checkForGraphErrors()
            .map { it.data }
    }
    fun updatePin(account: PinterestAccount?, pin: PinUpdateInput?) =
            updatePin(account?.id, pin)

    /**
     * A null pin sends a null id variable. The whole response data is emitted.
     */
    fun deletePin(account: PinterestAccount?, pin: SchedulePinterest?): Observable<SchedulePinterestDelete?> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(ID, pin?.id)

        return api.deletePinAsync(variables)
            .checkForGraphErrors()
            .map { it.data }
    }

    fun fetchBoards(account: PinterestAccount?): Observable<List<PinterestBoard>> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder().putVariable(ACCOUNT_ID, account?.id ?: "")
        // orEmpty turns missing data or a missing boards field into an empty list.
        return api.getBoardsAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.boards.orEmpty() }
    }

    fun addBoard(
        account: PinterestAccount?,
        name: String,
        privacy: BoardPrivacy
    ): Observable<PinterestBoard?> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(BOARD_NAME, name)
            .putVariable(BOARD_PRIVACY, privacy)
        // Creates a board with the given name and privacy setting and emits the addBoard field of
        // the response.
        return api.addBoardAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.addBoard }
    }

    fun updateBoard(
        account: PinterestAccount?,
        board: PinterestBoard?,
        newBoardName: String
    ): Observable<PinterestBoard?> {
        val api = RestManager.pinterest()
        val variables = QueryContainerBuilder()
            .putVariable(ACCOUNT_ID, account?.id ?: "")
            .putVariable(BOARD_ID, board?.id ?: "")
            .putVariable(NEW_BOARD_NAME, newBoardName)

        // Only the board's name is changed. A null board sends an empty board id.
        return api.updateBoardAsync(variables)
            .checkForGraphErrors()
            .map { it.data?.updateBoard }
    }

    /**
     * Marks the account active on the server on the io scheduler and handles the result on the
     * main thread. The subscription is not returned to the caller.
     */
    fun switchToAccount(account: PinterestAccount, cb: UserCallbacks?) {
        RestManager.api().markUserAsActive(account.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The local active account is updated before the callback runs, so callbacks
                // already see the new active account.
                SocialAccountManager.setAccountActive(it!!)
                cb?.onSuccess(it)
            }, {
                // Every error is wrapped as an UNKNOWN Failure, whatever its cause.
                cb?.onFailure(Failure(Failure.FailType.UNKNOWN, it))
            })
    }

    fun linkAccount(context: Context?, newAuthPreCb: NewAuthDismissCallback? = null) {
        // The dismiss callback runs first, even when the context is null and nothing is launched.
        newAuthPreCb?.dismiss()
        context?.let { it.startActivity(
                UrlUtils.getUrlLaunchIntent(it, pinterestLinkUri, "", true)
        ) }
    }

    /**
     * Same flow as linkAccount, but it opens the re-authorization URI instead of the link URI.
     */
    fun reauthorize(context: Context?, newAuthPreCb: NewAuthDismissCallback? = null) {
        newAuthPreCb?.dismiss()
        context?.let {
            it.startActivity(
                UrlUtils.getUrlLaunchIntent(it, pinterestReauthUri, "", true)
            )
        }
    }

    fun unlinkAccount(account: PinterestAccount?, cb: UserCallbacks?) {
        // A null first argument is passed to the gateway's unlink together with the account to
        // drop.
        GatewayManager.getInstance().unlink(null, account, object : Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // The unlink event is tracked before the user reload, so it is recorded even if
                // the reload later fails.
                StatTracker.track(
                        "Profile | Unlink",
                        listOf<PropertyType>(Social, Device, App),
                        listOf<IdentityCategory>(Account, InstagramIdentity, PinterestIdentity)
                )
                // The callback receives the reloaded user, not the gateway's Boolean, so callers
                // see the account state as it is after unlinking.
                AccountManager.getInstance().reloadUserInfo(object : AccountManager.PGUserReloadListener {
                    override fun onUserReload(user: SocialAccount?, isChanged: Boolean) {
                        cb?.onSuccess(user)
                    }

                    override fun onFailure(error: Failure) {
                        error.cause.printStackTrace()
                        cb?.onFailure(error)
                    }
                })
            }

            override fun onFailure(e: Throwable) {
                e.printStackTrace()
                // Gateway errors are wrapped as UNKNOWN failures. Reload failures pass through
                // with their original Failure.
                cb?.onFailure(Failure(Failure.FailType.UNKNOWN, e))
            }
        })
    }

    /**
     * Shows a blocking dialog asking the user to re-authenticate. Both buttons share one listener,
     * which can tell them apart by the which argument it receives (BUTTON_POSITIVE or
     * BUTTON_NEGATIVE).
     */
    fun reauthorizeToken(
        context: Context,
        dialogCallback: DialogInterface.OnClickListener,
        forFeature: Boolean = false
    ) {
        // A feature prompt uses a generic message. Otherwise the message names the current
        // Pinterest user's username, read from AccountManager.
        val message = if (forFeature) {
            context.getString(R.string.pinterest_auth_needed_message)
        } else {
            context.getString(
                R.string.pinterest_auth_status_changed,
                AccountManager.getInstance().pinterestUser.username
            )
        }

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.pinterest_re_authentication_needed)
            .setMessage(message)
            .setPositiveButton(R.string.reauthenticate, dialogCallback)
            .setNegativeButton(R.string.remind_me_later, dialogCallback)
            .setCancelable(false)
            .show()
    }

    companion object {
        /**
         * These are the variable names under which values are put into each QueryContainerBuilder.
         * Renaming one changes what the request sends.
         */
        private const val ACCOUNT_ID = "accountID"
        private const val START_DATE = "startDate"
        private const val END_DATE = "endDate"
        private const val SORT_METRICS = "sortMetrics"
        private const val ANALYTIC_SOURCE = "analyticSource"
        private const val BOARD_NAME = "boardName"
        private const val BOARD_PRIVACY = "boardPrivacy"
        private const val BOARD_ID = "boardID"
        private const val NEW_BOARD_NAME = "newBoardName"
        /**
         * Date pattern used for the analytics start and end dates, such as 2024-01-31.
         */
        private const val ANALYTICS_DATE_FORMAT = "yyyy-MM-dd"
        private const val LIMIT = "limit"
        private const val PIN = "pin"
        private const val PINS = "pins"
        private const val ID = "id"

        /**
         * Volatile makes a newly created instance visible to other threads before they take the
         * lock.
         */
        @Volatile private var sInstance: PinterestManager? = null

        @JvmStatic
        fun getInstance(): PinterestManager = sInstance ?: synchronized(this) {
            sInstance ?: PinterestManager().also {
                sInstance = it
            }
        }
    }
}
