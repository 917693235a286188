/*
 * Bundles four age breakdowns into one value.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

data class FollowerAges(
    val all: AllAges,
    val male: MaleAges,
    val female: FemaleAges,
    val unknown: UnknownAges
)
