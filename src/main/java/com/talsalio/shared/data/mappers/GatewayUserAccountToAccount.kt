/*
 * Converts one gateway query account into the app's account model, copying flags and counts
 * directly and handing the nested comment stats to the injected comment mapper. A null account
 * gives null, which lets the user mapper drop it.
 */
package com.talsalio.shared.data.mappers

import com.talsalio.shared.data.GatewayUser
import com.talsalio.shared.data.fromName
import unnamed.GatewayUserQuery

/**
 * The comment mapper is supplied from outside so the same instance can be shared and swapped.
 */
class GatewayUserAccountToAccount constructor(
    private val commentStatsMapper: GatewayUserCommentsToCommentStats
): Mapper<GatewayUserQuery.Account, GatewayUser.Account> {

    override suspend fun map(from: GatewayUserQuery.Account?): GatewayUser.Account? =
        from?.let {
            GatewayUser.Account(
                id = it.id,
                pic = it.pic,
                username = it.username,
                userId = it.userId.toString(),
                type = fromName(it.type?: ""),
                isPersonal = it.isPersonal,
                isBusiness = it.isBusiness,
                isActive = it.isActive,
                isValidInstagramToken = it.isValidInstagramToken,
                isValidFacebookToken = it.isValidFacebookToken,
                isValidPinterestToken = it.isValidPinterestToken,
                isValidTwitterToken = it.isValidTwitterToken,
                isValidTikTokToken = it.isValidTikTokToken,
                isShoplink = it.isShoplink,
                isAutoPostEnabled = it.isAutoPostEnabled,
                pins = it.pins,
                boards = it.boards,
                followers = it.followers,
                comments = commentStatsMapper.map(it.comments)
            )
        }
}
