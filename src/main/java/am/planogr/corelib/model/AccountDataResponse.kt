/*
 * Exposes the me payload of a graph response as AccountData.
 */
package am.planogr.corelib.model

class AccountDataResponse : GraphResult<AccountDataResult, AccountData>(null, null) {
    override fun hasData() = data?.me != null

    override fun result() = data?.me
}
