/*
 * Orders platform types by enum ordinal; compareValues sorts a null before any value.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.components.PlatformType

class PlatformTypeOrdinalComparator : Comparator<PlatformType> {
    override fun compare(a: PlatformType?, b: PlatformType?) = compareValues(a?.ordinal, b?.ordinal)
}
