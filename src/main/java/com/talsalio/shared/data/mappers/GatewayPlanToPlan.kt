/*
 * Converts a plan from the gateway user query into the app's plan model by copying each field
 * across unchanged; a null input gives null, so callers can pass an absent plan straight through.
 */
package com.talsalio.shared.data.mappers

import com.talsalio.shared.data.GatewayUser
import unnamed.GatewayUserQuery

class GatewayPlanToPlan: Mapper<GatewayUserQuery.Plan, GatewayUser.Plan> {

    override suspend fun map(from: GatewayUserQuery.Plan?): GatewayUser.Plan? =
        from?.let {
            GatewayUser.Plan(
                accountLimit = it.accountLimit,
                analyticsDays = it.analyticsDays,
                billingCycle = it.billingCycle,
                id = it.id ?: -1,
                memberLimit = it.memberLimit,
                metricsDays = it.metricsDays,
                name = it.name,
                period = it.period,
                postLimit = it.postLimit,
                price = it.price,
                storyLimit = it.storyLimit,
                type = it.type
            )
        }

}
