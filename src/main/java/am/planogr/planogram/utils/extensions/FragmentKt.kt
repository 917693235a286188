/*
 * Walks up the parent-fragment chain to find an ancestor whose class name matches.
 */
package am.planogr.planogram.utils.extensions

import androidx.fragment.app.Fragment

fun Fragment.findParentWithName(name: String, tries: Int = 6): Fragment {
    var parent: Fragment = this
    for (i in 0 until tries) {
        // With no match within tries steps, the last ancestor reached is returned.
        // requireParentFragment throws if the chain ends first.
        parent = parent.requireParentFragment()
        if (parent.javaClass.name == name) break
    }
    return parent
}
