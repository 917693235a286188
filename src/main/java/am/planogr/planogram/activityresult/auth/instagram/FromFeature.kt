/*
 * Fixed set of singleton feature origins, each carrying a constant string label; being sealed, a
 * when over it needs no else branch.
 */
package am.planogr.planogram.activityresult.auth.instagram

sealed class FromFeature(
    val label: String
) {
    object FirstComment : FromFeature("firstComment")
    object Comments : FromFeature("comments")
    object Discover : FromFeature("discover")
    object QuickSchedule : FromFeature("quickSchedule")
    object AutoPost : FromFeature("autopost")
    object LocationTagging : FromFeature("tagLocations")
    object UserTagging : FromFeature("tagUsers")
    object Analyze : FromFeature("analyze")
}
