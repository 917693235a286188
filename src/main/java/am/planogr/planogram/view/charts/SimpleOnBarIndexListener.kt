/*
 * Adapts two lambdas, both empty by default, to OnBarIndexListener so callers override only the
 * callbacks they need.
 */
package am.planogr.planogram.view.charts

class SimpleOnBarIndexListener(val doOnIndexChanged:(Int) -> Unit = {}, val doOnIndexDrag:(Int) -> Unit = {}) :
    OnBarIndexListener {
    override fun onIndexChanged(index: Int) {
        doOnIndexChanged(index)
    }

    override fun onIndexDrag(index: Int) {
        doOnIndexDrag(index)
    }
}
