/*
 * A single-method callback that a listener implements to receive onRefreshed notifications.
 */
package am.planogr.planogram.view.bar

interface OnRefreshListener {
    fun onRefreshed()
}
