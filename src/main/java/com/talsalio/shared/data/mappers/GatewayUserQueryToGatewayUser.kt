/*
 * Builds the top-level user from the query's Me object, delegating each account and the plan to
 * their mappers and filling missing names and account lists with empty values.
 */
package com.talsalio.shared.data.mappers

import com.talsalio.shared.data.GatewayUser
import unnamed.GatewayUserQuery

class GatewayUserQueryToGatewayUser constructor(
    private val accountMapper: GatewayUserAccountToAccount,
    private val planMapper: GatewayPlanToPlan
): Mapper<GatewayUserQuery.Me, GatewayUser> {

    override suspend fun map(from: GatewayUserQuery.Me?): GatewayUser? =
        from!!.let {
            GatewayUser(
                accounts = it.accounts?.mapNotNull {
                    account -> accountMapper.map(account) } ?: emptyList<GatewayUser.Account>(),
                firstName = it.firstName ?: "",
                id = it.id,
                lastName = it.lastName ?: "",
                plan = planMapper.map(it.plan)
            )
        }

}
