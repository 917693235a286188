package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.AccountData
import am.planogr.corelib.model.CaptionTemplateDirection
import am.planogr.corelib.model.CaptionTemplateFilterType
import am.planogr.corelib.model.CaptionTemplateOrderBy
import am.planogr.corelib.model.GetCaptionTemplates
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Singleton: the constructor is private, so instances come only from getInstance(); each request
 * method launches a coroutine in this scope.
 */
open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {
        @JvmStatic
        fun getInstance(): GatewayManager {
            // Fast path returns the existing instance without taking the lock.
            sInstance?.let { return it }
            return synchronized(this) {
                // Checked again under the lock so only one instance is ever created
                sInstance ?: GatewayManager().also { sInstance = it }
            }
        }
    }

    /**
     * Returns immediately; the outcome reaches the callback from the launched coroutine.
     */
    fun getAccountData(callback: Response<AccountData>) {
        launch {
            // Any throwable from the call or handleResponse becomes a Failure, so the callback
            // still receives a result.
            val result: NetworkResult = try {
                handleResponse(RestManager.gateway().getAccountData())
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            // The lambda turns the success payload into the callback's type; the cast throws
            // ClassCastException if the payload is another type.
            callback.dispatchResult(result) {
                data as AccountData
            }
        }
    }

    /**
     * Same flow as getAccountData, against the social-sets endpoint.
     */
    fun getAccountDataWithSocialSets(callback: Response<AccountData>) {
        launch {
            val result: NetworkResult = try {
                handleResponse(RestManager.gateway().getAccountDataWithSocialSets())
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            callback.dispatchResult(result) {
                data as AccountData
            }
        }
    }

    fun fetchPlatformScheduleGroup(id: Int, callback: Response<PlatformScheduleGroup>) {
        launch {
            val result: NetworkResult = try {
                // The id goes in as the query variable "id".
                handleResponse(
                    RestManager.gateway()
                        .fetchPlatformScheduleGroupAsync(QueryContainerBuilder().putVariable("id", id))
                )
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            callback.dispatchResult(result) {
                data as PlatformScheduleGroup
            }
        }
    }

    fun updatePlatformScheduleGroup(
        platformScheduleGroup: PlatformScheduleGroup,
        callback: Response<PlatformScheduleGroup>
    ) {
        launch {
            val result: NetworkResult = try {
                // The whole group is sent as the "input" variable, and the callback gets the group
                // from the response.
                handleResponse(
                    RestManager.gateway()
                        .updatePlatformScheduleGroupAsync(
                            QueryContainerBuilder().putVariable("input", platformScheduleGroup)
                        )
                )
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            callback.dispatchResult(result) {
                data as PlatformScheduleGroup
            }
        }
    }

    fun getCaptionTemplates(
        workspaceId: Int,
        filter: CaptionTemplateFilterType,
        page: Int,
        limit: Int,
        orderBy: CaptionTemplateOrderBy,
        direction: CaptionTemplateDirection,
        callback: Response<GetCaptionTemplates>
    ) {
        launch {
            val result: NetworkResult = try {
                // Filter, orderBy and direction are sent as their type/direction fields, not as
                // the objects; page and limit pass through unchecked.
                handleResponse(
                    RestManager.gateway()
                        .getCaptionTemplates(
                            QueryContainerBuilder()
                                .putVariable("workspaceId", workspaceId)
                                .putVariable("filter", filter.type)
                                .putVariable("page", page)
                                .putVariable("limit", limit)
                                .putVariable("orderBy", orderBy.type)
                                .putVariable("direction", direction.direction)
                        )
                )
            } catch (throwable: Throwable) {
                NetworkResult.Failure(throwable)
            }
            callback.dispatchResult(result) {
                data as GetCaptionTemplates
            }
        }
    }

}
